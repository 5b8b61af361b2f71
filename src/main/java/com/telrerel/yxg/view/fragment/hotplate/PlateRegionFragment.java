/*
 * Shows HangyeBean rows in a left pane with per-row check marks and a right pane of columns, sorts
 * them from six header taps, and selects rows through a select-all box, a rotation box and a
 * position box whose rules read the rotate_20 and i_mmzs indicator scores. Rows arrive through
 * initViewHangYe into hangyeList, which every sort and selection helper reorders or re-checks in
 * place before initAdapter rebuilds the left adapter. Row taps set the selectOrCanleAll,
 * selectZhanquType and selectZhanquJueType flags before toggling a box, so that box's listener
 * knows whether to keep the rows as tapped. Box states are written to SpHelper and each change
 * ends in onCompletePlat.
 */
package com.telrerel.yxg.view.fragment.hotplate;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.yxg.constant.IndicatorCodeUtil;
import com.telrerel.yxg.constant.RotateCode;
import com.telrerel.yxg.databinding.FragmentPlateRadarBinding;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.utils.PinYinUtil;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.hot.PlateRegionAdapter;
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
 * Acts as the click listener for the six sortable header views that initListener wires to onClick.
 */
public class PlateRegionFragment extends MonitorRangeBaseFragment<FragmentPlateRadarBinding> implements View.OnClickListener {


    /**
     * Sort-direction toggles, one per header: true means the next tap on that header takes the
     * first sort code of its pair and shows the positive icon, false means it takes the second
     * code. Any tap on one header sets the other five back to true, so apart from the
     * present-price start value below, a header only reaches its second code on two taps in a row.
     */
    private boolean right_rotation_image = true;//轮动升降标识
    private boolean right_policy_image = true;//策略决策升降标识
    private boolean isHangye_name = true; //行业名称
    private boolean isprice_active = true;  //股票现价
    /**
     * Starts false, unlike the other five, so the very first tap on the present-price header, with
     * no other header tapped before it, sorts with code 6 and shows the negative icon, as if it
     * had already been tapped once; this fits initView showing that header as the active one.
     */
    private boolean ispresent_price = false;
    private boolean isup_down = true;

    /**
     * The one list that both panes, all sorts and all selection helpers share. initViewHangYe
     * replaces it with the loaded list, SortData reorders it in place, and the select helpers and
     * the row-tap callback write each row's check flag on it; both adapters are built from this
     * same reference.
     */
    List<HangyeBean> hangyeList = new ArrayList<>();
    private PlateRegionAdapter adapters;
    private PlateRightAdapter myRightAdapter;
    /**
     * Hand-off from the row-tap callback to the select-all listener: 1 when a tap left every row
     * checked, 0 when it left any row unchecked, 2 once the listener has run. On 0 the listener's
     * unchecked branch keeps the per-row checks as tapped instead of clearing all of them.
     */
    private int selectOrCanleAll = 2;
    /**
     * Set to 1 by the row-tap callback when only one of the rotation and position boxes was on and
     * that callback is about to turn it off; the box listeners read 1 as a request to redraw with
     * mode 5 and leave the row checks alone, and then reset it to 2.
     */
    private int selectZhanquType = 2;
    /**
     * Set to 0 when, with no box on, the tapped rows match the set in which both scores qualify,
     * which makes the rotation listener turn the position box on as well. Set to 1 when, with both
     * boxes on, the tapped rows match neither single-score set, which makes the listeners drop
     * both boxes while keeping the rows. 2 means no hand-off is pending.
     */
    private int selectZhanquJueType = 2;
    /**
     * Written by the listeners only: 1 after select-all is checked, 2 after it is unchecked, 0
     * after either indicator box changes.
     */
    public int isSelectAll = 0;//1内全选 2内全不选
    public boolean isAllSelect = false;//全选框是否选中
    /**
     * Mirrors the rotation box after its listener or setCheckedWheel runs, and feeds the
     * list_region_iswheelmove preference written by that listener.
     */
    public boolean isWheelMove = false;//是否打开轮动
    public boolean isPosition = false;//是否打开仓位决策
    /**
     * Scratch index lists rebuilt on each row tap while no box or both boxes are on: positions of
     * rows that are checked, that have a rotate_20 score of 2 or 3, that qualify on both scores,
     * and that have an i_mmzs score of 2 or 3. Indices are added while walking hangyeList from 0
     * upward, so each list is in non-decreasing order of position.
     */
    private List<Integer> stringList = new ArrayList<>();
    private List<Integer> stringListTow = new ArrayList<>();
    private List<Integer> stringListThreen = new ArrayList<>();
    private List<Integer> stringListFour = new ArrayList<>();


    /**
     * Sets the header labels and the initial active column, then wires the header clicks and the
     * box listeners. The policy header label depends on the hots_period extra: Min60 and Day1 each
     * pick a label, and any other value keeps the layout's text.
     */
    @Override
    protected void initView(FragmentPlateRadarBinding fragmentBinding) {
        super.initView(fragmentBinding);

        // Requires the hosting activity's intent to carry extras with a non-null hots_period
        // string, because both the bundle and the string are dereferenced without a check.
        Bundle bundle = getActivity().getIntent().getExtras();
        String hots_period = bundle.getString("hots_period");
        mbind.rightHeader.rightRotation.setText("板块轮动");
        if (hots_period.equals("Min60")){
            mbind.rightHeader.rightPolicyDecision.setText("小时决策");
        } else if (hots_period.equals("Day1")){
            mbind.rightHeader.rightPolicyDecision.setText("长线决策");
        }
        // Present price starts as the highlighted header with the positive icon before any sort
        // has run; the same red is the active colour that onClick applies to whichever header was
        // tapped last.
        mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
        mbind.rightHeader.rightPresentPriceImage.setVisibility(View.VISIBLE);
        mbind.rightHeader.rightPresentPriceImage.setBackgroundResource(R.mipmap.group_icon_positive);
        // initListener only wires the six headers; initData then registers the three box
        // listeners, so any box toggle before this point runs no selection logic.
        initListener();
        initData();
    }

