/*
 * Fragment base for picking monitoring zones and plates. On view setup it reads query parameters
 * from the host activity's intent extras and asks MonitorRangeZonePresenter for zone and plate
 * rows, with the plate type chosen by the shared static blockid. The presenter answers through
 * setMonitorRangZoneData, which fetches quotes for those rows, copies prices and change
 * percentages onto them, sorts them and posts them to view hooks that subclasses override. When
 * the host activity's complete listener fires, onCompleZoneAndPlat merges the stored zone codes
 * with the stored codes of the current plate type, records selection flags in SpHelper, returns
 * the merged list as the activity result and finishes the activity. Zone codes reach that result
 * only through the list_zhanqu key that onCompleteZone writes.
 */
package com.telrerel.yxg.view.fragment.hot;

import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.data.MonitorRangeView;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.presenter.monitor.MonitorRangeZonePresenter;
import com.telrerel.yxg.presenter.hotspot.HotspotStockPresenter;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.activities.hot.MonitorRangeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Implements MonitorRangeView so that both the zone presenter and HotspotStockPresenter can
 * deliver their results back to this fragment; T is the data-binding type handed to initView.
 */
public class MonitorRangeBaseFragment<T extends ViewDataBinding> extends BaseFragment<T> implements MonitorRangeView {
    private static final String TAG = "MonitorRangeBaseFragment:";
    /**
     * Zone rows from the latest presenter response; the quote callback fills and reorders this
     * same list in place before handing it to initViewZhanQu.
     */
    private List<MonitorRangeZoneBean.DataBean.ZhanquBean> zhanqu;
    /**
     * Plate rows from the latest response; the quote callback fills them with quote data and sorts
     * them by price in place before initViewHangYe gets them.
     */
    public List<HangyeBean> hangye;
    private MonitorRangeZonePresenter monitorRangZonePresenter;
    /**
     * Static, so shared by every instance: selects which plate type initView requests (20 to 24)
     * and which SpHelper key family onCompleZoneAndPlat uses; starts at 24.
     */
    public static int blockid = 24;
    /**
     * Static switch; only while it is true does completion update the per-plate list_first_* and
     * list_first_hanyecode_* keys.
     */
    public static boolean isPlateComplete = false;
    /**
     * Codes of checked zone rows; on completion it is replaced by the stored list_zhanqu value,
     * which may leave it null.
     */
    protected List<String> listZhanqu = new ArrayList<>();
    /**
     * Plate codes: onCompletePlat rebuilds it from checked rows, setMonitorRangZoneData appends
     * each returned code, and its runtime class serves as the type token for SpHelper list reads.
     */
    protected List<String> listHangye = new ArrayList<>();
    /**
     * Merged zone and plate codes returned in the activity result under list_and; it is cleared at
     * the start of each completion.
     */
    protected ArrayList<String> listAnd = new ArrayList<>();//最终全部数据

    /**
     * Query parameters copied from the intent extras in initView and passed to every zone request;
     * hots_time is blanked when the period is Day1.
     */
    private String hots_data_time;
    private String hots_mode;
    private String hots_period;
    private String hots_strategy_code;
    private String hots_time;
    /**
     * Quote presenter, created anew on each non-null zone response.
     */
    private HotspotStockPresenter mPresenter;


