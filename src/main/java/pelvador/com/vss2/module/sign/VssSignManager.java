/*
 * Signs the current user in to a sign-in of the current room, using the token and room id stored
 * by enterRoom and request type 6.
 */
package pelvador.com.vss2.module.sign;

import java.util.HashMap;

import pelvador.com.vss2.CallBack;
import pelvador.com.vss2.net.VssNetCallback;
import pelvador.com.vss2.utils.rxutils.BasePresenter;

/**
 * 签到
 */
public class VssSignManager extends BasePresenter {

    private static volatile VssSignManager instance;

    private VssSignManager() {
    }

    public static VssSignManager getInstance() {
        if (instance == null) {
            synchronized (VssSignManager.class) {
                if (instance == null) {
                    instance = new VssSignManager();
                }
            }
        }
        return instance;
    }

    public void signIn(String signId, CallBack callBack) {
        HashMap<String, String> params = getDefaultParam(vssToken, roomId, 6);
        // A null signId is sent as "", and onSuccess receives the reply's data as text because no
        // type is given.
        params.put("sign_id", signId == null ? "" : signId);
        post("sign/in", params, new VssNetCallback(callBack));
    }
}
