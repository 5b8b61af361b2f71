/*
 * Shows concept rows (HangyeBean) in two side-by-side lists: a left list of checkable names built
 * by HangyeListAdapter and a right list of values built by PlateRightAdapter, both given the
 * shared hangyeList. Rows arrive through initViewHangYe, which replaces hangyeList and wires both
 * lists. Tapping a column header re-sorts that list in place in one of twelve modes and rebuilds
 * both adapters. Three checkboxes (checkAll, wheelMarket and positionMarket) set row check flags
 * from rotate_20 and i_mmzs indicator scores. Because setChecked inside one listener fires the
 * others, the int fields selectOrCanleAll, selectZhanquType and selectZhanquJueType tell each
 * nested callback which path to take, and after each change the checked codes and box states are
 * written to SpHelper and the list is handed to onCompletePlat.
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
import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.yxg.databinding.FragmentPlateRadarBinding;
import com.telrerel.yxg.constant.IndicatorCodeUtil;
import com.telrerel.yxg.constant.RotateCode;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.utils.PinYinUtil;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.hot.HangyeListAdapter;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeBaseFragment;
import com.telrerel.yxg.view.widget.hot.HotListStyleHelper;
import com.telrerel.yxg.view.widget.hot.PlateRightAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Subclass of MonitorRangeBaseFragment typed to this binding; mbind, listHangye, hangye,
 * isPlateComplete and the callbacks overridden below come from that base class. The fragment is
 * itself the click listener for the six sortable headers.
 */
public class PlateConceptFragment extends MonitorRangeBaseFragment<FragmentPlateRadarBinding> implements View.OnClickListener {
    /**
     * Left-list adapter. initAdapter replaces it on every call, so this always refers to the
     * newest instance, and the earlier one is dropped along with its row listener.
     */
    private HangyeListAdapter adapters;
    /**
     * Right-list adapter, rebuilt after every sort and after each data load, always over the
     * current hangyeList reference.
     */
    private PlateRightAdapter myRightAdapter;
    //轮动点击
    private boolean right_rotation_image=true;
    //决策点击
    private boolean right_policy_image=true;
    //行业名称
    private boolean isHangye_name=true;
    //股价活跃度
    private boolean isprice_active=true;
    //当前价
    private boolean ispresent_price=false;
    //涨跌幅
    private boolean isup_down=true;


    /**
     * Shared row list for both adapters, the sorter and the selection helpers. initViewHangYe
     * assigns the incoming list object itself to this field, so in-place sorting and check-flag
     * writes also change the caller's list. It starts empty, so sorting or selecting before data
     * arrives works on no rows.
     */
    List<HangyeBean> hangyeList = new ArrayList<>();


