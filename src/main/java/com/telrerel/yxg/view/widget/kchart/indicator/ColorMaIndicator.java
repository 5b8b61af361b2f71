package com.telrerel.yxg.view.widget.kchart.indicator;

import android.graphics.Color;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 彩色K线 - 双均线指标（MA7 和 MA10）
 *
 */
public final class ColorMaIndicator extends BaseIndicator {


    /**
     * computeColors declares its own local {7, 10}, so changing this field does not change the
     * computed averages.
     */
    public static int[] periods = new int[]{7, 10};

    private List<Object[]> colorRows = new ArrayList<>();

    /**
     * <p>构造函数 - 初始化双均线指标</p>
     *
     * @param dataManager K线数据管理器
     * @param symbol 交易品种代码（股票代号）
     * @param period 时间周期
     * @param adjustType 复权方式
     */
    public ColorMaIndicator(KChartDataManager dataManager,String symbol, String period, String adjustType) {
        // "i_dxcp_c" is the key RendererFactory maps to UpDownBarRenderer2, so both strings must
        // stay identical.
        super(dataManager,"i_dxcp_c", symbol, period, adjustType);
    }

    /**
     * <p>
     * 从DataManager加载K线数据，数据非空时重新计算颜色行。
     * </p>
     */
    @Override
    public void loadKlines(){
        cachedKlines = dataManager.getKlines(symbol,period,adjustType);
        // When the manager returns null or an empty list, colorRows keeps the rows from the
        // previous load.
        if(cachedKlines!=null && cachedKlines.size()!=0){
            colorRows.clear();
            List<Object[]> maData = computeColors(cachedKlines);
            colorRows.addAll(maData);
        }
    }


    /**
     * <p>
     * 根据给定的K线数据计算 MA7 和 MA10，并按收盘价与 MA10 的关系确定颜色。
     * </p>
     * @param klines 输入的K线数据，包含时间和收盘价信息
     * @return 每根K线一行：[MA7, MA10, 0, 颜色, 时间]；输入为null时返回空列表
     */
    public static List computeColors(List<KlineBean> klines) {
        // Null input gives an empty list, and an empty input list also gives an empty list.
        if(klines==null){
            return new ArrayList();
        }
        List showData = new ArrayList();
        // 计算双均线 MA
        int[] periods = new int[]{7, 10};
        float[][] maRows = new float[klines.size()][periods.length];

        int len = klines.size();

        // This is a sliding sum walked from the last bar backward, so row i averages closes i
        // through i+p-1. The last p-1 rows lack a full window and get 0. Example: with 12 bars and
        // p=10, only rows 0 to 2 get a value, and row 2 averages closes 2 through 11.
        for (int j = 0; j < periods.length; j++) {
            float ma = 0;
            for (int i = len - 1; i >= 0; i--) {
                ma += klines.get(i).closeFloat;
                if (i <= len - periods[j]) {
                    maRows[i][j] = ma / periods[j];
                    // Dropping the farthest close leaves p-1 bars in the sum before the next,
                    // lower index is added.
                    ma -= klines.get(i + periods[j] - 1).closeFloat;
                } else {
                    maRows[i][j] = 0;
                }
            }
        }
        showData.clear();
        for(int i = 0;i < maRows.length;i++){
            float ma7 = maRows[i][0];
            float ma10 = maRows[i][1];
            float price = klines.get(i).closeFloat;
            Integer c = null;
            // Only price against MA10 decides the color, because each pair of branches gives the
            // same color whatever MA7 is. Rows with ma10 = 0 put any positive close in the first
            // color. c stays null only when a value is NaN.
            if (ma7 > ma10 && price > ma10) {
                c = Color.parseColor("#A6FF6400");
            } else if (ma7 <= ma10 && price > ma10) {
                c = Color.parseColor("#A6FF6400");
            } else if (ma7 > ma10 && price <= ma10) {
                c = Color.parseColor("#A60000FF");
            } else if (ma7 <= ma10 && price <= ma10) {
                c = Color.parseColor("#A60000FF");
            }
            // The third field is always the Integer 0.
            showData.add(new Object[]{ma7, ma10, 0, c, klines.get(i).time});
        }
        return showData;
    }



    public int indexOf(String time){
        if(cachedKlines==null || cachedKlines.size()==0){
            return -1;
        }
        // The method returns -1 when nothing is loaded. Otherwise it returns whatever the search
        // returns.
        return SearchUtils.binarySearchIndex(time,cachedKlines);
    }

    /**
     * <p>根据指定范围获取可见的行数据。</p>
     *
     * @param start 起始索引（包含），超出范围时截为最后一行
     * @param end 结束索引（不包含），超出范围时截为最后一行
     * @return 返回可见的行数据列表，没有数据时返回空列表
     */
    public List getVisibleRows(int start, int end){
        if(StringUtils2.isEmpty(colorRows)){
            loadKlines();
        }
        if(StringUtils2.isEmpty(colorRows)){
            return new ArrayList();
        }
        // end is exclusive and is clamped to size, so a clamped end keeps the last row.
        // Example: with 5 rows, start 2 and end 9 give subList(2, 5), which is rows 2 to 4. A
        // negative index or start > end makes subList throw.
        int endIndex=end;
        if(endIndex>=colorRows.size()){
            endIndex=colorRows.size();
        }
        int startIndex=start;
        if(startIndex>=colorRows.size()){
            startIndex=colorRows.size()-1;
        }
        // The result is a view of colorRows. loadKlines clears and refills that list, and after
        // that the view must not be read.
        return colorRows.subList(startIndex,endIndex);
    }

    /**
     * <p>
     *   重新加载K线数据。
     * </p>
     */
    @Override
    public void release() {
        // release reloads the data rather than freeing it.
        loadKlines();
    }

    /**
     * <p>
     * 返回双均线指标的 K 线数据子列表，用于在 UI 线程中绘制。
     * </p>
     *
     * <p>注意：
     * <ul>
     *   <li>此方法根据 start 和 end 参数返回对应范围的 K 线数据</li>
     *   <li>当 end 为 -1 或 start 小于 0 时，返回完整的数据列表</li>
     *   <li>当 end + 1 超过数据总长度时，自动将 end 调整为数据总长度减1</li>
     * </ul>
     *
     * @param start 起始索引（包含）
     * @param end 结束索引（包含），可以等于 -1
     * @return 返回双均线指标的 K 线数据子列表，从 start 索引到 end 索引（包含）
     */
    @Override
    public List getKlines(int start, int end) {
        if(cachedKlines==null || cachedKlines.size()==0){
            loadKlines();
        }
        // Here end is inclusive, unlike in getVisibleRows. Example: with 5 bars, start 1 and end
        // 10 clamp end to 4 and return bars 1 to 4. An end of -1 or a negative start returns the
        // cached list itself.
        if(end!=-1 && start>=0){
            if(cachedKlines==null || cachedKlines.size()==0){
                return new ArrayList();
            }
            if(end+1 >= cachedKlines.size()){
                end = cachedKlines.size()-1;
            }
            return cachedKlines.subList(start,end+1);
        }
        return cachedKlines;
    }

    @Override
    public void applyConfig(KChartState config) {

    }

    @Override
    public String getShortName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public float getMaxValue() {
        return 0.0f;
    }

    @Override
    public float getMinValue() {
        return 0.0f;
    }
}
