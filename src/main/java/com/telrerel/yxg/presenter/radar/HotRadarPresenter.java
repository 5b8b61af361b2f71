/*
 * Builds the requests of the quantitative pages through one helper, newBuilder, that binds the
 * lifecycle, wires the error callbacks and adds the xueguan code from UserConfig. Each method then
 * adds its own parameters, joins any list into one comma-separated value with join, sends a GET,
 * and hands the body to one method of the screen's view. A body that is null or lacks data is
 * dropped, so the screen hears nothing from that request unless its error callbacks were wired.
 * The load methods only forward to their request counterparts.
 */
package com.telrerel.yxg.presenter.radar;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.data.HotRadarHomeView;
import com.telrerel.yxg.data.RadarDetailView;
import com.telrerel.yxg.data.StockNoticeListener;
import com.telrerel.yxg.data.StockSelectionView;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HostposStockNotice;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.module.bean.RadarDetailStockEntity;
import com.telrerel.yxg.module.bean.StockSelectionRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests of the quantitative pages (热点雷达, 热点狙击, 量化选股): trade dates, radar home and
 * detail, selected stocks and their notices. Each result goes to the screen's callback; a screen
 * that also implements ErrorCallback / FailureCallback receives the request's errors.
 */
public class HotRadarPresenter {