    /**
     * Requires an attached activity whose intent carries extras, since getExtras() gives null
     * otherwise and the getString calls would throw. The zone presenter is created before the
     * request because initDataPresenter uses it.
     */
    @Override
    protected void initView(T mViewDataBinding) {
        hots_data_time = getActivity().getIntent().getExtras().getString("hots_data_time");
        hots_mode = getActivity().getIntent().getExtras().getString("hots_mode");
        hots_period = getActivity().getIntent().getExtras().getString("hots_period");
        hots_strategy_code = getActivity().getIntent().getExtras().getString("hots_strategy_code");
        hots_time = getActivity().getIntent().getExtras().getString("hots_time");

        monitorRangZonePresenter = new MonitorRangeZonePresenter();

        // Each plate type pairs with one fixed sslxType code, e.g. blockid 21 requests type 21
        // with 57002; every branch sends no plate list and market 0, and a blockid outside 20 to
        // 24 sends no request.
        if (blockid == 20) {//概念
            initDataPresenter(null, 20, 0, 57001);
        } else if (blockid == 21) {//行业
            initDataPresenter(null, 21, 0, 57002);
        } else if (blockid == 22) {//地域
            initDataPresenter(null, 22, 0, 57003);
        } else if (blockid == 23) {//风格
            initDataPresenter(null, 23, 0, 57005);
        } else if (blockid == 24) {//雷达
            initDataPresenter(null, 24, 0, 57004);
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Shows the loading dialog, then forwards all stored query fields with the given list, plate
     * type, market and sslxType; passing this lets the presenter reply through
     * setMonitorRangZoneData. hots_period must be non-null.
     */
    public void initDataPresenter(List<String> listHY, int hy, int hkMarket, int sslxType) {
        LoadingDialog.show(getContext());
        // The blank is written to the field itself, so every later call in this fragment also
        // sends an empty time.
        if (hots_period.equals("Day1")) {
            hots_time = "";
        }
        monitorRangZonePresenter.requestZoneData(getActivity(), hy, hots_data_time, hots_mode, hots_period, hots_time, listHY, hots_strategy_code, this, hkMarket, sslxType);
    }

    /**
     * Registers the completion listener on each resume; the host must be a MonitorRangeActivity,
     * or the cast throws ClassCastException.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MonitorRangeActivity) getActivity()).registerMyTouchListener(myOnclickListener);
    }


    /**
     * 完成选择
     */
    public static final int HOTS_REQUEST_RESULT_CODE = 1002;
    /**
     * Bridges the activity's completion event to onCompleZoneAndPlat; the constant above is the
     * result code handed to setResult there.
     */
    private MonitorRangeActivity.CompleteListener myOnclickListener = new MonitorRangeActivity.CompleteListener() {
        @Override
        public void onComplete() {
            onCompleZoneAndPlat();
        }
    };

    /**
     * 完成选择站区
     */
    protected void onCompleteZone(List<MonitorRangeZoneBean.DataBean.ZhanquBean> list) {
        // Rebuilds the zone selection from scratch, keeping the codes of checked rows in list
        // order, and persists it under list_zhanqu, the key that completion reads; a null list
        // throws.
        listZhanqu.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                listZhanqu.add(list.get(i).getCodeX());
            }
        }
        SpHelper.getInstance().put("list_zhanqu", listZhanqu);
    }

