/*
 * Shows industry sectors as a left column of names with tick boxes and a scrolling right table of
 * indicator columns, both drawn from the one list hangyeList, whose beans carry the tick flags.
 * Tapping a column header sorts a copy of that list on a pool thread, and the main thread then
 * writes the order back into the list and rebuilds both adapters. Three boxes (select all,
 * rotation, decision) and the per-row ticks drive each other through setChecked calls, so their
 * listeners re-enter one another synchronously. The int flags selectOrCanleAll, selectZhanquType
 * and selectZhanquJueType tell a listener which path triggered it. After each change the box
 * states go to SpHelper and the list is passed to onCompletePlat.
 */
package com.telrerel.yxg.view.fragment.hotplate;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.thread.ThreadPoolUtil;
import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.yxg.databinding.FragmentPlateRadarBinding;
import com.telrerel.yxg.constant.IndicatorCodeUtil;
import com.telrerel.yxg.constant.RotateCode;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.hot.HangyeAdapter;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeBaseFragment;
import com.telrerel.yxg.view.widget.hot.HotListStyleHelper;
import com.telrerel.yxg.view.widget.hot.PlateRightAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

/**
 * 行业板块
 */
public class PlateIndustryFragment extends MonitorRangeBaseFragment<FragmentPlateRadarBinding> implements View.OnClickListener {


    /**
     * Adapter for the right-hand table; SortData and initViewHangYe replace it with a new instance
     * over hangyeList instead of refreshing the old one.
     */
    private PlateRightAdapter myRightAdapter;
    /**
     * For each header flag, true means the next tap sorts in that column's first direction and
     * false means its second; a tap on any header resets every other flag to true, so switching
     * columns starts over. Only ispresent_price starts false, because initView already shows the
     * present-price header highlighted with the positive icon, so its first tap gives the
     * ascending order (SortData 6).
     */
    private boolean right_rotation_image = true;//板块轮动排序状态
    private boolean right_policy_image = true;//决策排序状态
    private boolean isHangye_name = true;//行业名称排序状态
    private boolean isprice_active = true;//资金排序状态
    private boolean ispresent_price = false;//板块最新价排序状态
    private boolean isup_down = true;//板块涨跌幅排序状态
    /**
     * Shared by both adapters and every selection helper; a row's tick lives in its HangyeBean, so
     * selection changes by setting bean flags and then calling initAdapter to redraw.
     * initViewHangYe replaces the reference with the list it receives.
     */
    List<HangyeBean> hangyeList = new ArrayList<>();
    private HangyeAdapter adapters;
    /**
     * Set by the row-tick callback just before it calls checkAll.setChecked, so the select-all
     * listener can tell a tick-driven change from a tap on the box: 0 makes an uncheck keep the
     * remaining ticks, any other value clears every row. The listener resets it to 2 after each
     * use.
     */
    private int selectOrCanleAll = 2;//0:未全部选中 1:已全部选中 2:普通
    /**
     * Set to 1 by the row-tick callback before it turns a strategy box off, so that box's listener
     * takes the plain redraw branch (initAdapter(5)) and keeps the hand-made ticks instead of
     * clearing the strategy rows. The listeners put it back to 2.
     */
    private int selectZhanquType = 2;//1:由列表勾选触发 2:普通
    /**
     * Set to 0 when the ticks match the rotation-and-decision rows, so the rotation listener
     * switches the decision box on instead of applying rotation alone. Set to 1 when, with both
     * boxes on, the ticks match neither strategy, so turning rotation off also turns decision off
     * without touching ticks. The decision listener resets it to 2.
     */
    private int selectZhanquJueType = 2;//0:是轮动定决策的选择  1:是取消


    /**
     * Records the last select-all action: 1 or 2 from the select-all listener, put back to 0
     * whenever the rotation or decision box changes.
     */
    public int isSelectAll = 0;//1:全选 2:取消全选 0:其他
    /**
     * Mirror of the select-all box, kept in step by its listener, the row-tick callback and
     * setCheckedFalse.
     */
    public boolean isAllSelect = false;//全选是否选中

    /**
     * Mirror of the rotation box, set by its listener and setCheckedWheel; the decision listener
     * reads the box itself, not this field.
     */
    public boolean isWheelMove = false;//是否轮动
    /**
     * Mirror of the decision box, set by its listener and setCheckedPosition; the rotation
     * listener reads the box itself.
     */
    public boolean isPosition = false;//是否定策

    /**
     * Scratch index lists, cleared and refilled on each row tick while no strategy box or both
     * boxes are on: ticked rows, rows whose rotate_20 score is 2 or 3, rows meeting both
     * strategies (built differently in the two modes), and rows whose i_mmzs score is 2 or 3, in
     * that order.
     */
    private List<Integer> stringList = new ArrayList<>();
    private List<Integer> stringListTow = new ArrayList<>();
    private List<Integer> stringListThreen = new ArrayList<>();
    private List<Integer> stringListFour = new ArrayList<>();

    @Override
    protected void initView(FragmentPlateRadarBinding bases) {
        super.initView(bases);
        //小时（Min60）和长线 (Day1)判断
        String hots_period = getActivity().getIntent().getExtras().getString("hots_period");
        mbind.rightTitle.rightRotation.setText("板块轮动");
        // The decision header label depends on the hots_period extra: Min60 and Day1 each get
        // their own text, and any other value leaves the layout's text in place.
        if (hots_period.equals("Min60")) {
            mbind.rightTitle.rightPolicyDecision.setText("小时决策");
        } else if (hots_period.equals("Day1")) {
            mbind.rightTitle.rightPolicyDecision.setText("长线决策");
        }

        // The present-price header starts as the active sort column with the positive icon, which
        // is why ispresent_price starts false.
        mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
        mbind.rightTitle.presentPriceSort.setVisibility(View.VISIBLE);
        mbind.rightTitle.presentPriceSort.setBackgroundResource(R.mipmap.group_icon_positive);

        // initListener wires only the header taps; the three box listeners are registered inside
        // initData.
        initListener();
        initData();
    }

    /**
     * Every header routes to onClick, which tells them apart by view id.
     */
    public void initListener() {
        mbind.hanyeName.setOnClickListener(this);//行业名称
        mbind.rightTitle.rightStockPriceActive.setOnClickListener(this);
        mbind.rightTitle.rightPresentPrice.setOnClickListener(this);//板块最新价
        mbind.rightTitle.rightUpDown.setOnClickListener(this);//板块最新涨跌幅
        mbind.rightTitle.rightRotation.setOnClickListener(this);//板块轮动
        mbind.rightTitle.rightPolicyDecision.setOnClickListener(this);//决策
    }