    /**
     * Hint from onItemCheck to the checkAll listener: 1 when the row tap left every row checked, 0
     * when it did not, and 2 (neutral) once the listener has run. With 0, the checkAll uncheck
     * branch keeps each row's own flag instead of clearing them all.
     */
    private int selectOrCanleAll=2;
    /**
     * Set to 1 by onItemCheck just before it unchecks a single active filter box (wheel only, or
     * position only). That box's uncheck branch then redraws with mode 5 and keeps the rows the
     * user picked by hand; the listeners put the value back to 2.
     */
    private int selectZhanquType=2;
    /**
     * Hint shared by the wheel and position listeners. A value of 0 makes a wheel check hand off
     * to positionMarket for the combined selection. A value of 1 makes a wheel uncheck also drop
     * positionMarket, and makes the position uncheck keep the rows. The position uncheck branch
     * and the wheel-with-position branch reset it to 2.
     */
    private int selectZhanquJueType=2;
    /**
     * Last checkbox action: 1 after checkAll was checked, 2 after it was unchecked, 0 after any
     * wheelMarket or positionMarket change.
     */
    public int isSelectAll=0;
    /**
     * Mirror of checkAll's state, written by its listener, by onItemCheck and by setCheckedFalse.
     */
    public boolean isAllSelect=false;
    /**
     * Mirror of wheelMarket's state; the wheel listener persists it under
     * list_concept_iswheelmove.
     */
    public boolean isWheelMove=false;
    /**
     * Mirror of positionMarket's state; the position listener persists it under
     * list_concept_isposition.
     */
    public boolean isPosition=false;
    /**
     * Scratch index lists that are cleared and refilled on each onItemCheck that examines filter
     * state. This one holds the indexes of checked rows; the next three hold rows passing the
     * rotate_20 test, the combined test and the i_mmzs test. A row with several matching entries
     * is added once per matching entry.
     */
    private List<Integer> stringList=new ArrayList<>();
    private List<Integer> stringListTow=new ArrayList<>();
    /**
     * Filled differently by the two onItemCheck branches; only the branch where neither filter box
     * is on compares it.
     */
    private List<Integer> stringListThreen=new ArrayList<>();
    private List<Integer> stringListFour=new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_type_all;
    }

    /**
     * Sets the header labels and the starting sort marker, then registers the header click
     * handlers with initListener, and the checkbox listeners and optional data request with
     * initData.
     */
    @Override
    protected void initView(FragmentPlateRadarBinding _viewBinding) {
        super.initView(_viewBinding);

        // Requires the host activity's intent to carry extras with a hots_period string. "Min60"
        // selects the "小时决策" label, "Day1" selects "长线决策", and any other value leaves the layout's
        // own text on the decision column.
        String hots_period = getActivity().getIntent().getExtras().getString("hots_period");

        mbind.rightHeader.rightRotation.setText("板块轮动");
        if(hots_period.equals("Min60")){
            mbind.rightHeader.rightPolicyDecision.setText("小时决策");
        }else if(hots_period.equals("Day1")){
            mbind.rightHeader.rightPolicyDecision.setText("长线决策");
        }


        // The present-price column starts highlighted with the positive arrow, but ispresent_price
        // starts false. As a result, the first tap on that column, made before any other header,
        // sorts with mode 6 and switches to the negative arrow.
        mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
        mbind.rightHeader.rightPresentPriceImage.setVisibility(View.VISIBLE);
        mbind.rightHeader.rightPresentPriceImage.setBackgroundResource(R.mipmap.group_icon_positive);
        initListener();
        initData();
    }

    /**
     * Routes the name header and the five right-hand headers to onClick, where each view's id
     * selects the sort case.
     */
    public void initListener(){
        mbind.hanyeName.setOnClickListener(this);
        mbind.rightHeader.rightStockPriceActive.setOnClickListener(this);
        mbind.rightHeader.rightPresentPrice.setOnClickListener(this);
        mbind.rightHeader.rightUpDown.setOnClickListener(this);
        mbind.rightHeader.rightRotation.setOnClickListener(this);
        mbind.rightHeader.rightPolicyDecision.setOnClickListener(this);
    }

    /**
     * Each header case greys the other five headers, hides their arrows and resets their toggles
     * to true, then flips its own toggle and sorts. A true toggle maps to the first mode of the
     * pair and false to the second: name 2/1, decision 11/12, present price 5/6, rotation 9/10,
     * price activity 3/4, change 7/8. Example: tapping rotation (9), then change (7, which resets
     * the rotation toggle), then rotation again sorts with 9, not 10.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.hanye_name:
                mbind.hanyeNameImage.setVisibility(View.VISIBLE);

                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active=true;

                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price=true;

                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down=true;


                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image=true;

                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image=true;

                // The name text turns #FA3D41 only on the first-direction tap; the second tap
                // changes the arrow and leaves the color already set.
                if (isHangye_name){
                    mbind.hanyeName.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.hanyeNameImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(2);
                    isHangye_name=false;
                }else {
                    mbind.hanyeNameImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(1);
                    isHangye_name=true;
                }
                break;
            case R.id.right_policy_decision:
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name=true;

                mbind.rightHeader.rightPolicyDecisionImage.setVisibility(View.VISIBLE);

                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active=true;

                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price=true;

                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down=true;


                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image=true;

                // Decision column: the first tap sorts by the i_mmzs tip's IndicatorCodeUtil code
                // in ascending order (mode 11), the next tap in descending order (mode 12).
                if (right_policy_image){
                    mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightHeader.rightPolicyDecisionImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(11);
                    right_policy_image=false;
                }else {
                    mbind.rightHeader.rightPolicyDecisionImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(12);
                    right_policy_image=true;
                }

                break;
            case R.id.right_present_price:
                    mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightHeader.rightPresentPriceImage.setVisibility(View.VISIBLE);

                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name=true;

                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active=true;

                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down=true;

                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image=true;

                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image=true;

                // A true toggle puts the highest price first (mode 5). A false toggle puts the
                // lowest first, with zero or NaN prices at the end (mode 6).
                if (ispresent_price){
                    SortData(5);
                    ispresent_price=false;
                    mbind.rightHeader.rightPresentPriceImage.setBackgroundResource(R.mipmap.group_icon_positive);
                }else {
                    SortData(6);
                    ispresent_price=true;
                    mbind.rightHeader.rightPresentPriceImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.right_rotation:
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name=true;
                mbind.rightHeader.rightRotationImage.setVisibility(View.VISIBLE);

                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active=true;

                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price=true;

                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down=true;

                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image=true;

                // Rotation column: mode 9 orders by the rotation tip's RotateCode code ascending
                // and mode 10 descending; rows with none of the listed tips stay at the end in
                // both.
                if (right_rotation_image){
                    mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightHeader.rightRotationImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(9);
                    right_rotation_image=false;
                }else {
                    mbind.rightHeader.rightRotationImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(10);
                    right_rotation_image=true;
                }
                break;
            case R.id.right_stock_price_active:
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.VISIBLE);

                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name=true;

                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price=true;

                mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightUpDownImage.setVisibility(View.GONE);
                isup_down=true;

                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image=true;

                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image=true;

                // Price activity column: mode 3 orders the i_gjhy tip values highest first, mode 4
                // lowest first.
                if (isprice_active){
                    SortData(3);
                    isprice_active=false;
                    mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightHeader.rightStockPriceActiveImage.setBackgroundResource(R.mipmap.group_icon_positive);
                }else {
                    SortData(4);
                    isprice_active=true;
                    mbind.rightHeader.rightStockPriceActiveImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }

                break;
            case R.id.right_up_down:
                mbind.rightHeader.rightUpDownImage.setVisibility(View.VISIBLE);

                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name=true;

                mbind.rightHeader.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active=true;

                mbind.rightHeader.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price=true;

                mbind.rightHeader.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image=true;

                mbind.rightHeader.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightHeader.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image=true;

                // Change column: mode 7 puts the highest change first and mode 8 the lowest first;
                // comparator cases 7 and 8 show where blank rows go.
                if (isup_down){
                    SortData(7);
                    isup_down=false;
                    mbind.rightHeader.rightUpDown.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightHeader.rightUpDownImage.setBackgroundResource(R.mipmap.group_icon_positive);
                }else {
                    SortData(8);
                    isup_down=true;
                    mbind.rightHeader.rightUpDownImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;

            default:
                break;
        }
        // Runs for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Requests data only when SpHelper holds a nonzero list_first and a list_hangye_blockid of 20;
     * the block id counts as 20 when its key is absent. The arguments are passed as they stand.
     * The three checkbox listeners are registered either way.
     */
    public void initData() {
        if (SpHelper.getInstance().getInt( "list_first", 0) != 0 && SpHelper.getInstance().getInt("list_hangye_blockid", 20) == 20) {
            initDataPresenter(null, 20, 0,57001);
        }


        // These listeners can be re-entered. Android fires OnCheckedChangeListener from setChecked
        // whenever the state actually changes, so a setChecked(false) here runs the other box's
        // uncheck branch before this one continues. Calling setChecked with a box's current state
        // fires nothing.
        mbind.checkAll
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked: both filter boxes are unchecked first, which may run their
                        // clearing branches. selectAll then marks every row, so the final state is
                        // all rows checked whatever those branches did. Both arms of the
                        // selectOrCanleAll test do the same.
                        if (isChecked) {
                            //轮动和决策需要取消勾选
                            mbind.positionMarket.setChecked(false);
                            mbind.wheelMarket.setChecked(false);
                            isSelectAll=1;
                            if(selectOrCanleAll==1){
                                selectAll();
                                initAdapter(1);
                            }else {
                                selectAll();
                                initAdapter(1);
                            }
                            selectOrCanleAll=2;
                            isAllSelect=true;
                        } else {
                            // Unchecked: 0 means onItemCheck dropped this box after a single row
                            // was unticked, so the other rows keep their flags. Any other value
                            // means the user unticked the box, so every row is cleared. Either way
                            // the list is redrawn with mode 5.
                            isSelectAll=2;
                            if(selectOrCanleAll==0){
                                initAdapter(5);
                            }else {
                                for (int i = 0; i < hangyeList.size(); i++) {
                                    hangyeList.get(i).setCheck(false);
                                }
                                initAdapter(5);
                            }
                            selectOrCanleAll=2;
                            isAllSelect=false;
                        }
                        // Persists the checked codes and notifies the base class after every
                        // change, including changes that come from nested setChecked calls.
                        saveHanyeList( hangyeList);
                        onCompletePlat( hangyeList);
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });
        mbind.wheelMarket
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked: unchecking checkAll first may run its uncheck branch, which
                        // clears every row unless selectOrCanleAll is 0, before the selection
                        // below is applied.
                        if (isChecked) {
                            //全选需要取消勾选
                            mbind.checkAll.setChecked(false);
                            // With positionMarket already on, both filters combine through
                            // andDecisionZhanqu. A selectZhanquJueType of 0 means onItemCheck
                            // already matched the rows, so only a redraw is done and the hint is
                            // cleared.
                            if (mbind.positionMarket.isChecked()){//决策已勾选
                                //轮动市场和决策市场
                                if (selectZhanquJueType==0){
                                    initAdapter(5);
                                    selectZhanquJueType=2;
                                }else {
                                    initAdapter(4);
                                    andDecisionZhanqu();
                                }

                            }else {

                                if (selectZhanquType==0){
                                   initAdapter(5);
                                   selectZhanquType=2;
                               }else {
                                    // Hand-off from onItemCheck: with selectZhanquJueType 0, this
                                    // resets the hint and checks positionMarket. That listener
                                    // sees wheelMarket checked and applies the combined selection
                                    // with mode 4. Trace: rows whose first two entries are
                                    // rotate_20 and i_mmzs at 2 or 3 are ticked by hand, then
                                    // onItemCheck calls the wheel listener, which calls the
                                    // position listener, which runs andDecisionZhanqu.
                                    if (selectZhanquJueType==0){
                                       selectZhanquJueType=2;
                                       mbind.positionMarket.setChecked(true);
                                    }else {
                                        // Otherwise every row with a rotate_20 entry is ticked or
                                        // unticked by its score, and the list is redrawn with mode
                                        // 2.
                                        selectZhanqu();
                                        initAdapter(2);
                                        selectZhanquType=2;
                                    }
                                }
                            }
                            isWheelMove=true;
                        } else {
                            // The box is already unchecked here, so this call does not re-enter
                            // the listener.
                            mbind.wheelMarket.setChecked(false);
                                // With positionMarket still on: selectZhanquJueType 1 means
                                // onItemCheck wants both boxes dropped, so positionMarket is
                                // unchecked and its listener keeps the rows. Otherwise only the
                                // decision filter stays; it is reapplied by positionDecision and
                                // drawn with mode 3.
                                if (mbind.positionMarket.isChecked()){
                                    if(selectZhanquJueType==1){
                                        mbind.positionMarket.setChecked(false);
                                    }else {
                                        mbind.checkAll.setChecked(false);
                                        positionDecision();
                                        initAdapter(3);
                                    }
                                    selectZhanquType=2;
                               }else {
                                    // With neither box on: selectZhanquType 1 keeps the
                                    // hand-picked rows (mode 5). Otherwise rows picked by
                                    // rotate_20 at 2 or 3 are unticked and mode 6 is drawn.
                                    if(selectZhanquType==1){
                                        initAdapter(5);
                                        selectZhanquType=2;
                                    }else {

                                        selectCanleZhanqu();
                                        initAdapter(6);
                                        selectZhanquType=2;
                                    }
                                }
                            isWheelMove=false;
                        }
                        // Saved after any nested listener has written its own values. The wheel
                        // flag comes from isWheelMove and the position flag from the box's current
                        // state.
                        isSelectAll=0;
                        saveHanyeList( hangyeList);
                        SpHelper.getInstance().putBoolean( "list_concept_iswheelmove", isWheelMove);
                        if (mbind.positionMarket.isChecked()){
                            SpHelper.getInstance().putBoolean( "list_concept_isposition",true);
                        }else {
                            SpHelper.getInstance().putBoolean( "list_concept_isposition",false);

                        }
                        onCompletePlat( hangyeList);
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });
        mbind.positionMarket
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked: if wheelMarket is on, the combined selection is used with mode
                        // 4. Otherwise rows are ticked only where i_mmzs scores exactly 2, and
                        // mode 3 is drawn.
                        if (isChecked) {
                            //全选需要取消勾选
                            mbind.checkAll.setChecked(false);
                                 if (mbind.wheelMarket.isChecked()){//轮动市场已勾选
                                    //轮动和决策
                                     initAdapter(4);
                                     andDecisionZhanqu();
                                 }else {
                                     positionDecision();
                                     initAdapter(3);
                                 }
                            isPosition=true;
                        } else {
                            // The box is already unchecked, so the listener is not fired again.
                            mbind.positionMarket.setChecked(false);
                          // If wheelMarket stays on, its rotate_20 selection is reapplied over all
                          // rows (mode 2).
                          if(mbind.wheelMarket.isChecked()){
                              //轮动
                              selectZhanqu();
                              initAdapter(2);
                          }else {
                              // A value of 1 in either hint means onItemCheck unchecked this box
                              // after hand edits, so rows are kept and only redrawn. Otherwise
                              // rows ticked by i_mmzs at 2 are unticked and mode 7 is drawn.
                              if (selectZhanquJueType==1){
                                  //初始化
                                  initAdapter(5);
                              }else if(selectZhanquType==1){
                                  //初始化
                                  initAdapter(5);
                              }else {
                                  //决策取消选择
                                  positionCancleDecision();
                                  initAdapter(7);
                              }
                            }
                            // Both hints are cleared here, so a hand-off handled by this branch
                            // does not carry into the next user tap.
                            selectZhanquType=2;
                            selectZhanquJueType=2;
                            isPosition=false;
                        }
                        isSelectAll=0;
                        saveHanyeList( hangyeList);

                        // Unlike the wheel listener, this saves the position flag from the field
                        // and the wheel flag from the box state.
                        SpHelper.getInstance().putBoolean( "list_concept_isposition",isPosition);
                        if (mbind.wheelMarket.isChecked()){
                            SpHelper.getInstance().putBoolean( "list_concept_iswheelmove",true);
                        }else {
                            SpHelper.getInstance().putBoolean( "list_concept_iswheelmove",false);
                        }

                        onCompletePlat( hangyeList);
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });
    }

    /**
     * Shows the loading dialog and sorts hangyeList in place with one comparator whose behaviour
     * is picked by type (1 to 12). It then rebuilds the left adapter with mode 5 and creates a new
     * right adapter. Collections.sort is stable, so rows the chosen case reports as equal keep
     * their earlier order. A type outside 1 to 12 returns 0 for every pair and leaves the order
     * unchanged.
     */
    private void SortData(int type) {
        LoadingDialog.show(getContext());
        // Raw Comparator: both arguments are cast to HangyeBean, and the captured type parameter
        // is switched on in every comparison.
        Collections.sort(hangyeList, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                HangyeBean t = (HangyeBean) o;
                HangyeBean t2 = (HangyeBean) t1;
                switch (type) {
                    case 1:
                        // Mode 1, ascending by title. Null or empty titles come first; a blank t
                        // against a titled t2 gives -1. The first characters are compared, with a
                        // second-character tie-break only when both titles are longer than one.
                        // Characters above code 128 go through pinyinInitial with a lowercase,
                        // toneless pinyin4j format, and a format exception leaves the character
                        // unchanged.
                        if (t == null && t2 == null) {
                            return 0;
                        }
                        if (t == null || TextUtils.isEmpty(t.getTitle())) {
                            return (t2 == null || TextUtils.isEmpty(t2.getTitle())) ? 0 : -1;
                        }
                        if (t2 == null || TextUtils.isEmpty(t2.getTitle())) {
                            return 1;
                        }
                        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

                        char c1 = t.getTitle().toCharArray()[0];
                        char c2 = t2.getTitle().toCharArray()[0];
                        // Characters at or below 128 compare by raw code, so uppercase 'B' (66)
                        // sorts before lowercase 'a' (97).
                        if (c1 > 128) {
                            try {
                                c1 = pinyinInitial(c1, format);
                            } catch (BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (c2 > 128) {
                            try {
                                c2 = pinyinInitial(c2, format);
                            } catch (BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (c1 > c2) {
                            return 1;
                        }
                        if (c1 < c2) {
                            return -1;
                        }
                        // Equal first characters give 0 unless both titles have a second
                        // character. Example: "Ab" and "Ac" tie on 'A', then 'b' (98) < 'c' (99)
                        // gives -1.
                        if (c1 == c2) {
                            char cc1 = 0;
                            if (t.getTitle().length() > 1) {
                                cc1 = t.getTitle().toCharArray()[1];
                                char cc2 = 0;
                                if (t2.getTitle().length() > 1) {
                                    cc2 = t2.getTitle().toCharArray()[1];
                                    if (cc1 > 128) {
                                        try {
                                            cc1 = pinyinInitial(cc1, format);
                                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (cc2 > 128) {
                                        try {
                                            cc2 = pinyinInitial(cc2, format);
                                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (cc1 > cc2) {
                                        return 1;
                                    }
                                    if (cc1 < cc2) {
                                        return -1;
                                    }
                                }
                            }
                            // Reached for equal second characters and for titles of length one.
                            return 0;
                        }
                        break;
                    case 2:
                        // Mode 2 mirrors mode 1: blank titles go last and every comparison is
                        // reversed, giving descending order by the same converted characters.
                        if (t == null && t2 == null) {
                            return 0;
                        }
                        if (t == null || TextUtils.isEmpty(t.getTitle())) {
                            return (t2 == null || TextUtils.isEmpty(t2.getTitle())) ? 0 : 1;
                        }
                        if (t2 == null || TextUtils.isEmpty(t2.getTitle())) {
                            return -1;
                        }
                        HanyuPinyinOutputFormat format2 = new HanyuPinyinOutputFormat();
                        format2.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                        format2.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

                        char c11 = t.getTitle().toCharArray()[0];
                        char c22 = t2.getTitle().toCharArray()[0];
                        if (c11 > 128) {
                            try {
                                c11 = pinyinInitial(c11, format2);
                            } catch (BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (c22 > 128) {
                            try {
                                c22 = pinyinInitial(c22, format2);
                            } catch (BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (c11 > c22) {
                            return -1;
                        }
                        if (c11 < c22) {
                            return 1;
                        }
                        if (c11 == c22) {
                            char cc3 = 0;
                            if (t.getTitle().length() > 1) {
                                cc3 = t.getTitle().toCharArray()[1];
                                char cc4 = 0;
                                if (t2.getTitle().length() > 1) {
                                    cc4 = t2.getTitle().toCharArray()[1];
                                    if (cc3 > 128) {
                                        try {
                                            cc3 = pinyinInitial(cc3, format2);
                                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (cc4 > 128) {
                                        try {
                                            cc4 = pinyinInitial(cc4, format2);
                                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (cc3 > cc4) {
                                        return -1;
                                    }
                                    if (cc3 < cc4) {
                                        return 1;
                                    }
                                }
                            }
                            return 0;
                        }
                        break;
                    case 3:
                        //按股价活跃度降序排列
                        String superdegree1 = null;
                        String superdegree2 = null;
                        // The last i_gjhy entry wins. A row without one, or with tips that are
                        // not a number, goes last in both directions.
                        for (int x = 0; x < t.getIndicatorScores().size(); x++) {
                            if (t.getIndicatorScores().get(x).getCodeX().equals("i_gjhy")) {

                                superdegree1 = t.getIndicatorScores().get(x).getScoreTips();

                            }
                        }
                        for (int x = 0; x < t2.getIndicatorScores().size(); x++) {
                            if (t2.getIndicatorScores().get(x).getCodeX().equals("i_gjhy")) {
                                superdegree2 = t2.getIndicatorScores().get(x).getScoreTips();
                            }
                        }
                        // Descending: the higher parsed value returns -1, and equal values,
                        // including two fallbacks, reach break and return 0.
                        if (parseTips(superdegree1, Double.NEGATIVE_INFINITY) > parseTips(superdegree2, Double.NEGATIVE_INFINITY)) {
                            return -1;


                        } else if (parseTips(superdegree1, Double.NEGATIVE_INFINITY) < parseTips(superdegree2, Double.NEGATIVE_INFINITY)) {
                            return 1;

                        }
                        break;

                    case 4:
                        //按股价活跃度升序排列
                        String y1 = null;
                        String y2 = null;
                        for (int x = 0; x < t.getIndicatorScores().size(); x++) {
                            if (t.getIndicatorScores().get(x).getCodeX().equals("i_gjhy")) {

                                y1 = t.getIndicatorScores().get(x).getScoreTips();

                            }
                        }
                        for (int x = 0; x < t2.getIndicatorScores().size(); x++) {
                            if (t2.getIndicatorScores().get(x).getCodeX().equals("i_gjhy")) {
                                y2 = t2.getIndicatorScores().get(x).getScoreTips();
                            }
                        }
                        // Same i_gjhy lookup as mode 3; the fallback is positive infinity here
                        // because the order is ascending.
                        if (parseTips(y1, Double.POSITIVE_INFINITY) < parseTips(y2, Double.POSITIVE_INFINITY)) {
                            return -1;


                        } else if (parseTips(y1, Double.POSITIVE_INFINITY) > parseTips(y2, Double.POSITIVE_INFINITY)) {
                            return 1;

                        }
                        break;
                    case 5:

                        // Mode 5, highest present price first. A NaN price becomes -100000,
                        // placing it after any price above that. Example: 12.5, NaN, 3.0 sorts to
                        // 12.5, 3.0, NaN. A zero price stays 0 in this mode.
                        double s1 = 0;
                        double s2 = 0;
                        if (Double.isNaN(t.getHangyePresentPrice())) {
                            s1 = -100000;
                        } else {

                            s1 = t.getHangyePresentPrice();
                        }
                        if (Double.isNaN(t2.getHangyePresentPrice())) {
                            s2 = -100000;
                        } else {
                            s2 = t2.getHangyePresentPrice();
                        }

                        if (s1 > s2) {
                            return -1;


                        } else if (s1 < s2) {
                            return 1;

                        }
                        break;
                    case 6:

                        // Mode 6, lowest present price first. A NaN price or a price of exactly 0
                        // becomes 100000, so 0, 5.2, 1.1 sorts to 1.1, 5.2, 0.
                        double o1 = 0;
                        double o2 = 0;
                        if (Double.isNaN(t.getHangyePresentPrice())||t.getHangyePresentPrice()==0) {
                            o1 = 100000;
                        } else {
                            o1 = t.getHangyePresentPrice();
                        }
                        if (Double.isNaN(t2.getHangyePresentPrice())||t2.getHangyePresentPrice()==0) {
                            o2 = 100000;
                        } else {
                            o2 = t2.getHangyePresentPrice();
                        }
                        if (o1 < o2) {
                            return -1;


                        } else if (o1 > o2) {

                            return 1;

                        }
                        break;
                    case 7:

                        // Mode 7, highest change percent first. A row counts as blank (-100000)
                        // when both change and price are 0, or when change is NaN. Example: change
                        // 0 with price 8 stays 0 and sorts above change -1.5, while change 0 with
                        // price 0 goes to the end.
                        double d1 = 0.0;
                        double d2 = 0.0;
                        if ((t.getHangyeChangPercent()==0 && t.getHangyePresentPrice()==0)||Double.isNaN(t.getHangyeChangPercent())) {
                            d1 = -100000;
                        } else {
                            d1 = t.getHangyeChangPercent();
                        }
                        if ((t2.getHangyeChangPercent()==0 && t2.getHangyePresentPrice()==0)||Double.isNaN(t2.getHangyeChangPercent())) {
                            d2 = -100000;
                        } else {
                            d2 = t2.getHangyeChangPercent();
                        }
                        if (d1 > d2) {
                            return -1;


                        } else if (d1 < d2) {
                            return 1;

                        }
                        break;

                    case 8:
                        //升序

                        double f1 = 0;
                        double f2 = 0;

                        // Mode 8, lowest change first. && binds tighter than ||, so the blank test
                        // is (change 0 and price 0) or (both NaN); such rows become 100000 and go
                        // last. A NaN change with a real price counts as 0 and sorts among the
                        // unchanged rows.
                        if ((t.getHangyeChangPercent()==0 && t.getHangyePresentPrice()==0)||Double.isNaN(t.getHangyeChangPercent())&&Double.isNaN(t.getHangyePresentPrice())) {
                            f1 = 100000;
                        }else if(Double.isNaN(t.getHangyeChangPercent())){
                            f1 = 0;
                        } else {
                            f1 = t.getHangyeChangPercent();

                        }
                        if ((t2.getHangyeChangPercent()==0 && t2.getHangyePresentPrice()==0)||Double.isNaN(t2.getHangyeChangPercent()) &&Double.isNaN(t2.getHangyePresentPrice())) {
                            f2 = 100000;
                        }else if(Double.isNaN(t2.getHangyeChangPercent())){
                            f2 = 0;

                        }  else {
                            f2 = t2.getHangyeChangPercent();

                        }
                        if (f1 < f2) {
                            return -1;


                        } else if (f1 > f2) {
                            return 1;

                        }
                        break;
                    case 9:

                        // Mode 9 takes, for each row, the last indicator entry of any code whose
                        // tip is "开始轮动", "轮动中" or "轮空"; rows with none go last. The rest are
                        // ordered by RotateCode.getCodeByName ascending. Ties are broken by the
                        // uppercased first pinyin letter of the title, in descending order.
                        String r1 = null;
                        String r2 = null;
                        for (int r = 0; r < t.getIndicatorScores().size(); r++) {
                            if (t.getIndicatorScores().get(r).getScoreTips().equals("开始轮动")) {
                                r1 = t.getIndicatorScores().get(r).getScoreTips();
                            } else if (t.getIndicatorScores().get(r).getScoreTips().equals("轮动中")) {
                                r1 = t.getIndicatorScores().get(r).getScoreTips();
                            } else if (t.getIndicatorScores().get(r).getScoreTips().equals("轮空")) {
                                r1 = t.getIndicatorScores().get(r).getScoreTips();
                            }
                        }
                        for (int r = 0; r < t2.getIndicatorScores().size(); r++) {
                            if (t2.getIndicatorScores().get(r).getScoreTips().equals("开始轮动")) {
                                r2 = t2.getIndicatorScores().get(r).getScoreTips();
                            } else if (t2.getIndicatorScores().get(r).getScoreTips().equals("轮动中")) {
                                r2 = t2.getIndicatorScores().get(r).getScoreTips();
                            } else if (t2.getIndicatorScores().get(r).getScoreTips().equals("轮空")) {
                                r2 = t2.getIndicatorScores().get(r).getScoreTips();
                            }
                        }

                        if (r1 == null && r2 == null) {
                            return 0;
                        }

                        if (r1 == null) {
                            return 1;
                        }
                        if (r2 == null) {
                            return -1;
                        }


                        //升序
                        if (RotateCode.getCodeByName(r1) > RotateCode.getCodeByName(r2)) {
                            return 1;
                        }
                        if (RotateCode.getCodeByName(r1) < RotateCode.getCodeByName(r2)) {
                            return -1;
                        }

                        if (RotateCode.getCodeByName(r1) == RotateCode.getCodeByName(r2)) {
                            char stra1 = 0;
                            char stra2 = 0;

                            // A null title uses 'd' (100), which is above every uppercase Latin
                            // letter (65 to 90). In this descending tie-break it therefore comes
                            // before titles whose initial is such a letter.
                            if (t.getTitle() == null) {
                                stra1 = 'd';
                            } else {
                                stra1 = PinYinUtil.getFirstSpell(t.getTitle()).toUpperCase().charAt(0);
                            }
                            if (t2.getTitle() == null) {
                                stra2 = 'd';
                            } else {
                                stra2 = PinYinUtil.getFirstSpell(t2.getTitle()).toUpperCase().charAt(0);
                            }

                            if (stra1 > stra2)
                                return -1;
                            if (stra1 < stra2)
                                return 1;

                        }

                        break;

                    case 10:

                        // Mode 10 uses the same tip lookup but orders codes descending and breaks
                        // ties by ascending initial. A null title uses 0 here and so leads its tie
                        // group.
                        String fr1 = null;
                        String fr2 = null;
                        for (int r = 0; r < t.getIndicatorScores().size(); r++) {
                            if (t.getIndicatorScores().get(r).getScoreTips().equals("开始轮动")) {
                                fr1 = t.getIndicatorScores().get(r).getScoreTips();
                            } else if (t.getIndicatorScores().get(r).getScoreTips().equals("轮动中")) {
                                fr1 = t.getIndicatorScores().get(r).getScoreTips();
                            } else if (t.getIndicatorScores().get(r).getScoreTips().equals("轮空")) {
                                fr1 = t.getIndicatorScores().get(r).getScoreTips();
                            }
                        }
                        for (int r = 0; r < t2.getIndicatorScores().size(); r++) {
                            if (t2.getIndicatorScores().get(r).getScoreTips().equals("开始轮动")) {
                                fr2 = t2.getIndicatorScores().get(r).getScoreTips();
                            } else if (t2.getIndicatorScores().get(r).getScoreTips().equals("轮动中")) {
                                fr2 = t2.getIndicatorScores().get(r).getScoreTips();
                            } else if (t2.getIndicatorScores().get(r).getScoreTips().equals("轮空")) {
                                fr2 = t2.getIndicatorScores().get(r).getScoreTips();
                            }
                        }

                        if (fr1 == null && fr2 == null) {
                            return 0;
                        }

                        if (fr1 == null) {
                            return 1;
                        }
                        if (fr2 == null) {
                            return -1;
                        }

                        // 降序排序
                        if (RotateCode.getCodeByName(fr1) > RotateCode.getCodeByName(fr2)) {
                            return -1;
                        }
                        if (RotateCode.getCodeByName(fr1) < RotateCode.getCodeByName(fr2)) {
                            return 1;
                        }

                        if (RotateCode.getCodeByName(fr1) == RotateCode.getCodeByName(fr2)) {
                            char strb1 = 0;
                            char strb2 = 0;

                            if (t.getTitle() == null) {
                                strb1 = 0;
                            } else {
                                strb1 = PinYinUtil.getFirstSpell(t.getTitle()).toUpperCase().charAt(0);
                            }
                            if (t2.getTitle() == null) {
                                strb2 = 0;
                            } else {
                                strb2 = PinYinUtil.getFirstSpell(t2.getTitle()).toUpperCase().charAt(0);
                            }

                            if (strb1 < strb2)
                                return -1;
                            if (strb1 > strb2)
                                return 1;

                        }

                        break;
                    case 11:

                        // Mode 11 looks only at entries with code i_mmzs whose tip is "持仓" or
                        // "空仓", and the last such entry wins; rows without one go last.
                        // IndicatorCodeUtil codes are ordered ascending, ties by descending
                        // initial, with 'd' for a null title as in mode 9.
                        String n1 = null;
                        String n2 = null;
                        for (int r = 0; r < t.getIndicatorScores().size(); r++) {
                            if (t.getIndicatorScores().get(r).getCodeX().equals("i_mmzs")) {
                                if (t.getIndicatorScores().get(r).getScoreTips().equals("持仓")) {
                                    n1 = t.getIndicatorScores().get(r).getScoreTips();
                                } else if (t.getIndicatorScores().get(r).getScoreTips().equals("空仓")) {
                                    n1 = t.getIndicatorScores().get(r).getScoreTips();
                                }
                            }
                        }
                        for (int r = 0; r < t2.getIndicatorScores().size(); r++) {
                            if (t2.getIndicatorScores().get(r).getCodeX().equals("i_mmzs")) {
                                if (t2.getIndicatorScores().get(r).getScoreTips().equals("持仓")) {
                                    n2 = t2.getIndicatorScores().get(r).getScoreTips();
                                } else if (t2.getIndicatorScores().get(r).getScoreTips().equals("空仓")) {
                                    n2 = t2.getIndicatorScores().get(r).getScoreTips();
                                }
                            }
                        }

                        if (n1 == null && n2 == null) {
                            return 0;
                        }

                        if (n1 == null) {
                            return 1;
                        }
                        if (n2 == null) {
                            return -1;
                        }


                        //升序
                        if (IndicatorCodeUtil.getCodeByName(n1) > IndicatorCodeUtil.getCodeByName(n2)) {
                            return 1;
                        }
                        if (IndicatorCodeUtil.getCodeByName(n1) < IndicatorCodeUtil.getCodeByName(n2)) {
                            return -1;
                        }

                        if (IndicatorCodeUtil.getCodeByName(n1) == IndicatorCodeUtil.getCodeByName(n2)) {
                            char strc1 = 0;
                            char strc2 = 0;

                            if (t.getTitle() == null) {
                                strc1 = 'd';
                            } else {
                                strc1 = PinYinUtil.getFirstSpell(t.getTitle()).toUpperCase().charAt(0);
                            }
                            if (t2.getTitle() == null) {
                                strc2 = 'd';
                            } else {
                                strc2 = PinYinUtil.getFirstSpell(t2.getTitle()).toUpperCase().charAt(0);
                            }

                            if (strc1 > strc2)
                                return -1;
                            if (strc1 < strc2)
                                return 1;

                        }

                        break;

                    case 12:

                        // Mode 12 uses the same lookup with codes descending and ties by ascending
                        // initial. A null title uses 0, so it leads its tie group.
                        String q1 = null;
                        String q2 = null;
                        for (int r = 0; r < t.getIndicatorScores().size(); r++) {
                            if (t.getIndicatorScores().get(r).getCodeX().equals("i_mmzs")) {
                                if (t.getIndicatorScores().get(r).getScoreTips().equals("持仓")) {
                                    q1 = t.getIndicatorScores().get(r).getScoreTips();
                                } else if (t.getIndicatorScores().get(r).getScoreTips().equals("空仓")) {
                                    q1 = t.getIndicatorScores().get(r).getScoreTips();
                                }
                            }
                        }
                        for (int r = 0; r < t2.getIndicatorScores().size(); r++) {
                            if (t2.getIndicatorScores().get(r).getCodeX().equals("i_mmzs")) {
                                if (t2.getIndicatorScores().get(r).getScoreTips().equals("持仓")) {
                                    q2 = t2.getIndicatorScores().get(r).getScoreTips();
                                } else if (t2.getIndicatorScores().get(r).getScoreTips().equals("空仓")) {
                                    q2 = t2.getIndicatorScores().get(r).getScoreTips();
                                }
                            }
                        }

                        if (q1 == null && q2 == null) {
                            return 0;
                        }

                        if (q1 == null) {
                            return 1;
                        }
                        if (q2 == null) {
                            return -1;
                        }

                        // 降序排序
                        if (IndicatorCodeUtil.getCodeByName(q1) > IndicatorCodeUtil.getCodeByName(q2)) {
                            return -1;
                        }
                        if (IndicatorCodeUtil.getCodeByName(q1) < IndicatorCodeUtil.getCodeByName(q2)) {
                            return 1;
                        }

                        if (IndicatorCodeUtil.getCodeByName(q1) == IndicatorCodeUtil.getCodeByName(q2)) {
                            char strd1 = 0;
                            char strd2 = 0;

                            if (t.getTitle() == null) {
                                strd1 = 0;
                            } else {
                                strd1 = PinYinUtil.getFirstSpell(t.getTitle()).toUpperCase().charAt(0);
                            }
                            if (t2.getTitle() == null) {
                                strd2 = 0;
                            } else {
                                strd2 = PinYinUtil.getFirstSpell(t2.getTitle()).toUpperCase().charAt(0);
                            }

                            if (strd1 > strd2)
                                return 1;
                            if (strd1 < strd2)
                                return -1;

                        }

                        break;

                }

                // Cases that break out because their values tie report the pair as equal.
                return 0;
            }
        });

        // Mode 5 is used after every sort, whatever mode the left list had before, and both
        // adapters are recreated over the reordered list.
        initAdapter(5);
        myRightAdapter = new PlateRightAdapter(getActivity(),hangyeList);
        mbind.rightListView.setAdapter(myRightAdapter);

        // The dialog is dismissed after a fixed 2000 ms rather than when sorting ends. The new
        // Handler posts to the looper of the calling thread, which is the main thread for header
        // clicks.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LoadingDialog.dismiss();
            }
        }, 2000);

    }

    /**
     * Switches to the no-data layout. The dialog dismissal is posted through MainThreadHandler
     * instead of being run directly.
     */
    @Override
    protected void initHanyeNodata() {
        mbind.contentLayout.setVisibility(View.GONE);
        mbind.contentScrollView.setVisibility(View.GONE);
        mbind.noDataLayout.setVisibility(View.VISIBLE);
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initViewHangYe(List<HangyeBean> infos) {
        // Null or empty input takes the same path as initHanyeNodata, and hangyeList keeps its
        // previous contents.
        if (infos==null||infos.size()==0){
            mbind.contentLayout.setVisibility(View.GONE);
            mbind.contentScrollView.setVisibility(View.GONE);
            mbind.noDataLayout.setVisibility(View.VISIBLE);
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            });
        }else {
            mbind.contentLayout.setVisibility(View.VISIBLE);
            mbind.contentScrollView.setVisibility(View.VISIBLE);
            mbind.noDataLayout.setVisibility(View.GONE);
            // The incoming list becomes the shared list, and the header and content scroll views
            // are each given the other.
            hangyeList = infos;
            mbind.headerScrollView
                    .setScrollView( mbind.contentScrollView);
            mbind.contentScrollView.setScrollView( mbind.headerScrollView);

            // The first draw after a load uses mode 1, the same mode a checkAll tick uses.
            initAdapter(1);
            myRightAdapter = new PlateRightAdapter(getActivity(),hangyeList);
            mbind.rightListView.setAdapter(myRightAdapter);
            HotListStyleHelper.setListViewHeight(mbind.rightListView);

            mbind.rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A row with no DzCode only shows a toast. Otherwise a one-element BaseStock
                    // list built from the row's Hk fields opens HkStockDetailActivity, as the left
                    // list's onItemClick also does.
                    HangyeBean itemEntity = (HangyeBean)adapterView.getAdapter().getItem(i);
                    if(itemEntity.getDzCode()==null){
                        ToastUtil.showToast("暂未获取到行情数据，请稍后尝试");
                    }else {
                        BaseStock stock = new BaseStock();
                        stock.name = itemEntity.getHkSymbol();
                        stock.marketId = itemEntity.getHkMarket();
                        stock.tradeCode = itemEntity.getHkTradeCode();
                        stock.code = itemEntity.getHkCode();
                        List<BaseStock> arrayList = new ArrayList<>();
                        arrayList.add(stock);

                        HkStockDetailActivity.start(PlateConceptFragment.this.getActivity(), arrayList);
                    }

                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                }
            });

            // Persists the checked codes before onCompletePlat is given the new list.
            saveHanyeList( hangyeList);
            List<String> list = (List<String>) SpHelper.getInstance().getObject( "list_hangye_concept", listHangye.getClass());
            if (list == null) {
                list = new ArrayList<>();
            }

            onCompletePlat( hangyeList);

            // The first load recorded in SpHelper (one_one still 0) keeps the dialog for 4000 ms
            // and sets the key to 1; later loads use 2000 ms.
            if (SpHelper.getInstance().getInt( "one_one", 0) == 0) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                }, 4000);
                SpHelper.getInstance().putInt( "one_one", 1);
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                }, 2000);
            }
        }


    }
    /**
     * Builds a new HangyeListAdapter over hangyeList with the given mode and this fragment,
     * installs it, resizes the list and attaches the row listener. Modes passed in this class: 1
     * on load and checkAll tick, 2 wheel selection, 3 decision selection, 4 both combined, 5 plain
     * redraw, 6 wheel cleared, 7 decision cleared.
     */
    private void initAdapter(int mode) {
        adapters = new HangyeListAdapter(getActivity(), hangyeList, mode, this);
        mbind.leftListView.setAdapter(adapters);
        HotListStyleHelper.setListViewHeight(mbind.leftListView);

        adapters.setOnHangyeItemListener(new HangyeListAdapter.OnHangyeItemListener() {


            // Copies the row's new flag into hangyeList and syncs checkAll with the count of
            // checked rows. Then, depending on which filter boxes are on, it drops the box the
            // edit invalidated or checks the box whose selection the checked rows now match. Each
            // setChecked here runs that box's listener synchronously, guided by the hint fields
            // set just before it.
            @Override
            public void onItemCheck(HangyeBean bean, int position) {
                boolean check = bean.isCheck();//状态

                hangyeList.get(position).setCheck(check);
                int count = 0 ; // 统计勾选数量
                for (int i = 0; i < hangyeList.size(); i++) {
                    if (hangyeList.get(i).isCheck())
                        count++;
                }
                // If every row is checked, checkAll is ticked with hint 1; anything less unticks
                // it with hint 0. The checkAll listener therefore either re-selects everything or
                // keeps these flags. With an empty list, 0 equals 0 and checkAll is ticked.
                if(count==hangyeList.size()){
                    selectOrCanleAll=1;
                    mbind.checkAll.setChecked(true);
                    isAllSelect=true;
                }else {
                    selectOrCanleAll=0;
                    mbind.checkAll.setChecked(false);
                    isAllSelect=false;
                }

                 // Only wheelMarket on: the hand edit breaks its selection, so the box is unticked
                 // with hint 1 and its listener just redraws. That listener's own SpHelper writes
                 // overwrite the values stored here.
                 if (mbind.wheelMarket.isChecked()&&!mbind.positionMarket.isChecked()){
                    //轮动
                    selectZhanquType=1;
                     SpHelper.getInstance().putBoolean( "list_concept_iswheelmove", true);
                     SpHelper.getInstance().putBoolean( "list_concept_isposition", false);
                     mbind.wheelMarket.setChecked(false);
                }else   if (!mbind.wheelMarket.isChecked()&&!mbind.positionMarket.isChecked()){
                     // Neither box on: the checked indexes are compared with three index sets to
                     // see whether the hand picks now equal one filter's selection.
                     boolean value = check;//状态
                     int i1 = position;//位置
                     boolean checked=false;
                     stringList.clear();
                     stringListTow.clear();
                     stringListThreen.clear();
                     stringListFour.clear();
                     for (int i = 0;i<hangyeList.size();i++){
                        if (hangyeList.get(i).isCheck()){
                            stringList.add(i);
                        }
                        // The combined test reads only the first two entries: index 0 must be
                        // rotate_20 and index 1 i_mmzs, both scoring 2 or 3. Rows with fewer than
                        // two entries never qualify.
                        if (hangyeList.get(i).getIndicatorScores().size()>=2){
                            String codeX = hangyeList.get(i).getIndicatorScores().get(0).getCodeX();
                            String codeX2 = hangyeList.get(i).getIndicatorScores().get(1).getCodeX();
                            double score1 = hangyeList.get(i).getIndicatorScores().get(0).getScore();
                            double score2 = hangyeList.get(i).getIndicatorScores().get(1).getScore();
                            if (codeX.equals("rotate_20")&&codeX2.equals("i_mmzs")&&(score1==3||score1==2)&&(score2==3||score2==2)){
                                stringListThreen.add(i);
                            }
                        }
                         for(int j = 0;j<hangyeList.get(i).getIndicatorScores().size();j++){
                             String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                             double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                             if (codeX.equals("rotate_20")){
                                 if (score==3||score==2){
                                     stringListTow.add(i);
                                 }
                             }
                             if (codeX.equals("i_mmzs")){
                                 if (score==3||score==2){
                                     stringListFour.add(i);
                                 }
                             }
                         }
                     }
                     SpHelper.getInstance().putBoolean( "list_concept_iswheelmove", false);
                     SpHelper.getInstance().putBoolean( "list_concept_isposition", false);
                    boolean firstIsTure = isListEqual(stringList, stringListTow);
                    boolean secondIsTure = isListEqual(stringList, stringListThreen);
                    boolean threenIsTure = isListEqual(stringList, stringListFour);


                    // Tests run in this order. A match with the rotate_20 set ticks wheelMarket. A
                    // match with the combined set sets hint 0 and ticks wheelMarket, which passes
                    // on to positionMarket. A match with the i_mmzs set ticks positionMarket,
                    // whose listener reapplies positionDecision (i_mmzs exactly 2). Example: rows
                    // with rotate_20 scores 3, 1 and 2 give the set [0, 2], so checking rows 0 and
                    // 2 matches when isListEqual reports the lists equal.
                    if(firstIsTure){
                        mbind.wheelMarket.setChecked(true);
                    }else if(secondIsTure){
                         selectZhanquJueType=0;
                         mbind.wheelMarket.setChecked(true);
                     }else if(threenIsTure){
                        mbind.positionMarket.setChecked(true);
                    }else if(firstIsTure&&threenIsTure){
                        selectZhanquJueType=0;
                        mbind.wheelMarket.setChecked(true);
                    }else if(!firstIsTure&&!threenIsTure){
                        checked=value;
                        hangyeList.get(i1).setCheck(checked);
                    }
                 }else if(mbind.wheelMarket.isChecked()&&mbind.positionMarket.isChecked()){
                     // Both boxes on: the index sets are rebuilt, and both flags are stored as
                     // true before the comparison below changes the boxes.
                     boolean value = check;//状态
                     int i1 = position;//位置
                     boolean checked=false;
                     stringList.clear();
                     stringListTow.clear();
                     stringListThreen.clear();
                     stringListFour.clear();
                     for (int i = 0;i<hangyeList.size();i++){
                         if (hangyeList.get(i).isCheck()){
                             stringList.add(i);
                         }
                         List<HangyeBean.IndicatorScoresBean> indicatorScores = hangyeList.get(i).getIndicatorScores();
                       for(int j = 0;j<indicatorScores.size();j++){
                             String codeX = indicatorScores.get(j).getCodeX();
                             double score = indicatorScores.get(j).getScore();
                             if (codeX.equals("rotate_20")){
                                 if (score==3||score==2){
                                     stringListTow.add(i);
                                 }
                             }
                             if (codeX.equals("rotate_20")||codeX.equals("i_mmzs")){
                                 if (score==3||score==2){
                                     stringListThreen.add(i);
                                 }
                             }
                             if (codeX.equals("i_mmzs")){
                                 if (score==3||score==2){
                                     stringListFour.add(i);
                                 }
                             }
                         }
                     }
                     SpHelper.getInstance().putBoolean( "list_concept_iswheelmove", true);
                     SpHelper.getInstance().putBoolean("list_concept_isposition", true);
                     boolean firstIsTure = isListEqual(stringList, stringListTow);
                     boolean threenIsTure = isListEqual(stringList, stringListFour);

                     // A match with the rotate_20 set keeps wheelMarket and unticks
                     // positionMarket, whose listener reapplies selectZhanqu. A match with the
                     // i_mmzs set keeps positionMarket and unticks wheelMarket, whose listener
                     // reapplies positionDecision.
                     if(firstIsTure){
                         mbind.wheelMarket.setChecked(true);
                         mbind.positionMarket.setChecked(false);
                     }else if(threenIsTure){
                         mbind.positionMarket.setChecked(true);
                         mbind.wheelMarket.setChecked(false);
                     }else if(firstIsTure&&threenIsTure){
                         selectZhanquJueType=0;
                         mbind.wheelMarket.setChecked(true);
                     }else if(!firstIsTure&&!threenIsTure){
                         checked=value;
                         hangyeList.get(i1).setCheck(checked);
                         // No match: hint 1 makes the wheel uncheck also untick positionMarket.
                         // That listener, seeing hint 1, keeps the rows and resets both hints, so
                         // both boxes end up off.
                         selectZhanquJueType=1;
                         mbind.wheelMarket.setChecked(false);
                     }

                }else if(!mbind.wheelMarket.isChecked()&&mbind.positionMarket.isChecked()){
                    // Only positionMarket on: it is unticked with hint 1, so its listener keeps
                    // the hand-picked rows.
                    selectZhanquType=1;
                     SpHelper.getInstance().putBoolean( "list_concept_iswheelmove", false);
                     SpHelper.getInstance().putBoolean( "list_concept_isposition", true);
                     mbind.positionMarket.setChecked(false);
                }


                // Runs after all nested listeners, so the saved codes reflect the final flags.
                saveHanyeList( hangyeList);
                onCompletePlat( hangyeList);
            }


            // Same navigation as the right list's item click: a row without DzCode only shows a
            // toast.
            @Override
            public void onItemClick(HangyeBean entity, int position) {
                if(entity.getDzCode()==null){
                    ToastUtil.showToast("暂未获取到行情数据，请稍后尝试");
                }else {
                    BaseStock stock = new BaseStock();
                    stock.name = entity.getHkSymbol();
                    stock.marketId = entity.getHkMarket();
                    stock.tradeCode = entity.getHkTradeCode();
                    stock.code = entity.getHkCode();
                    List<BaseStock> arrayList = new ArrayList<>();
                    arrayList.add(stock);
                    HkStockDetailActivity.start(PlateConceptFragment.this.getActivity(), arrayList);
                }

            }
        });
    }
    /**
     * Sets every row's flag; the checkAll listener calls it after its nested unchecks, so this
     * runs last.
     */
    private void selectAll(){
        for (int i = 0; i < hangyeList.size(); i++) {
            hangyeList.get(i).setCheck(true);
        }
    }
    /**
     * For each row, every rotate_20 entry sets the flag: true for score 2 or 3, false otherwise,
     * so the last rotate_20 entry decides. Rows without rotate_20 keep their flag. Example:
     * entries rotate_20:1 then rotate_20:3 leave the row checked.
     */
    private void selectZhanqu(){

        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j=0;j<hangyeList.get(i).getIndicatorScores().size();j++){
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (codeX.equals("rotate_20")){
                    if (score==3||score==2){
                        hangyeList.get(i).setCheck(true);

                    }else {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }

        }

    }
    /**
     * Unticks rows that have a rotate_20 entry scoring 2 or 3 and leaves every other row as it
     * was, so hand picks outside that set survive.
     */
    private void selectCanleZhanqu(){

        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j=0;j<hangyeList.get(i).getIndicatorScores().size();j++){
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (codeX.equals("rotate_20")){
                    if (score==3||score==2){
                        hangyeList.get(i).setCheck(false);


                    }
                }
            }

        }

    }
    /**
     * Works like selectZhanqu but for i_mmzs, and only a score of exactly 2 ticks the row. A score
     * of 3 unticks it, unlike the 2-or-3 test used by onItemCheck and andDecisionZhanqu.
     */
    private void positionDecision(){

        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j=0;j<hangyeList.get(i).getIndicatorScores().size();j++){
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (codeX.equals("i_mmzs")){
                    if (score==2){
                        hangyeList.get(i).setCheck(true);
                    }else {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }

        }

    }
    /**
     * Unticks rows whose i_mmzs entry scores 2; other rows keep their flags.
     */
    private void positionCancleDecision(){

        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j=0;j<hangyeList.get(i).getIndicatorScores().size();j++){
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (codeX.equals("i_mmzs")){
                    if (score==2){
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }

        }

    }
    //既轮动又决策
    private void andDecisionZhanqu(){
        // For each row, the two markers start at 0 and turn 1 on a rotate_20 or i_mmzs entry
        // scoring 2 or 3. The flag is rewritten after each entry; because markers never return to
        // 0 within a row, the last write is true exactly when both were found. Example: [i_mmzs:2,
        // rotate_20:3] ends true and [rotate_20:3, i_mmzs:1] ends false. Rows with no entries keep
        // their flag.
        int indexAndTow=0;
        int indexAndTowOne=0;
        for (int i = 0; i < hangyeList.size(); i++) {
            indexAndTow=0;
            indexAndTowOne=0;
            for (int j=0;j<hangyeList.get(i).getIndicatorScores().size();j++){
                String codeX = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double score = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (codeX.equals("rotate_20")){
                    if (score==3||score==2){
                        indexAndTow=1;

                    }
                }else if(codeX.equals("i_mmzs")){
                    if (score==3||score==2){
                        indexAndTowOne=1;
                    }
                }
                if(indexAndTow!=0&&indexAndTowOne!=0){
                    hangyeList.get(i).setCheck(true);
                }else {
                    hangyeList.get(i).setCheck(false);
                }
            }

        }
    }


    //设置全选状态
    public void setCheckedFalse(boolean anotherSuperdegree) {
        // Public setter for checkAll. When the state changes, the listener runs first with its row
        // changes and saving, and the field is set afterwards.
        if (anotherSuperdegree){
            mbind.checkAll.setChecked(true);
            isAllSelect=true;
        }else {
            mbind.checkAll.setChecked(false);

            isAllSelect=false;
        }
    }
    //设置轮动市场勾选状态
    public void setCheckedWheel(boolean anotherSuperdegree) {
        // Same pattern for wheelMarket; the listener also sets isWheelMove, so the assignment here
        // agrees with it.
        if (anotherSuperdegree){
            mbind.wheelMarket.setChecked(true);
            isWheelMove=true;
        }else {
            mbind.wheelMarket.setChecked(false);
            isWheelMove=false;
        }
    }
    //设置决策市场勾选状态
    public void setCheckedPosition(boolean anotherSuperdegree) {
        // Same pattern for positionMarket; the listener also sets isPosition on a state change.
        if (anotherSuperdegree){
            mbind.positionMarket.setChecked(true);
            isPosition=true;
        }else {
            mbind.positionMarket.setChecked(false);
            isPosition=false;
        }
    }
    /**
     * Rebuilds the base class's listHangye from the checked rows and stores it under
     * list_hangye_concept. The code stored for each checked row is read from the base class's
     * hangye list at the same index, not from the row itself.
     */
    private void saveHanyeList(List<HangyeBean> infos) {
        listHangye.clear();

        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isCheck()) {
                listHangye.add( hangye.get(i).getCodeX());
            }
        }
        SpHelper.getInstance().putObject( "list_hangye_concept", listHangye);
    }
    /**
     * Stores checkAll's state and sets isPlateComplete before delegating, so the flag is already
     * true when the base implementation runs.
     */
    @Override
    protected void onCompleZoneAndPlat() {

        SpHelper.getInstance().putBoolean( "list_concept_isallselect", mbind.checkAll.isChecked());
        isPlateComplete = true;
        super.onCompleZoneAndPlat();
    }
}
