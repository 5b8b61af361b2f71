/*
 * Abstract base for K-line fragments, combining BaseFragment with the K-line callback and event
 * interfaces. The four chart events (full-screen click, long-press move, last candle shown,
 * indicator change) get default bodies that only log a note, so subclasses override just the
 * events they handle.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.KLineCallback;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.listener.KLineEventListener;

public abstract class KLineBaseFragment<T extends ViewDataBinding> extends BaseFragment<T> implements KLineCallback, KLineEventListener {
    
    @Override
    public void onFillScreenClick(KChartState state) {
        // getClass() gives the runtime subclass, so the log tag names the concrete fragment that
        // left the method unimplemented.
        LogUtils.log(getClass().getSimpleName(), (Object) "在子类需要的时候实现本方法");
    }
    
    @Override
    public void onKLineLongPressedMoving(KChartState state, KlineBean data, String volume, KlineBean preData) {
        LogUtils.log(getClass().getSimpleName(), (Object) "在子类需要的时候实现本方法");
    }
    
    @Override
    public void onLastKlineShow() {
        LogUtils.log(getClass().getSimpleName(), (Object) "在子类需要的时候实现本方法");
    }
    
    @Override
    public void onKLineIndicatorChanged(KChartState state, String indicatorType) {
        LogUtils.log(getClass().getSimpleName(), (Object) "在子类需要的时候实现本方法");
    }
}
