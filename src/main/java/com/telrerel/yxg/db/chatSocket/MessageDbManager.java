/*
 * Stores chat messages through the Room message DAO and reads them back, keying each row by room
 * code plus message id and scoping it to the logged-in user through getRoomOpenId. Writes and the
 * list queries run on the shared thread-pool executor, so listener callbacks arrive on a pool
 * thread; single-row lookups and deletes run on the caller's thread. Vote events are merged into a
 * message's stored emoji list by upDateDbMessageVote, then reconciled in checkVoteData against the
 * event's full emoji-to-user-id map, and are only handled once chatUserId is set.
 */
package com.telrerel.yxg.db.chatSocket;

import com.telrerel.lib_common.util.thread.ThreadPoolUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.module.bean.CheckMessageBean;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description 消息持久化操作
 */
public class MessageDbManager {
    /**
     * Numeric id of the current chat user; -1 means unset, and both vote methods skip all work
     * while it is -1. checkVoteData looks this id up in each emoji's user-id list. Nothing in this
     * class assigns it.
     */
    public static int chatUserId = -1;

    //登录后加载消息监听，
    public static void saveLoginDb(List<MessageBean> list, String roomCode, OnLoginMessageListener onLoginMessageListener) {
        //入库不为空
        if (!EmptyCheckUtil.isEmpty(list)) {
            // Everything below runs on a pool thread, so the listener is called from that thread,
            // not from the caller's.
            ThreadPoolUtil.getExecutor().execute(() -> {
                //登录消息入库
                List<MessageBean> newList = new ArrayList<>();
                // One timestamp is taken for the whole batch, so every message saved in this call
                // gets the same save time.
                long currentTimeMillis = System.currentTimeMillis();
                for (MessageBean messageBean : list) {
                    // The key is the room code followed by the message id, e.g. room "R9" and id
                    // 57 give "R957".
                    messageBean.setPrimaryKey(messageBean.getRoomCode() + messageBean.getId());
                    messageBean.setRoomOpenId(getRoomOpenId(messageBean.getRoomCode()));
                    messageBean.setSaveTime(currentTimeMillis);//设置保存时间
                    newList.add(messageBean);
                }
                MessageBean[] array = newList.toArray(new MessageBean[newList.size()]);
                long[] insert = ZyDatabase.get().getMessageDao().insert(array);
                //获取最新消息
                if (onLoginMessageListener != null) {
                    // Only the first returned row id is checked; if the array is empty or that id
                    // is -1, the listener gets the server list as passed in, not a fresh query.
                    if (!EmptyCheckUtil.isEmpty(insert) && insert[0] != -1) {
                        //表示插入成功
                        onLoginMessageListener.OnLoginMessageList(ZyDatabase.get().getMessageDao().queryNewMessage(getRoomOpenId(roomCode)));
                    } else {
                        //表示插入失败了，那就用服务器的消息
                        onLoginMessageListener.OnLoginMessageList(list);
                    }
                }
            });
        } else {
            //服务器未返回数据数据，获取最新消息，直接调用即可
            if (onLoginMessageListener != null) {
                // With no server data this query runs synchronously on the caller's thread, unlike
                // the non-empty branch.
                onLoginMessageListener.OnLoginMessageList(ZyDatabase.get().getMessageDao().queryNewMessage(getRoomOpenId(roomCode)));
            }
        }
    }

    //历史消息保存
    public static void saveHistoryDb(List<MessageBean> list) {
        if (!EmptyCheckUtil.isEmpty(list)) {
            // Same keying and save time as saveLoginDb, but with no callback, so the caller cannot
            // tell when the write finishes.
            ThreadPoolUtil.getExecutor().execute(() -> {
                List<MessageBean> newList = new ArrayList<>();
                long currentTimeMillis = System.currentTimeMillis();
                for (MessageBean messageBean : list) {
                    messageBean.setPrimaryKey(messageBean.getRoomCode() + messageBean.getId());
                    messageBean.setRoomOpenId(getRoomOpenId(messageBean.getRoomCode()));
                    messageBean.setSaveTime(currentTimeMillis);//设置保存时间
                    newList.add(messageBean);
                }
                MessageBean[] array = newList.toArray(new MessageBean[newList.size()]);
                ZyDatabase.get().getMessageDao().insert(array);
            });
        }
    }

