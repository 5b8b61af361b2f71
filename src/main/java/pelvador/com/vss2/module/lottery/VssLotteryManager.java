/*
 * Submits a winner's contact details for a lottery in the current room, reusing the token and room
 * id stored when the room was entered, with request type 5.
 */
package pelvador.com.vss2.module.lottery;

import java.util.HashMap;

import pelvador.com.vss2.CallBack;
import pelvador.com.vss2.net.VssNetCallback;
import pelvador.com.vss2.utils.rxutils.BasePresenter;

/**
 * 抽奖
 */
public class VssLotteryManager extends BasePresenter {

    private static volatile VssLotteryManager instance;

    private VssLotteryManager() {
    }

    public static VssLotteryManager getInstance() {
        if (instance == null) {
            synchronized (VssLotteryManager.class) {
                if (instance == null) {
                    instance = new VssLotteryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 提交中奖人信息
     */
    public void lotteryAward(String lotteryId, String phone, String name, String email, CallBack callBack) {
        HashMap<String, String> params = getDefaultParam(vssToken, roomId, 5);
        // Nulls become "", so every key is present in the form.
        params.put("lottery_id", lotteryId == null ? "" : lotteryId);
        params.put("lottery_user_phone", phone == null ? "" : phone);
        params.put("lottery_user_name", name == null ? "" : name);
        params.put("lottery_user_email", email == null ? "" : email);
        // No result type is given, so onSuccess receives the reply's data as text.
        post("lottery/award", params, new VssNetCallback(callBack));
    }
}
