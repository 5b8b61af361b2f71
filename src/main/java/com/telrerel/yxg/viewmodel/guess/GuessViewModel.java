/*
 * Loads the user's guesses from one endpoint, using the status parameter to choose between open
 * ("pre") and settled ("open") guesses. Each loader publishes to its own LiveData through the
 * shared load helper.
 */
package com.telrerel.yxg.viewmodel.guess;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PersonGuessBean;

import java.util.List;

/**
 * 我的竞猜: the user's guesses still open (待开奖) and those already settled (已开奖).
 */
public class GuessViewModel extends ViewModel {

    /**
     * Open guesses; null after a failed or empty response.
     */
    private final MutableLiveData<List<PersonGuessBean>> preGuessData = new MutableLiveData<>();

    /**
     * Settled guesses; each publish holds only the page just loaded, so the screen appends pages
     * itself.
     */
    private final MutableLiveData<List<PersonGuessBean>> openGuessData = new MutableLiveData<>();

    public MutableLiveData<List<PersonGuessBean>> getPreGuessData() {
        return preGuessData;
    }

    public MutableLiveData<List<PersonGuessBean>> getOpenGuessData() {
        return openGuessData;
    }

    /**
     * The guesses not yet settled. A failed request publishes null.
     */
    public void loadPreGuess(LifecycleOwner owner) {
        // The open list is loaded in one request, so the cursor is always 0.
        load(owner, "pre", 0, preGuessData);
    }

    /**
     * One page of settled guesses after cursorId (0 for the first page). A failed request
     * publishes null.
     */
    public void loadOpenGuess(LifecycleOwner owner, int cursorId) {
        load(owner, "open", cursorId, openGuessData);
    }

    private static void load(LifecycleOwner owner, String status, int cursorId,
                             final MutableLiveData<List<PersonGuessBean>> target) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/vote/my";
        builder.lifecycleOwner = owner;
        builder.addFormParam("status", status)
                .addFormParam("cursor_id", cursorId)
                .addFormParam("xueguan_code", UserConfig.getXueGuanCode());
        // Error and failure both publish null, so an observer waiting for the list always gets a
        // value and must handle null.
        builder.errorCallback = (code, msg) -> target.setValue(null);
        builder.failureCallback = t -> target.setValue(null);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<PersonGuessBean>>>() {
                    @Override
                    public void success(Result<List<PersonGuessBean>> result) {
                        // A null result or null data also publishes null. setValue needs the main
                        // thread, so this relies on the success callback being delivered there.
                        target.setValue(result == null ? null : result.getData());
                    }
                });
    }
}