    //单条数据保存
    public static void saveDb(MessageBean messageBean) {
        // Unlike the batch saves, a single saved message gets no save time.
        if (EmptyCheckUtil.isEmpty(messageBean)) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            messageBean.setPrimaryKey(messageBean.getRoomCode() + messageBean.getId());
            messageBean.setRoomOpenId(getRoomOpenId(messageBean.getRoomCode()));
            ZyDatabase.get().getMessageDao().insert(messageBean);
        });
    }

    //获取登录时消息中最新的消息
    public static void getNewMessageList(String roomCode, OnNewMessageListListener listener) {
        // For an empty room code the listener is called at once with null, on the caller's thread.
        if (EmptyCheckUtil.isEmpty(roomCode)) {
            if (listener != null) {
                listener.onNewMessageList(null);
            }
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            List<MessageBean> messageBeans = ZyDatabase.get().getMessageDao().queryNewMessage(getRoomOpenId(roomCode));
            if (listener != null) {
                listener.onNewMessageList(messageBeans);
            }
        });
    }

    //获取历史消息
    public static void getHistoryMessage(String roomCode, int direct, long msgUpdateId, OnHistoryMessageListener onHistoryMessageListener) {
        // For an empty room code no callback is made at all, so a caller waiting on the listener
        // gets nothing.
        if (EmptyCheckUtil.isEmpty(roomCode)) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            // direct and msgUpdateId are passed to the DAO unchanged; the query decides what they
            // select.
            List<MessageBean> messageBeans = ZyDatabase.get().getMessageDao().queryHistoryMessage(getRoomOpenId(roomCode), direct, msgUpdateId);
            //返回历史消息
            if (onHistoryMessageListener != null) {
                onHistoryMessageListener.onHistoryQuery(messageBeans);
            }
        });
    }

    //获取一条登录消息
    public static MessageBean getLoginMessage(String roomCode) {
        // Runs synchronously and returns null for an empty room code.
        if (EmptyCheckUtil.isEmpty(roomCode)) {
            return null;
        }
        return ZyDatabase.get().getMessageDao().getLoginMessage(getRoomOpenId(roomCode), false);
    }

    /**
     * Runs synchronously, returns null for an empty room code, and passes 1 to the DAO query.
     */
    public static MessageBean getPendReviewMessage(String roomCode){
        if (EmptyCheckUtil.isEmpty(roomCode)) {
            return null;
        }
        return ZyDatabase.get().getMessageDao().getPendReviewMessage(getRoomOpenId(roomCode), 1);
    }

    /**
     * No empty check on the room code; it goes straight into getRoomOpenId.
     */
    public static MessageBean queryByMessageId(String roomCode, int messageId) {
        return ZyDatabase.get().getMessageDao().queryByMessageId(getRoomOpenId(roomCode), messageId);
    }

    public static void updateMessageVersion(String roomCode, int messageId, int version) {
        // Scheduled on the executor with no result or callback.
        ThreadPoolUtil.getExecutor().execute(() -> ZyDatabase.get().getMessageDao().updateMessageVersion(getRoomOpenId(roomCode), messageId, version));
    }

    /**
     * Returns 0 at once, before the scheduled update runs, so the value never reports rows
     * changed.
     */
    public static int update(MessageBean messageBean) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            // Keys are filled only when missing, so rows read from the database keep their stored
            // key and scope.
            if (EmptyCheckUtil.isEmpty(messageBean.getPrimaryKey())) {
                messageBean.setPrimaryKey(messageBean.getRoomCode() + messageBean.getId());
            }
            if (EmptyCheckUtil.isEmpty(messageBean.getRoomOpenId())) {
                messageBean.setRoomOpenId(getRoomOpenId(messageBean.getRoomCode()));
            }
            ZyDatabase.get().getMessageDao().update(messageBean);
        });
        return 0;
    }

    public static void updateEvaluateMessage(EvaluateMessageSend evaluateBean) {
        if (evaluateBean == null) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Finds the stored evaluation message by user-scoped room and trace id; nothing
                // happens if it or its evaluation part is missing.
                MessageBean evaluateMessage = ZyDatabase.get().getMessageDao().getEvaluateMessage(getRoomOpenId(evaluateBean.getData().getRoomCode()), evaluateBean.getData().getTraceId());
                if (evaluateMessage != null && evaluateMessage.getEvaluateVO() != null) {
                    evaluateMessage.getEvaluateVO().setScore(evaluateBean.getData().getScore());
                    // Copies the new score and sets status 1; update() then schedules its own
                    // task, so the write lands after this task ends.
                    evaluateMessage.getEvaluateVO().setStatus(1);
                    update(evaluateMessage);
                }
            }
        });
    }

    public static int deleteAll() {
        // Runs synchronously and returns the DAO's delete count.
        return ZyDatabase.get().getMessageDao().deleteAll();
    }

    public static void upDateDbMessageVote(VoteMessageResponse.VoteBean currVoteMessage) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            // Nothing is done when no user is loaded or chatUserId is unset, and nothing when the
            // message is not stored.
            if (!EmptyCheckUtil.isEmpty(UserManager.getInstance().getUser()) && chatUserId != -1) {
                MessageBean dbBean = ZyDatabase.get().getMessageDao().queryByMessageId(getRoomOpenId(currVoteMessage.getRoomCode()), currVoteMessage.getMessageId());
                if (EmptyCheckUtil.isEmpty(dbBean)) {
                    return;
                }
                // Becomes true when the entry at index 0 ends up marked voted in the scan below; a
                // new emoji from another user is then put at index 1 so that entry stays first.
                boolean move = false;
                // Voted event: the current emoji gains the vote and the old emoji, if any, is the
                // one the sender switched away from.
                if (currVoteMessage.isVoted()) {
                    boolean isAddNewVote = true;
                    int currdesIndex = -1;
                    int currIndex = -1;
                    if (!EmptyCheckUtil.isEmpty(dbBean.getEmojiListVOList())) {
                        for (int i = 0; i < dbBean.getEmojiListVOList().size(); i++) {
                            MessageBean.EmojiListVO voteItem = dbBean.getEmojiListVOList().get(i);
                            // Match on the new emoji's name: copy its total, and when the sender
                            // is the logged-in user mark it voted and remember its index for
                            // moving it to the front.
                            if (!EmptyCheckUtil.isEmpty(currVoteMessage.getCurrEmoji()) && !EmptyCheckUtil.isEmpty(currVoteMessage.getCurrEmoji().getEmojiName()) && voteItem.getEmojiName().equals(currVoteMessage.getCurrEmoji().getEmojiName())) {
                                if (!EmptyCheckUtil.isEmpty(currVoteMessage.getCurrEmoji().getTotalUp())) {
                                    voteItem.setTotalUp(currVoteMessage.getCurrEmoji().getTotalUp());
                                }
                                if (UserManager.getInstance().getUser().getOpenId().equals(currVoteMessage.getSender().getOpenId())) {
                                    voteItem.setVoted(true);
                                    dbBean.setVoted(true);
                                    currIndex = i;
                                }
                                isAddNewVote = false;
                            }
                            // Match on the old emoji's name: its total is replaced, and an entry
                            // that drops to 0 is only recorded, since removing it inside the loop
                            // would shift later indices.
                            if (!EmptyCheckUtil.isEmpty(currVoteMessage.getOldEmoji()) && !EmptyCheckUtil.isEmpty(currVoteMessage.getOldEmoji().getEmojiName()) && voteItem.getEmojiName().equals(currVoteMessage.getOldEmoji().getEmojiName())) {
                                if (UserManager.getInstance().getUser().getOpenId().equals(currVoteMessage.getSender().getOpenId())) {
                                    voteItem.setVoted(false);
                                }
                                if (!EmptyCheckUtil.isEmpty(currVoteMessage.getOldEmoji().getTotalUp())) {
                                    voteItem.setTotalUp(currVoteMessage.getOldEmoji().getTotalUp());
                                }
                                if (voteItem.getTotalUp() == 0) {
                                    currdesIndex = i;
                                }
                            }
                            if (voteItem.getVoted() && i == 0) {
                                move = true;
                            }
                        }
                        // Removal happens after the scan, at the recorded index.
                        if (currdesIndex != -1 && !EmptyCheckUtil.isEmpty(dbBean.getEmojiListVOList())) {
                            dbBean.getEmojiListVOList().remove(currdesIndex);
                        }
                        //找到此条数据并删除，然后放最上面
                        if (dbBean.isVoted() && !EmptyCheckUtil.isEmpty(dbBean.getEmojiListVOList()) && currIndex != -1 && (currIndex < dbBean.getEmojiListVOList().size())) {
                            // If the removed entry sat before the voted one, the voted one has
                            // shifted down; e.g. removed index 0 and currIndex 2 means the entry
                            // is now at 1.
                            if (currdesIndex != -1 && currIndex > currdesIndex) {
                                //如果要删除的数据排在这条数据之前保存的currIndex就要做相应处理
                                currIndex--;
                            }
                            // The user's newly voted emoji is taken out and put at index 0.
                            MessageBean.EmojiListVO voteItem = dbBean.getEmojiListVOList().get(currIndex);
                            dbBean.getEmojiListVOList().remove(voteItem);
                            dbBean.getEmojiListVOList().add(0, voteItem);
                        }
                    }
                    // No stored entry had the new emoji's name, so a new entry is built from the
                    // event.
                    if (isAddNewVote && currVoteMessage.isVoted() && !EmptyCheckUtil.isEmpty(currVoteMessage.getCurrEmoji()) && !EmptyCheckUtil.isEmpty(currVoteMessage.getCurrEmoji().getEmojiName())) {
                        MessageBean.EmojiListVO emojiListVO = new MessageBean.EmojiListVO();
                        emojiListVO.setEmojiName(currVoteMessage.getCurrEmoji().getEmojiName());
                        if (!EmptyCheckUtil.isEmpty(currVoteMessage.getCurrEmoji().getTotalUp())) {
                            emojiListVO.setTotalUp(currVoteMessage.getCurrEmoji().getTotalUp());
                        }
                        emojiListVO.setVoted(UserManager.getInstance().getUser().getOpenId().equals(currVoteMessage.getSender().getOpenId()));
                        if (UserManager.getInstance().getUser().getOpenId().equals(currVoteMessage.getSender().getOpenId())) {
                            dbBean.setVoted(true);
                        }
                        // The user's own vote goes to index 0; another user's vote goes after the
                        // user's front entry when move is set, else to index 0.
                        if (UserManager.getInstance().getUser().getOpenId().equals("" + currVoteMessage.getSender().getOpenId())) {
                            if (dbBean.getEmojiListVOList() == null) {
                                ArrayList<MessageBean.EmojiListVO> emojiListVOList = new ArrayList<>();
                                emojiListVOList.add(0, emojiListVO);
                                dbBean.setEmojiListVOList(emojiListVOList);
                            } else {
                                dbBean.getEmojiListVOList().add(0, emojiListVO);
                            }
                        } else {
                            // move is only set inside the scan of a non-empty list, so it is false
                            // here and the new list gets index 0.
                            if (dbBean.getEmojiListVOList() == null) {
                                ArrayList<MessageBean.EmojiListVO> emojiListVOList = new ArrayList<>();
                                emojiListVOList.add(move ? 1 : 0, emojiListVO);
                                dbBean.setEmojiListVOList(emojiListVOList);
                            } else {
                                dbBean.getEmojiListVOList().add(move ? 1 : 0, emojiListVO);
                            }
                        }
                    }
                } else if (dbBean.getEmojiListVOList() != null) {
                    int delIndex = -1;
                    for (int i = 0; i < dbBean.getEmojiListVOList().size(); i++) {
                        MessageBean.EmojiListVO voteItem = dbBean.getEmojiListVOList().get(i);
                        if (!EmptyCheckUtil.isEmpty(currVoteMessage.getOldEmoji()) && !EmptyCheckUtil.isEmpty(currVoteMessage.getOldEmoji().getEmojiName()) && currVoteMessage.getOldEmoji().getEmojiName().equals(voteItem.getEmojiName())) {
                            if (UserManager.getInstance().getUser().getOpenId().equals(currVoteMessage.getSender().getOpenId())) {
                                voteItem.setVoted(false);
                                dbBean.setVoted(false);
                            }
                            if (!EmptyCheckUtil.isEmpty(currVoteMessage.getOldEmoji().getTotalUp())) {
                                voteItem.setTotalUp(currVoteMessage.getOldEmoji().getTotalUp());
                            }
                            if (voteItem.getTotalUp() == 0) {
                                delIndex = i;
                            }
                            break;
                        }
                    }
                    if (delIndex != -1) {
                        dbBean.getEmojiListVOList().remove(delIndex);
                    }
                }
                // The snapshot reconciliation runs after the incremental merge and can reorder or
                // replace what the merge produced; move tells it whether index 0 holds the user's
                // vote.
                checkVoteData(dbBean, currVoteMessage, move);
                // update() schedules another task, so the row is written after this one finishes.
                update(dbBean);
            }
        });
    }

    /**
     * Rebuilds the emoji list from the event's full option names and name-to-user-id map: drops
     * stored entries not in the options, sets each count to its user-id list size and the voted
     * flag to whether chatUserId is in it, moves the user's voted entry to the front and adds
     * missing options. isCurrOldVote tracks whether index 0 holds the user's vote and becomes the
     * message's voted flag.
     */
    private static void checkVoteData(MessageBean dbBean, VoteMessageResponse.VoteBean currVoteMessage, boolean isCurrOldVote) {
        if (EmptyCheckUtil.isEmpty(dbBean) || EmptyCheckUtil.isEmpty(dbBean.getEmojiListVOList())
                || EmptyCheckUtil.isEmpty(UserManager.getInstance().getUser()) || EmptyCheckUtil.isEmpty(currVoteMessage)
                || EmptyCheckUtil.isEmpty(currVoteMessage.getOtherEmojiName())
                || EmptyCheckUtil.isEmpty(currVoteMessage.getOtherEmojiUserMap())
                || chatUserId == -1
        ) {
            return;
        }
        List<String> optionsArr = currVoteMessage.getOtherEmojiName();
        Map<String, List<Integer>> emojiNameUserIdMap = currVoteMessage.getOtherEmojiUserMap();
        if (EmptyCheckUtil.isEmpty(emojiNameUserIdMap) || EmptyCheckUtil.isEmpty(optionsArr)) {
            return;
        }
        //先删除本地数据表情组中没有的数据
        for (int i = dbBean.getEmojiListVOList().size() - 1; i >= 0; i--) {
            MessageBean.EmojiListVO optionsItem = dbBean.getEmojiListVOList().get(i);
            if (!optionsArr.contains(optionsItem.getEmojiName())) {
                dbBean.setVoted(false);
                // If the dropped entry was at index 0, the front slot no longer holds the user's
                // vote.
                if (isCurrOldVote && i == 0) {
                    isCurrOldVote = false;
                }
                dbBean.getEmojiListVOList().remove(i);
            }
        }
        //再判断是否找到数据
        for (int i = optionsArr.size() - 1; i >= 0; i--) {
            //负责表情索引的item对象
            String optionsItem = optionsArr.get(i);
            List<Integer> optionsUserIdArr = emojiNameUserIdMap.get(optionsItem);
            // An option with no user ids is neither added nor updated; a stored entry for it keeps
            // its old count and flag.
            if (EmptyCheckUtil.isEmpty(optionsUserIdArr)) {
                continue;
            }
            boolean isAddNew = true;
            for (int j = 0; j < dbBean.getEmojiListVOList().size(); j++) {
                MessageBean.EmojiListVO optionsVote = dbBean.getEmojiListVOList().get(j);
                if (!optionsItem.equals(optionsVote.getEmojiName())) {
                    continue;
                }
                isAddNew = false;
                // The int is boxed to Integer, so contains compares by value; e.g. ids [3, 8, 11]
                // with chatUserId 8 give voted true and a count of 3.
                boolean isVoted = optionsUserIdArr.contains(chatUserId);
                optionsVote.setTotalUp(optionsUserIdArr.size());
                optionsVote.setVoted(isVoted);
                if (isVoted) {
                    //表示已经找到投票的类型，并且自己已经投过此类型了，置顶
                    dbBean.getEmojiListVOList().remove(optionsVote);
                    dbBean.getEmojiListVOList().add(0, optionsVote);
                    isCurrOldVote = true;
                }
                break;
            }
            //没找到，就添加新的表情项
            if (isAddNew) {
                MessageBean.EmojiListVO optionsVote = new MessageBean.EmojiListVO();
                optionsVote.setTotalUp(optionsUserIdArr.size());
                optionsVote.setEmojiName(optionsItem);
                // Once the user's vote is at the front, new options go in at index 1 behind it.
                if (isCurrOldVote) {
                    //示自己没投某个某个类型，但投了其他类型
                    optionsVote.setVoted(false);
                    dbBean.getEmojiListVOList().add(1, optionsVote);
                } else {
                    //表示自己没投某个某个类型，自己也没有投任何其他类型
                    boolean isVoted = optionsUserIdArr.contains(chatUserId);
                    if (isVoted) {
                        isCurrOldVote = true;
                    }
                    optionsVote.setVoted(isVoted);
                    dbBean.getEmojiListVOList().add(0, optionsVote);
                }
            }
        }
        dbBean.setVoted(isCurrOldVote);
    }

    public static void deleteMessageFormRooId(String roomCode) {
        // An empty room code is ignored; otherwise every row for the user-scoped room is deleted
        // on the executor.
        if (EmptyCheckUtil.isEmpty(roomCode)) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> ZyDatabase.get().getMessageDao().deleteMessageFormRooId(getRoomOpenId(roomCode)));
    }

    public static void updateMessageStatus(CheckMessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The check result is matched to the stored row by user-scoped room and message
                // id; unknown messages are ignored.
                MessageBean queryByMessageId = ZyDatabase.get().getMessageDao().queryByMessageId(getRoomOpenId(messageBean.getRoomCode()), messageBean.getId());
                if (queryByMessageId == null) {
                    return;
                }
                //审核状态不通过
                if (messageBean.getCheckStatus() == 4) {
                    // deleteByKey runs synchronously inside this pool task.
                    deleteByKey(queryByMessageId);
                } else {
                    queryByMessageId.setCheckStatus(messageBean.getCheckStatus());
                    update(queryByMessageId);
                }
            }
        });
    }

    public static void updateMessageStatus(List<Integer> refuseList, List<Integer> passList, String roomCode) {
        // Returns only when both lists are empty; either may be empty on its own.
        if (EmptyCheckUtil.isEmpty(refuseList) && EmptyCheckUtil.isEmpty(passList)) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //删除消息列表
                if (!EmptyCheckUtil.isEmpty(refuseList)) {
                    ZyDatabase.get().getMessageDao().deleteMsgList(roomCode, refuseList);
                }
                if (!EmptyCheckUtil.isEmpty(passList)) {
                    //更新通过的审核消息状态
                    for (int id : passList) {
                        // Each passed id is looked up separately, and ids not stored are skipped.
                        MessageBean queryByMessageId = ZyDatabase.get().getMessageDao().queryByMessageId(getRoomOpenId(roomCode), id);
                        if (queryByMessageId == null) {
                            continue;
                        }
                        // Passed messages get check status 2, each written by its own scheduled
                        // update.
                        queryByMessageId.setCheckStatus(2);
                        update(queryByMessageId);
                    }
                }
            }
        });
    }

    public static int deleteByKey(MessageBean messageBean) {
        // Runs synchronously and deletes by the entity's primary key, returning the DAO's count.
        return ZyDatabase.get().getMessageDao().delete(messageBean);
    }

    public static int delete(String roomCode, int id) {
        // This and the methods below run synchronously and pass the room code to the DAO without
        // user scoping.
        return ZyDatabase.get().getMessageDao().deleteMessage(roomCode, id);
    }

    public static int deleteMsgList(List<Integer> list, String roomCode) {
        return ZyDatabase.get().getMessageDao().deleteMsgList(roomCode, list);
    }

    public static int updateQuoteMsgList(List<Integer> list, String roomCode) {
        return ZyDatabase.get().getMessageDao().updateQuoteMsgList(roomCode, list);
    }

    public static int updateQuoteMsg(int quoteMsgId, String roomCode) {
        return ZyDatabase.get().getMessageDao().updateQuoteMsg(roomCode, quoteMsgId);
    }

    /**
     * Callbacks from the async methods above are made on the pool thread, except the empty-input
     * paths noted there.
     */
    public interface OnLoginMessageListener {
        void OnLoginMessageList(List<MessageBean> messageBeans);
    }

    public interface OnNewMessageListListener {
        void onNewMessageList(List<MessageBean> messageBeans);
    }

    public interface OnHistoryMessageListener {
        void onHistoryQuery(List<MessageBean> messageBeans);
    }

    public interface OnMessageDbListener {
        void onMessageQuery(MessageBean messageBean);
    }

    /**
     * Logged out, the room code is used as is; logged in, the user's openId is appended, e.g. "R9"
     * and "u42" give "R9u42", or just "R9" when the user or openId is empty.
     */
    private static String getRoomOpenId(String roomCode){
        if (!UserManager.getInstance().isLogin()){
            return roomCode;
        }
        UserBean userBean = UserManager.getInstance().getUser();
        return roomCode + (EmptyCheckUtil.isEmpty(userBean) || EmptyCheckUtil.isEmpty(userBean.getOpenId()) ? "" : userBean.getOpenId());
    }
}