    /**
     * Called when no rows could be loaded: hides both content panes, shows the empty layout, and
     * posts the loading-dialog dismissal as a Runnable through MainThreadHandler rather than
     * dismissing inline. It does the same as the empty branch of initViewHangYe.
     */
    @Override
    protected void initHanyeNodata() {
        mbind.contentLayout.setVisibility(View.GONE);
        mbind.rightContentScroll.setVisibility(View.GONE);
        mbind.noDataLayout.setVisibility(View.VISIBLE);
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });

    }

    /**
     * Routes taps on the name header and the five right-hand headers to onClick, which tells them
     * apart by view id.
     */
    public void initListener() {
        mbind.hanyeName.setOnClickListener(this);
        mbind.rightHeader.rightStockPriceActive.setOnClickListener(this);
        mbind.rightHeader.rightPresentPrice.setOnClickListener(this);
        mbind.rightHeader.rightUpDown.setOnClickListener(this);
        mbind.rightHeader.rightRotation.setOnClickListener(this);
        mbind.rightHeader.rightPolicyDecision.setOnClickListener(this);

    }

    /**
     * Optionally triggers a load, then installs the listeners for the select-all, rotation and
     * position boxes. Each listener changes row checks on hangyeList, rebuilds the left adapter
     * with a mode code, writes its state to SpHelper and finishes with onCompletePlat.
     */
    public void initData() {
        int list_first = SpHelper.getInstance().getInt("list_first", 0);
        int list_hangye_blockid = SpHelper.getInstance().getInt("list_hangye_blockid", 0);
        // Loads only when list_first is non-zero and the stored block id is 22, passing the fixed
        // arguments shown to initDataPresenter; when either preference is missing it reads as 0
        // and nothing is requested here.
        if (list_first != 0 && list_hangye_blockid == 22) {
            initDataPresenter(null, 22, 0, 57003);
        }
        // Select-all box: checking it turns both indicator boxes off and checks every row;
        // unchecking it clears every row unless the uncheck came from a row tap. Android runs a
        // box's listener from setChecked only when the state actually changes, so the nested
        // setChecked calls here can re-enter the other listeners.
        mbind.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Turning the two indicator boxes off first lets their listeners run and
                    // re-check rows by their own rules; selectAll runs afterwards, so every row
                    // ends checked whatever those listeners did.
                    mbind.cbPosition.setChecked(false);
                    mbind.cbWheelMove.setChecked(false);
                    isSelectAll = 1;
                    if (selectOrCanleAll == 1){
                        selectAll();
                        initAdapter(1);
                    } else{
                        selectAll();
                        initAdapter(1);
                    }
                    selectOrCanleAll = 2;
                    isAllSelect = true;
                } else{
                    isSelectAll = 2;
                    // 0 means a row tap just left some row unchecked and unchecked this box in
                    // response, so the rows stay as the user left them and only the adapter is
                    // rebuilt; any other value is a direct uncheck and clears every row.
                    if (selectOrCanleAll == 0){
                        initAdapter(5);
                    } else{
                        for (int i = 0; i < hangyeList.size(); i++){
                            hangyeList.get(i).setCheck(false);
                        }
                        initAdapter(5);
                    }

                    // Resetting to 2 consumes the hand-off, so a later direct toggle is not
                    // mistaken for one that came from a row tap.
                    selectOrCanleAll = 2;
                    isAllSelect = false;
                }
                saveHanyeList(hangyeList);
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Rotation box. Checked with the position box also on, it selects rows where both scores
        // qualify (mode 4); checked alone, rows by the rotate_20 score (mode 2). Unchecked with
        // the position box on, it falls back to the i_mmzs rule (mode 3); unchecked alone, it
        // removes the rotate_20 selection (mode 6). Pending hand-off flags from the row-tap
        // callback turn these into a plain mode 5 redraw.
        mbind.cbWheelMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Unchecks select-all first; if it was on, its unchecked branch runs and,
                    // unless a row-tap hand-off is pending, clears every row before the rotation
                    // rule below re-checks rows.
                    mbind.cbSelectAll.setChecked(false);
                    if (mbind.cbPosition.isChecked()){
                        // 0 means a row tap already left the rows matching the both-scores set, so
                        // the rows are kept and only redrawn.
                        if (selectZhanquJueType == 0){
                            initAdapter(5);
                            selectZhanquJueType = 2;
                        } else{
                            initAdapter(4);
                            andDecisionZhanqu();
                        }
                    } else{
                        if (selectZhanquType == 0){
                            initAdapter(5);
                            selectZhanquType = 2;
                        } else if (selectZhanquJueType == 0){
                            // The row tap matched the both-scores set while no box was on:
                            // checking the position box runs its listener at once, which sees this
                            // box on and applies the both-scores rule with mode 4.
                            selectZhanquJueType = 2;
                            mbind.cbPosition.setChecked(true);
                        } else{
                            selectZhanqu();
                            initAdapter(2);
                            selectZhanquType = 2;
                        }
                    }
                    isWheelMove = true;
                } else{

                    mbind.cbWheelMove.setChecked(false);
                    if (mbind.cbPosition.isChecked()){
                        // 1 means a row tap with both boxes on matched neither single rule;
                        // unchecking the position box then makes its listener keep the rows and
                        // redraw with mode 5, so both boxes end off.
                        if (selectZhanquJueType == 1) {
                            mbind.cbPosition.setChecked(false);
                        } else{
                            mbind.cbSelectAll.setChecked(false);
                            positionDecision();
                            initAdapter(3);
                        }
                        selectZhanquType = 2;
                    }else{
                        // 1 means this uncheck came from a row tap in rotation-only mode, so the
                        // tapped rows are kept; otherwise only the rotate_20 selection is removed,
                        // and rows checked some other way stay checked.
                        if (selectZhanquType == 1){
                            initAdapter(5);
                            selectZhanquType = 2;
                        } else{
                            selectCanleZhanqu();
                            initAdapter(6);
                            selectZhanquType = 2;
                        }
                    }
                    isWheelMove = false;
                }
                // After either branch, the stored position flag is taken from the box itself,
                // because a nested listener run may have changed the position box during this
                // call.
                isSelectAll = 0;
                saveHanyeList(hangyeList);
                SpHelper.getInstance().putBoolean("list_region_iswheelmove",isWheelMove);
                if (mbind.cbPosition.isChecked()) {
                    SpHelper.getInstance().putBoolean("list_region_isposition",true);
                } else{
                    SpHelper.getInstance().putBoolean("list_region_isposition",false);
                }
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Position box. Checked alone, rows are picked by an i_mmzs score of exactly 2 (mode 3);
        // checked with the rotation box on, by both scores (mode 4). Unchecked with rotation on,
        // the rotate_20 rule is reapplied (mode 2); unchecked alone, a pending hand-off keeps the
        // rows (mode 5), otherwise the i_mmzs selection is removed (mode 7).
        mbind.cbPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mbind.cbSelectAll.setChecked(false);
                    if (mbind.cbWheelMove.isChecked()){
                        initAdapter(4);
                        andDecisionZhanqu();
                    } else {
                        positionDecision();
                        initAdapter(3);
                    }
                    isPosition = true;
                } else{
                    mbind.cbPosition.setChecked(false);
                    if (mbind.cbWheelMove.isChecked()) {
                        selectZhanqu();
                        initAdapter(2);
                    } else if (selectZhanquJueType == 1){
                        initAdapter(5);
                    } else if (selectZhanquType == 1){
                        initAdapter(5);
                    }
                    else {
                        positionCancleDecision();
                        initAdapter(7);
                    }
                    // Both hand-off flags are consumed on every uncheck, including the ones raised
                    // by the rotation listener or the row-tap callback that triggered this call.
                    selectZhanquType = 2;
                    selectZhanquJueType = 2;
                    isPosition = false;
                }
                // Mirrors the rotation listener: its own preference is stored from isPosition and
                // the rotation preference from the rotation box's current state.
                isSelectAll = 0;
                saveHanyeList(hangyeList);
                SpHelper.getInstance().putBoolean("list_region_isposition",isPosition);
                if (mbind.cbWheelMove.isChecked()){
                    SpHelper.getInstance().putBoolean("list_region_iswheelmove",true);
                } else{
                    SpHelper.getInstance().putBoolean("list_region_iswheelmove",false);
                }
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * Receives the loaded rows. A null or empty list shows the empty layout; otherwise the list
     * becomes hangyeList, the two right-hand scroll views are registered with each other, the left
     * adapter is built in mode 1, the right adapter and its row click are set, and the loading
     * dialog is dismissed after a delay.
     */
    @Override
    protected void initViewHangYe(List<HangyeBean> list) {
        if (list == null || list.size() == 0) {
            mbind.contentLayout.setVisibility(View.GONE);
            mbind.rightContentScroll.setVisibility(View.GONE);
            mbind.noDataLayout.setVisibility(View.VISIBLE);
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            });
        } else {
            mbind.contentLayout.setVisibility(View.VISIBLE);
            mbind.rightContentScroll.setVisibility(View.VISIBLE);
            mbind.noDataLayout.setVisibility(View.GONE);
            // Keeps the passed list object itself, so later sorts and check changes act on the
            // same list the caller handed in.
            this.hangyeList = list;
            mbind.rightHeaderScroll.setScrollView(mbind.rightContentScroll);
            mbind.rightContentScroll.setScrollView(mbind.rightHeaderScroll);
            initAdapter(1);
            myRightAdapter = new PlateRightAdapter(getActivity(), list);
            mbind.rightListView.setAdapter(myRightAdapter);
            HotListStyleHelper.applyStyle(mbind.rightListView);
            // Opens the detail screen for a tapped right-hand row. The row is read back from the
            // adapter, so after a sort the position maps to the reordered list. A row whose
            // getDzCode is null gets a toast instead; otherwise the detail screen starts with a
            // one-element list built from the row's Hk symbol, market, trade code and code.
            mbind.rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HangyeBean o = (HangyeBean) parent.getAdapter().getItem(position);
                    if (o.getDzCode() == null) {
                        ToastUtil.show("暂未获取到行情数据，请稍后尝试");
                    } else{
                        BaseStock bs = new BaseStock();
                        bs.name = o.getHkSymbol();
                        bs.marketId = o.getHkMarket();
                        bs.tradeCode = o.getHkTradeCode();
                        bs.code = o.getHkCode();
                        List<BaseStock> list = new ArrayList<>();
                        list.add(bs);
                        HkStockDetailActivity.start(getActivity(), list);
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
            saveHanyeList(hangyeList);
            List<HangyeBean> hangyeList = SpHelper.getInstance().getObject("list_hangye_region", listHangye.getClass());
            onCompletePlat(this.hangyeList);
            // The first load ever, tracked by the one_one preference, keeps the loading dialog up
            // for 4000 ms and every later load uses 2000 ms. The flag is set to 1 right away, so
            // even a second load in the same session takes the shorter delay.
            int one_one = SpHelper.getInstance().getInt("one_one", 0);
            if (one_one == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                }, 4000);
                SpHelper.getInstance().putInt("one_one", 1);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                }, 2000);
            }

        }
    }

    /**
     * Each header tap greys the other headers, hides their icons and sets their flags back to
     * true, then flips its own flag to pick the order. Sort codes per header are: name 2 then 1,
     * active 3 then 4, present price 5 then 6, up/down 7 then 8, rotation 9 then 10, policy 11
     * then 12.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hanye_name:
                mbind.hanyeNameImage.setVisibility(View.VISIBLE);
                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyImage.setVisibility(View.GONE);
                right_policy_image = true;
                // The name text turns red only in the first-direction branch. The second branch
                // can only follow a first-direction tap on this same header, since any other
                // header tap resets this flag to true, so the text is already red when it runs.
                if (isHangye_name) {
                    mbind.hanyeName.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.hanyeNameImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(2);
                    isHangye_name = false;
                } else {
                    mbind.hanyeNameImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(1);
                    isHangye_name = true;
                }
                break;
            case R.id.right_stock_price_active:
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.VISIBLE);
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyImage.setVisibility(View.GONE);
                right_policy_image = true;
                // Same pattern as the name header: red text is set only in the first-direction
                // branch, and the second branch can only follow that branch directly.
                if (isprice_active) {
                    SortData(3);
                    isprice_active = false;
                    mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightHeader.rightStockPriceActiveImage.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(4);
                    isprice_active = true;
                    mbind.rightHeader.rightStockPriceActiveImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;

            case R.id.right_present_price:
                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.VISIBLE);
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyImage.setVisibility(View.GONE);
                right_policy_image = true;
                // Unlike most headers, the present-price text is made red before the branch, so it
                // turns red in both directions, including the very first tap that starts on code
                // 6.
                if (ispresent_price) {
                    SortData(5);
                    ispresent_price = false;
                    mbind.rightHeader.rightPresentPriceImage.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(6);
                    ispresent_price = true;
                    mbind.rightHeader.rightPresentPriceImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }

                break;
            case R.id.right_up_down:
                mbind.rightHeader.rightUpDownImage.setVisibility(View.VISIBLE);
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyImage.setVisibility(View.GONE);
                right_policy_image = true;
                if (isup_down) {
                    SortData(7);
                    isup_down = false;
                    mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightHeader.rightUpDownImage.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(8);
                    isup_down = true;
                    mbind.rightHeader.rightUpDownImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.right_rotation:
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightHeader.rightRotationImage.setVisibility(View.VISIBLE);
                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyImage.setVisibility(View.GONE);
                right_policy_image = true;
                if (right_rotation_image) {
                    mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightHeader.rightRotationImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(9);
                    right_rotation_image = false;

                } else {
                    mbind.rightHeader.rightRotationImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(10);
                    right_rotation_image = true;

                }
                break;
            case R.id.right_policy_decision:
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightHeader.rightPolicyImage.setVisibility(View.VISIBLE);
                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                if (right_policy_image) {
                    mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightHeader.rightPolicyImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(11);
                    right_policy_image = false;
                } else {
                    mbind.rightHeader.rightPolicyImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(12);
                    right_policy_image = true;
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reorders hangyeList in place by one of twelve codes, then rebuilds both panes from it: the
     * left adapter in mode 5 and a new right adapter over the same list. The sort moves rows but
     * does not touch their check flags. The loading dialog shown at the start is dismissed 2000 ms
     * later by a posted Runnable, not when sorting finishes.
     */
    private void SortData(int sortType) {
        LoadingDialog.show(getContext());
        // Uses a raw Comparator and casts each element to HangyeBean; the switch reads sortType
        // from the enclosing method, so one comparator serves every code.
        Collections.sort(hangyeList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                HangyeBean boy1 = (HangyeBean) o1;//强制转换
                HangyeBean boy2 = (HangyeBean) o2;
                return compareBeans(boy1, boy2);
            }

            public int compareBeans(HangyeBean boy1, HangyeBean boy2) {
                switch (sortType) {
                    // Ascending by title. Rows with a null or empty title sort before titled rows.
                    // Only the first two characters are compared. A character above 128 is
                    // replaced by the first character of the first string PinyinHelper.toHanyuPinyinStringArray returns
                    // for it, and is kept as is if that call throws. For example, "AB" and "AC"
                    // tie on 'A' and then order by 'B' < 'C'. A tie returns 0, and
                    // Collections.sort is stable, so tied rows keep their previous order.
                    case 1:
                        if (boy1 == null && boy2 == null) {
                            return 0;
                        } else if (boy1 != null && !TextUtils.isEmpty(boy1.getTitle())) {
                            if (boy2 == null || TextUtils.isEmpty(boy2.getTitle())) {
                                return 1;
                            }
                            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                            format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                            format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

                            char c1 = boy1.getTitle().toCharArray()[0];
                            char c2 = boy2.getTitle().toCharArray()[0];
                            // Only characters above 128 are converted, and the format asks for
                            // lowercase output, so an ASCII capital compares by its own code: a
                            // title starting with 'Z' (90) sorts before a Han title whose pinyin
                            // initial is 'a' (97).
                            if (c1 > 128) {
                                char firstLetter = c1;
                                try {
                                    firstLetter = pinyinInitial(c1, format);
                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                                }
                                c1 = firstLetter;
                            }
                            if (c2 > 128) {
                                char firstLetter = c2;
                                try {
                                    firstLetter = pinyinInitial(c2, format);
                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                                }
                                c2 = firstLetter;
                            }
                            if (c1 > c2) {
                                return 1;
                            }
                            if (c1 < c2) {
                                return -1;
                            }
                            if (c1 == c2) {
                                char c11 = 0;
                                char c22 = 0;
                                // A one-character title leaves its second character at 0, which is
                                // below every other character, so "A" sorts before "AB", and
                                // titles that share their first two characters tie.
                                if (boy1.getTitle().length() > 1) {
                                    c11 = boy1.getTitle().toCharArray()[1];
                                }
                                if (boy2.getTitle().length() > 1) {
                                    c22 = boy2.getTitle().toCharArray()[1];
                                }
                                if (c11 > 128) {
                                    char firstLetter = c11;
                                    try {
                                        firstLetter = pinyinInitial(c11, format);
                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                        badHanyuPinyinOutputFormatCombination.printStackTrace();
                                    }
                                    c11 = firstLetter;
                                }
                                if (c22 > 128) {
                                    char firstLetter = c22;
                                    try {
                                        firstLetter = pinyinInitial(c22, format);
                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                        badHanyuPinyinOutputFormatCombination.printStackTrace();
                                    }
                                    c22 = firstLetter;
                                }
                                if (c11 > c22) {
                                    return 1;
                                }
                                if (c11 < c22) {
                                    return -1;
                                }
                            }

                            return 0;
                        } else if (boy2 == null || TextUtils.isEmpty(boy2.getTitle())) {
                            return 0;
                        } else {
                            return -1;
                        }
                    // Mirror of case 1, descending by title: rows with a null or empty title go
                    // after titled rows, and for the leading two characters the larger one wins,
                    // so "AC" comes before "AB", and "AB" before "A", whose missing second
                    // character counts as 0.
                    case 2:
                        if (boy1 == null && boy2 == null) {
                            return 0;
                        } else if (boy1 != null && !TextUtils.isEmpty(boy1.getTitle())) {
                            if (boy2 == null || TextUtils.isEmpty(boy2.getTitle())) {
                                return -1;
                            }
                            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                            format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                            format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

                            char c1 = boy1.getTitle().toCharArray()[0];
                            char c2 = boy2.getTitle().toCharArray()[0];
                            if (c1 > 128) {
                                char firstLetter = c1;
                                try {
                                    firstLetter = pinyinInitial(c1, format);
                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                                }
                                c1 = firstLetter;
                            }
                            if (c2 > 128) {
                                char firstLetter = c2;
                                try {
                                    firstLetter = pinyinInitial(c2, format);
                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                                }
                                c2 = firstLetter;
                            }
                            if (c1 > c2) {
                                return -1;
                            }
                            if (c1 < c2) {
                                return 1;
                            }
                            if (c1 == c2) {
                                char c11 = 0;
                                char c22 = 0;
                                if (boy1.getTitle().length() > 1) {
                                    c11 = boy1.getTitle().toCharArray()[1];
                                }
                                if (boy2.getTitle().length() > 1) {
                                    c22 = boy2.getTitle().toCharArray()[1];
                                }
                                if (c11 > 128) {
                                    char firstLetter = c11;
                                    try {
                                        firstLetter = pinyinInitial(c11, format);
                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                        badHanyuPinyinOutputFormatCombination.printStackTrace();
                                    }
                                    c11 = firstLetter;
                                }
                                if (c22 > 128) {
                                    char firstLetter = c22;
                                    try {
                                        firstLetter = pinyinInitial(c22, format);
                                    } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                        badHanyuPinyinOutputFormatCombination.printStackTrace();
                                    }
                                    c22 = firstLetter;
                                }
                                if (c11 > c22) {
                                    return -1;
                                }
                                if (c11 < c22) {
                                    return 1;
                                }
                            }

                            return 0;
                        } else if (boy2 == null || TextUtils.isEmpty(boy2.getTitle())) {
                            return 0;
                        } else {
                            return 1;
                        }
                    // Descending by the score tips of the i_gjhy entry, parsed as a double; if
                    // there are several i_gjhy entries, the last one wins. A row without such an
                    // entry, or with tips that are not a number, goes last in both directions.
                    case 3:
                        String boy1Indicator = null;
                        String boy2Indicator = null;
                        for (int x = 0; x < boy1.getIndicatorScores().size(); x++) {
                            if (boy1.getIndicatorScores().get(x).getCodeX().equals("i_gjhy")) {
                                boy1Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                            }
                        }
                        for (int xx = 0; xx < boy2.getIndicatorScores().size(); xx++) {
                            if (boy2.getIndicatorScores().get(xx).getCodeX().equals("i_gjhy")) {
                                boy2Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                            }
                        }
                        // parseTips gets negative infinity as the fallback here, so a missing tip
                        // compares below every number: tips "3.5", absent and "1" order as 3.5, 1,
                        // absent.
                        if (parseTips(boy1Indicator, Double.NEGATIVE_INFINITY) > parseTips(boy2Indicator, Double.NEGATIVE_INFINITY)) {
                            return -1;
                        } else if (parseTips(boy1Indicator, Double.NEGATIVE_INFINITY) < parseTips(boy2Indicator, Double.NEGATIVE_INFINITY)) {
                            return 1;
                        } else {
                            return 0;
                        }
                    // Ascending twin of case 3 with positive infinity as the fallback, so the same
                    // rows again go last: tips "3.5", absent and "1" order as 1, 3.5, absent.
                    case 4:
                        String boy4Indicator = null;
                        String boy5Indicator = null;
                        for (int x = 0; x < boy1.getIndicatorScores().size(); x++) {
                            if (boy1.getIndicatorScores().get(x).getCodeX().equals("i_gjhy")) {
                                boy4Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                            }
                        }
                        for (int xx = 0; xx < boy2.getIndicatorScores().size(); xx++) {
                            if (boy2.getIndicatorScores().get(xx).getCodeX().equals("i_gjhy")) {
                                boy5Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                            }
                        }
                        if (parseTips(boy4Indicator, Double.POSITIVE_INFINITY) < parseTips(boy5Indicator, Double.POSITIVE_INFINITY)) {
                            return -1;
                        } else if (parseTips(boy4Indicator, Double.POSITIVE_INFINITY) > parseTips(boy5Indicator, Double.POSITIVE_INFINITY)) {
                            return 1;
                        } else {
                            return 0;
                        }
                    // Descending by present price with NaN replaced by -100000, so unpriced rows
                    // sink below any price above that value: 12.5, NaN and 3.0 order as 12.5, 3.0,
                    // NaN. A price of 0 is not special here and sorts after positive prices but
                    // before NaN.
                    case 5:
                        double b1_hangye_present_price;
                        double b2_hangye_present_price;
                        if (Double.isNaN((double) boy1.getHangyePresentPrice())) {
                            b1_hangye_present_price = -100000;
                        } else {
                            b1_hangye_present_price = boy1.getHangyePresentPrice();
                        }
                        if (Double.isNaN((double) boy2.getHangyePresentPrice())) {
                            b2_hangye_present_price = -100000;
                        } else {
                            b2_hangye_present_price = boy2.getHangyePresentPrice();
                        }
                        if (b1_hangye_present_price > b2_hangye_present_price) {
                            return -1;
                        } else if (b1_hangye_present_price < b2_hangye_present_price) {
                            return 1;
                        } else {
                            return 0;
                        }
                    // Ascending by present price; NaN and 0 both become 100000, so they go after
                    // real prices up to that value: 12.5, 0 and 3.0 order as 3.0, 12.5, 0.
                    case 6:
                        double b14_hangye_present_price;
                        double b24_hangye_present_price;
                        if (Double.isNaN((double) boy1.getHangyePresentPrice()) || boy1.getHangyePresentPrice() == 0) {
                            b14_hangye_present_price = 100000;
                        } else {
                            b14_hangye_present_price = boy1.getHangyePresentPrice();
                        }
                        if (Double.isNaN((double) boy2.getHangyePresentPrice()) || boy2.getHangyePresentPrice() == 0) {
                            b24_hangye_present_price = 100000;
                        } else {
                            b24_hangye_present_price = boy2.getHangyePresentPrice();
                        }
                        if (b14_hangye_present_price < b24_hangye_present_price) {
                            return -1;
                        } else if (b14_hangye_present_price > b24_hangye_present_price) {
                            return 1;
                        } else {
                            return 0;
                        }
                    // Descending by change percent. A row counts as having no quote when both
                    // change and price are 0, or when the change is NaN, and is given -100000 so
                    // it goes last: changes 2.1, -1.4 and a 0/0 row order as 2.1, -1.4, then the
                    // 0/0 row. A zero change with a non-zero price stays 0 and sorts between gains
                    // and losses.
                    case 7:
                        double b1_hangye_changp_ercent;
                        double b2_hangye_changp_ercent;
                        if ((boy1.getHangyeChangPercent() == 0 && boy1.getHangyePresentPrice() == 0) || Double.isNaN((double) boy1.getHangyeChangPercent())) {
                            b1_hangye_changp_ercent = -100000;
                        } else {
                            b1_hangye_changp_ercent = boy1.getHangyeChangPercent();
                        }
                        if ((boy2.getHangyeChangPercent() == 0 && boy2.getHangyePresentPrice() == 0) || Double.isNaN((double) boy2.getHangyeChangPercent())) {
                            b2_hangye_changp_ercent = -100000;
                        } else {
                            b2_hangye_changp_ercent = boy2.getHangyeChangPercent();
                        }
                        if (b1_hangye_changp_ercent > b2_hangye_changp_ercent) {
                            return -1;
                        } else if (b1_hangye_changp_ercent < b2_hangye_changp_ercent) {
                            return 1;
                        } else {
                            return 0;
                        }
                    // Ascending by change percent with no-quote rows given 100000 so they go last.
                    // Here a row needs both values NaN, not just the change, to count as no quote;
                    // a NaN change with a usable price counts as 0 and sorts among the unchanged
                    // rows. Example: -1.4, 2.1 and a 0/0 row order as -1.4, 2.1, then the 0/0 row.
                    case 8:
                        double b1_hangye_changp_ercent3;
                        double b2_hangye_changp_ercent3;
                        if ((boy1.getHangyeChangPercent() == 0 && boy1.getHangyePresentPrice() == 0) || (Double.isNaN((double) boy1.getHangyeChangPercent()) && Double.isNaN((double) boy1.getHangyePresentPrice()))) {
                            b1_hangye_changp_ercent3 = 100000;
                        } else {
                            if (Double.isNaN((double) boy1.getHangyeChangPercent())) {
                                b1_hangye_changp_ercent3 = 0;
                            } else {
                                b1_hangye_changp_ercent3 = boy1.getHangyeChangPercent();
                            }
                        }
                        if ((boy2.getHangyeChangPercent() == 0 && boy2.getHangyePresentPrice() == 0) || (Double.isNaN((double) boy2.getHangyeChangPercent()) && Double.isNaN((double) boy2.getHangyePresentPrice()))) {
                            b2_hangye_changp_ercent3 = 100000;
                        } else {
                            if (Double.isNaN((double) boy2.getHangyeChangPercent())) {
                                b2_hangye_changp_ercent3 = 0;
                            } else {
                                b2_hangye_changp_ercent3 = boy2.getHangyeChangPercent();
                            }

                        }
                        if (b1_hangye_changp_ercent3 < b2_hangye_changp_ercent3) {
                            return -1;
                        } else if (b1_hangye_changp_ercent3 > b2_hangye_changp_ercent3) {
                            return 1;
                        } else {
                            return 0;
                        }
                    // Rotation order. Each row's tip comes from the last indicator entry, of any
                    // code, whose tips equal one of the three rotation strings; rows with none go
                    // last. Rows are ordered by RotateCode.getCodeByName ascending, and equal
                    // codes by the upper-cased first spelled letter of the title, larger letter
                    // first. A null title uses 'd' (100), above every upper-case ASCII letter (65
                    // to 90), so in a tie it comes before titled rows.
                    case 9:
                        String boy17Indicator = null;
                        String boy21Indicator = null;
                        for (int x = 0; x < boy1.getIndicatorScores().size(); x++) {
                            if (boy1.getIndicatorScores().get(x).getScoreTips().equals("开始轮动")) {
                                boy17Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                            } else if (boy1.getIndicatorScores().get(x).getScoreTips().equals("轮动中")) {
                                boy17Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                            } else if (boy1.getIndicatorScores().get(x).getScoreTips().equals("轮空")) {
                                boy17Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                            }
                        }
                        for (int xx = 0; xx < boy2.getIndicatorScores().size(); xx++) {
                            if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("开始轮动")) {
                                boy21Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                            } else if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("轮动中")) {
                                boy21Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                            } else if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("轮空")) {
                                boy21Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                            }
                        }
                        if (boy17Indicator == null && boy21Indicator == null) {
                            return 0;
                        } else if (boy17Indicator == null) {
                            return 1;
                        } else if (boy21Indicator == null) {
                            return -1;
                        }
                        if (RotateCode.getCodeByName(boy17Indicator) > RotateCode.getCodeByName(boy21Indicator)) {
                            return 1;
                        } else if (RotateCode.getCodeByName(boy17Indicator) < RotateCode.getCodeByName(boy21Indicator)) {
                            return -1;
                        } else if (RotateCode.getCodeByName(boy17Indicator) == RotateCode.getCodeByName(boy21Indicator)) {
                            char firstLetterHsIndicator;
                            char secondLetterHsIndicator;

                            if (boy1.getTitle() == null) {
                                firstLetterHsIndicator = 'd';
                            } else {
                                String firstLetterHs = PinYinUtil.getFirstSpell(boy1.getTitle()).toUpperCase();
                                firstLetterHsIndicator = firstLetterHs.charAt(0);
                            }
                            if (boy2.getTitle() == null) {
                                secondLetterHsIndicator = 'd';
                            } else {
                                String secondLetterHs = PinYinUtil.getFirstSpell(boy2.getTitle()).toUpperCase();
                                secondLetterHsIndicator = secondLetterHs.charAt(0);
                            }
                            if (firstLetterHsIndicator < secondLetterHsIndicator) {
                                return 1;
                            } else if (firstLetterHsIndicator > secondLetterHsIndicator) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    // Reverse of case 9: rotation codes descending, ties broken by first spelled
                    // letter ascending, and a null title uses 0 so it comes first in a tie; rows
                    // without a rotation tip still go last.
                    case 10:
                        String boy26Indicator = null;
                        String boy31Indicator = null;
                        for (int x = 0; x < boy1.getIndicatorScores().size(); x++) {
                            if (boy1.getIndicatorScores().get(x).getScoreTips().equals("开始轮动")) {
                                boy26Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                            } else if (boy1.getIndicatorScores().get(x).getScoreTips().equals("轮动中")) {
                                boy26Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                            } else if (boy1.getIndicatorScores().get(x).getScoreTips().equals("轮空")) {
                                boy26Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                            }
                        }
                        for (int xx = 0; xx < boy2.getIndicatorScores().size(); xx++) {
                            if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("开始轮动")) {
                                boy31Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                            } else if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("轮动中")) {
                                boy31Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                            } else if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("轮空")) {
                                boy31Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                            }
                        }
                        if (boy26Indicator == null && boy31Indicator == null) {
                            return 0;
                        } else if (boy26Indicator == null) {
                            return 1;
                        } else if (boy31Indicator == null) {
                            return -1;
                        }
                        if (RotateCode.getCodeByName(boy26Indicator) > RotateCode.getCodeByName(boy31Indicator)) {
                            return -1;
                        } else if (RotateCode.getCodeByName(boy26Indicator) < RotateCode.getCodeByName(boy31Indicator)) {
                            return 1;
                        } else if (RotateCode.getCodeByName(boy26Indicator) == RotateCode.getCodeByName(boy31Indicator)) {
                            char firstLetterHsIndicator4;
                            char secondLetterHsIndicator1;

                            if (boy1.getTitle() == null) {
                                firstLetterHsIndicator4 = 0;
                            } else {
                                String firstLetterHs4 = PinYinUtil.getFirstSpell(boy1.getTitle()).toUpperCase();
                                firstLetterHsIndicator4 = firstLetterHs4.charAt(0);
                            }
                            if (boy2.getTitle() == null) {
                                secondLetterHsIndicator1 = 0;
                            } else {
                                String secondLetterHs1 = PinYinUtil.getFirstSpell(boy2.getTitle()).toUpperCase();
                                secondLetterHsIndicator1 = secondLetterHs1.charAt(0);
                            }
                            if (firstLetterHsIndicator4 < secondLetterHsIndicator1) {
                                return -1;
                            } else if (firstLetterHsIndicator4 > secondLetterHsIndicator1) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }

                    // Position order from i_mmzs entries whose tips are either of the two position
                    // strings, the last matching entry winning; entries with other tips or other
                    // codes are ignored, and rows with none go last. Codes from
                    // IndicatorCodeUtil.getCodeByName sort ascending, ties by first spelled letter
                    // descending, with a null title taking 'd'.
                    case 11:
                        String boy29Indicator = null;
                        String boy33Indicator = null;
                        for (int x = 0; x < boy1.getIndicatorScores().size(); x++) {
                            if (boy1.getIndicatorScores().get(x).getCodeX().equals("i_mmzs")) {
                                if (boy1.getIndicatorScores().get(x).getScoreTips().equals("持仓")) {
                                    boy29Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                                } else if (boy1.getIndicatorScores().get(x).getScoreTips().equals("空仓")) {
                                    boy29Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                                }
                            }
                        }
                        for (int xx = 0; xx < boy2.getIndicatorScores().size(); xx++) {
                            if (boy2.getIndicatorScores().get(xx).getCodeX().equals("i_mmzs")) {
                                if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("持仓")) {
                                    boy33Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                                } else if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("空仓")) {
                                    boy33Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                                }
                            }
                        }
                        if (boy29Indicator == null && boy33Indicator == null) {
                            return 0;
                        } else if (boy29Indicator == null) {
                            return 1;
                        } else if (boy33Indicator == null) {
                            return -1;
                        }
                        if (IndicatorCodeUtil.getCodeByName(boy29Indicator) > IndicatorCodeUtil.getCodeByName(boy33Indicator)) {
                            return 1;
                        } else if (IndicatorCodeUtil.getCodeByName(boy29Indicator) < IndicatorCodeUtil.getCodeByName(boy33Indicator)) {
                            return -1;
                        } else if (IndicatorCodeUtil.getCodeByName(boy29Indicator) == IndicatorCodeUtil.getCodeByName(boy33Indicator)) {
                            char firstLetterHsIndicator5;
                            char secondLetterHsIndicator5;

                            if (boy1.getTitle() == null) {
                                firstLetterHsIndicator5 = 'd';
                            } else {
                                String firstLetterHs5 = PinYinUtil.getFirstSpell(boy1.getTitle()).toUpperCase();
                                firstLetterHsIndicator5 = firstLetterHs5.charAt(0);
                            }
                            if (boy2.getTitle() == null) {
                                secondLetterHsIndicator5 = 'd';
                            } else {
                                String secondLetterHs5 = PinYinUtil.getFirstSpell(boy2.getTitle()).toUpperCase();
                                secondLetterHsIndicator5 = secondLetterHs5.charAt(0);
                            }
                            if (firstLetterHsIndicator5 > secondLetterHsIndicator5) {
                                return -1;
                            } else if (firstLetterHsIndicator5 < secondLetterHsIndicator5) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    // Reverse of case 11: codes descending, ties by first spelled letter ascending
                    // with a null title as 0; rows without a position tip still go last.
                    case 12:
                        String boy30Indicator = null;
                        String boy34Indicator = null;
                        for (int x = 0; x < boy1.getIndicatorScores().size(); x++) {
                            if (boy1.getIndicatorScores().get(x).getCodeX().equals("i_mmzs")) {
                                if (boy1.getIndicatorScores().get(x).getScoreTips().equals("持仓")) {
                                    boy30Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                                } else if (boy1.getIndicatorScores().get(x).getScoreTips().equals("空仓")) {
                                    boy30Indicator = boy1.getIndicatorScores().get(x).getScoreTips();
                                }
                            }
                        }
                        for (int xx = 0; xx < boy2.getIndicatorScores().size(); xx++) {
                            if (boy2.getIndicatorScores().get(xx).getCodeX().equals("i_mmzs")) {
                                if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("持仓")) {
                                    boy34Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                                } else if (boy2.getIndicatorScores().get(xx).getScoreTips().equals("空仓")) {
                                    boy34Indicator = boy2.getIndicatorScores().get(xx).getScoreTips();
                                }
                            }
                        }
                        if (boy30Indicator == null && boy34Indicator == null) {
                            return 0;
                        } else if (boy30Indicator == null) {
                            return 1;
                        } else if (boy34Indicator == null) {
                            return -1;
                        }
                        if (IndicatorCodeUtil.getCodeByName(boy30Indicator) > IndicatorCodeUtil.getCodeByName(boy34Indicator)) {
                            return -1;
                        } else if (IndicatorCodeUtil.getCodeByName(boy30Indicator) < IndicatorCodeUtil.getCodeByName(boy34Indicator)) {
                            return 1;
                        } else if (IndicatorCodeUtil.getCodeByName(boy30Indicator) == IndicatorCodeUtil.getCodeByName(boy34Indicator)) {
                            char firstLetterHsIndicator6;
                            char secondLetterHsIndicator6;

                            if (boy1.getTitle() == null) {
                                firstLetterHsIndicator6 = 0;
                            } else {
                                String firstLetterHs6 = PinYinUtil.getFirstSpell(boy1.getTitle()).toUpperCase();
                                firstLetterHsIndicator6 = firstLetterHs6.charAt(0);
                            }
                            if (boy2.getTitle() == null) {
                                secondLetterHsIndicator6 = 0;
                            } else {
                                String secondLetterHs6 = PinYinUtil.getFirstSpell(boy2.getTitle()).toUpperCase();
                                secondLetterHsIndicator6 = secondLetterHs6.charAt(0);
                            }
                            if (firstLetterHsIndicator6 < secondLetterHsIndicator6) {
                                return -1;
                            } else if (firstLetterHsIndicator6 > secondLetterHsIndicator6) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }

                }
                // Reached only for codes outside 1 to 12, since every case above returns on each
                // path; returning 0 for every pair keeps the current order under the stable sort.
                return 0;
            }
        });
        // The left adapter is rebuilt because the rows moved; mode 5 is the same redraw mode the
        // box listeners use when a hand-off keeps the tapped rows.
        initAdapter(5);
        myRightAdapter = new PlateRightAdapter(getActivity(), hangyeList);
        mbind.rightListView.setAdapter(myRightAdapter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        }, 2000);
    }


    /**
     * Replaces the left adapter with a new PlateRegionAdapter over hangyeList and the given mode,
     * then reapplies the list style and the row callbacks. Callers pass 1 on load and select-all,
     * 2 after a rotate_20 selection, 3 after an i_mmzs selection, 4 after the both-scores
     * selection, 6 and 7 after removing the rotate_20 or i_mmzs selection, and 5 after a clear, a
     * sort, or a hand-off that keeps tapped rows.
     */
    private void initAdapter(int choose) {
        adapters = new PlateRegionAdapter(getActivity(), hangyeList, choose, this);
        mbind.leftListView.setAdapter(adapters);
        HotListStyleHelper.applyStyle(mbind.leftListView);
        adapters.setItemActionListener(new PlateRegionAdapter.ItemActionListener() {
            // Row-tap callback. It records the tap, syncs select-all with whether every row is
            // checked, then, depending on which indicator boxes are on, either drops a box while
            // keeping the tapped rows or turns on the box whose rule reproduces exactly the tapped
            // rows. Flags are set before each setChecked, because that call runs the box's
            // listener immediately.
            @Override
            public void onCheck(HangyeBean hangyeBean, int position) {
                boolean isSelect = hangyeBean.isCheck();
                // Copies the bean's flag onto the row at position in hangyeList, so the count
                // below sees the tap.
                hangyeList.get(position).setCheck(isSelect);
                int count = 0;
                for (int i = 0; i < hangyeList.size(); i++) {
                    if (hangyeList.get(i).isCheck() == true) {
                        count = count + 1;
                    }
                }
                //行情页的左边全选和不全选按钮
                if (count == hangyeList.size()) {
                    // Set before setChecked so the select-all listener, which runs inside that
                    // call when the state changes, sees which case it is in; with 0 its unchecked
                    // branch keeps these row checks.
                    selectOrCanleAll = 1;
                    isAllSelect = true;
                    mbind.cbSelectAll.setChecked(true);
                } else {
                    selectOrCanleAll = 0;
                    isAllSelect = false;
                    mbind.cbSelectAll.setChecked(false);
                }
                // Rotation-only mode: after a manual tap the rows are no longer the plain
                // rotate_20 selection, so the rotation box is turned off, and selectZhanquType 1
                // makes its listener redraw in mode 5 without touching the rows.
                if (mbind.cbWheelMove.isChecked() && !mbind.cbPosition.isChecked()) {
                    selectZhanquType = 1;
                    SpHelper.getInstance().putBoolean("list_region_iswheelmove", true);
                    SpHelper.getInstance().putBoolean("list_region_isposition", false);
                    mbind.cbWheelMove.setChecked(false);
                } else if (!mbind.cbWheelMove.isChecked() && !mbind.cbPosition.isChecked()) {
                    // No box on: rebuild the index lists and check whether the tapped rows now
                    // equal one rule's selection; if so, the box for that rule is turned on.
                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();
                    for (int x = 0; x < hangyeList.size(); x++) {
                        if (hangyeList.get(x).isCheck() == true) {
                            stringList.add(x);
                        }
                        // The both-scores list here only looks at the first two entries, and only
                        // when they are rotate_20 then i_mmzs in that order, both scoring 2 or 3;
                        // a row with those entries at other positions does not count.
                        if (hangyeList.get(x).getIndicatorScores().size() >= 2) {
                            String oneCodeX = hangyeList.get(x).getIndicatorScores().get(0).getCodeX();
                            String twoCodeX = hangyeList.get(x).getIndicatorScores().get(1).getCodeX();
                            double oneScore = hangyeList.get(x).getIndicatorScores().get(0).getScore();
                            double twoScore = hangyeList.get(x).getIndicatorScores().get(1).getScore();
                            if (oneCodeX.equals("rotate_20") && twoCodeX.equals("i_mmzs")) {
                                if ((oneScore == 3 || oneScore == 2) && (twoScore == 3 || twoScore == 2)) {
                                    stringListThreen.add(x);
                                }
                            }
                        }

                        // Every entry is scanned, so a row with two qualifying rotate_20 entries
                        // is added twice to the rotate_20 list.
                        for (int y = 0; y < hangyeList.get(x).getIndicatorScores().size(); y++) {
                            String codeX = hangyeList.get(x).getIndicatorScores().get(y).getCodeX();
                            double score = hangyeList.get(x).getIndicatorScores().get(y).getScore();
                            if (codeX.equals("rotate_20")) {
                                if (score == 3 || score == 2) {
                                    stringListTow.add(x);
                                }
                            }
                            if (codeX.equals("i_mmzs")) {
                                if (score == 3 || score == 2) {
                                    stringListFour.add(x);
                                }
                            }

                        }
                    }
                    SpHelper.getInstance().putBoolean("list_region_iswheelmove", false);
                    SpHelper.getInstance().putBoolean("list_region_isposition", false);
                    // The first match wins. Rows equal to the rotate_20 set turn on the rotation
                    // box, whose listener reapplies that rule in mode 2. Rows equal to the
                    // both-scores set get selectZhanquJueType 0, so the rotation listener also
                    // turns on the position box and mode 4 applies. Rows equal to the i_mmzs set
                    // turn on the position box, whose listener checks only score-2 rows in mode 3.
                    if (isListEqual(stringList, stringListTow)) {
                        mbind.cbWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListThreen)) {
                        selectZhanquJueType = 0;
                        mbind.cbWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListFour)) {
                        mbind.cbPosition.setChecked(true);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        selectZhanquJueType = 0;
                        mbind.cbWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListTow) || isListEqual(stringList, stringListFour)) {

                    } else {
                        hangyeList.get(position).setCheck(isSelect);
                    }
                } else if (mbind.cbWheelMove.isChecked() && mbind.cbPosition.isChecked()) {
                    // Both boxes on: the tapped rows are compared with each single rule; a match
                    // turns the other box off, and no match drops both boxes while keeping the
                    // rows.
                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();
                    for (int x = 0; x < hangyeList.size(); x++) {
                        if (hangyeList.get(x).isCheck() == true) {
                            stringList.add(x);
                        }
                        List<HangyeBean.IndicatorScoresBean> indicatorScores = hangyeList.get(x).getIndicatorScores();
                        for (int y = 0; y < indicatorScores.size(); y++) {
                            String codeX = indicatorScores.get(y).getCodeX();
                            double score = indicatorScores.get(y).getScore();
                            if (codeX.equals("rotate_20")) {
                                if (score == 3 || score == 2) {
                                    stringListTow.add(x);
                                }
                            }
                            // In this branch the both-scores list collects any row with a
                            // qualifying rotate_20 or i_mmzs entry, once per entry; it is rebuilt
                            // but not compared below.
                            if (codeX.equals("rotate_20") || codeX.equals("i_mmzs")) {
                                if (score == 3 || score == 2) {
                                    stringListThreen.add(x);
                                }
                            }
                            if (codeX.equals("i_mmzs")) {
                                if (score == 3 || score == 2) {
                                    stringListFour.add(x);
                                }
                            }
                        }
                    }
                    SpHelper.getInstance().putBoolean("list_region_iswheelmove", true);
                    SpHelper.getInstance().putBoolean("list_region_isposition", true);
                    // Rows equal to the rotate_20 set keep the rotation box and turn the position
                    // box off, whose listener then reapplies selectZhanqu in mode 2; rows equal to
                    // the i_mmzs set turn the rotation box off, whose listener then applies
                    // positionDecision in mode 3.
                    if (isListEqual(stringList, stringListTow)) {
                        mbind.cbWheelMove.setChecked(true);
                        mbind.cbPosition.setChecked(false);
                    } else if (isListEqual(stringList, stringListFour)) {
                        mbind.cbPosition.setChecked(true);
                        mbind.cbWheelMove.setChecked(false);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        selectZhanquJueType = 0;
                        mbind.cbWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListTow) || isListEqual(stringList, stringListFour)) {

                    } else {
                        hangyeList.get(position).setCheck(isSelect);
                        // selectZhanquJueType 1 makes the rotation listener turn the position box
                        // off too, and the position listener then sees the same flag and only
                        // redraws in mode 5, so both boxes end off and the tapped rows stay.
                        selectZhanquJueType = 1;
                        mbind.cbWheelMove.setChecked(false);
                    }
                } else if (!mbind.cbWheelMove.isChecked() && mbind.cbPosition.isChecked()) {
                    // Position-only mode: as in rotation-only mode, the position box is turned
                    // off, and selectZhanquType 1 makes its listener keep the tapped rows with a
                    // mode 5 redraw.
                    selectZhanquType = 1;
                    SpHelper.getInstance().putBoolean("list_region_iswheelmove", false);
                    SpHelper.getInstance().putBoolean("list_region_isposition", true);
                    mbind.cbPosition.setChecked(false);
                }
                saveHanyeList(hangyeList);
                onCompletePlat(hangyeList);
            }

            // Same navigation as the right pane's row click: a row whose getDzCode is null shows a
            // toast, otherwise the detail screen opens with a one-element list of the row's Hk
            // fields.
            @Override
            public void onStockClick(HangyeBean hangyeBean, int position) {
                if (hangyeBean.getDzCode() == null) {
                    ToastUtil.show("暂未获取到行情数据，请稍后尝试");
                } else{
                    BaseStock bs = new BaseStock();
                    bs.name = hangyeBean.getHkSymbol();
                    bs.marketId = hangyeBean.getHkMarket();
                    bs.tradeCode = hangyeBean.getHkTradeCode();
                    bs.code = hangyeBean.getHkCode();
                    List<BaseStock> list = new ArrayList<>();
                    list.add(bs);
                    HkStockDetailActivity.start(getActivity(), list);
                }
            }
        });
    }

    /**
     * Marks every row checked; the select-all listener calls it after the indicator boxes have
     * been turned off.
     */
    private void selectAll() {
        for (int i = 0; i < hangyeList.size(); i++) {
            hangyeList.get(i).setCheck(true);
        }
    }

    /**
     * Rotation rule: a row's check follows its rotate_20 entries, checked for a score of 2 or 3
     * and unchecked otherwise; with several rotate_20 entries the last one decides, and a row
     * without one keeps its current check. Example: rows whose rotate_20 scores are 3, 1 and 2 end
     * checked, unchecked, checked.
     */
    private void selectZhanqu() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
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
     * Removes the rotation selection: unchecks rows with a rotate_20 score of 2 or 3 and leaves
     * every other row, including ones checked by hand, as it is.
     */
    private void selectCanleZhanqu() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (codeX.equals("rotate_20")) {
                    if (score == 3 || score == 2) {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    /**
     * Position rule: an i_mmzs score of exactly 2 checks the row and any other i_mmzs score, 3
     * included, unchecks it; rows without an i_mmzs entry keep their check, and with several
     * i_mmzs entries the last one decides.
     */
    private void positionDecision() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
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
     * Removes the position selection: unchecks rows with an i_mmzs score of exactly 2 and leaves
     * every other row unchanged.
     */
    private void positionCancleDecision() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (codeX.equals("i_mmzs")) {
                    if (score == 2) {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    /**
     * Both-scores rule: a row ends checked only if it has a rotate_20 entry and an i_mmzs entry
     * each scoring 2 or 3, in either order. Both flags reset per row and only ever turn on while
     * scanning its entries, so the check written after the last entry reflects the whole row. Rows
     * with no indicator entries are not touched.
     */
    private void andDecisionZhanqu() {
        boolean isAndJuezhiIndi = false;
        boolean isAndZhanquIndi = false;
        for (int i = 0; i < hangyeList.size(); i++) {
            isAndJuezhiIndi = false;
            isAndZhanquIndi = false;
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (codeX.equals("rotate_20")) {
                    if (score == 3 || score == 2) {
                        isAndZhanquIndi = true;
                    }
                } else if (codeX.equals("i_mmzs")) {
                    if (score == 3 || score == 2) {
                        isAndJuezhiIndi = true;
                    }
                }
                // Written after every entry; with entries [rotate_20 = 3, i_mmzs = 2] the row is
                // unchecked after the first and checked after the second, which is its final
                // state.
                if (isAndZhanquIndi && isAndJuezhiIndi) {
                    hangyeList.get(i).setCheck(true);
                } else {
                    hangyeList.get(i).setCheck(false);
                }
            }
        }

    }

    /**
     * Public setter for the select-all box. The box listener runs inside setChecked when the state
     * changes, so the full select or clear logic has already run when isAllSelect is set.
     */
    public void setCheckedFalse(boolean checked) {
        if (checked == true) {
            mbind.cbSelectAll.setChecked(true);
            isAllSelect = true;
        } else {
            mbind.cbSelectAll.setChecked(false);
            isAllSelect = false;
        }
    }

    /**
     * Drives the rotation box through its listener, so rows are re-selected by the rotation rules
     * before isWheelMove is set to match.
     */
    public void setCheckedWheel(boolean checked) {
        if (checked == true) {
            mbind.cbWheelMove.setChecked(true);
            isWheelMove = true;
        } else {
            mbind.cbWheelMove.setChecked(false);
            isWheelMove = false;
        }
    }

    /**
     * Drives the position box through its listener, so rows are re-selected by the position rules
     * before isPosition is set to match.
     */
    public void setCheckedPosition(boolean checked) {
        if (checked == true) {
            mbind.cbPosition.setChecked(true);
            isPosition = true;
        } else {
            mbind.cbPosition.setChecked(false);
            isPosition = false;
        }
    }

    /**
     * Stores the select-all box state and the base class's listHangye, the latter under
     * list_hangye_region, the same key initViewHangYe reads back, then sets isPlateComplete before
     * calling the base method.
     */
    @Override
    protected void onCompleZoneAndPlat() {
        SpHelper.getInstance().putBoolean("list_region_isallselect", mbind.cbSelectAll.isChecked());
        SpHelper.getInstance().putObject("list_hangye_region", listHangye);
        isPlateComplete = true;
        super.onCompleZoneAndPlat();
    }

    private void saveHanyeList(List<HangyeBean> listHangye) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_type_all;
    }

}
