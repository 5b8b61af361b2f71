/*
 * Static helpers that save and merge per-room medal maps through MedalsDao. The save and insertMap
 * methods queue their work on ThreadPoolUtil's executor and return at once, while getMedalsDb,
 * deleteAll and update run on the calling thread. insertMap merges one user's medal into the
 * stored map for a room while holding a lock on the class. The map-wide insertMap fans each user's
 * entry out to that method.
 */
package com.telrerel.yxg.db.chatSocket;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.thread.ThreadPoolUtil;
import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import com.telrerel.yxg.module.bean.SenderBean;

import java.util.HashMap;
import java.util.Map;

public class MedalsManager {


    public static void saveMedalsDb(RoomMedalsBean medalsBean) {
        if (EmptyCheckUtil.isEmpty(medalsBean)) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            ZyDatabase.get().getMedalsDao().insert(medalsBean);
        });
    }

    public static void saveMedalsDb(HashMap<Integer, SendMedalInfoBean> medalInfoHashMap, String roomCode) {
        if (EmptyCheckUtil.isEmpty(medalInfoHashMap) || EmptyCheckUtil.isEmpty(roomCode)) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            RoomMedalsBean medalsBean = new RoomMedalsBean();
            medalsBean.setUserMedalMap(medalInfoHashMap);
            medalsBean.setRoomCode(roomCode);
            ZyDatabase.get().getMedalsDao().insert(medalsBean);
        });
    }

    public static void insertMap(SendMedalInfoBean sendMedalInfoBean, int uid, String roomCode) {
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Holding the class lock, one task finishes its query, merge and insert before
                // another insertMap task starts its query, so two users added to the same room at
                // once both end up in the map.
                synchronized (MedalsManager.class) {
                RoomMedalsBean roomMedalsBean = ZyDatabase.get().getMedalsDao().queryRoomMedalsBean(roomCode);
                // A missing row, or a row with an empty map, is replaced by a fresh bean for
                // roomCode, so the merge never starts from null.
                if (EmptyCheckUtil.isEmpty(roomMedalsBean) || EmptyCheckUtil.isEmpty(roomMedalsBean.getUserMedalMap())) {
                    roomMedalsBean = new RoomMedalsBean();
                    roomMedalsBean.setRoomCode(roomCode);
                }
                HashMap<Integer, SendMedalInfoBean> userMedalMap = roomMedalsBean.getUserMedalMap();
                if (EmptyCheckUtil.isEmpty(userMedalMap))
                    userMedalMap = new HashMap<>();
                // An existing entry for uid is overwritten; for example, storing medal B for uid 7
                // over medal A leaves only B.
                userMedalMap.put(uid, sendMedalInfoBean);
                roomMedalsBean.setUserMedalMap(userMedalMap);

                // The write happens in this task, before the lock is released.
                ZyDatabase.get().getMedalsDao().insert(roomMedalsBean);
                }
            }
        });
    }

    public static void insertMap(HashMap<Integer, SenderBean> medalBeanMap, String roomCode) {
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // This task only schedules work. Each entry with medal info becomes its own
                // insertMap task, so entries are saved in separate transactions and may finish
                // after this loop ends.
                for (Map.Entry<Integer, SenderBean> entry : medalBeanMap.entrySet()) {
                    Integer uid = entry.getKey();
                    SenderBean senderBean = entry.getValue();
                    if (EmptyCheckUtil.isEmpty(senderBean.getMedalInfo()))
                        continue;

                    insertMap(senderBean.getMedalInfo(), uid, roomCode);
                }
            }
        });
    }

    /**
     * Runs the query on the caller's thread and returns null when the room has no row.
     */
    public static RoomMedalsBean getMedalsDb(String roomCode) {
        return ZyDatabase.get().getMedalsDao().queryRoomMedalsBean(roomCode);
    }

    public static int deleteAll() {
        return ZyDatabase.get().getMedalsDao().deleteAll();
    }

    public static int update(RoomMedalsBean RoomMedalsBean) {
        return ZyDatabase.get().getMedalsDao().update(RoomMedalsBean);
    }
}
