/*
 * Network calls for in-room tools: sign-in, survey history, lotteries, prize and winner lookups,
 * command lotteries and the viewing agreement. Each reports asynchronously, through
 * RequestCallback for actions without a payload or RequestDataCallback for calls that return data.
 */
package com.pelvador.business.core;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallback;

/**
 * 互动工具（签到、问卷、抽奖、协议）接口
 */
public interface IActionNetApi {

    void performSignIn(String webinar_id, String sign_id, RequestCallback requestCallback);

    void getHistorySurvey(String room_id, String events_id, String interact_id, RequestDataCallback callBack);

    void getHistoryLotteryList(String webinar_id, RequestDataCallback callback);

    /**
     * Submits the given contact fields for the lottery and reports only success or failure.
     */
    void submitLotteryInfo(String lottery_id, String id, String tel, String name, String email, RequestCallback callback);

    void lotteryCheck(RequestDataCallback callback);

    void getPrizeInfo(String lottery_id, RequestDataCallback callback);

    void getLotteryWinner(String lottery_id, String prize_id, RequestDataCallback callback);

    void joinCodeLottery(String lottery_id, String activityId, String command, RequestCallback callback);

    void getAgreement(String activityId, RequestDataCallback callback);

    void setUserAgreeAgreement(String activityId, RequestCallback callback);
}
