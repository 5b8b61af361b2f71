/*
 * Reads and writes MessageBean rows for MessageDao. Three adapters insert, update and delete whole
 * beans by primaryKey, and each other method runs one fixed or list-expanded SQL statement. Every
 * write runs between beginTransaction and endTransaction, so a failing statement leaves the table
 * unchanged. Queries take a pooled RoomSQLiteQuery, bind arguments, map each cursor row onto a new
 * MessageBean column by column, and close the cursor and release the statement in finally. Many
 * methods match rows by the roomId column, and a null string argument is bound as NULL, which
 * equals nothing, so it matches no row.
 */
package com.telrerel.yxg.db.chatSocket;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements MessageDao over the MessageBean table, written the way Room's processor writes a
 * DAO: each query keeps the SQL of its annotation, and named arguments are bound in the order in
 * which they appear in that SQL. Lists, the sender and nested beans go through the converters as
 * JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The database every statement runs on; it also provides the transaction calls and compiles the
  // write statements.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by every insert call.
  private final EntityInsertionAdapter<MessageBean> __insertionAdapterOfMessageBean;

  // One instance of each converter serves both the binds and the cursor reads, so text written by
  // a converter's to-string method is read back by the matching method of the same instance.
  private final EmojiListConverter __emojiListConverter = new EmojiListConverter();

  private final MediaBeanConverter __mediaBeanConverter = new MediaBeanConverter();

  private final AtInfoConverter __atInfoConverter = new AtInfoConverter();

  private final MessageObjectConverter __messageObjectConverter = new MessageObjectConverter();

  // Deletes by primaryKey alone; every other field of the bean passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<MessageBean> __deletionAdapterOfMessageBean;

  // Rewrites every column of the row whose primaryKey matches the bean's key.
  private final EntityDeletionOrUpdateAdapter<MessageBean> __updateAdapterOfMessageBean;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a bean whose primaryKey is already stored replaces that row
    // completely, so saving a message again overwrites its stored like, vote and version state
    // with the bean's current values.
    this.__insertionAdapterOfMessageBean = new EntityInsertionAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        // The 38 column names and 38 placeholders are positional: bind below fills placeholder n
        // with the nth column, so a new entity field needs a name here, a placeholder and a bind,
        // all at the same position.
        return "INSERT OR REPLACE INTO `MessageBean` (`primaryKey`,`id`,`roomCode`,`roomId`,`roomType`,`to_roomType`,`messageId`,`messageType`,`kindId`,`content`,`tips`,`title`,`thumbCdnUrl`,`detailId`,`categoryKey`,`traceId`,`publishTime`,`publishTimeDesc`,`createTime`,`saveTime`,`userId`,`msgId`,`checkStatus`,`markJiepan`,`pushMessage`,`isUpvote`,`upvoteNum`,`versionId`,`abandon`,`quote`,`voted`,`emojiListVOList`,`medias`,`messageMediaVOS`,`atInfos`,`sender`,`evaluateVO`,`relationMsg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        // A NULL here would be rejected by the NOT NULL key column, and the insert would throw
        // inside the transaction.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        // int fields are bound with bindLong, which widens them without loss, and they are read
        // back with getInt.
        stmt.bindLong(2, value.getId());
        // Nullable strings go in as SQL NULL, and the reads below turn NULL back into null through
        // isNull, so null and empty text stay distinct.
        if (value.getRoomCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomCode());
        }
        if (value.getRoomOpenId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoomOpenId());
        }
        stmt.bindLong(5, value.getRoomType());
        stmt.bindLong(6, value.getTo_roomType());
        stmt.bindLong(7, value.getMessageId());
        stmt.bindLong(8, value.getMessageType());
        stmt.bindLong(9, value.getKindId());
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getTips() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTips());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitle());
        }
        if (value.getThumbCdnUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbCdnUrl());
        }
        if (value.getDetailId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDetailId());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCategoryKey());
        }
        if (value.getTraceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTraceId());
        }
        if (value.getPublishTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPublishTime());
        }
        // publishTimeDesc, createTime and saveTime are long fields and keep their full range in
        // the INTEGER columns.
        stmt.bindLong(18, value.getPublishTimeDesc());
        stmt.bindLong(19, value.getCreateTime());
        stmt.bindLong(20, value.getSaveTime());
        stmt.bindLong(21, value.getUserId());
        stmt.bindLong(22, value.getMsgId());
        stmt.bindLong(23, value.getCheckStatus());
        stmt.bindLong(24, value.getMarkJiepan());
        // Booleans become 1 or 0; the cursor reads treat any nonzero value as true.
        stmt.bindLong(25, value.isPushMessage() ? 1 : 0);
        stmt.bindLong(26, value.isUpvote() ? 1 : 0);
        stmt.bindLong(27, value.getUpvoteNum());
        stmt.bindLong(28, value.getVersionId());
        stmt.bindLong(29, value.getAbandon());
        stmt.bindLong(30, value.getQuote());
        stmt.bindLong(31, value.isVoted() ? 1 : 0);
        // A converter may return null, which is stored as NULL; on read that null is handed back
        // to the converter, so its result for null decides whether the field comes back null or
        // empty.
        final String _tmpEmojiListVOList = __emojiListConverter.objectToString(value.getEmojiListVOList());
        if (_tmpEmojiListVOList == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmpEmojiListVOList);
        }
        final String _tmpMedias = __mediaBeanConverter.objectToString(value.getMedias());
        if (_tmpMedias == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmpMedias);
        }
        // messageMediaVOS uses the same converter as medias, so both lists share one text format.
        final String _tmpMessageMediaVOS = __mediaBeanConverter.objectToString(value.getMessageMediaVOS());
        if (_tmpMessageMediaVOS == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmpMessageMediaVOS);
        }
        final String _tmpAtInfos = __atInfoConverter.objectToString(value.getAtInfos());
        if (_tmpAtInfos == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmpAtInfos);
        }
        // Sender, evaluation and related message each have their own method pair in
        // MessageObjectConverter; storing with one pair's method and reading with another's would
        // not give the object back.
        final String _tmpSender = __messageObjectConverter.senderToString(value.getSender());
        if (_tmpSender == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmpSender);
        }
        final String _tmpEvaluateVO = __messageObjectConverter.evaluatorToString(value.getEvaluateVO());
        if (_tmpEvaluateVO == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmpEvaluateVO);
        }
        final String _tmpRelationMsg = __messageObjectConverter.relationToString(value.getRelationMsg());
        if (_tmpRelationMsg == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmpRelationMsg);
        }
      }
    };
    // One placeholder, filled with the bean's primaryKey; a bean whose key is not stored deletes
    // nothing, and handle returns 0.
    this.__deletionAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MessageBean` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
    this.__updateAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        // 39 placeholders: the first 38 set every column in the insert's order, and the 39th is
        // the WHERE key. The key is set to the same value it is matched by, so it never changes,
        // and OR REPLACE has no other unique column to conflict on.
        return "UPDATE OR REPLACE `MessageBean` SET `primaryKey` = ?,`id` = ?,`roomCode` = ?,`roomId` = ?,`roomType` = ?,`to_roomType` = ?,`messageId` = ?,`messageType` = ?,`kindId` = ?,`content` = ?,`tips` = ?,`title` = ?,`thumbCdnUrl` = ?,`detailId` = ?,`categoryKey` = ?,`traceId` = ?,`publishTime` = ?,`publishTimeDesc` = ?,`createTime` = ?,`saveTime` = ?,`userId` = ?,`msgId` = ?,`checkStatus` = ?,`markJiepan` = ?,`pushMessage` = ?,`isUpvote` = ?,`upvoteNum` = ?,`versionId` = ?,`abandon` = ?,`quote` = ?,`voted` = ?,`emojiListVOList` = ?,`medias` = ?,`messageMediaVOS` = ?,`atInfos` = ?,`sender` = ?,`evaluateVO` = ?,`relationMsg` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        // Same 38 binds as the insertion adapter; the two must change together with the column
        // list.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        stmt.bindLong(2, value.getId());
        if (value.getRoomCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomCode());
        }
        if (value.getRoomOpenId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoomOpenId());
        }
        stmt.bindLong(5, value.getRoomType());
        stmt.bindLong(6, value.getTo_roomType());
        stmt.bindLong(7, value.getMessageId());
        stmt.bindLong(8, value.getMessageType());
        stmt.bindLong(9, value.getKindId());
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getTips() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTips());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitle());
        }
        if (value.getThumbCdnUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbCdnUrl());
        }
        if (value.getDetailId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDetailId());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCategoryKey());
        }
        if (value.getTraceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTraceId());
        }
        if (value.getPublishTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPublishTime());
        }
        stmt.bindLong(18, value.getPublishTimeDesc());
        stmt.bindLong(19, value.getCreateTime());
        stmt.bindLong(20, value.getSaveTime());
        stmt.bindLong(21, value.getUserId());
        stmt.bindLong(22, value.getMsgId());
        stmt.bindLong(23, value.getCheckStatus());
        stmt.bindLong(24, value.getMarkJiepan());
        stmt.bindLong(25, value.isPushMessage() ? 1 : 0);
        stmt.bindLong(26, value.isUpvote() ? 1 : 0);
        stmt.bindLong(27, value.getUpvoteNum());
        stmt.bindLong(28, value.getVersionId());
        stmt.bindLong(29, value.getAbandon());
        stmt.bindLong(30, value.getQuote());
        stmt.bindLong(31, value.isVoted() ? 1 : 0);
        final String _tmpEmojiListVOList = __emojiListConverter.objectToString(value.getEmojiListVOList());
        if (_tmpEmojiListVOList == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmpEmojiListVOList);
        }
        final String _tmpMedias = __mediaBeanConverter.objectToString(value.getMedias());
        if (_tmpMedias == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmpMedias);
        }
        final String _tmpMessageMediaVOS = __mediaBeanConverter.objectToString(value.getMessageMediaVOS());
        if (_tmpMessageMediaVOS == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmpMessageMediaVOS);
        }
        final String _tmpAtInfos = __atInfoConverter.objectToString(value.getAtInfos());
        if (_tmpAtInfos == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmpAtInfos);
        }
        final String _tmpSender = __messageObjectConverter.senderToString(value.getSender());
        if (_tmpSender == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmpSender);
        }
        final String _tmpEvaluateVO = __messageObjectConverter.evaluatorToString(value.getEvaluateVO());
        if (_tmpEvaluateVO == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmpEvaluateVO);
        }
        final String _tmpRelationMsg = __messageObjectConverter.relationToString(value.getRelationMsg());
        if (_tmpRelationMsg == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmpRelationMsg);
        }
        // Binds the 39th placeholder, the WHERE key; it repeats the first bind, so an update
        // cannot move a row to a new key.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPrimaryKey());
        }
      }
    };
  }

  // Inserts the beans in the order given and returns their rowids in that order; all beans share
  // one transaction, so one failing row rolls back the others.
  @Override
  public long[] insert(final MessageBean... messageBeans) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfMessageBean.insertAndReturnIdsArray(messageBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; after an exception
      // the inserts are rolled back before it propagates.
      __db.endTransaction();
    }
  }

  // Returns 1 when a row with the bean's key exists and 0 when none does; this path never inserts
  // a missing bean.
  @Override
  public int update(final MessageBean messageBean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the bean, runs the statement once and returns the number of rows it changed.
      _total += __updateAdapterOfMessageBean.handle(messageBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed for the bean's key, 1 or 0.
  @Override
  public int delete(final MessageBean messageBean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfMessageBean.handle(messageBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }


  // Lists every row of room selfId whose roomType equals its to_roomType, largest id first; a null
  // selfId gives an empty list.
  @Override
  public List<MessageBean> queryNewMessage(final String selfId) {
    final String _sql = "select * from MessageBean where roomId =? and roomType = to_roomType ORDER BY id DESC";
    // The statement comes from Room's pool, sized for one argument, and is released in finally, so
    // it must not be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (selfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal; the cursor is closed in finally even when
    // mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query; getColumnIndexOrThrow throws when
      // the table lacks one of these names, so these names and the schema in ZyCacheDatabase_Impl
      // must change together.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      // The field roomOpenId is filled from the roomId column.
      final int _cursorIndexOfRoomOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "roomType");
      final int _cursorIndexOfTo_roomType = CursorUtil.getColumnIndexOrThrow(_cursor, "to_roomType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbCdnUrl");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfPublishTimeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTimeDesc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
      final int _cursorIndexOfMarkJiepan = CursorUtil.getColumnIndexOrThrow(_cursor, "markJiepan");
      final int _cursorIndexOfPushMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pushMessage");
      final int _cursorIndexOfUpvote = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpvote");
      final int _cursorIndexOfUpvoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "upvoteNum");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAbandon = CursorUtil.getColumnIndexOrThrow(_cursor, "abandon");
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
      final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
      final int _cursorIndexOfEmojiListVOList = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiListVOList");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfMessageMediaVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "messageMediaVOS");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfEvaluateVO = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluateVO");
      final int _cursorIndexOfRelationMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "relationMsg");
      // Sized to the row count so the list does not grow while rows are added.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      // Each row becomes a fresh MessageBean; @Ignore fields keep their defaults, so screen state
      // is never restored from the table.
      while (_cursor.moveToNext()) {
        final MessageBean _item = new MessageBean();
        // Every nullable text column is checked with isNull first, so NULL becomes null rather
        // than an empty string.
        _item.setPrimaryKey(_cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setRoomCode(_cursor.isNull(_cursorIndexOfRoomCode) ? null : _cursor.getString(_cursorIndexOfRoomCode));
        _item.setRoomOpenId(_cursor.isNull(_cursorIndexOfRoomOpenId) ? null : _cursor.getString(_cursorIndexOfRoomOpenId));
        _item.setRoomType(_cursor.getInt(_cursorIndexOfRoomType));
        _item.setTo_roomType(_cursor.getInt(_cursorIndexOfTo_roomType));
        _item.setMessageId(_cursor.getInt(_cursorIndexOfMessageId));
        _item.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
        _item.setKindId(_cursor.getInt(_cursorIndexOfKindId));
        _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _item.setTips(_cursor.isNull(_cursorIndexOfTips) ? null : _cursor.getString(_cursorIndexOfTips));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setThumbCdnUrl(_cursor.isNull(_cursorIndexOfThumbCdnUrl) ? null : _cursor.getString(_cursorIndexOfThumbCdnUrl));
        _item.setDetailId(_cursor.isNull(_cursorIndexOfDetailId) ? null : _cursor.getString(_cursorIndexOfDetailId));
        _item.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey) ? null : _cursor.getString(_cursorIndexOfCategoryKey));
        _item.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
        _item.setPublishTime(_cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime));
        _item.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
        _item.setCheckStatus(_cursor.getInt(_cursorIndexOfCheckStatus));
        _item.setMarkJiepan(_cursor.getInt(_cursorIndexOfMarkJiepan));
        // Booleans come back true for any nonzero integer.
        _item.setPushMessage(_cursor.getInt(_cursorIndexOfPushMessage) != 0);
        _item.setUpvote(_cursor.getInt(_cursorIndexOfUpvote) != 0);
        _item.setUpvoteNum(_cursor.getInt(_cursorIndexOfUpvoteNum));
        _item.setVersionId(_cursor.getInt(_cursorIndexOfVersionId));
        _item.setAbandon(_cursor.getInt(_cursorIndexOfAbandon));
        _item.setQuote(_cursor.getInt(_cursorIndexOfQuote));
        _item.setVoted(_cursor.getInt(_cursorIndexOfVoted) != 0);
        // A NULL converter column passes null to stringToObject, and whatever it returns is set on
        // the bean as is.
        _item.setEmojiListVOList(__emojiListConverter.stringToObject(_cursor.isNull(_cursorIndexOfEmojiListVOList) ? null : _cursor.getString(_cursorIndexOfEmojiListVOList)));
        _item.setMedias(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMedias) ? null : _cursor.getString(_cursorIndexOfMedias)));
        _item.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMessageMediaVOS) ? null : _cursor.getString(_cursorIndexOfMessageMediaVOS)));
        _item.setAtInfos(__atInfoConverter.stringToObject(_cursor.isNull(_cursorIndexOfAtInfos) ? null : _cursor.getString(_cursorIndexOfAtInfos)));
        _item.setSender(__messageObjectConverter.stringToSender(_cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender)));
        _item.setEvaluateVO(__messageObjectConverter.stringToEvaluator(_cursor.isNull(_cursorIndexOfEvaluateVO) ? null : _cursor.getString(_cursorIndexOfEvaluateVO)));
        _item.setRelationMsg(__messageObjectConverter.stringToRelation(_cursor.isNull(_cursorIndexOfRelationMsg) ? null : _cursor.getString(_cursorIndexOfRelationMsg)));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Pages back through older messages. The anchor is the row whose messageId is the given one and
  // whose roomType equals its messageType. The result is at most limit rows of room selfId, with
  // roomType equal to to_roomType, messageId not 0 and an id below the anchor's id, largest id
  // first. For example, with an anchor id of 15, limit 3 and matching rows with ids 10 to 20, the
  // result is ids 14, 13 and 12.
  @Override
  public List<MessageBean> queryHistoryMessage(final String selfId, final int messageId, final long limit) {
    // When the subquery finds no anchor it yields NULL, id < NULL is never true, and the list is
    // empty; when several rows match, SQLite compares against the first one the subquery returns.
    final String _sql = "select * from MessageBean where roomId =? and roomType = to_roomType and messageId !=0 and id <(select id from MessageBean where messageId =? and roomType = messageType) ORDER BY id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (selfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfId);
    }
    _argIndex++;
    // Arguments are bound in the order their placeholders appear in the SQL: selfId, then
    // messageId inside the subquery, then limit.
    _statement.bindLong(_argIndex, messageId);
    _argIndex++;
    // In SQLite a negative limit means no upper bound, and 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      final int _cursorIndexOfRoomOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "roomType");
      final int _cursorIndexOfTo_roomType = CursorUtil.getColumnIndexOrThrow(_cursor, "to_roomType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbCdnUrl");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfPublishTimeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTimeDesc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
      final int _cursorIndexOfMarkJiepan = CursorUtil.getColumnIndexOrThrow(_cursor, "markJiepan");
      final int _cursorIndexOfPushMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pushMessage");
      final int _cursorIndexOfUpvote = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpvote");
      final int _cursorIndexOfUpvoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "upvoteNum");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAbandon = CursorUtil.getColumnIndexOrThrow(_cursor, "abandon");
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
      final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
      final int _cursorIndexOfEmojiListVOList = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiListVOList");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfMessageMediaVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "messageMediaVOS");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfEvaluateVO = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluateVO");
      final int _cursorIndexOfRelationMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "relationMsg");
      // Same mapping as queryNewMessage; a change to the row-to-bean mapping has to be made in all
      // six query methods.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageBean _item = new MessageBean();
        _item.setPrimaryKey(_cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setRoomCode(_cursor.isNull(_cursorIndexOfRoomCode) ? null : _cursor.getString(_cursorIndexOfRoomCode));
        _item.setRoomOpenId(_cursor.isNull(_cursorIndexOfRoomOpenId) ? null : _cursor.getString(_cursorIndexOfRoomOpenId));
        _item.setRoomType(_cursor.getInt(_cursorIndexOfRoomType));
        _item.setTo_roomType(_cursor.getInt(_cursorIndexOfTo_roomType));
        _item.setMessageId(_cursor.getInt(_cursorIndexOfMessageId));
        _item.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
        _item.setKindId(_cursor.getInt(_cursorIndexOfKindId));
        _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _item.setTips(_cursor.isNull(_cursorIndexOfTips) ? null : _cursor.getString(_cursorIndexOfTips));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setThumbCdnUrl(_cursor.isNull(_cursorIndexOfThumbCdnUrl) ? null : _cursor.getString(_cursorIndexOfThumbCdnUrl));
        _item.setDetailId(_cursor.isNull(_cursorIndexOfDetailId) ? null : _cursor.getString(_cursorIndexOfDetailId));
        _item.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey) ? null : _cursor.getString(_cursorIndexOfCategoryKey));
        _item.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
        _item.setPublishTime(_cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime));
        _item.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
        _item.setCheckStatus(_cursor.getInt(_cursorIndexOfCheckStatus));
        _item.setMarkJiepan(_cursor.getInt(_cursorIndexOfMarkJiepan));
        _item.setPushMessage(_cursor.getInt(_cursorIndexOfPushMessage) != 0);
        _item.setUpvote(_cursor.getInt(_cursorIndexOfUpvote) != 0);
        _item.setUpvoteNum(_cursor.getInt(_cursorIndexOfUpvoteNum));
        _item.setVersionId(_cursor.getInt(_cursorIndexOfVersionId));
        _item.setAbandon(_cursor.getInt(_cursorIndexOfAbandon));
        _item.setQuote(_cursor.getInt(_cursorIndexOfQuote));
        _item.setVoted(_cursor.getInt(_cursorIndexOfVoted) != 0);
        _item.setEmojiListVOList(__emojiListConverter.stringToObject(_cursor.isNull(_cursorIndexOfEmojiListVOList) ? null : _cursor.getString(_cursorIndexOfEmojiListVOList)));
        _item.setMedias(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMedias) ? null : _cursor.getString(_cursorIndexOfMedias)));
        _item.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMessageMediaVOS) ? null : _cursor.getString(_cursorIndexOfMessageMediaVOS)));
        _item.setAtInfos(__atInfoConverter.stringToObject(_cursor.isNull(_cursorIndexOfAtInfos) ? null : _cursor.getString(_cursorIndexOfAtInfos)));
        _item.setSender(__messageObjectConverter.stringToSender(_cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender)));
        _item.setEvaluateVO(__messageObjectConverter.stringToEvaluator(_cursor.isNull(_cursorIndexOfEvaluateVO) ? null : _cursor.getString(_cursorIndexOfEvaluateVO)));
        _item.setRelationMsg(__messageObjectConverter.stringToRelation(_cursor.isNull(_cursorIndexOfRelationMsg) ? null : _cursor.getString(_cursorIndexOfRelationMsg)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row of room selfId with the largest id, whatever its type, or null when the room
  // has no rows.
  @Override
  public MessageBean getEvaluateMessage(final String roomCode, final String selfId) {
    // ORDER BY id DESC LIMIT 1 picks the largest id; id is not unique, so when two rows share it,
    // either may come back.
    final String _sql = "select * from MessageBean where roomId =?  ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (selfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      final int _cursorIndexOfRoomOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "roomType");
      final int _cursorIndexOfTo_roomType = CursorUtil.getColumnIndexOrThrow(_cursor, "to_roomType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbCdnUrl");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfPublishTimeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTimeDesc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
      final int _cursorIndexOfMarkJiepan = CursorUtil.getColumnIndexOrThrow(_cursor, "markJiepan");
      final int _cursorIndexOfPushMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pushMessage");
      final int _cursorIndexOfUpvote = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpvote");
      final int _cursorIndexOfUpvoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "upvoteNum");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAbandon = CursorUtil.getColumnIndexOrThrow(_cursor, "abandon");
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
      final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
      final int _cursorIndexOfEmojiListVOList = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiListVOList");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfMessageMediaVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "messageMediaVOS");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfEvaluateVO = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluateVO");
      final int _cursorIndexOfRelationMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "relationMsg");
      final MessageBean _result;
      // moveToFirst is false on an empty result, and the method then returns null instead of a
      // bean.
      if (_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.setPrimaryKey(_cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setRoomCode(_cursor.isNull(_cursorIndexOfRoomCode) ? null : _cursor.getString(_cursorIndexOfRoomCode));
        _result.setRoomOpenId(_cursor.isNull(_cursorIndexOfRoomOpenId) ? null : _cursor.getString(_cursorIndexOfRoomOpenId));
        _result.setRoomType(_cursor.getInt(_cursorIndexOfRoomType));
        _result.setTo_roomType(_cursor.getInt(_cursorIndexOfTo_roomType));
        _result.setMessageId(_cursor.getInt(_cursorIndexOfMessageId));
        _result.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
        _result.setKindId(_cursor.getInt(_cursorIndexOfKindId));
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setTips(_cursor.isNull(_cursorIndexOfTips) ? null : _cursor.getString(_cursorIndexOfTips));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setThumbCdnUrl(_cursor.isNull(_cursorIndexOfThumbCdnUrl) ? null : _cursor.getString(_cursorIndexOfThumbCdnUrl));
        _result.setDetailId(_cursor.isNull(_cursorIndexOfDetailId) ? null : _cursor.getString(_cursorIndexOfDetailId));
        _result.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey) ? null : _cursor.getString(_cursorIndexOfCategoryKey));
        _result.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
        _result.setPublishTime(_cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime));
        _result.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
        _result.setCheckStatus(_cursor.getInt(_cursorIndexOfCheckStatus));
        _result.setMarkJiepan(_cursor.getInt(_cursorIndexOfMarkJiepan));
        _result.setPushMessage(_cursor.getInt(_cursorIndexOfPushMessage) != 0);
        _result.setUpvote(_cursor.getInt(_cursorIndexOfUpvote) != 0);
        _result.setUpvoteNum(_cursor.getInt(_cursorIndexOfUpvoteNum));
        _result.setVersionId(_cursor.getInt(_cursorIndexOfVersionId));
        _result.setAbandon(_cursor.getInt(_cursorIndexOfAbandon));
        _result.setQuote(_cursor.getInt(_cursorIndexOfQuote));
        _result.setVoted(_cursor.getInt(_cursorIndexOfVoted) != 0);
        _result.setEmojiListVOList(__emojiListConverter.stringToObject(_cursor.isNull(_cursorIndexOfEmojiListVOList) ? null : _cursor.getString(_cursorIndexOfEmojiListVOList)));
        _result.setMedias(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMedias) ? null : _cursor.getString(_cursorIndexOfMedias)));
        _result.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMessageMediaVOS) ? null : _cursor.getString(_cursorIndexOfMessageMediaVOS)));
        _result.setAtInfos(__atInfoConverter.stringToObject(_cursor.isNull(_cursorIndexOfAtInfos) ? null : _cursor.getString(_cursorIndexOfAtInfos)));
        _result.setSender(__messageObjectConverter.stringToSender(_cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender)));
        _result.setEvaluateVO(__messageObjectConverter.stringToEvaluator(_cursor.isNull(_cursorIndexOfEvaluateVO) ? null : _cursor.getString(_cursorIndexOfEvaluateVO)));
        _result.setRelationMsg(__messageObjectConverter.stringToRelation(_cursor.isNull(_cursorIndexOfRelationMsg) ? null : _cursor.getString(_cursorIndexOfRelationMsg)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row of room selfId with messageId 0 and roomType equal to to_roomType that has the
  // largest id, or null when there is none.
  @Override
  public MessageBean getLoginMessage(final String selfId, final boolean pass) {
    final String _sql = "select * from MessageBean where roomId =? and messageId = 0 and roomType = to_roomType ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (selfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      final int _cursorIndexOfRoomOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "roomType");
      final int _cursorIndexOfTo_roomType = CursorUtil.getColumnIndexOrThrow(_cursor, "to_roomType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbCdnUrl");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfPublishTimeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTimeDesc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
      final int _cursorIndexOfMarkJiepan = CursorUtil.getColumnIndexOrThrow(_cursor, "markJiepan");
      final int _cursorIndexOfPushMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pushMessage");
      final int _cursorIndexOfUpvote = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpvote");
      final int _cursorIndexOfUpvoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "upvoteNum");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAbandon = CursorUtil.getColumnIndexOrThrow(_cursor, "abandon");
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
      final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
      final int _cursorIndexOfEmojiListVOList = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiListVOList");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfMessageMediaVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "messageMediaVOS");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfEvaluateVO = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluateVO");
      final int _cursorIndexOfRelationMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "relationMsg");
      final MessageBean _result;
      // Only the first row is read; LIMIT 1 means there is at most one.
      if (_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.setPrimaryKey(_cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setRoomCode(_cursor.isNull(_cursorIndexOfRoomCode) ? null : _cursor.getString(_cursorIndexOfRoomCode));
        _result.setRoomOpenId(_cursor.isNull(_cursorIndexOfRoomOpenId) ? null : _cursor.getString(_cursorIndexOfRoomOpenId));
        _result.setRoomType(_cursor.getInt(_cursorIndexOfRoomType));
        _result.setTo_roomType(_cursor.getInt(_cursorIndexOfTo_roomType));
        _result.setMessageId(_cursor.getInt(_cursorIndexOfMessageId));
        _result.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
        _result.setKindId(_cursor.getInt(_cursorIndexOfKindId));
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setTips(_cursor.isNull(_cursorIndexOfTips) ? null : _cursor.getString(_cursorIndexOfTips));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setThumbCdnUrl(_cursor.isNull(_cursorIndexOfThumbCdnUrl) ? null : _cursor.getString(_cursorIndexOfThumbCdnUrl));
        _result.setDetailId(_cursor.isNull(_cursorIndexOfDetailId) ? null : _cursor.getString(_cursorIndexOfDetailId));
        _result.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey) ? null : _cursor.getString(_cursorIndexOfCategoryKey));
        _result.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
        _result.setPublishTime(_cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime));
        _result.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
        _result.setCheckStatus(_cursor.getInt(_cursorIndexOfCheckStatus));
        _result.setMarkJiepan(_cursor.getInt(_cursorIndexOfMarkJiepan));
        _result.setPushMessage(_cursor.getInt(_cursorIndexOfPushMessage) != 0);
        _result.setUpvote(_cursor.getInt(_cursorIndexOfUpvote) != 0);
        _result.setUpvoteNum(_cursor.getInt(_cursorIndexOfUpvoteNum));
        _result.setVersionId(_cursor.getInt(_cursorIndexOfVersionId));
        _result.setAbandon(_cursor.getInt(_cursorIndexOfAbandon));
        _result.setQuote(_cursor.getInt(_cursorIndexOfQuote));
        _result.setVoted(_cursor.getInt(_cursorIndexOfVoted) != 0);
        _result.setEmojiListVOList(__emojiListConverter.stringToObject(_cursor.isNull(_cursorIndexOfEmojiListVOList) ? null : _cursor.getString(_cursorIndexOfEmojiListVOList)));
        _result.setMedias(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMedias) ? null : _cursor.getString(_cursorIndexOfMedias)));
        _result.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMessageMediaVOS) ? null : _cursor.getString(_cursorIndexOfMessageMediaVOS)));
        _result.setAtInfos(__atInfoConverter.stringToObject(_cursor.isNull(_cursorIndexOfAtInfos) ? null : _cursor.getString(_cursorIndexOfAtInfos)));
        _result.setSender(__messageObjectConverter.stringToSender(_cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender)));
        _result.setEvaluateVO(__messageObjectConverter.stringToEvaluator(_cursor.isNull(_cursorIndexOfEvaluateVO) ? null : _cursor.getString(_cursorIndexOfEvaluateVO)));
        _result.setRelationMsg(__messageObjectConverter.stringToRelation(_cursor.isNull(_cursorIndexOfRelationMsg) ? null : _cursor.getString(_cursorIndexOfRelationMsg)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same statement as getEvaluateMessage, so both return the row of room selfId with the
  // largest id, or null.
  @Override
  public MessageBean getPendReviewMessage(final String selfId, final int messageId) {
    final String _sql = "select * from MessageBean where roomId =?  ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (selfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      final int _cursorIndexOfRoomOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "roomType");
      final int _cursorIndexOfTo_roomType = CursorUtil.getColumnIndexOrThrow(_cursor, "to_roomType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbCdnUrl");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfPublishTimeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTimeDesc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
      final int _cursorIndexOfMarkJiepan = CursorUtil.getColumnIndexOrThrow(_cursor, "markJiepan");
      final int _cursorIndexOfPushMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pushMessage");
      final int _cursorIndexOfUpvote = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpvote");
      final int _cursorIndexOfUpvoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "upvoteNum");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAbandon = CursorUtil.getColumnIndexOrThrow(_cursor, "abandon");
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
      final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
      final int _cursorIndexOfEmojiListVOList = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiListVOList");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfMessageMediaVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "messageMediaVOS");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfEvaluateVO = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluateVO");
      final int _cursorIndexOfRelationMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "relationMsg");
      final MessageBean _result;
      if (_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.setPrimaryKey(_cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setRoomCode(_cursor.isNull(_cursorIndexOfRoomCode) ? null : _cursor.getString(_cursorIndexOfRoomCode));
        _result.setRoomOpenId(_cursor.isNull(_cursorIndexOfRoomOpenId) ? null : _cursor.getString(_cursorIndexOfRoomOpenId));
        _result.setRoomType(_cursor.getInt(_cursorIndexOfRoomType));
        _result.setTo_roomType(_cursor.getInt(_cursorIndexOfTo_roomType));
        _result.setMessageId(_cursor.getInt(_cursorIndexOfMessageId));
        _result.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
        _result.setKindId(_cursor.getInt(_cursorIndexOfKindId));
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setTips(_cursor.isNull(_cursorIndexOfTips) ? null : _cursor.getString(_cursorIndexOfTips));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setThumbCdnUrl(_cursor.isNull(_cursorIndexOfThumbCdnUrl) ? null : _cursor.getString(_cursorIndexOfThumbCdnUrl));
        _result.setDetailId(_cursor.isNull(_cursorIndexOfDetailId) ? null : _cursor.getString(_cursorIndexOfDetailId));
        _result.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey) ? null : _cursor.getString(_cursorIndexOfCategoryKey));
        _result.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
        _result.setPublishTime(_cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime));
        _result.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
        _result.setCheckStatus(_cursor.getInt(_cursorIndexOfCheckStatus));
        _result.setMarkJiepan(_cursor.getInt(_cursorIndexOfMarkJiepan));
        _result.setPushMessage(_cursor.getInt(_cursorIndexOfPushMessage) != 0);
        _result.setUpvote(_cursor.getInt(_cursorIndexOfUpvote) != 0);
        _result.setUpvoteNum(_cursor.getInt(_cursorIndexOfUpvoteNum));
        _result.setVersionId(_cursor.getInt(_cursorIndexOfVersionId));
        _result.setAbandon(_cursor.getInt(_cursorIndexOfAbandon));
        _result.setQuote(_cursor.getInt(_cursorIndexOfQuote));
        _result.setVoted(_cursor.getInt(_cursorIndexOfVoted) != 0);
        _result.setEmojiListVOList(__emojiListConverter.stringToObject(_cursor.isNull(_cursorIndexOfEmojiListVOList) ? null : _cursor.getString(_cursorIndexOfEmojiListVOList)));
        _result.setMedias(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMedias) ? null : _cursor.getString(_cursorIndexOfMedias)));
        _result.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMessageMediaVOS) ? null : _cursor.getString(_cursorIndexOfMessageMediaVOS)));
        _result.setAtInfos(__atInfoConverter.stringToObject(_cursor.isNull(_cursorIndexOfAtInfos) ? null : _cursor.getString(_cursorIndexOfAtInfos)));
        _result.setSender(__messageObjectConverter.stringToSender(_cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender)));
        _result.setEvaluateVO(__messageObjectConverter.stringToEvaluator(_cursor.isNull(_cursorIndexOfEvaluateVO) ? null : _cursor.getString(_cursorIndexOfEvaluateVO)));
        _result.setRelationMsg(__messageObjectConverter.stringToRelation(_cursor.isNull(_cursorIndexOfRelationMsg) ? null : _cursor.getString(_cursorIndexOfRelationMsg)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the given messageId and messageType that has the largest id, searched
  // across all rooms, or null.
  @Override
  public MessageBean queryByMessageId(final String messageId, final int messageType) {
    final String _sql = "select * from MessageBean where messageId =? and messageType =? ORDER BY id DESC LIMIT 1";
    // Pool statement for two arguments, bound in placeholder order: messageId, then messageType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // messageId is bound as text against an INTEGER column; SQLite applies the column's integer
      // affinity to the text, so "123" matches 123, while text that is not a well-formed number
      // matches nothing.
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, messageType);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      final int _cursorIndexOfRoomOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "roomType");
      final int _cursorIndexOfTo_roomType = CursorUtil.getColumnIndexOrThrow(_cursor, "to_roomType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbCdnUrl");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfPublishTimeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTimeDesc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
      final int _cursorIndexOfMarkJiepan = CursorUtil.getColumnIndexOrThrow(_cursor, "markJiepan");
      final int _cursorIndexOfPushMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pushMessage");
      final int _cursorIndexOfUpvote = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpvote");
      final int _cursorIndexOfUpvoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "upvoteNum");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAbandon = CursorUtil.getColumnIndexOrThrow(_cursor, "abandon");
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
      final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
      final int _cursorIndexOfEmojiListVOList = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiListVOList");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfMessageMediaVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "messageMediaVOS");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfEvaluateVO = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluateVO");
      final int _cursorIndexOfRelationMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "relationMsg");
      final MessageBean _result;
      if (_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.setPrimaryKey(_cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setRoomCode(_cursor.isNull(_cursorIndexOfRoomCode) ? null : _cursor.getString(_cursorIndexOfRoomCode));
        _result.setRoomOpenId(_cursor.isNull(_cursorIndexOfRoomOpenId) ? null : _cursor.getString(_cursorIndexOfRoomOpenId));
        _result.setRoomType(_cursor.getInt(_cursorIndexOfRoomType));
        _result.setTo_roomType(_cursor.getInt(_cursorIndexOfTo_roomType));
        _result.setMessageId(_cursor.getInt(_cursorIndexOfMessageId));
        _result.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
        _result.setKindId(_cursor.getInt(_cursorIndexOfKindId));
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setTips(_cursor.isNull(_cursorIndexOfTips) ? null : _cursor.getString(_cursorIndexOfTips));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setThumbCdnUrl(_cursor.isNull(_cursorIndexOfThumbCdnUrl) ? null : _cursor.getString(_cursorIndexOfThumbCdnUrl));
        _result.setDetailId(_cursor.isNull(_cursorIndexOfDetailId) ? null : _cursor.getString(_cursorIndexOfDetailId));
        _result.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey) ? null : _cursor.getString(_cursorIndexOfCategoryKey));
        _result.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
        _result.setPublishTime(_cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getString(_cursorIndexOfPublishTime));
        _result.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
        _result.setCheckStatus(_cursor.getInt(_cursorIndexOfCheckStatus));
        _result.setMarkJiepan(_cursor.getInt(_cursorIndexOfMarkJiepan));
        _result.setPushMessage(_cursor.getInt(_cursorIndexOfPushMessage) != 0);
        _result.setUpvote(_cursor.getInt(_cursorIndexOfUpvote) != 0);
        _result.setUpvoteNum(_cursor.getInt(_cursorIndexOfUpvoteNum));
        _result.setVersionId(_cursor.getInt(_cursorIndexOfVersionId));
        _result.setAbandon(_cursor.getInt(_cursorIndexOfAbandon));
        _result.setQuote(_cursor.getInt(_cursorIndexOfQuote));
        _result.setVoted(_cursor.getInt(_cursorIndexOfVoted) != 0);
        _result.setEmojiListVOList(__emojiListConverter.stringToObject(_cursor.isNull(_cursorIndexOfEmojiListVOList) ? null : _cursor.getString(_cursorIndexOfEmojiListVOList)));
        _result.setMedias(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMedias) ? null : _cursor.getString(_cursorIndexOfMedias)));
        _result.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_cursor.isNull(_cursorIndexOfMessageMediaVOS) ? null : _cursor.getString(_cursorIndexOfMessageMediaVOS)));
        _result.setAtInfos(__atInfoConverter.stringToObject(_cursor.isNull(_cursorIndexOfAtInfos) ? null : _cursor.getString(_cursorIndexOfAtInfos)));
        _result.setSender(__messageObjectConverter.stringToSender(_cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender)));
        _result.setEvaluateVO(__messageObjectConverter.stringToEvaluator(_cursor.isNull(_cursorIndexOfEvaluateVO) ? null : _cursor.getString(_cursorIndexOfEvaluateVO)));
        _result.setRelationMsg(__messageObjectConverter.stringToRelation(_cursor.isNull(_cursorIndexOfRelationMsg) ? null : _cursor.getString(_cursorIndexOfRelationMsg)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets the like flag and count on every row with this messageId and messageType 0, in all rooms;
  // it returns nothing, so the caller cannot tell whether any row matched.
  @Override
  public void updateMessageTotalUp(final String messageId, final boolean up, final int upvoteNum) {
    final String _sql = "UPDATE  MessageBean SET isUpvote=?,upvoteNum=? where messageId =? and messageType = 0";
    __db.assertNotSuspendingTransaction();
    // The statement is compiled on each call, and its placeholders are bound in SQL order:
    // isUpvote, upvoteNum, then messageId.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, up ? 1 : 0);
    _argIndex++;
    _stmt.bindLong(_argIndex, upvoteNum);
    _argIndex++;
    // The text messageId is compared with the INTEGER column under the same affinity rule as in
    // queryByMessageId; null matches nothing.
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    _argIndex++;
    // The update runs in its own transaction, so it commits alone or, if it throws, changes
    // nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A compare-and-set on the version: rows with messageId selfMsgId, messageType equal to
  // to_roomType and versionId equal to oldMsgVersionId move to newMsgVersionId. With old 3 and new
  // 4, a row at 3 becomes 4, and repeating the same call finds no row at 3 and changes nothing.
  @Override
  public void updateMessageVersion(final String selfMsgId, final int oldMsgVersionId, final int newMsgVersionId) {
    final String _sql = "UPDATE  MessageBean SET versionId=? where messageId =? and versionId = ? and messageType = to_roomType";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The new version binds first because SET comes before WHERE in the SQL; the old version is
    // the third placeholder.
    _stmt.bindLong(_argIndex, newMsgVersionId);
    _argIndex++;
    if (selfMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, selfMsgId);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, oldMsgVersionId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the message table and returns the number of rows removed; the other tables in the
  // database are not touched.
  @Override
  public int deleteAll() {
    final String _sql = "delete from MessageBean";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the statement removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes rows whose createTime is below maxCreateTime and whose messageId is 0, 1 or 3 or whose
  // messageType is 4 or 5; other rows stay however old they are. With a cutoff of 1000, a row with
  // createTime 999 and messageId 1 goes, while one with createTime 999, messageId 2 and
  // messageType 0 stays.
  @Override
  public int deleteList(final long maxCreateTime) {
    final String _sql = "delete from MessageBean where (createTime < ? and messageId = 0) or (createTime < ? and messageId = 1) or (createTime < ? and messageId = 3) or (createTime < ? and messageType = 4) or (createTime < ? and messageType = 5)";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each of the five placeholders is a separate parameter, so the cutoff is bound five times,
    // once per clause.
    _stmt.bindLong(_argIndex, maxCreateTime);
    _argIndex++;
    _stmt.bindLong(_argIndex, maxCreateTime);
    _argIndex++;
    _stmt.bindLong(_argIndex, maxCreateTime);
    _argIndex++;
    _stmt.bindLong(_argIndex, maxCreateTime);
    _argIndex++;
    _stmt.bindLong(_argIndex, maxCreateTime);
    _argIndex++;
    __db.beginTransaction();
    try {
      // Returns the number of removed rows, 0 when nothing matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the rows of room self whose abandon is 1 and returns how many were removed.
  @Override
  public int deleteMessage(final String self, final int abandon) {
    final String _sql = "delete from MessageBean where abandon=1 and roomId= ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (self == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, self);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row of the given roomId, whatever its type or state, and returns the count.
  @Override
  public int deleteMessageFormRooId(final String selfRoomCode) {
    final String _sql = "delete from MessageBean where roomId= ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (selfRoomCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, selfRoomCode);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // First step of a two-step removal: the rows of roomId that quote msgId get abandon -1, and
  // deleteMsgList later removes rows carrying that mark. Returns the number of rows marked.
  @Override
  public int updateQuoteMsg(final String roomId, final int msgId) {
    final String _sql = "UPDATE  MessageBean SET abandon= -1 where quote = ? and roomId = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // msgId binds first because quote comes before roomId in the SQL.
    _stmt.bindLong(_argIndex, msgId);
    _argIndex++;
    if (roomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of updateQuoteMsg: marks the rows of roomId that quote any id in msgIds with abandon
  // -1 and returns the count.
  @Override
  public int updateQuoteMsgList(final String roomId, final List<Integer> msgIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE  MessageBean SET abandon= -1 where quote IN (");
    // One placeholder per list entry; with ids 5, 7 and 9 the SQL ends in quote IN (?,?,?) and
    // roomId = ?, and roomId binds at index 4. msgIds must not be null, because its size is read
    // first.
    StringUtil.appendPlaceholders(_stringBuilder, msgIds.size());
    _stringBuilder.append(") and roomId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null entry binds NULL, and a NULL inside the IN list never matches any row.
    for (Integer _item_msgIds : msgIds) {
      if (_item_msgIds == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item_msgIds);
      }
      _argIndex++;
    }
    // After the loop _argIndex is msgIds.size() + 1, the position of the roomId placeholder.
    if (roomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // The count includes rows that already had abandon -1, because SQLite counts every row the
      // WHERE matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Second step after updateQuoteMsg or updateQuoteMsgList: removes the rows of roomId that quote
  // an id in msgIds and already carry abandon -1, leaving unmarked rows in place, and returns the
  // count removed.
  @Override
  public int deleteMsgList(final String roomId, final List<Integer> msgIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from MessageBean where abandon=-1 and quote IN (");
    // Placeholders are added as in updateQuoteMsgList; SQLite caps how many parameters one
    // statement may hold, so a very long msgIds list makes compileStatement fail.
    StringUtil.appendPlaceholders(_stringBuilder, msgIds.size());
    _stringBuilder.append(") and roomId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item_msgIds : msgIds) {
      if (_item_msgIds == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item_msgIds);
      }
      _argIndex++;
    }
    if (roomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list: this class creates every converter it uses itself, so none has to be
  // supplied to the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