    /**
     * The view is typed Object so that any screen interface fits. It becomes the error or failure
     * callback only when it implements ErrorCallback or FailureCallback; otherwise those outcomes
     * reach no one. Every request built here carries xueguan_code before its own parameters.
     */
    private static RequestBuilder newBuilder(Context context, String url, Object view) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = url;
        if (context instanceof LifecycleOwner) {
            builder.lifecycleOwner = (LifecycleOwner) context;
        }
        if (view instanceof ErrorCallback) {
            builder.errorCallback = (ErrorCallback) view;
        }
        if (view instanceof FailureCallback) {
            builder.failureCallback = (FailureCallback) view;
        }
        builder.addFormParam("xueguan_code", UserConfig.getXueGuanCode());
        return builder;
    }

    /**
     * Joins the list with commas and skips null entries. For example, ["A", null, "B"] gives
     * "A,B", and [null] gives the same "" as a null or empty list.
     */
    private static String join(List<String> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (value == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * 交易日: the trade dates with data for type (1 hot spot and radar, 2 indicator selection).
     */
    public void requestTradeDate(Context context, final StockSelectionView view, int type) {
        RequestBuilder builder = newBuilder(context, "/api/v2/sc/quant/trade_dates", view);
        // Selects which set of trade dates is returned, as described in the doc above.
        builder.addFormParam("type", type);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<String>>>() {
                    @Override
                    public void success(Result<List<String>> result) {
                        // Dates reach the view only when both the body and its data are present.
                        if (view != null && result != null && result.getData() != null) {
                            view.getTradeDate(result.getData());
                        }
                    }
                });
    }

    /** Same as requestTradeDate. */
    public void loadTradeDate(Context context, StockSelectionView view, int type) {
        requestTradeDate(context, view, type);
    }

    /**
     * 选股记录: the stocks a strategy selected.
     *
     * @param type     plate or stock type of the page
     * @param date     trade date
     * @param sort     sort field ("re")
     * @param mode     "indicator" or "rotate"
     * @param page     page, from 1
     * @param period   period, e.g. Day1
     * @param time     time slot of the day
     * @param rotate   rotation state filter
     * @param rotates  rotation codes
     * @param andCodes indicator codes that must all hold
     */
    public void requestStockSelection(Context context, int type, String date, String sort, String mode, int page,
                                      String period, String time, String rotate, List<String> rotates,
                                      List<String> andCodes, final StockNoticeListener view) {
        RequestBuilder builder = newBuilder(context, "/api/v2/sc/quant/selection", view);
        builder.addFormParam("type", type);
        builder.addFormParam("date", date);
        builder.addFormParam("sort", sort);
        builder.addFormParam("mode", mode);
        builder.addFormParam("page", page);
        builder.addFormParam("period", period);
        builder.addFormParam("time", time);
        builder.addFormParam("rotate", rotate);
        // Both lists go as single comma-joined parameters; a null list sends an empty string.
        builder.addFormParam("rotates", join(rotates));
        builder.addFormParam("and_codes", join(andCodes));
        builder.build()
                .get()
                .execute(new SuccessCallback<StockSelectionRecord>() {
                    @Override
                    public void success(StockSelectionRecord record) {
                        if (view != null && record != null) {
                            // Goes to StockNoticeListener, the same listener type that receives
                            // notices below.
                            view.getStockSelectionRecord(record);
                        }
                    }
                });
    }

    /** Same as requestStockSelection. */
    public void loadStockSelectionRecord(Context context, int type, String date, String sort, String mode, int page,
                                         String period, String time, String rotate, List<String> rotates,
                                         List<String> andCodes, StockNoticeListener view) {
        requestStockSelection(context, type, date, sort, mode, page, period, time, rotate, rotates, andCodes, view);
    }

    /**
     * 信号提示: the notices of the given strategy codes.
     */
    public void requestStockNotice(Context context, String date, String mode, String period, List<String> codes,
                                   String time, final StockNoticeListener view) {
        RequestBuilder builder = newBuilder(context, "/api/v2/sc/quant/notice", view);
        builder.addFormParam("date", date);
        builder.addFormParam("mode", mode);
        builder.addFormParam("period", period);
        // The strategy codes are joined the same way, so ["A", "B"] is sent as "A,B".
        builder.addFormParam("codes", join(codes));
        builder.addFormParam("time", time);
        builder.build()
                .get()
                .execute(new SuccessCallback<HostposStockNotice>() {
                    // Also read as the whole body, with no Result wrapper.
                    @Override
                    public void success(HostposStockNotice notice) {
                        if (view != null && notice != null) {
                            view.getStockNotice(notice);
                        }
                    }
                });
    }

    /** Same as requestStockNotice. */
    public void loadStockNotice(Context context, String date, String mode, String period, List<String> codes,
                                String time, StockNoticeListener view) {
        requestStockNotice(context, date, mode, period, codes, time, view);
    }

    /**
     * 雷达首页: radars and sectors of a day. sensCode may be null.
     */
    public void requestHotRadarHome(Context context, String date, String period, String time, String sensCode,
                                    final HotRadarHomeView view) {
        RequestBuilder builder = newBuilder(context, "/api/v2/sc/quant/radar/home", view);
        builder.addFormParam("date", date);
        builder.addFormParam("period", period);
        builder.addFormParam("time", time);
        // Passed as given, including null, as the doc above allows.
        builder.addFormParam("sens_code", sensCode);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<HotSelectStockEntity>>() {
                    @Override
                    public void success(Result<HotSelectStockEntity> result) {
                        if (view != null && result != null && result.getData() != null) {
                            view.getHotRadarHome(result.getData());
                        }
                    }
                });
    }

    /**
     * 雷达详情: the member stocks of one radar block.
     */
    public void requestRadarDetailStock(Context context, String blockCode, String sensCode, List<String> radarCodes,
                                        String period, String time, String date, final RadarDetailView view) {
        RequestBuilder builder = newBuilder(context, "/api/v2/sc/quant/radar/detail", view);
        builder.addFormParam("block_code", blockCode);
        builder.addFormParam("sens_code", sensCode);
        // The radar codes are joined into one comma-separated value, and null entries are skipped.
        builder.addFormParam("radar_codes", join(radarCodes));
        builder.addFormParam("period", period);
        builder.addFormParam("time", time);
        builder.addFormParam("date", date);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<RadarDetailStockEntity>>>() {
                    @Override
                    public void success(Result<List<RadarDetailStockEntity>> result) {
                        if (view != null && result != null && result.getData() != null) {
                            // Copies the data into a CopyOnWriteArrayList, so the view gets its
                            // own list, which can be iterated while another thread changes it
                            // without a ConcurrentModificationException.
                            view.getRadarDetailStock(new CopyOnWriteArrayList<>(result.getData()));
                        }
                    }
                });
    }
}
