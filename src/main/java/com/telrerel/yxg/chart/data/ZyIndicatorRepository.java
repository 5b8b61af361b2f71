/*
 * Fetches K-line chart indicator data and indicator configuration, and hands results to an
 * IndicatorDataCallback. loadFavorIndicators and loadCanvasConfig act only for a logged-in user
 * whose response has data: they store it in UserConfig and then ask IndicatorPermissions to reload
 * its indicators. loadIndicatorData first checks IndicatorPermissions for the pattern and period.
 * It then either computes a native indicator from cached klines or fetches a server indicator, and
 * caches both kinds in KChartDataManager. Native results and refused patterns go out through
 * getZyNativeIndicatorData; server results arrive later, asynchronously, through
 * getZyIndicatorData.
 */
package com.telrerel.yxg.chart.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.IndicatorDataCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.utils.download.HttpManager;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.ColorMaIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.TrendBandIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ZyIndicatorRepository
{
    /**
     * Public and non-final, so a caller may assign it after using the no-argument constructor; the
     * server path reads it when the response arrives, not when the request is sent.
     */
    public IndicatorDataCallback callback;

    public ZyIndicatorRepository(IndicatorDataCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Leaves callback null; loadFavorIndicators and loadCanvasConfig never read callback.
     */
    public ZyIndicatorRepository()
    {
    }
    //加载常看指标
    public final void loadFavorIndicators()
    {
        // Requests the favourite indicator list; its result changes only stored permissions, and
        // nothing reaches callback.
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/functions/app_indicator_favor";
        builder.build()
               .get()
               .enqueue(new SuccessCallback<ZyIndicatorListEntity>() {
                   @Override
                   public void success(ZyIndicatorListEntity result)
                   {
                       // A response with no data, or a logged-out user, leaves the stored
                       // permissions as they were.
                       if (result.getData() != null)
                       {
                           if (UserConfig.getInstance().isLoggedIn())
                           {
                               UserConfig.getInstance().saveZyPermission(result);
                               IndicatorPermissions.SingletonHolder.instance.loadIndicators();
                           }
                       }
                   }
               });
    }
    //加载指标数据
    public final void loadIndicatorData(String symbol, String pattern, String period, String adjustType)
    {
        // A null or empty pattern returns at once, and no callback method is called.
        if (TextUtils.isEmpty(pattern))
        {
            return;
        }
        // A pattern the user may not use, or one not allowed for this period, is answered with an
        // empty list through the native channel, even when it is a server indicator, so the caller
        // still gets a reply.
        if (!IndicatorPermissions.SingletonHolder.instance.isAvailable(pattern) || !IndicatorPermissions.SingletonHolder.instance.isPeriodAllowed(pattern, period))
        {
            callback.getZyNativeIndicatorData(pattern, new ArrayList<>());
            return;
        }
        //原生指标
        if (IndicatorPermissions.SingletonHolder.instance.isNative(pattern))
        {
            // Native lists are cached per symbol, pattern, period and adjust type; a cached list
            // is delivered directly, without recomputing.
            List dataList = KChartDataManager.Holder2.instance.getIndicatorList(symbol, pattern, period, adjustType);
            // On a cache miss, as judged by StringUtils.isEmpty, the list is computed from the
            // cached klines for the same symbol, period and adjust type.
            if (StringUtils.isEmpty(dataList))
            {
                List<KlineBean> klines = KChartDataManager.Holder2.instance.getKlines(symbol, period, adjustType);
                // Without klines nothing can be computed, and the method returns without calling
                // the callback.
                if (klines == null)
                {
                    return;
                }
                // Each of these two pattern keys has its own calculator; any other native pattern
                // keeps the list that was read from the cache.
                if (pattern.equals("i_zxcp_c"))
                {
                    dataList = TrendBandIndicator.computeBands(klines);
                }
                else if (pattern.equals("i_dxcp_c"))
                {
                    dataList = ColorMaIndicator.computeColors(klines);
                }
                // Storing before delivery means the next call with the same four keys takes the
                // cached branch above.
                KChartDataManager.Holder2.instance.putIndicatorList(symbol, pattern, period, adjustType, dataList);
            }
            callback.getZyNativeIndicatorData(pattern, dataList);
            return;
        }
        //服务器指标
        ZyIndicatorData result = KChartDataManager.Holder2.instance.getIndicatorData(symbol, pattern, period);
        // A cached result is delivered only when a callback is set; with a null callback the
        // request below is still sent.
        if (result != null && callback != null)
        {
            callback.getZyIndicatorData(pattern, result);
            return;
        }
        // symbol and pattern fill the path placeholders, and period travels as a form parameter of
        // the GET.
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/qm/{symbol}/{pattern}";
        RequestBuilder request = builder.addPathParam("symbol", symbol)
                                        .addPathParam("pattern", pattern)
                                        .addFormParam("period", period);
        // Failures are shown to the user as a toast; the error handler never calls callback.
        request.errorCallback = ZyIndicatorRepository::showMessage;
        request.build()
               .get()
               .enqueue(new SuccessCallback<ZyIndicatorEntity>() {
                   @Override
                   public void success(ZyIndicatorEntity result)
                   {
                       if (callback != null)
                       {
                           // Only non-null data is cached, but the callback is called in both
                           // cases, with null when the response carries no data.
                           if (result.getData() != null)
                           {
                               KChartDataManager.Holder2.instance.putIndicatorData(symbol, pattern, period, result.getData());
                           }
                           callback.getZyIndicatorData(pattern, result.getData());
                       }
                   }
               });
    }

    /**
     * Error handler for indicator requests: the code is ignored and only the message is toasted.
     */
    private static void showMessage(int code, String msg)
    {
        ToastUtils.showToast(msg);
    }

    //加载画布配置
    public final void loadCanvasConfig()
    {
        // Fetches the config named app_canvas. A fresh indicator script is downloaded only when
        // all of these hold: a config is already stored, the new js_version and js_ind are
        // non-empty, the stored js_version is non-empty, and the two versions differ.
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/config/{name}";
        builder.addPathParam("name", "app_canvas")
               .build()
               .get()
               .enqueue(new SuccessCallback<Result<ZyIndicatorConfigEntity>>() {
                   @Override
                   public void success(Result<ZyIndicatorConfigEntity> result)
                   {
                       if (result.getData() != null)
                       {
                           if (UserConfig.getInstance().isLoggedIn())
                           {
                               //本地已有配置且 Js 版本变化时重新下载指标 Js
                               if (UserConfig.getInstance().getZyConfig() != null && !TextUtils.isEmpty(result.getData().getJs_version()) && !TextUtils.isEmpty(result.getData().getJs_ind())
                                       && !TextUtils.isEmpty(UserConfig.getInstance().getZyConfig().getJs_version())
                                       && !UserConfig.getInstance().getZyConfig().getJs_version().equals(result.getData().getJs_version()))
                               {
                                   // The download runs in the background; the saving and reloading
                                   // at the end of this block do not wait for it, and they store
                                   // the new js_version straight away.
                                   HttpManager.getInstance().asyncRequest(result.getData().getJs_ind(), new Callback() {
                                       @Override
                                       public void onFailure(@NonNull Call call, @NonNull IOException e)
                                       {
                                           // Resetting the version to "0" makes the next
                                           // loadCanvasConfig see a differing version and download
                                           // again, unless the server itself reports "0".
                                           result.getData().setJs_version("0");
                                           UserConfig.getInstance().saveZyConfig(result.getData());
                                           IndicatorPermissions.SingletonHolder.instance.loadIndicators();
                                       }

                                       @Override
                                       public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException
                                       {
                                           // When this check fails, the body is not read and no
                                           // script is stored; as after a failed download the
                                           // version is saved as "0", so the next load tries again.
                                           if (!response.isSuccessful())
                                           {
                                               response.close();
                                               result.getData().setJs_version("0");
                                               UserConfig.getInstance().saveZyConfig(result.getData());
                                               return;
                                           }
                                           // The whole body is read into memory and saved as one
                                           // string; this branch leaves the js_version that the
                                           // outer block saved.
                                           InputStreamReader streamReader = new InputStreamReader(response.body()
                                                   .byteStream());
                                           BufferedReader bufferedReader = new BufferedReader(streamReader);
                                           StringWriter stringWriter = new StringWriter();
                                           String str;
                                           // readLine strips line terminators, so each line is
                                           // written back with a "\n"; a // comment then ends at
                                           // its own line.
                                           while ((str = bufferedReader.readLine()) != null)
                                           {
                                               stringWriter.write(str);
                                               stringWriter.write("\n");
                                           }
                                           // Closing the BufferedReader also closes the wrapped
                                           // reader and the body's byte stream; if readLine
                                           // throws, the exception leaves onResponse and no script
                                           // is saved.
                                           bufferedReader.close();
                                           stringWriter.close();
                                           UserConfig.getInstance().saveIndicatorJsKey(stringWriter.toString());
                                       }
                                   });
                               }
                               // Runs whether or not a download was started, so the new config is
                               // saved at once; a later failed download overwrites it with version
                               // "0".
                               UserConfig.getInstance().saveZyConfig(result.getData());
                               IndicatorPermissions.SingletonHolder.instance.loadIndicators();
                           }
                       }
                   }
               });
    }
}
