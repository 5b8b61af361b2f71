/*
 * Links the code that loads pages of stock details with the screens that show them, keyed by a
 * long code. The provider registered for a code is asked for more data through nextNotice. Lists
 * passed to setNextData or setNewData are posted to the AppContext handler and delivered to each
 * receiver registered for that code. Receiver lists are changed and copied under the instance
 * lock, so delivery loops over a snapshot.
 */
package com.telrerel.yxg.utils.market;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class QuickSwitchStockController {

    public ConcurrentHashMap<Long, List<StockDetailBean>> stockMap = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Long, IDataProvider> dataProviderMap = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Long, List<IDataReceiver>> dataReceiverMap = new ConcurrentHashMap<>();

    /**
     * The nested class creates the instance on the first getInstance call, and JVM class
     * initialization makes that happen only once.
     */
    static final class Holder {
        public static final QuickSwitchStockController INSTANCE = new QuickSwitchStockController();

        private Holder() {
        }
    }


    public static QuickSwitchStockController getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Each code holds one provider; registering again replaces the previous one.
     */
    public void registerDataProvider(long code, IDataProvider dataProvider) {
        dataProviderMap.put(code, dataProvider);
    }

    public void unRegisterDataProvider(long code) {
        dataProviderMap.remove(code);
    }

    /**
     * A receiver added twice is called twice, and each unregister call removes one occurrence.
     */
    public synchronized void registerDataReceiver(long code, IDataReceiver dataReceiver) {
        List<IDataReceiver> dataReceivers = dataReceiverMap.get(code);
        if (StringUtils.isEmpty(dataReceivers)){
            dataReceivers = new ArrayList<>();
        }
        dataReceivers.add(dataReceiver);
        dataReceiverMap.put(code, dataReceivers);
    }

    public synchronized void unRegisterDataReceiver(long code, IDataReceiver dataReceiver) {
        List<IDataReceiver> dataReceivers = dataReceiverMap.get(code);
        if (StringUtils.isEmpty(dataReceivers)){
            return;
        }
        dataReceivers.remove(dataReceiver);
        // Dropping the emptied list lets a later register call start a fresh one.
        if (StringUtils.isEmpty(dataReceivers)){
            dataReceiverMap.remove(code);
        }
    }
    /**
     * The copy lets receivers register or unregister while a dispatch loops over it; it returns
     * null when the code has no list.
     */
    private synchronized List<IDataReceiver> snapshotReceivers(long code) {
        List<IDataReceiver> current = dataReceiverMap.get(code);
        return current == null ? null : new ArrayList<>(current);
    }

    public void setNextData(final List<StockDetailBean> list, final long code) {
        AppContext.getHandler().post(() -> {
            List<IDataReceiver> dataReceivers = snapshotReceivers(code);
            if (StringUtils.isEmpty(dataReceivers)){
                return;
            }
            for (IDataReceiver receiver : dataReceivers){
                receiver.nextPage(list);
            }
        });
    }
    public void setNewData(final List<StockDetailBean> list, final long code) {
        AppContext.getHandler().post(() -> {
            List<IDataReceiver> dataReceivers = snapshotReceivers(code);
            if (StringUtils.isEmpty(dataReceivers)){
                return;
            }
            for (IDataReceiver receiver : dataReceivers){
                receiver.newData(list);
            }
        });
    }
    /**
     * Runs on the caller's thread and does nothing when no provider is registered for the code.
     */
    public void nextNotice(long code) {
        IDataProvider provider = dataProviderMap.get(code);
        if (provider != null) {
            provider.nextPage();
        }
    }



    public interface IDataProvider {
        void nextPage();//更新下一页数据
    }

    public interface IDataReceiver {
        void nextPage(List<StockDetailBean> detailList);//下一页数据
        void newData(List<StockDetailBean> detailList);//新的一批数据
    }
}
