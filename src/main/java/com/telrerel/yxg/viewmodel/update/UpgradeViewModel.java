/*
 * Fetches app upgrade info, the offline H5 package list and the emoji list, each into its own
 * LiveData field, which the fetch method returns at once. Each request is a GET with plat=android,
 * attaches no loading view and does nothing on failure, so a failed fetch leaves the field's last
 * value in place. Upgrade results are set from an inline callback. H5 and emoji results go through
 * LocalH5Callback and LocalEmojiCallback, which skip responses without data.
 */
package com.telrerel.yxg.viewmodel.update;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.ChannelUtils;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.UpgradeEntity;

public class UpgradeViewModel extends ViewModel {


    /**
     * Final and shared across calls, so every checkUpgrade returns the same LiveData and a new
     * observer sees the last result.
     */
    public final MutableLiveData<UpgradeEntity> upgradeInfo = new MutableLiveData<>();
    public final MutableLiveData<LocalH5Entity> localH5 = new MutableLiveData<>();
    public final MutableLiveData<LocalEmojiEntity> localEmoji = new MutableLiveData<>();

    public final LiveData<UpgradeEntity> checkUpgrade() {

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/apps/upgrade";
        // The version parameter is a fixed integer literal. The channel comes from ChannelUtils at
        // call time.
        RequestBuilder request = builder.addFormParam("plat", "android")
                .addFormParam("version", 230116018)
                .addFormParam("channel", ChannelUtils.getChannel());
        // No loading view is attached, so the check runs without blocking UI.
        request.loadingView = null;
        request.failureCallback = t -> {
        };
        request.build()
                .get()
                .execute(new SuccessCallback<UpgradeEntity>() {
                    @Override
                    public void success(UpgradeEntity upgradeEntity) {
                        upgradeInfo.setValue(upgradeEntity);
                    }
                });
        // Returned before the response arrives, and the value shows up later via setValue.
        return upgradeInfo;
    }

    /**
     * Asks for the list of offline H5 packages; LocalH5Callback publishes it into localH5, which
     * is returned at once. Failures are swallowed like in checkUpgrade.
     */
    public final LiveData<LocalH5Entity> fetchH5Resource() {
        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v2/uc/apps/offline-h5";
        request.addFormParam("plat", "android");
        request.loadingView = null;
        request.failureCallback = t -> {
        };
        // Same flow as fetchLocalEmoji below: the separate callback class holds this view model
        // and writes into localH5.
        request.build().get().execute(new LocalH5Callback(this));
        return localH5;
    }

    /**
     * Asks for the list of chat emojis; LocalEmojiCallback publishes it into localEmoji, which is
     * returned at once. Failures are swallowed like in checkUpgrade.
     */
    public final LiveData<LocalEmojiEntity> fetchLocalEmoji() {
        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v2/uc/apps/emojis";
        request.addFormParam("plat", "android");
        request.loadingView = null;
        request.failureCallback = t -> {
        };
        request.build().get().execute(new LocalEmojiCallback(this));
        return localEmoji;
    }


}