    /**
     * Reissues the data request only when the list_first preference is nonzero and the saved block
     * id is 21; in every case it then registers the listeners for the select-all, rotation and
     * decision boxes.
     */
    public void initData() {
        //有缓存且上次板块为 21 时加载数据
        int select = SpHelper.getInstance().getInt("list_first", 0);
        if (select != 0) {
            int stype = SpHelper.getInstance().getInt("list_hangye_blockid", 0);
            if (stype == 21) {
                initDataPresenter(null, 21, 0, 57002);
            }
        }

        // Select-all listener. Android calls it only when the checked state really changes, so
        // each setChecked below that flips another box runs that box's listener to completion
        // before the next line here.
        mbind.checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //全选
                if (isChecked) {
                    //选中全选,取消轮动按钮值,定策按钮值
                    mbind.checkPosition.setChecked(false);
                    // Turning both strategy boxes off first lets their listeners run their cancel
                    // paths; selectAll afterwards overrides whatever ticks those paths left, so
                    // the end state is every row ticked.
                    mbind.checkWheelMove.setChecked(false);
                    isSelectAll = 1;
                    //监听是否全选的标志
                    if (selectOrCanleAll == 1) {
                        selectAll();
                        initAdapter(1);
                    } else {
                        selectAll();
                        initAdapter(1);
                    }
                    selectOrCanleAll = 2;
                    isAllSelect = true;
                    //取消全选
                } else {
                    isSelectAll = 2;
                    //监听是否全选的标志
                    if (selectOrCanleAll == 0) {
                        initAdapter(5);
                    } else {
                        for (int i = 0; i < hangyeList.size(); i++) {
                            hangyeList.get(i).setCheck(false);
                        }
                        initAdapter(5);
                    }
                    // Reset so the next direct tap on the box is not mistaken for a tick-driven
                    // change.
                    selectOrCanleAll = 2;
                    isAllSelect = false;
                }

                // The list object itself, not a copy, is passed on after either branch.
                saveHanyeList(hangyeList);
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Rotation listener. Turned on with decision already on, it either only redraws
        // (selectZhanquJueType 0) or ticks the rows meeting both strategies. Turned on alone, it
        // normally ticks rows whose rotate_20 score is 2 or 3, or, when a row tick flagged the
        // intersection, switches the decision box on and lets that listener apply the
        // intersection.
        mbind.checkWheelMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //选中轮动按钮
                if (isChecked) {
                    //取消全选
                    mbind.checkAll.setChecked(false);
                    // Select-all was turned off just above because its listener, seeing
                    // selectOrCanleAll 2, unticks every row; doing it after the strategy ticks
                    // were set would wipe them.
                    if (mbind.checkPosition.isChecked()) {
                        if (selectZhanquJueType == 0) {
                            //取消轮动定策
                            initAdapter(5);
                            selectZhanquJueType = 2;
                        } else {
                            //轮动与定策交集
                            initAdapter(4);
                            andDecisionZhanqu();
                        }
                    } else {
                        if (selectZhanquType == 0) {
                            //取消轮动 ---->原样显示
                            initAdapter(5);
                            selectZhanquType = 2;
                        } else if (selectZhanquJueType == 0) {
                            selectZhanquJueType = 2;
                            mbind.checkPosition.setChecked(true);
                        } else {
                            //选中轮动赋值
                            selectZhanqu();
                            // Mode 2 redraws the left list for the rotation selection after
                            // selectZhanqu has set the ticks.
                            initAdapter(2);
                            selectZhanquType = 2;
                        }
                    }
                    isWheelMove = true;
                    //取消轮动按钮
                } else {
                    //设置轮动按钮的状态
                    mbind.checkWheelMove.setChecked(false);
                    //定策按钮选中
                    if (mbind.checkPosition.isChecked()) {
                        // The box is already off when this branch runs, so the setChecked(false)
                        // above does not re-enter. With decision still on, selectZhanquJueType 1,
                        // set by a row tick while both boxes were on, turns decision off too and
                        // keeps the ticks; otherwise the rows are re-ticked by the decision rule
                        // alone (i_mmzs score exactly 2, mode 3).
                        if (selectZhanquJueType == 1) {
                            //取消轮动 ---->取消显示
                            mbind.checkPosition.setChecked(false);
                        } else {
                            //取消全选
                            mbind.checkAll.setChecked(false);
                            //定策追加的是状态数据
                            positionDecision();
                            initAdapter(3);
                        }
                        selectZhanquType = 2;
                    } else {
                        // 1 means a row tick in rotation-only mode turned the box off, so the
                        // hand-made ticks stay and are only redrawn; a direct tap instead unticks
                        // every row the rotation rule ticks (rotate_20 score 2 or 3) and redraws
                        // in mode 6.
                        if (selectZhanquType == 1) {
                            //取消轮动 ---->原样显示
                            initAdapter(5);
                            selectZhanquType = 2;
                        } else {
                            //取消轮动赋值
                            selectCanleZhanqu();
                            initAdapter(6);
                            selectZhanquType = 2;
                        }
                    }
                    isWheelMove = false;

                }

                // After any rotation change select-all is no longer the last action; rotation is
                // saved from the mirror field and decision straight from its box, since nested
                // listeners may have changed it during this call.
                isSelectAll = 0;
                saveHanyeList(hangyeList);
                SpHelper.getInstance().putBoolean("list_industry_iswheelmove", isWheelMove);
                if (mbind.checkPosition.isChecked()){
                    SpHelper.getInstance().putBoolean("list_industry_isposition", true);
                }else{
                    SpHelper.getInstance().putBoolean("list_industry_isposition", false);
                }

                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Decision listener. Turned on, it ticks by the decision rule, or by both rules when
        // rotation is also on; turned off, it reapplies the rotation rule if rotation is on, and
        // otherwise either only redraws or unticks the decision rows, depending on the flags a row
        // tick left.
        mbind.checkPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置定策
                if (isChecked) {
                    //修改全选按钮的状态
                    mbind.checkAll.setChecked(false);
                    // With rotation also on, rows are ticked only where rotate_20 and i_mmzs both
                    // score 2 or 3; otherwise positionDecision ticks rows whose i_mmzs score is
                    // exactly 2 and unticks rows with any other i_mmzs score.
                    if (mbind.checkWheelMove.isChecked()) {
                        initAdapter(4);
                        andDecisionZhanqu();
                    } else {
                        //定策追加的是状态数据
                        positionDecision();
                        initAdapter(3);
                    }
                    isPosition = true;
                } else {
                    //定策按钮的状态
                    mbind.checkPosition.setChecked(false);
                    // With rotation still on, the rotation rule alone is applied again. With
                    // neither box on, a flag left by a row tick (selectZhanquJueType or
                    // selectZhanquType 1) keeps the ticks and only redraws; a direct tap unticks
                    // rows whose i_mmzs score is 2 and redraws in mode 7.
                    if (mbind.checkWheelMove.isChecked()) {
                        //选中轮动赋值
                        selectZhanqu();
                        initAdapter(2);
                    } else {
                        //取消选中策略
                        if (selectZhanquJueType == 1) {
                            //取消轮动 ---->原样显示
                            initAdapter(5);
                        } else {
                            if (selectZhanquType == 1) {
                                //取消轮动 ---->原样显示
                                initAdapter(5);
                            } else {
                                //取消定策
                                positionCancleDecision();
                                initAdapter(7);
                            }
                        }
                    }
                    // Both flags are consumed here whatever branch ran, so a stale value cannot
                    // redirect a later tap.
                    selectZhanquType = 2;
                    selectZhanquJueType = 2;
                    isPosition = false;

                }

                // Decision is saved from the mirror field and rotation read straight from its box,
                // since a nested listener may have changed it.
                isSelectAll = 0;
                saveHanyeList(hangyeList);
                SpHelper.getInstance().putBoolean("list_industry_isposition", isPosition);
                if (mbind.checkWheelMove.isChecked()){
                    SpHelper.getInstance().putBoolean("list_industry_iswheelmove", true);
                }else{
                    SpHelper.getInstance().putBoolean("list_industry_iswheelmove", false);
                }
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

    }

