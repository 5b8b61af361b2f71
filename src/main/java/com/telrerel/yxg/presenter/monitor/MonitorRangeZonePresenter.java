package com.telrerel.yxg.presenter.monitor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.data.MonitorRangeView;
import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;

import java.util.List;

/**
 * Loads the monitored zones (热点狙击战区) of one industry type and market.
 */
public class MonitorRangeZonePresenter {

    /**
     * @param hy           industry type the screen shows
     * @param date         trade date
     * @param mode         data mode
     * @param period       period, e.g. Day1
     * @param time         time slot of the day
     * @param industries   industry codes
     * @param strategyCode strategy code
     * @param hkMarket     market of the zone (A shares or HK)
     * @param type         zone list type
     */
    public void requestZoneData(Context context, final int hy, String date, String mode, String period, String time,
                                List<String> industries, String strategyCode, final MonitorRangeView view,
                                final int hkMarket, int type) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/quant/zone";
        if (context instanceof LifecycleOwner) {
            builder.lifecycleOwner = (LifecycleOwner) context;
        }
        if (view instanceof ErrorCallback) {
            builder.errorCallback = (ErrorCallback) view;
        }
        if (view instanceof FailureCallback) {
            builder.failureCallback = (FailureCallback) view;
        }
        StringBuilder codes = new StringBuilder();
        if (industries != null) {
            for (String code : industries) {
                if (codes.length() > 0) {
                    codes.append(',');
                }
                codes.append(code);
            }
        }
        builder.addFormParam("xueguan_code", UserConfig.getXueGuanCode());
        builder.addFormParam("hy", hy);
        builder.addFormParam("date", date);
        builder.addFormParam("mode", mode);
        builder.addFormParam("period", period);
        builder.addFormParam("time", time);
        builder.addFormParam("industries", codes.toString());
        builder.addFormParam("strategy_code", strategyCode);
        builder.addFormParam("market", hkMarket);
        builder.addFormParam("type", type);
        builder.build()
                .get()
                .execute(new SuccessCallback<MonitorRangeZoneBean>() {
                    @Override
                    public void success(MonitorRangeZoneBean bean) {
                        if (view != null && bean != null) {
                            view.setMonitorRangZoneData(bean, hy, hkMarket);
                        }
                    }
                });
    }
}
