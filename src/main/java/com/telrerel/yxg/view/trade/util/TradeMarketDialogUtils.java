/*
 * Decides whether to show the trade advertisement dialog, based on a value stored under
 * "adId_Trad" and the current value from DataTimeUtils.
 */
package com.telrerel.yxg.view.trade.util;

import android.app.Activity;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.utils.DataTimeUtils;
import com.telrerel.yxg.utils.DialogUtils;

import java.util.List;

/**
 * ClassName: TradeMarketDialogUtils
 * Description: 交易
 *
 */

public final class TradeMarketDialogUtils {

    public static void showTradeMarketDialog(Activity activity,List<BannerBean> advertisementTrade) {
                String adId_trad=KeyValueStore.StoreHolder.instance.getString("adId_Trad","");
                String nowdata= DataTimeUtils.getNowDataYersMoth();
                LogUtils.e("TradeMarketDialogUtils","当前时间:"+nowdata+"    缓存时间："+adId_trad);
                boolean  bntime = false;
                if(!StringUtils.isEmpty(adId_trad)){
                    // The comparison runs only when a stored value exists. The dialog is shown
                    // when nothing is stored or when the comparison returns true.
                    bntime=DataTimeUtils.getTimeCompareSize(adId_trad,nowdata);
                }
                if(StringUtils.isEmpty(adId_trad)||bntime){
                    // The list must hold at least one banner, because only the first banner's
                    // poster is shown and get(0) would throw on an empty list.
                    DialogUtils.showTradeMarke(activity,advertisementTrade.get(0).poster_url,nowdata);
                }
    }
}
