/*
 * Runs at launch to fill the local stock database and then fetch incremental updates. initData
 * loads the bundled A-Stocks.json into the database only when it holds no stocks, then posts a
 * DzMappingTask that starts from the newest sync time stored locally. That task reports back
 * through this object's StockDigestCallback methods: results are stored through saveDb, and an
 * SSL-related failure leads to one retry, guarded by sslRetried.
 */
package com.telrerel.yxg.utils.task;

import android.os.Looper;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.lib_common.util.launcher.task.LaunchTask;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.config.SdkConfig;
import com.telrerel.yxg.callback.StockDigestCallback;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.DzMappingTask;
import com.telrerel.yxg.finance.HkTimeQuoteRepository;
import com.telrerel.yxg.module.bean.AllStockDigestBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.net.ssl.SSLProtocolException;

/**
 * @title 股票(索引)数据初始化
 */
public class StockDbInitTask extends LaunchTask implements StockDigestCallback {

    /**
     * Set on the first SSL retry so that getFair fetches again at most once for each instance.
     */
    private boolean sslRetried;

    @Override
    public void run() {
        initData();
    }


    void initData() {
        // The bundled file is loaded only when no stocks are stored, so existing data is not
        // replaced by the seed.
        if (CollectionUtils.isEmpty(StockDbManager.getAllStocks())) {
            String jsonStr = parseFile("A-Stocks.json");
            AllStockDigestBean bean = GsonUtil.getInstance().fromJson(jsonStr, AllStockDigestBean.class);
            saveDb(bean);
        }
        // 联网获取增量数据
        getIncrementData();
    }

    private boolean isMainThread() {
        return (Looper.getMainLooper() == Looper.myLooper());
    }

    private void getIncrementData() {
        HkTimeQuoteRepository repository = new HkTimeQuoteRepository();
        // The newest local sync time is handed to DzMappingTask as its starting point.
        long maxLong = StockDbManager.getMaxSyncTime(); // 本地数据库中最大的同步时间
        DzMappingTask task = new DzMappingTask(repository, maxLong, this);
        // The task runs through AppContext's handler rather than on the calling thread, and its
        // results arrive later through getStockDigested or getFair.
        AppContext.getHandler().post(task);
    }

    /**
     * 存所有的股票
     *
     * @param allStockBean AllStockDigestBean
     */
    private void saveDb(AllStockDigestBean allStockBean) {
        // Expects allStockBean.data to be non-null; the list is copied into a StockDigest array of
        // the same size for saveAll.
        StockDbManager.saveAll(allStockBean.data.toArray(new StockDigest[allStockBean.data.size()]));
    }

    private String parseFile(String fileName) {
        StringBuilder result = new StringBuilder();
        InputStream inStream = null;
        BufferedReader br = null;
        try {
            inStream = AppContext.getContext().getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(inStream));
            String str;
            while ((str = br.readLine()) != null) {
                // Lines are joined without separators, which the JSON parser accepts because line
                // breaks between tokens are only whitespace.
                result.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception ignored) {
            }
        }
        return result.toString();
    }

    @Override
    public void getStockDigested(AllStockDigestBean bean) {
        // Incremental results take the same saveDb path as the seed data.
        saveDb(bean);
    }

    @Override
    public void getFair(Throwable e) {
        String message = e.getMessage();
        // Only SSL failures trigger a retry: an SSLProtocolException, or a message containing
        // "SSL" in any case. The first one marks the SDK ready and fetches again once. Other
        // errors are dropped.
        if (!sslRetried && (e instanceof SSLProtocolException || (message != null && message.toUpperCase().contains("SSL")))) {     // SSL 相关的失败时重新获取
            sslRetried = true;
            SdkConfig.markSdkReady();
            // getIncrementData reads the max sync time again, so the retry starts from anything
            // saved since the first attempt.
            getIncrementData();
        }
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