    /**
     * 完成选择行业
     */
    protected void onCompletePlat(List<HangyeBean> list) {
        // Keeps checked plate codes in list order but stores nothing, so completion takes plate
        // codes from the per-type list_hangye_* keys instead.
        listHangye.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                listHangye.add(list.get(i).getCodeX());
            }
        }
    }

    /**
     * 完成行业与站区 拼接
     */
    protected void onCompleZoneAndPlat() {
        // The stored value is read with listZhanqu's runtime class as the type token, so it is
        // expected to be an ArrayList; the null check below covers a missing value.
        listZhanqu = SpHelper.getInstance().getObject("list_zhanqu", listZhanqu.getClass());
        listAnd.clear();
        if (listZhanqu != null) {
            listAnd.addAll(listZhanqu);
        }
        //站区本地备份新的
        SpHelper.getInstance().put("list_zhanqu_local", listZhanqu);
        //记录当前是哪个板块
        SpHelper.getInstance().put("type_plate", blockid);
        // Reads back the blockid just stored under type_plate; it picks one of five branches,
        // which repeat the same steps with their own key suffix.
        int typePlate = SpHelper.getInstance().get("type_plate", 24);

        // Becomes true only when the current plate type contributed at least one code; it decides
        // below whether list_block is appended.
        boolean isKong = false;
        if (typePlate == 20) {//概念
            // A missing plate list becomes empty before being copied to list_hangye_local; this is
            // the only branch whose copy key has no type suffix.
            List<String> list = SpHelper.getInstance().getObject("list_hangye_concept", listHangye.getClass());
            if (list == null) {
                list = new ArrayList<>();
            }
            SpHelper.getInstance().put("list_hangye_local", list);
            //记录选出的是哪里面的数据
            boolean list_isallselect = SpHelper.getInstance().get("list_concept_isallselect", false);
            boolean list_isWheelMove = SpHelper.getInstance().get("list_concept_iswheelmove", false);
            boolean list_isposition = SpHelper.getInstance().get("list_concept_isposition", false);
            // Maps three stored flags to one code: all-select gives 1 whatever the others are;
            // otherwise wheel-move alone gives 2, wheel-move with position gives 3, position alone
            // gives 4 and neither gives 5. E.g. false, true, true gives 3, and every combination
            // lands in exactly one branch.
            if (list_isallselect) {
                SpHelper.getInstance().put("is_select_concept", 1);
            } else if (list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_concept", 2);
            } else if (list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_concept", 3);
            } else if (!list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_concept", 4);
            } else if (!list_isallselect && !list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_concept", 5);
            }

            //查找第一个有数据的模块
            if (isPlateComplete) {
                // With isPlateComplete set, the first pass writes 1 and any later pass writes 2,
                // as long as the stored value persists; in this branch the hanyecode key is
                // written only on that first pass.
                if (SpHelper.getInstance().get("list_first_concept", 0) == 0) {
                    SpHelper.getInstance().put("list_first_concept", 1);
                    SpHelper.getInstance().put("list_first_hanyecode_concept", 1);

                } else {
                    SpHelper.getInstance().put("list_first_concept", 2);
                }
            }

            // Plate codes are appended after the zone codes, so listAnd keeps the zones first.
            if (!EmptyCheckUtil.isEmpty(list)) {
                listAnd.addAll(list);
                isKong = true;
            }
        } else if (typePlate == 21) {//行业
            // Same steps as the concept branch, using industry keys; here
            // list_first_hanyecode_industry is set to 1 on every pass with isPlateComplete set,
            // not only the first.
            List<String> list = SpHelper.getInstance().getObject("list_hangye_industry", listHangye.getClass());
            if (list == null) {
                list = new ArrayList<>();
            }
            SpHelper.getInstance().put("list_hangye_local_industry", list);

            //记录选出的是哪里面的数据
            boolean list_isallselect = SpHelper.getInstance().get("list_industry_isallselect", false);
            boolean list_isWheelMove = SpHelper.getInstance().get("list_industry_iswheelmove", false);
            boolean list_isposition = SpHelper.getInstance().get("list_industry_isposition", false);
            if (list_isallselect) {
                SpHelper.getInstance().put("is_select_industry", 1);
            } else if (list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_industry", 2);
            } else if (list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_industry", 3);
            } else if (!list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_industry", 4);
            } else if (!list_isallselect && !list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_industry", 5);
            }

            //查找第一个有数据的模块
            if (isPlateComplete) {
                if (SpHelper.getInstance().get("list_first_industry", 0) == 0) {
                    SpHelper.getInstance().put("list_first_industry", 1);
                } else {
                    SpHelper.getInstance().put("list_first_industry", 2);
                }
                SpHelper.getInstance().put("list_first_hanyecode_industry", 1);

            }

            if (!EmptyCheckUtil.isEmpty(list)) {
                listAnd.addAll(list);
                isKong = true;
            }
        } else if (typePlate == 22) {//地域
            // Region variant of the same steps, with region-suffixed keys and the hanyecode key
            // written on every isPlateComplete pass.
            List<String> list = SpHelper.getInstance().getObject("list_hangye_region", listHangye.getClass());
            if (list == null) {
                list = new ArrayList<>();
            }
            SpHelper.getInstance().put("list_hangye_local_region", list);
            //记录选出的是哪里面的数据
            boolean list_isallselect = SpHelper.getInstance().get("list_region_isallselect", false);
            boolean list_isWheelMove = SpHelper.getInstance().get("list_region_iswheelmove", false);
            boolean list_isposition = SpHelper.getInstance().get("list_region_isposition", false);
            if (list_isallselect) {
                SpHelper.getInstance().put("is_select_region", 1);
            } else if (list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_region", 2);
            } else if (list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_region", 3);
            } else if (!list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_region", 4);
            } else if (!list_isallselect && !list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_region", 5);
            }
            //查找第一个有数据的模块
            if (isPlateComplete) {
                if (SpHelper.getInstance().get("list_first_region", 0) == 0) {
                    SpHelper.getInstance().put("list_first_region", 1);
                } else {
                    SpHelper.getInstance().put("list_first_region", 2);
                }
                SpHelper.getInstance().put("list_first_hanyecode_region", 1);

            }

            if (!EmptyCheckUtil.isEmpty(list)) {
                listAnd.addAll(list);
                isKong = true;
            }
        } else if (typePlate == 23) {//风格
            // Style variant of the same steps, with style-suffixed keys.
            List<String> list = SpHelper.getInstance().getObject("list_hangye_style", listHangye.getClass());
            if (list == null) {
                list = new ArrayList<>();
            }
            SpHelper.getInstance().put("list_hangye_local_style", list);
            //记录选出的是哪里面的数据
            boolean list_isallselect = SpHelper.getInstance().get("list_style_isallselect", false);
            boolean list_isWheelMove = SpHelper.getInstance().get("list_style_iswheelmove", false);
            boolean list_isposition = SpHelper.getInstance().get("list_style_isposition", false);
            if (list_isallselect) {
                SpHelper.getInstance().put("is_select_style", 1);
            } else if (list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_style", 2);
            } else if (list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_style", 3);
            } else if (!list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_style", 4);
            } else if (!list_isallselect && !list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_style", 5);
            }
            //查找第一个有数据的模块
            if (isPlateComplete) {
                if (SpHelper.getInstance().get("list_first_style", 0) == 0) {
                    SpHelper.getInstance().put("list_first_style", 1);
                } else {
                    SpHelper.getInstance().put("list_first_style", 2);
                }
                SpHelper.getInstance().put("list_first_hanyecode_style", 1);

            }

            if (!EmptyCheckUtil.isEmpty(list)) {
                listAnd.addAll(list);
                isKong = true;
            }
        } else if (typePlate == 24) {//雷达
            // Radar variant, matching blockid's default of 24, with radar-suffixed keys.
            List<String> list = SpHelper.getInstance().getObject("list_hangye_radar", listHangye.getClass());
            if (list == null) {
                list = new ArrayList<>();
            }
            SpHelper.getInstance().put("list_hangye_local_radar", list);
            //记录选出的是哪里面的数据
            boolean list_isallselect = SpHelper.getInstance().get("list_radar_isallselect", false);
            boolean list_isWheelMove = SpHelper.getInstance().get("list_radar_iswheelmove", false);
            boolean list_isposition = SpHelper.getInstance().get("list_radar_isposition", false);
            if (list_isallselect) {
                SpHelper.getInstance().put("is_select_radar", 1);
            } else if (list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_radar", 2);
            } else if (list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_radar", 3);
            } else if (!list_isWheelMove && list_isposition) {
                SpHelper.getInstance().put("is_select_radar", 4);
            } else if (!list_isallselect && !list_isWheelMove && !list_isposition) {
                SpHelper.getInstance().put("is_select_radar", 5);
            }
            //查找第一个有数据的模块
            if (isPlateComplete) {
                if (SpHelper.getInstance().get("list_first_radar", 0) == 0) {
                    SpHelper.getInstance().put("list_first_radar", 1);
                } else {
                    SpHelper.getInstance().put("list_first_radar", 2);
                }
                SpHelper.getInstance().put("list_first_hanyecode_radar", 1);
            }

            if (!EmptyCheckUtil.isEmpty(list)) {
                listAnd.addAll(list);
                isKong = true;
            }
        }

        // When the plate gave no codes but zone codes exist, the saved list_block codes are
        // appended. E.g. zones [a] with an empty plate list give [a] followed by list_block; when
        // both are empty nothing is appended.
        if (!isKong && !EmptyCheckUtil.isEmpty(listAnd)) {
            //板块未选出数据时 追加保存的板块列表
            List<String> list = SpHelper.getInstance().getObject("list_block", listHangye.getClass());
            if (list != null) {
                listAnd.addAll(list);
            }
        }

        //记录切换到哪个版块
        SpHelper.getInstance().put("type_plate_select", typePlate);

        //记录之前用户选择了哪个板块
        int typePlateBeg = SpHelper.getInstance().get("type_plate", 0);
        // typePlateBeg reads type_plate again, so it holds the same value that was written before
        // the branches.
        SpHelper.getInstance().put("list_hangye_blockid", typePlateBeg);


        //配置1  全选
        //配置2   选中的中间滚动
        //配置3   选中滚动的边界3
        //配置4   没有滚到中间的任意状态
        //配置5   默认
        //记录选出的是哪里面的数据
        boolean list_isallselect = SpHelper.getInstance().get("isallselect_zq_tips", true);
        // The defaults here are true, so with nothing stored is_select_zq becomes 1; the
        // flag-to-code mapping matches the per-plate one above.
        boolean list_isWheelMove = SpHelper.getInstance().get("iswheelmove_zq", true);
        boolean list_isposition = SpHelper.getInstance().get("isposition_zq", true);
        if (list_isallselect) {
            SpHelper.getInstance().put("is_select_zq", 1);
        } else if (list_isWheelMove && !list_isposition) {
            SpHelper.getInstance().put("is_select_zq", 2);
        } else if (list_isWheelMove && list_isposition) {
            SpHelper.getInstance().put("is_select_zq", 3);
        } else if (!list_isWheelMove && list_isposition) {
            SpHelper.getInstance().put("is_select_zq", 4);
        } else if (!list_isallselect && !list_isWheelMove && !list_isposition) {
            SpHelper.getInstance().put("is_select_zq", 5);
        }

        //查找第一个有数据的模块
        if (SpHelper.getInstance().get("list_first", 0) == 0) {
            SpHelper.getInstance().put("list_first", 1);
        } else {
            SpHelper.getInstance().put("list_first", 2);
        }

        SpHelper.getInstance().put("list_first_code", 1);


        // Every SpHelper write above happens before the activity finishes; the caller receives
        // listAnd under list_and with HOTS_REQUEST_RESULT_CODE.
        Intent it = new Intent();
        it.putStringArrayListExtra("list_and", listAnd);
        getActivity().setResult(HOTS_REQUEST_RESULT_CODE, it);
        getActivity().finish();
    }



    /**
     * Empty here; setMonitorRangZoneData calls it when the response has no plate list.
     */
    protected void initHanyeNodata() {

    }

    /**
     * Empty here; called when a zone response (hy 0) has no zone list.
     */
    protected void initZhanquNoData() {

    }

    /**
     * Empty here; receives the quoted plate rows on the main thread, already sorted by price.
     */
    protected void initViewHangYe(List<HangyeBean> hangye) {

    }


    /**
     * Empty here; receives the quoted zone rows on the main thread, already ordered by title rank.
     */
    protected void initViewZhanQu(List<MonitorRangeZoneBean.DataBean.ZhanquBean> zhanqu) {

    }

    @Override
    public void lazyload() {

    }

    /**
     * Presenter callback. A null bean is ignored; otherwise getData() must be non-null. Zone
     * quotes are fetched only when hy is 0, while plate quotes are fetched whenever a plate list
     * exists, so both requests can be pending at once and finish in either order.
     */
    @Override
    public void setMonitorRangZoneData(MonitorRangeZoneBean bean, int hy, int hkMarket) {
        if (bean == null) {
            return;
        }

        mPresenter = new HotspotStockPresenter(this);

        zhanqu = bean.getData().getZhanqu();
        hangye = bean.getData().getHangye();

        if (hangye == null) {
            initHanyeNodata();
        }
        if (hy == 0) {
            if (zhanqu == null) {
                initZhanquNoData();
            } else {
                //站区
                List<SimpleStock> zaitimemsgList = new ArrayList<>();
                // Each zone's DzCode is quoted under the fixed market 57004, one request item per
                // row, in row order.
                for (int i = 0; i < zhanqu.size(); i++) {
                    zaitimemsgList.add(new SimpleStock(57004, zhanqu.get(i).getDzCode()));
                }
                mPresenter.requestSymbols(zaitimemsgList, new ListCallbackAdapter<Symbol>() {
                    @Override
                    public void onUpdateDataList(List<Symbol> symbols, int marketType, String quoteType) {
                        super.onUpdateDataList(symbols, marketType, quoteType);
                        // Symbols are paired with zone rows by index, so the i-th symbol is taken
                        // to answer the i-th requested row.
                        for (int i = 0; i < symbols.size(); i++) {
                            QuoteUtils.getPrice(symbols.get(i).price, 2);//现价
                            double lastClose = symbols.get(i).lastClose;//昨收
                            double changPercent = QuoteUtils.getChangPercent(symbols.get(i).price, lastClose);//涨跌幅
                            QuoteUtils.getValueWithPercent(QuoteUtils.getChangPercent(symbols.get(i).price, lastClose), 2);

                            zhanqu.get(i).setLastClose(symbols.get(i).lastClose);
                            // The stored change is 100 times what getChangPercent returns, e.g.
                            // 0.0123 is stored as 1.23.
                            zhanqu.get(i).setChangPercent(changPercent*100);
                            zhanqu.get(i).setPresentPrice(symbols.get(i).price);
                            zhanqu.get(i).setHkCode(symbols.get(i).code);
                            zhanqu.get(i).setHkTradeCode(symbols.get(i).tradeCode);
                            zhanqu.get(i).setHkMarket(symbols.get(i).market);
                            zhanqu.get(i).setHkSymbol(symbols.get(i).name);
                        }

                        //按标题对主指数排序
                        Collections.sort(zhanqu, new Comparator() {
                            @Override
                            public int compare(Object x, Object y) {
                                MonitorRangeZoneBean.DataBean.ZhanquBean xx = (MonitorRangeZoneBean.DataBean.ZhanquBean) x;
                                MonitorRangeZoneBean.DataBean.ZhanquBean xy = (MonitorRangeZoneBean.DataBean.ZhanquBean) y;
                                return compareZhanquByTitle(xx, xy);
                            }

                            // Ranks the five fixed titles at 100, 80, 60, 40 and 20 and any other
                            // title at 0, then puts higher ranks first. E.g. the title ranked 80
                            // against an unlisted one gives value1 80 and value2 0 and returns -1.
                            // Titles must be non-null.
                            public int compareZhanquByTitle(MonitorRangeZoneBean.DataBean.ZhanquBean xx, MonitorRangeZoneBean.DataBean.ZhanquBean xy) {
                                int value1 = 0;
                                int value2 = 0;
                                if (xx.getTitle().equals("众赢基准指数")) {
                                    value1 = 100;
                                } else if (xy.getTitle().equals("众赢基准指数")) {
                                    value2 = 100;
                                }

                                if (xx.getTitle().equals("沪深大盘")) {
                                    value1 = 80;
                                } else if (xy.getTitle().equals("沪深大盘")) {
                                    value2 = 80;
                                }

                                if (xx.getTitle().equals("沪深小盘")) {
                                    value1 = 60;
                                } else if (xy.getTitle().equals("沪深小盘")) {
                                    value2 = 60;
                                }

                                if (xx.getTitle().equals("中小板")) {
                                    value1 = 40;
                                } else if (xy.getTitle().equals("中小板")) {
                                    value2 = 40;
                                }

                                if (xx.getTitle().equals("创业板")) {
                                    value1 = 20;
                                } else if (xy.getTitle().equals("创业板")) {
                                    value2 = 20;
                                }

                                if (value1 > value2) {
                                    return -1;
                                } else if (value1 < value2) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });

                        // initViewZhanQu runs on the main-thread handler, after the rows have been
                        // filled and sorted.
                        MainThreadHandler.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                initViewZhanQu(zhanqu);
                            }
                        });
                    }
                });
            }
        }

        // Without a plate list the method stops here; initHanyeNodata has already been called
        // above.
        if (hangye == null) {
            return;
        }

        //行业
        List<SimpleStock> zaitimemsgList = new ArrayList<>();
        // Plate quotes use the caller's hkMarket, and every returned plate code is also appended
        // to listHangye.
        for (int i = 0; i < hangye.size(); i++) {
            zaitimemsgList.add(new SimpleStock(hkMarket, hangye.get(i).getDzCode()));
            listHangye.add(hangye.get(i).getCodeX());
        }
        mPresenter.requestSymbols(zaitimemsgList, new ListCallbackAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> symbols, int marketType, String quoteType) {
                super.onUpdateDataList(symbols, marketType, quoteType);
                // Matches rows to symbols by code, not by position: a row takes its values from
                // every symbol with an equal code, so with duplicates the last one wins. Rows with
                // an empty code or no match keep their earlier values.
                for (int j = 0;j<hangye.size();j++){
                    String code = hangye.get(j).getDzCode();
                    for (int i = 0; i < symbols.size(); i++) {

                        if (!EmptyCheckUtil.isEmpty(code) && code.equals(symbols.get(i).code)) {//代码相等
                            double lastClose = symbols.get(i).lastClose;
                            double changPercent = QuoteUtils.getChangPercent(symbols.get(i).price, lastClose);
                            hangye.get(j).setLastClose(symbols.get(i).lastClose);
                            hangye.get(j).setHangyeChangPercent(changPercent*100);
                            hangye.get(j).setHangyePresentPrice(symbols.get(i).price);
                            hangye.get(j).setHkCode(symbols.get(i).code);
                            hangye.get(j).setHkTradeCode(symbols.get(i).tradeCode);
                            hangye.get(j).setHkMarket(symbols.get(i).market);
                            hangye.get(j).setHkSymbol(symbols.get(i).name);
                        }
                    }
                }


                //根据现价大小对行业进行排序
                Collections.sort(hangye, new Comparator() {
                    @Override
                    public int compare(Object x, Object y) {
                        HangyeBean xx = (HangyeBean) x;
                        HangyeBean xy = (HangyeBean) y;
                        return compareHangyeByPrice(xx, xy);
                    }

                    public int compareHangyeByPrice(HangyeBean xx, HangyeBean xy) {
                        // NaN prices become -100000, so unquoted rows sort after any higher price;
                        // the order is descending, e.g. 12.5, then 8.0, then a NaN row.
                        double d1 = Double.isNaN(xx.getHangyePresentPrice()) ? -100000 : xx.getHangyePresentPrice();
                        double d2 = Double.isNaN(xy.getHangyePresentPrice()) ? -100000 : xy.getHangyePresentPrice();
                        if (d1 > d2) {
                            return -1;
                        } else if (d1 < d2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }

                });

                // initViewHangYe gets the filled, price-sorted list on the main-thread handler.
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        initViewHangYe(hangye);
                    }
                });
            }
        });
    }

    /**
     * Lists count as equal when both are null, are the same object, or have the same size with
     * every element of each contained in the other. Repeat counts are not compared, so [a, a, b]
     * and [a, b, b] are equal; the cost grows with the square of the size.
     */
    public static boolean isListEqual(List list1, List list2) {
        if (list1 == list2) {
            return true;
        }
        if (list1 == null && list2 == null) {
            return true;
        }
        if (list1 == null || list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        for (Object str : list1) {
            if (!list2.contains(str)) {
                return false;
            }
        }
        for (Object str : list2) {
            if (!list1.contains(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * First letter of a character's pinyin for the name sorts; a character without pinyin (a
     * full-width letter, say) is kept as it is.
     */
    protected static char pinyinInitial(char c, HanyuPinyinOutputFormat format) throws BadHanyuPinyinOutputFormatCombination {
        // pinyin4j returns null for characters that have no pinyin; for a character with several
        // readings, the first reading is used.
        String[] py = PinyinHelper.toHanyuPinyinStringArray(c, format);
        return (py == null || py.length == 0 || py[0].isEmpty()) ? c : py[0].charAt(0);
    }

    /** A score's tips as a number; null, non-numeric or NaN tips give fallback, so such rows sort last. */
    protected static double parseTips(String tips, double fallback) {
        if (tips == null) {
            return fallback;
        }
        try {
            // parseDouble accepts the text NaN, which the check below also maps to the fallback;
            // surrounding whitespace is ignored.
            double value = Double.parseDouble(tips);
            return Double.isNaN(value) ? fallback : value;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

}
