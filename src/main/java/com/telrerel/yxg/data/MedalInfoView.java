package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.view.dialog.MedalDetailDialog;

/**
 * Screen told when a medal has been worn or taken off.
 */
public interface MedalInfoView {

    /**
     * @param medalBean         the medal that was switched
     * @param userMedalBean     the user's worn medal as the server returned it
     * @param medalDetailDialog the dialog the switch came from, to refresh while it shows
     */
    void getOnOffMedalInfo(MedalListRespBean medalBean, MedalBean userMedalBean, MedalDetailDialog medalDetailDialog);
}
