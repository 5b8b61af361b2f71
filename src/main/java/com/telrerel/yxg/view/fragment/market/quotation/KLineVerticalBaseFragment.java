/*
 * Shows a portrait K-line chart for one period of the stock held by the parent
 * StockIndexDetailsFragment. initView resolves the symbol, code and market first. initData then
 * lets the subclass set page and pagePeriod, configures the chart state and starts a KlineLoader.
 * The loader answers through getKLineData and, for older bars, through getMoreKLineData. When the
 * last bar appears, onLastKlineShow throttles history requests, and the long-press and full-screen
 * handlers pass their events on to the parent.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.chart.data.KlineLoader;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorUtils;

import java.util.List;

public abstract class KLineVerticalBaseFragment<FragmentDayBinding> extends KLineBaseFragment  {
    private KlineLoader lineChartDataPresenter;
    KChartCanvasView kline_view;
    /**
     * Set by the subclass in initPeriodPage and handed to toKlineLandscape when the parent's
     * indicator is not selectable; a selectable indicator always opens landscape index 2 instead.
     */
    int page;

    private String symbol;
    private String market;
    private String code;

    /**
     * Uptime of the last history request; starting at 0 lets the first request through once uptime
     * exceeds 7 seconds.
     */
    private long lastTime=0;

    private StockIndexDetailsFragment stockIndexDetailsFragment;   //父fragment
    private StockDigest   digest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    public void initView(ViewDataBinding bind) {

        kline_view = bind.getRoot().findViewById(R.id.kline_view);
        stockIndexDetailsFragment = (StockIndexDetailsFragment) getParentFragment();
        symbol = stockIndexDetailsFragment.getSymbol();
        // The parent's base stock is used only when it has a non-empty code and a marketId other
        // than -1; otherwise code and market come from the stored digest for the symbol, so
        // marketId -1 falls back to the lookup.
        if (stockIndexDetailsFragment.getBaseStock() == null
                || TextUtils.isEmpty(stockIndexDetailsFragment.getBaseStock().code) || stockIndexDetailsFragment.getBaseStock().marketId == -1) {
            if (!TextUtils.isEmpty(symbol)) {
                digest = StockDbManager.getStockBySymbol(symbol);
                code = digest.dzCode;
                market = digest.getMarket();
            }
        } else {
            code = stockIndexDetailsFragment.getBaseStock().code;
            market = stockIndexDetailsFragment.getBaseStock().marketId + "";
        }
        if (!TextUtils.isEmpty(symbol))
            digest = StockDbManager.getStockBySymbol(symbol);
        // Runs last because the loader it builds takes the code and market resolved above.
        initData();
    }

    abstract void initPeriodPage();

    String pagePeriod = "";
    public  void initData(){
        // Must come first: the subclass sets pagePeriod here, and the chart state and loader below
        // read it.
        initPeriodPage();
        fq = "re";
        kline_view.getChartState().fqType = fq;
        kline_view.getChartState().symbol = symbol;
        kline_view.getChartState().period = pagePeriod;
        kline_view.getChartPresenter().listener = this;
        lineChartDataPresenter=new KlineLoader(this,this, symbol,pagePeriod
                ,market,code);
        lineChartDataPresenter.loadKline(fq);
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onLastKlineShow(){
        long cur = SystemClock.uptimeMillis();
        // Allows at most one history request per 7000 ms: after a request at 20000, a call at
        // 25000 is ignored and one at 27001 loads again.
        if (cur - lastTime > 7000) {
            lastTime = cur;
            getMoreHistoryData();
        }
    }

    private void getMoreHistoryData() {
        lineChartDataPresenter.loadMoreKline(fq);
    }


    @Override
    public void onDestroyView() {
        if (kline_view != null) {
            // The renderer cache is cleared through a static call, but only when the chart view
            // was bound.
            KChartCanvasView.clearRendererCache();
        }
        super.onDestroyView();
    }


    @Override
    public void getKLineData(List<KlineBean> data, String country) {
        if (StringUtils.isEmpty(data))
            return;
        if (!StringUtils.isEmpty(data.get(0).getInterval()))
           this.interval = data.get(0).getInterval();
        if (kline_view!=null){
            kline_view.getChartPresenter().setKlineBeans(data);
        }
    }


    private String fq;
    @Override
    public void getMoreKLineData(List<KlineBean> data, String country) {
        if (StringUtils.isEmpty(data))
            return;

        if (StringUtils.isEmpty(country))
            return;

        // Responses tagged with another period are dropped; the comparison ignores case, so
        // "min120" still matches "Min120".
        if (!pagePeriod.equalsIgnoreCase(country)) {
            return;
        }

        if (!StringUtils.isEmpty(data.get(0).getInterval()))
            this.interval = data.get(0).getInterval();

        if (kline_view!=null){
            // The adjustment type is reapplied and the presenter reset before the new list is set.
            kline_view.getChartState().fqType = fq;
            kline_view.getChartPresenter().resetInstance();
            kline_view.getChartPresenter().setKlineBeans(data);
        }
    }

    @Override
    public void onFillScreenClick(KChartState chartState) {
        if (IndicatorUtils.isSelectable(stockIndexDetailsFragment.getIndicatorName()))
            stockIndexDetailsFragment.toKlineLandscape(2);
        else
            stockIndexDetailsFragment.toKlineLandscape(page);
    }

    private String interval;


    /********************************* 十字线 *****************************************/
    @Override
    public void onKLineLongPressedMoving(KChartState chartState, KlineBean data, String labelP, KlineBean canvasData) {
        if (stockIndexDetailsFragment != null) {
            stockIndexDetailsFragment.setKLineDotData(data, canvasData);
        }
    }
}