    /**
     * Each header case first greys every other header, hides its sort icon and resets its toggle
     * flag to true, then sorts by its own column in the direction its flag selects and flips the
     * flag. The SortData codes pair up per column: name 2 then 1, i_gjhy tips 3 then 4, present
     * price 5 then 6, change 7 then 8, rotation 9 then 10, decision 11 then 12.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Name column: a first tap sorts by the first mapped title character from high to low,
            // the next from low to high; titles are never compared past their second character.
            case R.id.hanye_name://行业名称
                mbind.hanyeNameSort.setVisibility(View.VISIBLE);
                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownSort.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationSort.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyDecisionSort.setVisibility(View.GONE);
                right_policy_image = true;
                //行业名称按钮被按下
                if (isHangye_name) {
                    mbind.hanyeName.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.hanyeNameSort.setBackgroundResource(R.mipmap.group_icon_positive);
                    //按首字母降序排列
                    SortData(2);
                    //修改点击状态
                    isHangye_name = false;
                } else {
                    mbind.hanyeNameSort.setBackgroundResource(R.mipmap.group_icon_negative);
                    //按首字母升序排列
                    SortData(1);
                    //修改点击状态
                    isHangye_name = true;
                }
                break;
            // i_gjhy column: the first tap orders rows by the numeric value of their score tip
            // from high to low, the next from low to high, and rows without a numeric tip stay at
            // the end both times.
            case R.id.right_stock_price_active:
                mbind.rightTitle.stockPriceActiveSort.setVisibility(View.VISIBLE);
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameSort.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownSort.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationSort.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyDecisionSort.setVisibility(View.GONE);
                right_policy_image = true;
                if (isprice_active) {
                    //从高到低排列
                    SortData(3);
                    //修改点击状态
                    isprice_active = false;
                    mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightTitle.stockPriceActiveSort.setBackgroundResource(R.mipmap.group_icon_positive);

                } else {
                    SortData(4);
                    //修改点击状态
                    isprice_active = true;
                    mbind.rightTitle.stockPriceActiveSort.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            // Present-price column: unlike the other headers, its highlight colour is set on every
            // tap, not only in the first direction.
            case R.id.right_present_price://板块最新价
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
                mbind.rightTitle.presentPriceSort.setVisibility(View.VISIBLE);
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameSort.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownSort.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationSort.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyDecisionSort.setVisibility(View.GONE);
                right_policy_image = true;
                //板块最新价按钮被按下
                if (ispresent_price) {
                    //从高到低排列
                    SortData(5);
                    //修改点击状态
                    ispresent_price = false;
                    mbind.rightTitle.presentPriceSort.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    // Second direction: ascending price, with NaN and exactly-zero prices moved to
                    // the end.
                    SortData(6);
                    //修改点击状态
                    ispresent_price = true;
                    mbind.rightTitle.presentPriceSort.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.right_up_down://板块最新涨跌幅
                // Change-percent column: first tap from high to low (7), next from low to high
                // (8); rows with no change data end up last in both directions.
                mbind.rightTitle.upDownSort.setVisibility(View.VISIBLE);
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameSort.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationSort.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyDecisionSort.setVisibility(View.GONE);
                right_policy_image = true;

                //点击板块最新涨跌幅按钮
                if (isup_down) {
                    //从高到低排列
                    SortData(7);
                    //修改点击状态
                    isup_down = false;
                    mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightTitle.upDownSort.setBackgroundResource(R.mipmap.group_icon_positive);

                } else {
                    SortData(8);
                    //修改点击状态
                    isup_down = true;
                    mbind.rightTitle.upDownSort.setBackgroundResource(R.mipmap.group_icon_negative);

                }
                break;
            case R.id.right_rotation://板块轮动
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameSort.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.rotationSort.setVisibility(View.VISIBLE);
                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownSort.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyDecisionSort.setVisibility(View.GONE);
                right_policy_image = true;

                // Rotation column: the first tap orders rows by the RotateCode code of their
                // rotate_20 label, lowest first, with unlabelled rows last (9); the next tap
                // reverses it and puts unlabelled rows first (10).
                if (right_rotation_image) {
                    mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightTitle.rotationSort.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(9);
                    //修改点击状态
                    right_rotation_image = false;
                } else {
                    mbind.rightTitle.rotationSort.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(10);
                    //修改点击状态
                    right_rotation_image = true;

                }
                break;
            case R.id.right_policy_decision://决策
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameSort.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.policyDecisionSort.setVisibility(View.VISIBLE);

                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;

                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;

                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownSort.setVisibility(View.GONE);
                isup_down = true;

                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationSort.setVisibility(View.GONE);
                right_rotation_image = true;

                //决策被按下
                if (right_policy_image) {
                    // Decision column: the first tap orders rows by the IndicatorCodeUtil code of
                    // their i_mmzs label (持仓 or 空仓), lowest first (11), the second reverses it
                    // (12); rows without either label sort last both times.
                    mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightTitle.policyDecisionSort.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(11);
                    //修改点击状态
                    right_policy_image = false;
                } else {
                    mbind.rightTitle.policyDecisionSort.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(12);
                    //修改点击状态
                    right_policy_image = true;
                }

                break;
        }

        // Reported for every tap, including ids no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Sorts hangyeList by the column and direction id selects (1 to 12); any other id makes every
     * pair equal and keeps the order. A null or empty list returns before the loading dialog is
     * shown. The comparison runs on a ThreadPoolUtil thread over a snapshot, and the main thread
     * later copies the order back into the same list object.
     */
    private void SortData(int id) {
        if (hangyeList == null || hangyeList.size() == 0) {
            return;
        }
        // The dialog is closed by the fixed 2000 ms timer at the end, not by the sort finishing,
        // so it may close before or after the new order appears.
        LoadingDialog.show(getContext());
        // The sort runs on the ThreadPoolUtil executor over a copy of hangyeList. The main thread
        // then writes the order back into hangyeList and rebuilds both list adapters over it.
        final List<HangyeBean> source = hangyeList;
        final List<HangyeBean> sorted = new ArrayList<>(source);
        // id is the method parameter captured by the comparator; a new comparator is made per
        // sort, and the title cases build a new pinyin format on every comparison.
        ThreadPoolUtil.getInstance().execute(() -> {
                Collections.sort(sorted, new Comparator<HangyeBean>() {
                    @Override
                    public int compare(HangyeBean o1, HangyeBean o2) {
                        return compareBeans(o1, o2);
                    }

                    //按 id 选择排序方式
                    public int compareBeans(HangyeBean h1, HangyeBean h2) {

                        // Each case returns as soon as it can decide; a case that reaches its
                        // break has found both keys equal and falls to the final return 0, which
                        // Collections.sort, being stable, turns into keeping the pair's earlier
                        // relative order.
                        switch (id) {
                            case 1:
                                // Ascending by title: a null bean or empty title sorts before any
                                // titled row, and two such rows compare equal.
                                if (h1 == null && h2 == null) {
                                    return 0;
                                }
                                if (h1 == null || TextUtils.isEmpty(h1.getTitle())) {
                                    return (h2 == null || TextUtils.isEmpty(h2.getTitle())) ? 0 : -1;
                                }
                                if (h2 == null || TextUtils.isEmpty(h2.getTitle())) {
                                    return 1;
                                }
                                // Only the lowercase, tone-free settings of this format reach
                                // pinyinInitial; it is rebuilt for every comparison.
                                HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                                format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                                format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

                                // The first characters decide first: if one title's first
                                // character maps to 'b' and the other's to 'c', the result is -1
                                // and the 'b' row comes first.
                                char code_first = h1.getTitle().toCharArray()[0];
                                char code_first1 = h2.getTitle().toCharArray()[0];

                                // Only characters above 128 are replaced, by the first character
                                // of the first string PinyinHelper.toHanyuPinyinStringArray returns for them. A character
                                // of 128 or below is compared by its raw code, so 'Z' (90) sorts
                                // before 'a' (97). If the call throws, the raw character is kept.
                                if (code_first > 128) {
                                    try {
                                        code_first = pinyinInitial(code_first, format);
                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (code_first1 > 128) {
                                    try {
                                        code_first1 = pinyinInitial(code_first1, format);
                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (code_first > code_first1) {
                                    return 1;
                                } else if (code_first < code_first1) {
                                    return -1;
                                } else {
                                    //同开头字母,按照第二个字母排序
                                    if (code_first == code_first1) {
                                        // On a tie the second characters decide under the same
                                        // mapping; if either title has only one character, or the
                                        // second characters also tie, the pair counts as equal.
                                        if (h1.getTitle().length() > 1) {
                                            code_first = h1.getTitle().toCharArray()[1];
                                            if (h2.getTitle().length() > 1) {
                                                code_first1 = h2.getTitle().toCharArray()[1];
                                                if (code_first > 128) {
                                                    try {
                                                        code_first = pinyinInitial(code_first, format);
                                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (code_first1 > 128) {
                                                    try {
                                                        code_first1 = pinyinInitial(code_first1, format);
                                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (code_first > code_first1) {
                                                    return 1;
                                                } else if (code_first < code_first1) {
                                                    return -1;
                                                }
                                            }
                                        }
                                        return 0;
                                    }
                                }
                                break;
                            // Descending counterpart of case 1: every result sign is flipped, and
                            // null or empty titles now sort after titled rows.
                            case 2:
                                if (h1 == null && h2 == null) {
                                    return 0;
                                }
                                if (h1 == null || TextUtils.isEmpty(h1.getTitle())) {
                                    return (h2 == null || TextUtils.isEmpty(h2.getTitle())) ? 0 : 1;
                                }
                                if (h2 == null || TextUtils.isEmpty(h2.getTitle())) {
                                    return -1;
                                }

                                HanyuPinyinOutputFormat format1 = new HanyuPinyinOutputFormat();
                                format1.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                                format1.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

                                char code_firsts = h1.getTitle().toCharArray()[0];
                                char code_first1s = h2.getTitle().toCharArray()[0];

                                if (code_firsts > 128) {
                                    try {
                                        code_firsts = pinyinInitial(code_firsts, format1);
                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (code_first1s > 128) {
                                    try {
                                        code_first1s = pinyinInitial(code_first1s, format1);
                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (code_firsts > code_first1s) {
                                    return -1;
                                } else if (code_firsts < code_first1s) {
                                    return 1;
                                } else {
                                    //同开头字母,按照第二个字母排序
                                    if (code_firsts == code_first1s) {
                                        if (h1.getTitle().length() > 1) {
                                            code_firsts = h1.getTitle().toCharArray()[1];
                                            if (h2.getTitle().length() > 1) {
                                                code_first1s = h2.getTitle().toCharArray()[1];

                                                if (code_firsts > 128) {
                                                    try {
                                                        code_firsts = pinyinInitial(code_firsts, format1);
                                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (code_first1s > 128) {
                                                    try {
                                                        code_first1s = pinyinInitial(code_first1s, format1);
                                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (code_firsts > code_first1s) {
                                                    return -1;
                                                } else if (code_firsts < code_first1s) {
                                                    return 1;
                                                }
                                            }
                                        }
                                        return 0;
                                    }
                                }
                                break;
                            case 3:
                                // Uses the score tip of the last i_gjhy indicator on each row,
                                // since a later match overwrites an earlier one, and parses it
                                // with parseTips.
                                String taste = null;
                                String taste_x = null;

                                for (int i = 0; i < h1.getIndicatorScores().size(); i++) {
                                    if (h1.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                        taste = h1.getIndicatorScores().get(i).getScoreTips();
                                    }
                                }

                                for (int i = 0; i < h2.getIndicatorScores().size(); i++) {
                                    if (h2.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                        taste_x = h2.getIndicatorScores().get(i).getScoreTips();
                                    }
                                }
                                Double tasteValue = parseTips(taste);
                                Double tasteValue_x = parseTips(taste_x);
                                // A missing or non-numeric tip puts that row after the other; tips
                                // "2.5" and null give -1, so the numeric row leads. Between
                                // numbers the larger comes first: "3" against "1.2" returns -1.
                                if (tasteValue == null || tasteValue_x == null) {
                                    return tasteValue == null ? (tasteValue_x == null ? 0 : 1) : -1;
                                }
                                if (Double.compare(tasteValue, tasteValue_x) > 0) {
                                    return -1;
                                } else if (Double.compare(tasteValue, tasteValue_x) < 0) {
                                    return 1;
                                }
                                break;
                            case 4:
                                // Same key as case 3 but ascending; rows without a numeric tip
                                // still return 1 against numeric ones, so they stay at the end in
                                // both directions.
                                String taste1 = null;
                                String taste_x1 = null;

                                for (int i = 0; i < h1.getIndicatorScores().size(); i++) {
                                    if (h1.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                        taste1 = h1.getIndicatorScores().get(i).getScoreTips();
                                    }
                                }

                                for (int i = 0; i < h2.getIndicatorScores().size(); i++) {
                                    if (h2.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                        taste_x1 = h2.getIndicatorScores().get(i).getScoreTips();
                                    }
                                }
                                Double tasteValue1 = parseTips(taste1);
                                Double tasteValue_x1 = parseTips(taste_x1);
                                if (tasteValue1 == null || tasteValue_x1 == null) {
                                    return tasteValue1 == null ? (tasteValue_x1 == null ? 0 : 1) : -1;
                                }
                                if (Double.compare(tasteValue1, tasteValue_x1) < 0) {
                                    return -1;
                                } else if (Double.compare(tasteValue1, tasteValue_x1) > 0) {
                                    return 1;
                                }
                                break;

                            // A NaN price becomes -100000, so it sorts below every price greater
                            // than that and lands at the end of the descending order.
                            case 5:
                                //从高到低排列
                                double presentPrice;
                                if (!Double.isNaN(h1.getHangyePresentPrice())) {
                                    presentPrice = h1.getHangyePresentPrice();
                                } else {
                                    presentPrice = -100000;
                                }
                                double presentPrice1;
                                if (!Double.isNaN(h2.getHangyePresentPrice())) {
                                    presentPrice1 = h2.getHangyePresentPrice();
                                } else {
                                    presentPrice1 = -100000;
                                }

                                if (presentPrice > presentPrice1) {
                                    return -1;
                                } else if (presentPrice < presentPrice1) {
                                    return 1;
                                }
                                break;
                            // For ascending order both NaN and a price of exactly 0 become 100000
                            // and go to the end; prices 0 and 12.3 compare as 100000 against 12.3,
                            // so the 12.3 row comes first.
                            case 6:
                                //从低到高排列
                                double presentPrice2;
                                if (!Double.isNaN(h1.getHangyePresentPrice())) {
                                    if (h1.getHangyePresentPrice() != 0) {
                                        presentPrice2 = h1.getHangyePresentPrice();
                                    } else {
                                        presentPrice2 = 100000;
                                    }
                                } else {
                                    presentPrice2 = 100000;
                                }
                                double presentPrice3;
                                if (!Double.isNaN(h2.getHangyePresentPrice())) {
                                    if (h2.getHangyePresentPrice() != 0) {
                                        presentPrice3 = h2.getHangyePresentPrice();
                                    } else {
                                        presentPrice3 = 100000;
                                    }
                                } else {
                                    presentPrice3 = 100000;
                                }

                                if (presentPrice2 < presentPrice3) {
                                    return -1;
                                } else if (presentPrice2 > presentPrice3) {
                                    return 1;
                                }
                                break;
                            // A NaN change, or a change and price both exactly 0, becomes -100000
                            // and goes last in the descending order; a zero change with a nonzero
                            // price keeps 0 and sorts among the real values.
                            case 7:

                                //从高到低排列
                                //涨值从高到低
                                double up_down;
                                if (!Double.isNaN(h1.getHangyeChangPercent())) {
                                    if (h1.getHangyeChangPercent() == 0 && h1.getHangyePresentPrice() == 0) {
                                        up_down = -100000;
                                    } else {
                                        up_down = h1.getHangyeChangPercent();
                                    }
                                } else {
                                    up_down = -100000;
                                }
                                double up_down1;
                                if (!Double.isNaN(h2.getHangyeChangPercent())) {
                                    if (h2.getHangyeChangPercent() == 0 && h2.getHangyePresentPrice() == 0) {
                                        up_down1 = -100000;
                                    } else {
                                        up_down1 = h2.getHangyeChangPercent();
                                    }

                                } else {
                                    up_down1 = -100000;
                                }
                                if (up_down > up_down1) {
                                    return -1;
                                } else if (up_down < up_down1) {
                                    return 1;
                                }
                                break;
                            // Ascending counterpart: the same no-data rows become 100000 and sort
                            // last, and a NaN change with a non-NaN price counts as 0, placing it
                            // among the real values.
                            case 8:
                                //从低到高排列
                                //跌值从低到高
                                double up_down2;
                                if (!Double.isNaN(h1.getHangyeChangPercent())) {
                                    if (h1.getHangyeChangPercent() == 0 && h1.getHangyePresentPrice() == 0) {
                                        up_down2 = 100000;
                                    } else {
                                        up_down2 = h1.getHangyeChangPercent();
                                    }
                                } else if (!Double.isNaN(h1.getHangyePresentPrice())) {
                                    if (h1.getHangyeChangPercent() == 0 && h1.getHangyePresentPrice() == 0) {
                                        up_down2 = 100000;
                                    } else {
                                        up_down2 = 0;
                                    }
                                } else {
                                    up_down2 = 100000;
                                }
                                double up_down3;
                                if (!Double.isNaN(h2.getHangyeChangPercent())) {
                                    if (h2.getHangyeChangPercent() == 0 && h2.getHangyePresentPrice() == 0) {
                                        up_down3 = 100000;
                                    } else {
                                        up_down3 = h2.getHangyeChangPercent();
                                    }
                                } else if (!Double.isNaN(h2.getHangyePresentPrice())) {
                                    if (h2.getHangyeChangPercent() == 0 && h2.getHangyePresentPrice() == 0) {
                                        up_down3 = 100000;
                                    } else {
                                        up_down3 = 0;
                                    }
                                } else {
                                    up_down3 = 100000;
                                }

                                if (up_down2 < up_down3) {
                                    return -1;
                                } else if (up_down2 > up_down3) {
                                    return 1;
                                }
                                break;
                            // The rotate_20 tip becomes the key only when it is one of the three
                            // labels 开始轮动, 轮动中 or 轮空; any other tip leaves the key null. Rows
                            // without a key go last, keyed rows ascend by
                            // RotateCode.getCodeByName, and equal codes fall back to the first
                            // mapped title character, ascending, with null or empty titles first.
                            case 9:
                                String rotate = null;
                                for (int i = 0; i < h1.getIndicatorScores().size(); i++) {
                                    if (h1.getIndicatorScores().get(i).getCodeX().equals("rotate_20")) {
                                        //取 开始轮动 轮动中 轮空
                                        if (h1.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                            rotate = h1.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h1.getIndicatorScores().get(i).getScoreTips().equals("轮动中")) {
                                            rotate = h1.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h1.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                            rotate = h1.getIndicatorScores().get(i).getScoreTips();
                                        }
                                    }
                                }
                                String rotate_x = null;
                                for (int i = 0; i < h2.getIndicatorScores().size(); i++) {
                                    if (h2.getIndicatorScores().get(i).getCodeX().equals("rotate_20")) {
                                        //取 开始轮动 轮动中 轮空
                                        if (h2.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                            rotate_x = h2.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h2.getIndicatorScores().get(i).getScoreTips().equals("轮动中")) {
                                            rotate_x = h2.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h2.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                            rotate_x = h2.getIndicatorScores().get(i).getScoreTips();
                                        }
                                    }
                                }
                                if (rotate == null && rotate_x == null) {
                                    return 0;
                                } else if (rotate == null) {
                                    return 1;
                                } else if (rotate_x == null) {
                                    return -1;
                                } else {
                                    if (RotateCode.getCodeByName(rotate) > RotateCode.getCodeByName(rotate_x)) {
                                        return 1;
                                    } else if (RotateCode.getCodeByName(rotate) < RotateCode.getCodeByName(rotate_x)) {
                                        return -1;
                                    } else {
                                        if (RotateCode.getCodeByName(rotate) == (RotateCode.getCodeByName(rotate_x))) {
                                            // code_first and code_first1 are the locals declared
                                            // under case 1: a switch body is a single scope, and
                                            // both are assigned before they are read on this path.
                                            if (h1 == null && h2 == null) {
                                                return 0;
                                            }
                                            if (h1 == null || TextUtils.isEmpty(h1.getTitle())) {
                                                return (h2 == null || TextUtils.isEmpty(h2.getTitle())) ? 0 : -1;
                                            }
                                            if (h2 == null || TextUtils.isEmpty(h2.getTitle())) {
                                                return 1;
                                            }
                                            HanyuPinyinOutputFormat format2 = new HanyuPinyinOutputFormat();
                                            format2.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                                            format2.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

                                            code_first = h1.getTitle().toCharArray()[0];
                                            code_first1 = h2.getTitle().toCharArray()[0];

                                            if (code_first > 128) {
                                                try {
                                                    code_first = pinyinInitial(code_first, format2);
                                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (code_first1 > 128) {
                                                try {
                                                    code_first1 = pinyinInitial(code_first1, format2);
                                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (code_first > code_first1) {
                                                return 1;
                                            } else if (code_first < code_first1) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    }
                                }
                                break;

                            // Reverse of case 9: rows without a rotation label come first, higher
                            // codes lead, and ties use the descending first-character order with
                            // null or empty titles last.
                            case 10:
                                String rotate1 = null;
                                for (int i = 0; i < h1.getIndicatorScores().size(); i++) {
                                    if (h1.getIndicatorScores().get(i).getCodeX().equals("rotate_20")) {
                                        //取 开始轮动 轮动中 轮空
                                        if (h1.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                            rotate1 = h1.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h1.getIndicatorScores().get(i).getScoreTips().equals("轮动中")) {
                                            rotate1 = h1.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h1.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                            rotate1 = h1.getIndicatorScores().get(i).getScoreTips();
                                        }
                                    }
                                }
                                String rotate_x1 = null;
                                for (int i = 0; i < h2.getIndicatorScores().size(); i++) {
                                    if (h2.getIndicatorScores().get(i).getCodeX().equals("rotate_20")) {
                                        //取 开始轮动 轮动中 轮空
                                        if (h2.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                            rotate_x1 = h2.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h2.getIndicatorScores().get(i).getScoreTips().equals("轮动中")) {
                                            rotate_x1 = h2.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h2.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                            rotate_x1 = h2.getIndicatorScores().get(i).getScoreTips();
                                        }
                                    }
                                }
                                if (rotate1 == null && rotate_x1 == null) {
                                    return 0;
                                } else if (rotate1 == null) {
                                    return -1;
                                } else if (rotate_x1 == null) {
                                    return 1;
                                } else {
                                    if (RotateCode.getCodeByName(rotate1) > RotateCode.getCodeByName(rotate_x1)) {
                                        return -1;
                                    } else if (RotateCode.getCodeByName(rotate1) < RotateCode.getCodeByName(rotate_x1)) {
                                        return 1;
                                    } else {
                                        if (RotateCode.getCodeByName(rotate1) == (RotateCode.getCodeByName(rotate_x1))) {
                                            if (h1 == null && h2 == null) {
                                                return 0;
                                            }
                                            if (h1 == null || TextUtils.isEmpty(h1.getTitle())) {
                                                return (h2 == null || TextUtils.isEmpty(h2.getTitle())) ? 0 : 1;
                                            }
                                            if (h2 == null || TextUtils.isEmpty(h2.getTitle())) {
                                                return -1;
                                            }
                                            HanyuPinyinOutputFormat format3 = new HanyuPinyinOutputFormat();
                                            format3.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                                            format3.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

                                            code_first = h1.getTitle().toCharArray()[0];
                                            code_first1 = h2.getTitle().toCharArray()[0];

                                            if (code_first > 128) {
                                                try {
                                                    code_first = pinyinInitial(code_first, format3);
                                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (code_first1 > 128) {
                                                try {
                                                    code_first1 = pinyinInitial(code_first1, format3);
                                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (code_first > code_first1) {
                                                return -1;
                                            } else if (code_first < code_first1) {
                                                return 1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    }
                                }
                                break;
                            // The key is the i_mmzs tip when it is 持仓 or 空仓, otherwise null; keyed
                            // rows ascend by IndicatorCodeUtil.getCodeByName with ties broken by
                            // the ascending first character, and rows without a key sort last.
                            case 11:
                                String assets = null;
                                //遍历    持仓   空仓
                                for (int i = 0; i < h1.getIndicatorScores().size(); i++) {
                                    if (h1.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                        if (h1.getIndicatorScores().get(i).getScoreTips().equals("持仓")) {
                                            assets = h1.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h1.getIndicatorScores().get(i).getScoreTips().equals("空仓")) {
                                            assets = h1.getIndicatorScores().get(i).getScoreTips();
                                        }
                                    }
                                }
                                String assets_x = null;
                                for (int i = 0; i < h2.getIndicatorScores().size(); i++) {
                                    if (h2.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                        if (h2.getIndicatorScores().get(i).getScoreTips().equals("持仓")) {
                                            assets_x = h2.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h2.getIndicatorScores().get(i).getScoreTips().equals("空仓")) {
                                            assets_x = h2.getIndicatorScores().get(i).getScoreTips();
                                        }
                                    }
                                }
                                if (assets == null && assets_x == null) {
                                    return 0;
                                } else if (assets == null) {
                                    return 1;
                                } else if (assets_x == null) {
                                    return -1;
                                } else {
                                    if (IndicatorCodeUtil.getCodeByName(assets) > IndicatorCodeUtil.getCodeByName(assets_x)) {
                                        return 1;
                                    } else if (IndicatorCodeUtil.getCodeByName(assets) < IndicatorCodeUtil.getCodeByName(assets_x)) {
                                        return -1;
                                    } else {
                                        if (IndicatorCodeUtil.getCodeByName(assets) == (IndicatorCodeUtil.getCodeByName(assets_x))) {
                                            if (h1 == null && h2 == null) {
                                                return 0;
                                            }
                                            if (h1 == null || TextUtils.isEmpty(h1.getTitle())) {
                                                return (h2 == null || TextUtils.isEmpty(h2.getTitle())) ? 0 : -1;
                                            }
                                            if (h2 == null || TextUtils.isEmpty(h2.getTitle())) {
                                                return 1;
                                            }
                                            HanyuPinyinOutputFormat format4 = new HanyuPinyinOutputFormat();
                                            format4.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                                            format4.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

                                            code_first = h1.getTitle().toCharArray()[0];
                                            code_first1 = h2.getTitle().toCharArray()[0];

                                            if (code_first > 128) {
                                                try {
                                                    code_first = pinyinInitial(code_first, format4);
                                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (code_first1 > 128) {
                                                try {
                                                    code_first1 = pinyinInitial(code_first1, format4);
                                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (code_first > code_first1) {
                                                return 1;
                                            } else if (code_first < code_first1) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }

                                        }
                                    }
                                }
                                break;
                            // Descending codes with descending first-character ties; unlike case
                            // 10, rows without a key still go last, because the null branches
                            // return the same signs as case 11.
                            case 12:
                                String assets1 = null;
                                //遍历    持仓   空仓
                                for (int i = 0; i < h1.getIndicatorScores().size(); i++) {
                                    if (h1.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                        if (h1.getIndicatorScores().get(i).getScoreTips().equals("持仓")) {
                                            assets1 = h1.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h1.getIndicatorScores().get(i).getScoreTips().equals("空仓")) {
                                            assets1 = h1.getIndicatorScores().get(i).getScoreTips();
                                        }
                                    }
                                }
                                String assets_x1 = null;
                                for (int i = 0; i < h2.getIndicatorScores().size(); i++) {
                                    if (h2.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                        if (h2.getIndicatorScores().get(i).getScoreTips().equals("持仓")) {
                                            assets_x1 = h2.getIndicatorScores().get(i).getScoreTips();
                                        } else if (h2.getIndicatorScores().get(i).getScoreTips().equals("空仓")) {
                                            assets_x1 = h2.getIndicatorScores().get(i).getScoreTips();
                                        }
                                    }
                                }
                                if (assets1 == null && assets_x1 == null) {
                                    return 0;
                                } else if (assets1 == null) {
                                    return 1;
                                } else if (assets_x1 == null) {
                                    return -1;
                                } else {
                                    if (IndicatorCodeUtil.getCodeByName(assets1) > IndicatorCodeUtil.getCodeByName(assets_x1)) {
                                        return -1;
                                    } else if (IndicatorCodeUtil.getCodeByName(assets1) < IndicatorCodeUtil.getCodeByName(assets_x1)) {
                                        return 1;
                                    } else {
                                        if (IndicatorCodeUtil.getCodeByName(assets1) == (IndicatorCodeUtil.getCodeByName(assets_x1))) {
                                            if (h1 == null && h2 == null) {
                                                return 0;
                                            }
                                            if (h1 == null || TextUtils.isEmpty(h1.getTitle())) {
                                                return (h2 == null || TextUtils.isEmpty(h2.getTitle())) ? 0 : 1;
                                            }
                                            if (h2 == null || TextUtils.isEmpty(h2.getTitle())) {
                                                return -1;
                                            }
                                            HanyuPinyinOutputFormat format5 = new HanyuPinyinOutputFormat();
                                            format5.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                                            format5.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

                                            code_first = h1.getTitle().toCharArray()[0];
                                            code_first1 = h2.getTitle().toCharArray()[0];

                                            if (code_first > 128) {
                                                try {
                                                    code_first = pinyinInitial(code_first, format5);
                                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (code_first1 > 128) {
                                                try {
                                                    code_first1 = pinyinInitial(code_first1, format5);
                                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (code_first > code_first1) {
                                                return -1;
                                            } else if (code_first < code_first1) {
                                                return 1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    }
                                }
                                break;

                        }
                        // Reached when a case found its keys equal or when id matched no case.
                        return 0;
                    }
                });
                // Posted to the main thread because it touches views and the shared list. The
                // result is dropped if the fragment's view is gone or if hangyeList now points to
                // another list than the one copied, for example after initViewHangYe delivered
                // fresh data mid-sort.
                MainThreadHandler.getHandler().post(() -> {
                    if (getView() == null || source != hangyeList) {
                        return;
                    }
                    // Clearing and refilling the same list object, rather than assigning sorted,
                    // keeps every other holder of this reference in step with the new order.
                    source.clear();
                    source.addAll(sorted);
                    // Mode 5 redraws the left names in the new order without changing ticks; the
                    // right table gets a fresh adapter over the same list.
                    initAdapter(5);
                    myRightAdapter = new PlateRightAdapter(getActivity(), hangyeList);
                    mbind.rightListView.setAdapter(myRightAdapter);
                });
        });
        // new Handler() binds to the calling thread's looper, which is the main thread here
        // because SortData is called from onClick; the dialog closes 2000 ms after the tap.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LoadingDialog.dismiss();
            }
        }, 2000);
    }


    /**
     * 该地区板块没数据为空时处理
     */
    @Override
    protected void initHanyeNodata() {
        // Swaps the list and table for the empty-state layout; the dialog dismissal is posted
        // through MainThreadHandler rather than done inline.
        mbind.listLayout.setVisibility(View.GONE);
        mbind.dataScrollView.setVisibility(View.GONE);
        mbind.noDataLayout.setVisibility(View.VISIBLE);
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * 初始化板块数据
     */
    @Override
    protected void initViewHangYe(List<HangyeBean> hangye) {

        // A null or empty list gets the same empty-state handling as initHanyeNodata and leaves
        // hangyeList as it was.
        if (hangye == null || hangye.size() == 0) {
            mbind.listLayout.setVisibility(View.GONE);
            mbind.dataScrollView.setVisibility(View.GONE);
            mbind.noDataLayout.setVisibility(View.VISIBLE);
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            });
            return;
        }
        mbind.listLayout.setVisibility(View.VISIBLE);
        mbind.dataScrollView.setVisibility(View.VISIBLE);
        mbind.noDataLayout.setVisibility(View.GONE);

        // From here hangyeList is the caller's list object itself; tick changes and sorts modify
        // it in place.
        hangyeList = hangye;
        // Each scroll view is given the other, linking them in both directions.
        mbind.titleScrollView.setScrollView(mbind.dataScrollView);
        mbind.dataScrollView.setScrollView(mbind.titleScrollView);
        // Mode 1 is also the mode used after select-all; the left list is built before the right
        // table.
        initAdapter(1);

        myRightAdapter = new PlateRightAdapter(getActivity(), hangye);
        mbind.rightListView.setAdapter(myRightAdapter);
        HotListStyleHelper.applyStyle(mbind.rightListView);
        // A tap on a table row opens HkStockDetailActivity with a one-element list holding a
        // BaseStock built from the row's getHk values, but only when getDzCode is not null;
        // otherwise a toast is shown instead.
        mbind.rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the adapter, so after a sort the position maps to the row in
                // its sorted place.
                HangyeBean bean = (HangyeBean) parent.getAdapter().getItem(position);
                if (bean.getDzCode() == null) {
                    ToastUtil.show("暂未获取到行情数据，请稍后尝试");
                } else {
                    BaseStock hkBaseStock = new BaseStock();
                    hkBaseStock.name = bean.getHkSymbol();
                    hkBaseStock.marketId = bean.getHkMarket();
                    hkBaseStock.tradeCode = bean.getHkTradeCode();
                    hkBaseStock.code = bean.getHkCode();
                    List<BaseStock> hkBaseStocks = new ArrayList<>();
                    hkBaseStocks.add(hkBaseStock);
                    HkStockDetailActivity.start(getActivity(), hkBaseStocks);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        saveHanyeList(hangyeList);
        List<HangyeBean> hboList = SpHelper.getInstance().getObject("list_hangye_industry", listHangye.getClass());
        // The new list is passed on right away; the loading dialog is closed by a 2000 ms timer
        // rather than when drawing finishes.
        onCompletePlat(hangyeList);

        new Handler().postDelayed(new Runnable() {
            public void run() {

                LoadingDialog.dismiss();

            }
        }, 2000);
    }

    private void saveHanyeList(List<HangyeBean> hangyeList) {
    }

    /**
     * Returns the tip as a number, or null when it is null or not numeric: "1.5" gives 1.5 and
     * "abc" gives null; the sort cases 3 and 4 put null results last.
     */
    private static Double parseTips(String tips) {
        if (tips == null) {
            return null;
        }
        try {
            return Double.valueOf(tips);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 取消定策: 取消 i_mmzs 得分为2的选中
     */
    private void positionCancleDecision() {
        //第一次遍历
        for (int i = 0; i < hangyeList.size(); i++) {
            //第二次遍历,定策所占的位置
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();

                // Only rows whose i_mmzs score is exactly 2 are unticked; rows scoring 3 or
                // without that indicator keep their tick, while the rotation helpers and the
                // intersection use 2 or 3.
                if (codeX.equals("i_mmzs")) {
                    if (score == 2) {
                        hangyeList.get(i).setCheck(false);
                    }

                }
            }
        }
    }

    /**
     * 定策交集方法
     */
    private void andDecisionZhanqu() {
        // Ticks a row only when it has both a rotate_20 and an i_mmzs score of 2 or 3. The tags
        // are reset per row and only turn true while its indicators are scanned, so the setCheck
        // after the last indicator decides the row; a row with no indicators keeps its previous
        // tick.
        boolean tag = false;
        boolean tag1 = false;
        //第一次遍历
        for (int i = 0; i < hangyeList.size(); i++) {
            tag = false;
            tag1 = false;
            //第二次遍历,策略，所占的位置
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();

                if (codeX.equals("rotate_20")) {
                    if (score == 3 || score == 2) {
                        tag = true;
                    }
                } else if (codeX.equals("i_mmzs")) {
                    if (score == 3 || score == 2) {
                        tag1 = true;
                    }
                }
                if (tag && tag1) {
                    hangyeList.get(i).setCheck(true);
                } else {
                    hangyeList.get(i).setCheck(false);
                }
            }
        }
    }


    /**
     * (轮动)-取消轮动追加的数据
     */
    private void selectCanleZhanqu() {
        //第一次遍历
        for (int i = 0; i < hangyeList.size(); i++) {
            //第二次遍历,轮动策略，所占的位置
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();

                // Unticks only the rows the rotation rule would tick and leaves every other tick
                // alone, so hand ticks on other rows survive cancelling rotation.
                if (codeX.equals("rotate_20")) {
                    if (score == 3 || score == 2) {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }
        }
    }


    /**
     * 定策: 按 i_mmzs 得分为2选中
     */
    private void positionDecision() {
        //第一次遍历
        for (int i = 0; i < hangyeList.size(); i++) {
            //第二次遍历,定策所占的位置
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();

                // Each i_mmzs indicator sets the row's tick: a score of exactly 2 ticks it and any
                // other score unticks it. Rows without that indicator keep their current tick.
                if (codeX.equals("i_mmzs")) {
                    if (score == 2) {
                        hangyeList.get(i).setCheck(true);
                    } else {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    /**
     * (轮动)-按 rotate_20 得分选中
     */
    private void selectZhanqu() {
        //第一次遍历
        for (int i = 0; i < hangyeList.size(); i++) {
            //第二次遍历,轮动策略，所占的位置
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();

                // Each rotate_20 indicator sets the row's tick: a score of 3 or 2 ticks it and any
                // other, say 1, unticks it. Rows without that indicator keep their current tick.
                if (codeX.equals("rotate_20")) {
                    if (score == 3 || score == 2) {
                        hangyeList.get(i).setCheck(true);
                    } else {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Only sets the flags; the caller redraws with initAdapter.
        for (int i = 0; i < hangyeList.size(); i++) {
            hangyeList.get(i).setCheck(true);
        }
    }


    /**
     * 重建左侧列表
     *
     * @param type 列表显示模式
     */
    private void initAdapter(int type) {
        // A new HangyeAdapter is made on every call with the given display mode and this fragment.
        // Callers pass 1 after select-all or new data, 2 for rotation, 3 for decision, 4 for the
        // intersection, 5 to redraw without a strategy change, and 6 or 7 after cancelling
        // rotation or decision.
        adapters = new HangyeAdapter(getActivity(), hangyeList, type, this);
        mbind.leftListView.setAdapter(adapters);
        HotListStyleHelper.applyStyle(mbind.leftListView);

        // The listener has to be set again on each new adapter, since the previous one is dropped.
        adapters.setOnItemActionListener(new HangyeAdapter.OnItemActionListener() {
            @Override
            public void onItemCheckChanged(HangyeBean bean, int position) {
                //选中对应item的 行业加入
                boolean check = bean.isCheck();
                // The bean already holds the new tick; it is written back by position into the
                // shared list.
                hangyeList.get(position).setCheck(check);

                // Counting ticks decides the select-all box: all ticked sets selectOrCanleAll 1
                // and checks it, anything less sets 0 and unchecks it, so its listener keeps the
                // partial ticks. An empty list counts as all ticked, since 0 equals 0.
                int selected = 0;
                //全选的标志
                for (int i = 0; i < hangyeList.size(); i++) {
                    if (hangyeList.get(i).isCheck()) {
                        selected++;
                    }
                }

                //利用遍历全选监听标志,修改全选  ，或者取消全选模式
                if (selected == hangyeList.size()) {
                    selectOrCanleAll = 1;
                    mbind.checkAll.setChecked(true);
                    isAllSelect = true;
                } else {
                    selectOrCanleAll = 0;
                    mbind.checkAll.setChecked(false);
                    isAllSelect = false;
                }

                // 轮动 true 定策 false
                if (mbind.checkWheelMove.isChecked() && !mbind.checkPosition.isChecked()) {
                    // Rotation only: a hand tick turns the box off with selectZhanquType 1, which
                    // makes its listener just redraw in mode 5 and keep the ticks.
                    selectZhanquType = 1;
                    SpHelper.getInstance().putBoolean("list_industry_iswheelmove", true);
                    SpHelper.getInstance().putBoolean("list_industry_isposition", false);
                    mbind.checkWheelMove.setChecked(false);
                } else if (!mbind.checkWheelMove.isChecked() && !mbind.checkPosition.isChecked()) {
                    // With no strategy box on, the ticks are compared with each strategy's rows so
                    // the matching box can switch itself on.
                    SpHelper.getInstance().putBoolean("list_industry_iswheelmove", false);
                    SpHelper.getInstance().putBoolean("list_industry_isposition", false);
                    //循环遍历--------判断勾选的数据  符合   开始轮动 和 ---同时满足定策 的条件
                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();
                    for (int i = 0; i < hangyeList.size(); i++) {
                        //判断是否勾选
                        if (hangyeList.get(i).isCheck()) {
                            stringList.add(i);
                        }

                        // In this mode the combined list counts a row only when its first
                        // indicator is rotate_20 and its second is i_mmzs, both scoring 2 or 3;
                        // rows with fewer than two indicators never qualify.
                        if (hangyeList.get(i).getIndicatorScores().size()>=2){
                            String codeX_rotate = hangyeList.get(i).getIndicatorScores().get(0).getCodeX();
                            String codeX_positio = hangyeList.get(i).getIndicatorScores().get(1).getCodeX();
                            double score = hangyeList.get(i).getIndicatorScores().get(0).getScore();
                            double score1 = hangyeList.get(i).getIndicatorScores().get(1).getScore();
                            //轮动与定策同时满足的角标
                            if (codeX_rotate.equals("rotate_20")&&  codeX_positio.equals("i_mmzs")){
                                if ((score == 3 || score == 2) && (score1 == 3 || score1 == 2)) {
                                    stringListThreen.add(i);
                                }
                            }
                        }

                        for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                            String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                            double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();

                            //查找开始轮动对应角标
                            if (codeX.equals("rotate_20")) {
                                if (score == 3 || score == 2) {
                                    stringListTow.add(i);
                                }
                            }
                            if (codeX.equals("i_mmzs")) {
                                if (score == 3 || score == 2) {
                                    stringListFour.add(i);
                                }
                            }
                        }
                    }

                    //---------------------轮动(显示)---------------------------------

                    if (isListEqual(stringList, stringListTow)) {
                        // The tests run in order and the first match wins: when isListEqual
                        // reports the ticks equal to the rotation rows, rotation switches on;
                        // equal to the combined rows, selectZhanquJueType 0 makes the rotation
                        // listener go on to switch decision on; equal to the decision rows,
                        // decision switches on. Example: rows 2 and 5 ticked, and exactly those
                        // two having rotate_20 at 2 or 3, turns rotation on.
                        mbind.checkWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListThreen)) {//--------轮动.定策交集
                        selectZhanquJueType = 0;
                        mbind.checkWheelMove.setChecked(true);
                        //---------------------定策----------------------------------------
                    } else if (isListEqual(stringList, stringListFour)) {
                        mbind.checkPosition.setChecked(true);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        //-------轮动.定策交集
                        selectZhanquJueType = 0;
                        mbind.checkWheelMove.setChecked(true);
                    } else if (!isListEqual(stringList, stringListTow) && !isListEqual(stringList, stringListFour)) {
                        hangyeList.get(position).setCheck(check);
                    }
                } else if (mbind.checkWheelMove.isChecked() && mbind.checkPosition.isChecked()) {
                    // Both boxes on: matching only rotation leaves rotation on and turns decision
                    // off, whose listener reapplies the rotation ticks; matching only decision
                    // turns rotation off and re-ticks by the decision rule; matching neither sets
                    // selectZhanquJueType 1 and turns rotation off, which turns decision off too
                    // while keeping the ticks.
                    SpHelper.getInstance().putBoolean("list_industry_iswheelmove", true);
                    SpHelper.getInstance().putBoolean("list_industry_isposition", true);
                    //循环遍历--------判断勾选的数据  符合   开始轮动 和 ---同时满足定策 的条件
                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();
                    for (int i = 0; i < hangyeList.size(); i++) {
                        //判断是否勾选
                        if (hangyeList.get(i).isCheck()) {
                            stringList.add(i);
                        }

                        List<HangyeBean.IndicatorScoresBean> indicatorScoresBeans = hangyeList.get(i).getIndicatorScores();
                        for (int j = 0; j < indicatorScoresBeans.size(); j++) {
                            String codeX = indicatorScoresBeans.get(j).getCodeX();
                            double score = indicatorScoresBeans.get(j).getScore();

                            //查找开始轮动对应角标
                            if (codeX.equals("rotate_20")) {
                                if (score == 3 || score == 2) {
                                    stringListTow.add(i);
                                }
                            }

                            //查找轮动或定策对应角标
                            if (codeX.equals("rotate_20") || codeX.equals("i_mmzs")) {
                                if (score == 3 || score == 2) {
                                    stringListThreen.add(i);
                                }
                            }

                            if (codeX.equals("i_mmzs")) {
                                if (score == 3 || score == 2) {
                                    stringListFour.add(i);
                                }
                            }
                        }
                    }

                    if (isListEqual(stringList, stringListTow)) {
                        mbind.checkWheelMove.setChecked(true);
                        mbind.checkPosition.setChecked(false);
                    } else if (isListEqual(stringList, stringListFour)) {
                        mbind.checkPosition.setChecked(true);
                        mbind.checkWheelMove.setChecked(false);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        //-------轮动.定策交集
                        selectZhanquJueType = 0;
                        mbind.checkWheelMove.setChecked(true);
                    } else if (!isListEqual(stringList, stringListTow) && !isListEqual(stringList, stringListFour)) {
                        hangyeList.get(position).setCheck(check);
                        selectZhanquJueType = 1;
                        mbind.checkWheelMove.setChecked(false);
                    }
                } else if (!mbind.checkWheelMove.isChecked() && mbind.checkPosition.isChecked()) {
                    // Decision only: like the rotation-only case, decision is turned off with
                    // selectZhanquType 1, so its listener just redraws in mode 5 and the hand
                    // ticks stay.
                    selectZhanquType = 1;
                    SpHelper.getInstance().putBoolean("list_industry_iswheelmove", false);
                    SpHelper.getInstance().putBoolean("list_industry_isposition", true);
                    mbind.checkPosition.setChecked(false);
                }

                // Runs after every nested listener has finished, so onCompletePlat gets the final
                // ticks.
                saveHanyeList(hangyeList);
                onCompletePlat(hangyeList);
            }

            @Override
            public void onStockClick(HangyeBean itemData, int position) {
                // Same navigation as a tap on the right table row.
                if (itemData.getDzCode() == null) {
                    ToastUtil.show("暂未获取到行情数据，请稍后尝试");
                } else {
                    BaseStock hkBaseStock = new BaseStock();
                    hkBaseStock.name = itemData.getHkSymbol();
                    hkBaseStock.marketId = itemData.getHkMarket();
                    hkBaseStock.tradeCode = itemData.getHkTradeCode();
                    hkBaseStock.code = itemData.getHkCode();
                    List<BaseStock> hkBaseStocks = new ArrayList<>();
                    hkBaseStocks.add(hkBaseStock);
                    HkStockDetailActivity.start(getActivity(), hkBaseStocks);
                }
            }
        });
    }

    @Override
    protected void onCompleZoneAndPlat() {
        // Saves the select-all box and listHangye, a base-class field, under preference keys, then
        // sets isPlateComplete before the base method runs, so the base code already sees the flag
        // set.
        SpHelper.getInstance().putBoolean("list_industry_isallselect", mbind.checkAll.isChecked());
        SpHelper.getInstance().putObject("list_hangye_industry", listHangye);
        isPlateComplete = true;
        super.onCompleZoneAndPlat();
    }

    /**
     * 设置全选状态
     */
    public void setCheckedFalse(boolean check) {
        // Sets the select-all box to the given state; a real change fires its listener, which
        // ticks or clears every row and passes the list on.
        if (check) {
            mbind.checkAll.setChecked(true);
            isAllSelect = true;
        } else {
            mbind.checkAll.setChecked(false);
            isAllSelect = false;
        }
    }

    /**
     * 设置轮动状态
     */
    public void setCheckedWheel(boolean check) {
        // A real change fires the rotation listener, which applies the rotation ticks and saves
        // both box states; the mirror field is then set again here.
        if (check) {
            mbind.checkWheelMove.setChecked(true);
            isWheelMove = true;
        } else {
            mbind.checkWheelMove.setChecked(false);
            isWheelMove = false;
        }
    }

    /**
     * 设置定策状态
     */
    public void setCheckedPosition(boolean check) {
        // A real change fires the decision listener, which applies or cancels the decision ticks
        // and saves both box states; the mirror field is then set again here.
        if (check) {
            mbind.checkPosition.setChecked(true);
            isPosition = true;
        } else {
            mbind.checkPosition.setChecked(false);
            isPosition = false;
        }
    }




    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_type_all;
    }
}
