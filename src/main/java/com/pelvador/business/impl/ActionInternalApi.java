/*
 * Routes interactive actions (sign-in, survey and lottery history, lottery entry and prizes, and
 * agreements) to a backend chosen by the static flags NewH5ImManager.enter and
 * VssRoomManager.enter, which are read at call time. Most survey and lottery queries work only
 * while NewH5ImManager.enter is set. Otherwise they report 20000 with the localized "no support"
 * string, which requires PelvadorSDK.mContext to be set. The agreement calls ignore both flags and
 * always use ActivityNetworkRequest. If both flags are set, the outcome depends on the check
 * order: sign-in picks the NewH5Im path, while lottery submission picks the Vss path.
 */
package com.pelvador.business.impl;

import com.pelvador.business.NewH5ImManager;
import com.pelvador.business.R;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.core.IActionNetApi;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallback;
import com.pelvador.business.data.WebinarInfoRemoteDataSource;
import com.pelvador.business.data.source.WebinarInfoRepository;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.AgreementData;
import com.pelvador.vhss.data.LotteryCheckData;
import com.pelvador.vhss.data.SurveyInfoData;
import com.pelvador.vhss.network.ActivityNetworkRequest;
import com.pelvador.vhss.network.InteractToolsNetworkRequest;

import java.util.ArrayList;

import pelvador.com.vss2.module.lottery.VssLotteryManager;
import pelvador.com.vss2.module.room.VssRoomManager;
import pelvador.com.vss2.module.sign.VssSignManager;

class ActionInternalApi implements IActionNetApi {

    @Override
    public void performSignIn(String webinar_id, String sign_id, RequestCallback requestCallback) {
        // In NewH5Im mode the room id comes from NewH5ImManager, and the webinar_id argument is
        // not used.
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.signJoin(NewH5ImManager.getInstance().getRoomId(), sign_id, new VhssSimpleCallBack(requestCallback));
        } else if (VssRoomManager.enter) {
            // The Vss path passes only the sign id; the room context comes from the sign manager.
            pelvador.com.vss2.module.sign.VssSignManager.getInstance().signIn(sign_id, new VssSimpleCallBack(requestCallback));
        } else {
            // The user id and nickname are read from PelvadorSDK at the moment of the call.
            WebinarInfoRepository.getInstance(WebinarInfoRemoteDataSource.getInstance()).performSignIn(webinar_id, PelvadorSDK.getUserId(), PelvadorSDK.getUserNickname(), sign_id, requestCallback);
        }
    }

    @Override
    public void getHistorySurvey(String room_id, String events_id, String interact_id, RequestDataCallback callBack) {
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.getHistorySurvey(room_id, events_id, interact_id, new CallBack<ArrayList<SurveyInfoData>>() {
                @Override
                public void onSuccess(ArrayList<SurveyInfoData> result) {
                    if (callBack != null) {
                        callBack.onSuccess(result);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callBack != null) {
                        callBack.onError(errorCode, errorMsg);
                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onError(20000, PelvadorSDK.mContext.getString(com.pelvador.business.R.string.error_no_support));
            }
        }
    }

    @Override
    public void getHistoryLotteryList(String webinar_id, RequestDataCallback callback) {
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.getHistoryLotteryList(webinar_id, new CallBack<ArrayList<LotteryCheckData>>() {
                @Override
                public void onSuccess(ArrayList<LotteryCheckData> result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(20000, PelvadorSDK.mContext.getString(com.pelvador.business.R.string.error_no_support));
            }
        }
    }

    @Override
    public void submitLotteryInfo(String lottery_id, String id, String tel, String name, String email, RequestCallback callback) {
        // The Vss flag is checked before the NewH5Im flag here, which is the reverse of
        // performSignIn.
        if (VssRoomManager.enter) {
            pelvador.com.vss2.module.lottery.VssLotteryManager.getInstance().lotteryAward(id, tel, name, email, new VssSimpleCallBack(callback));
        } else if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.lotteryCommit(NewH5ImManager.getInstance().getRoomId(), id, tel, name, email, new VhssSimpleCallBack(callback));
        } else {
            // The repository call on this fallback path takes no email argument, so email is not
            // sent.
            WebinarInfoRepository.getInstance(WebinarInfoRemoteDataSource.getInstance()).submitLotteryInfo(lottery_id, id, tel, name, callback);
        }
    }

    @Override
    public void lotteryCheck(RequestDataCallback callback) {
        // This has no Vss branch; only NewH5Im mode can check lottery status.
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.lotteryCheck(new VhssSimpleCallBack(callback));
        } else {
            if (callback != null) {
                callback.onError(20000, PelvadorSDK.mContext.getString(com.pelvador.business.R.string.error_no_support));
            }
        }
    }

    @Override
    public void getPrizeInfo(String lottery_id, RequestDataCallback callback) {
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.getPrizeInfo(lottery_id, new VhssSimpleCallBack(callback, 0));
        } else {
            if (callback != null) {
                callback.onError(20000, PelvadorSDK.mContext.getString(com.pelvador.business.R.string.error_no_support));
            }
        }
    }

    @Override
    public void getLotteryWinner(String lottery_id, String prize_id, RequestDataCallback callback) {
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.lotteryGetWinner(lottery_id, prize_id, new VhssSimpleCallBack(callback, 1));
        } else {
            if (callback != null) {
                callback.onError(20000, PelvadorSDK.mContext.getString(com.pelvador.business.R.string.error_no_support));
            }
        }
    }

    @Override
    public void joinCodeLottery(String lottery_id, String activityId, String command, RequestCallback callback) {
        if (NewH5ImManager.enter) {
            // The join itself does not send the command. It is sent as a room message only after
            // the join succeeds and before the callback runs, so a failed join sends nothing.
            InteractToolsNetworkRequest.lotteryJoin(lottery_id, activityId, new CallBack() {
                @Override
                public void onSuccess(Object result) {
                    NewH5ImManager.getInstance().sendMsg(command, "",null);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(20000, PelvadorSDK.mContext.getString(com.pelvador.business.R.string.error_no_support));
            }
        }
    }

    @Override
    public void getAgreement(String activityId, RequestDataCallback callback) {
        // The agreement is fetched the same way in every room mode.
        ActivityNetworkRequest.getAgreement(activityId, new CallBack<AgreementData>() {
            @Override
            public void onSuccess(AgreementData result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void setUserAgreeAgreement(String activityId, RequestCallback callback) {
        // The server result object is dropped, and success is reported with no data.
        ActivityNetworkRequest.setUserAgreeAgreement(activityId, new CallBack() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }
}
