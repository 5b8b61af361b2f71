/*
 * Shows rows of HangyeBean in two linked lists, a left list with per-row check boxes and a right
 * list of value columns, and lets the user sort them by clicking column headers or pick rows
 * through three check boxes: all, rotation and position. Rows arrive through the overridden
 * initViewHangYe, which stores them in hangyeList. SortData reorders that same list in place, the
 * selection helpers set its row checks, and every change rebuilds the left PlateAdapter through
 * initAdapter. The check-box listeners and the row check listener trigger one another; before
 * toggling a box from code, the row listener sets the selectOrCanleAll, selectZhanquType or
 * selectZhanquJueType markers so the fired listener keeps the user's rows instead of reapplying
 * its filter. Box states are written to SpHelper, and the list is passed to onCompletePlat after
 * each change.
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
import com.telrerel.yxg.databinding.FragmentPlateRadarBinding;
import com.telrerel.yxg.constant.IndicatorCodeUtil;
import com.telrerel.yxg.constant.RotateCode;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.utils.PinYinUtil;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.hot.PlateAdapter;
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

public class PlateRadarFragment extends MonitorRangeBaseFragment<FragmentPlateRadarBinding> implements View.OnClickListener {

    /**
     * Toggle flags for the six sort headers, including right_rotation_image below. A true flag
     * means the next click on that header sorts in its first direction and turns the header red.
     * Clicking any other header resets the flag to true, so coming back to a header always starts
     * from its first direction.
     */
    private boolean right_policy_image = true;
    private boolean isHangye_name = true;
    private boolean isprice_active = true;
    /**
     * Starts false, unlike the other flags, because initView already shows the present-price
     * header in red with the positive icon. The first click therefore takes the second branch in
     * onClick, sorts with code 6 and flips the icon to negative.
     */
    private boolean ispresent_price = false;
    private boolean isup_down = true;
    /**
     * Starts empty and is replaced by reference in initViewHangYe. SortData reorders it in place,
     * the selection helpers and the row listener change its checks, and both adapters are built on
     * it.
     */
    List<HangyeBean> hangyeList = new ArrayList<>();
    /**
     * Replaced by a new PlateAdapter on every initAdapter call. The previous instance is simply
     * dropped from the list view.
     */
    private PlateAdapter adapters;
    /**
     * Recreated on each data load and after each sort, always on the current hangyeList.
     */
    private PlateRightAdapter myRightAdapter;
    /**
     * Marker read by the checkAll listener. The row listener sets 1 when every row ends up checked
     * and 0 when at least one does not; the listener resets it to the neutral 2 after each run.
     */
    private int selectOrCanleAll = 2;
    /**
     * Marker set to 1 by the row listener just before it clears a lone rotation or position box,
     * so that box's listener rebuilds with type 5 and keeps the rows. The listeners put it back to
     * 2.
     */
    private int selectZhanquType = 2;
    /**
     * Marker set by the row listener: 0 when the checked rows match the combined
     * rotation-and-position set, and 1 when, with both filters on, they match neither. The
     * rotation and position listeners read it to decide whether to chain to the other box or just
     * keep the rows. 2 is neutral.
     */
    private int selectZhanquJueType = 2;
    /**
     * Set to 1 after checkAll is checked, 2 after it is cleared, and 0 after any rotation or
     * position change.
     */
    public int isSelectAll = 0;
    /**
     * isAllSelect, isWheelMove and isPosition mirror the three boxes. They are updated in the
     * listeners and in the public setters below.
     */
    public boolean isAllSelect = false;
    public boolean isWheelMove = false;
    public boolean isPosition = false;
    private boolean right_rotation_image = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_type_all;
    }

    @Override
    protected void initView(FragmentPlateRadarBinding fragmentPlateRadarBinding) {
        super.initView(fragmentPlateRadarBinding);

        // getExtras() and the string are used without a null check, so the hosting activity must
        // be started with a "hots_period" string extra. Any value other than "Min60" or "Day1"
        // leaves the policy header with the text set in the layout.
        Bundle extras = getActivity().getIntent().getExtras();
        String hotsPeriod = extras.getString("hots_period");
        mbind.rightTitle.rightRotation.setText("板块轮动");
        if (hotsPeriod.equals("Min60")) {
            mbind.rightTitle.rightPolicyDecision.setText("小时决策");
        } else if (hotsPeriod.equals("Day1")) {
            mbind.rightTitle.rightPolicyDecision.setText("长线决策");
        }
        // Marks the present-price column as the active sort on first show. This is why
        // ispresent_price starts as false.
        mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
        mbind.rightTitle.presentPriceImage.setVisibility(View.VISIBLE);
        mbind.rightTitle.presentPriceImage.setBackgroundResource(R.mipmap.group_icon_positive);
        initListener();
        initData();
    }


    /**
     * Sends all six sortable headers to onClick. The three filter check boxes get their own
     * listeners in initData.
     */
    public void initListener() {
        mbind.hanyeName.setOnClickListener(this);
        mbind.rightTitle.rightStockPriceActive.setOnClickListener(this);
        mbind.rightTitle.rightPresentPrice.setOnClickListener(this);
        mbind.rightTitle.rightUpDown.setOnClickListener(this);
        mbind.rightTitle.rightRotation.setOnClickListener(this);
        mbind.rightTitle.rightPolicyDecision.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hanye_name:
                mbind.hanyeNameImage.setVisibility(View.VISIBLE);
                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyImage.setVisibility(View.GONE);
                right_policy_image = true;
                // The first click on the name header sorts with 2, which is descending pinyin
                // order. The next click sorts with 1, which is ascending.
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
            case R.id.right_policy_decision:
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.policyImage.setVisibility(View.VISIBLE);
                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                // The first click sorts with 11, ascending position code, and the next with 12,
                // descending.
                if (right_policy_image) {
                    mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightTitle.policyImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(11);
                    right_policy_image = false;
                } else {
                    mbind.rightTitle.policyImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(12);
                    right_policy_image = true;
                }
                break;
            case R.id.right_present_price:
                // Unlike the other headers, the red colour and the visible icon are applied before
                // the branch. So even the very first click, which takes the second branch, keeps
                // the header highlighted.
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
                mbind.rightTitle.presentPriceImage.setVisibility(View.VISIBLE);
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyImage.setVisibility(View.GONE);
                right_policy_image = true;
                // A true flag sorts with 5, highest price first. A false flag sorts with 6, lowest
                // first with missing or zero prices at the end.
                if (ispresent_price) {
                    SortData(5);
                    ispresent_price = false;
                    mbind.rightTitle.presentPriceImage.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(6);
                    ispresent_price = true;
                    mbind.rightTitle.presentPriceImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.right_rotation:
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.rotationImage.setVisibility(View.VISIBLE);
                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyImage.setVisibility(View.GONE);
                right_policy_image = true;
                // The first click sorts with 9, ascending rotation code, and the next with 10,
                // descending.
                if (right_rotation_image) {
                    mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightTitle.rotationImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(9);
                    right_rotation_image = false;
                } else {
                    mbind.rightTitle.rotationImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(10);
                    right_rotation_image = true;
                }
                break;
            case R.id.right_stock_price_active:
                mbind.rightTitle.stockPriceActiveImage.setVisibility(View.VISIBLE);
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.upDownImage.setVisibility(View.GONE);
                isup_down = true;
                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyImage.setVisibility(View.GONE);
                right_policy_image = true;
                // The first click sorts with 3, highest i_gjhy score first, and the next with 4,
                // lowest first. In both directions, rows without a numeric score stay at the end.
                if (isprice_active) {
                    SortData(3);
                    isprice_active = false;
                    mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightTitle.stockPriceActiveImage.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(4);
                    isprice_active = true;
                    mbind.rightTitle.stockPriceActiveImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.right_up_down:
                mbind.rightTitle.upDownImage.setVisibility(View.VISIBLE);
                mbind.hanyeName.setTextColor(Color.parseColor("#999999"));
                mbind.hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                mbind.rightTitle.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.stockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                mbind.rightTitle.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.presentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                mbind.rightTitle.rightRotation.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.rotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                mbind.rightTitle.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.rightTitle.policyImage.setVisibility(View.GONE);
                right_policy_image = true;
                // The first click sorts with 7, largest change first, and the next with 8,
                // smallest first.
                if (isup_down) {
                    SortData(7);
                    isup_down = false;
                    mbind.rightTitle.rightUpDown.setTextColor(Color.parseColor("#FA3D41"));
                    mbind.rightTitle.upDownImage.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(8);
                    isup_down = true;
                    mbind.rightTitle.upDownImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            default:
                break;
        }
        // Reports the click to the Sensors Data auto-track helper after the sort. This also
        // happens for ids that fall into the default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Requests data and sets up the three filter boxes. The stored "list_radar_isallselect" flag
     * defaults to true and is applied before any listener exists, so restoring checkAll here does
     * not touch the rows. From then on, any setChecked that changes a box's state runs that box's
     * listener, including calls made from inside other listeners.
     */
    public void initData() {
        initDataPresenter(null, 24, 0, 57004);

        boolean isSelected = SpHelper.getInstance().getBoolean("list_radar_isallselect", true);
        isAllSelect = isSelected;
        if (isSelected) {
            setCheckedFalse(isSelected);
        }

        // checkAll listener. Checking it marks every row; clearing it either keeps or clears the
        // rows, depending on who caused the change.
        mbind.checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                if (checked) {
                    // Clearing the two filter boxes runs their unchecked paths only if they were
                    // on. Those paths may unmark filtered rows, but selectAll below then checks
                    // every row anyway.
                    mbind.checkPosition.setChecked(false);
                    mbind.checkWheelMove.setChecked(false);

                    isSelectAll = 1;
                    // Both branches select all rows and rebuild with type 1. selectOrCanleAll
                    // therefore matters only on the unchecked side.
                    if (selectOrCanleAll == 1) {
                        selectAll();
                        initAdapter(1);
                    } else {
                        selectAll();
                        initAdapter(1);
                    }
                    selectOrCanleAll = 2;
                    isAllSelect = true;
                } else {
                    isSelectAll = 2;
                    // A value of 0 means the row listener cleared this box after a single row was
                    // unchecked, so the rows keep their individual states. Any other value means
                    // the user cleared the box, so every row is unchecked.
                    if (selectOrCanleAll == 0) {
                        initAdapter(5);
                    } else {
                        for (int i = 0; i < hangyeList.size(); i++) {
                            hangyeList.get(i).setCheck(false);
                        }
                        initAdapter(5);
                    }
                    // Reset to the neutral 2, so a later user click is not taken for a row-driven
                    // change.
                    selectOrCanleAll = 2;
                    isAllSelect = false;
                }
                saveHanyeList(hangyeList);
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Rotation filter listener. It applies or removes the rotate_20 selection, combines it
        // with the position filter when that box is on, and defers to the markers when the row
        // listener caused the change.
        mbind.checkWheelMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Clearing checkAll may run its listener first. With selectOrCanleAll at 2,
                    // that listener unchecks every row before the rotation filter is applied
                    // below.
                    mbind.checkAll.setChecked(false);
                    if (mbind.checkPosition.isChecked()) {
                        // With both boxes on, a selectZhanquJueType of 0 keeps the rows and
                        // rebuilds with type 5. Otherwise rows must pass both filters through
                        // andDecisionZhanqu.
                        if (selectZhanquJueType == 0) {
                            initAdapter(5);
                            selectZhanquJueType = 2;
                        } else {
                            initAdapter(4);
                            andDecisionZhanqu();
                        }
                    } else {
                        if (selectZhanquType == 0) {
                            initAdapter(5);
                            selectZhanquType = 2;
                        } else {
                            // A 0 here comes from the row listener when the user's picks matched
                            // the combined set. Checking checkPosition runs its listener, which
                            // sees this box already on and applies andDecisionZhanqu, so both
                            // filters end up on.
                            if (selectZhanquJueType == 0) {
                                mbind.checkPosition.setChecked(true);
                                selectZhanquJueType = 2;
                            } else {
                                // Plain user check: rows are marked by their rotate_20 score and
                                // the list is rebuilt with type 2.
                                selectZhanqu();
                                initAdapter(2);
                                selectZhanquType = 2;
                            }
                        }
                    }
                    isWheelMove = true;
                } else {
                    // The box is already unchecked at this point, and setChecked with an unchanged
                    // state does not run the listener again.
                    mbind.checkWheelMove.setChecked(false);
                    if (mbind.checkPosition.isChecked()) {
                        // A 1 comes from the row listener when, with both filters on, the checked
                        // rows matched neither filter. Clearing checkPosition runs its listener,
                        // which sees this box off and the marker at 1, and only rebuilds with type
                        // 5. Both filters then drop and the user's rows stay as they were.
                        if (selectZhanquJueType == 1) {
                            mbind.checkPosition.setChecked(false);
                        } else {
                            // Otherwise the position filter is left on its own: rows are re-marked
                            // by i_mmzs and rebuilt with type 3.
                            mbind.checkAll.setChecked(false);
                            positionDecision();
                            initAdapter(3);
                        }
                        selectZhanquType = 2;
                    } else {
                        // A 1 means the row listener dropped this filter after a manual change, so
                        // the rows are kept. Otherwise the user cleared the box, and rows with a
                        // rotate_20 score of 2 or 3 are unchecked.
                        if (selectZhanquType == 1) {
                            initAdapter(5);
                            selectZhanquType = 2;
                        } else {
                            selectCanleZhanqu();
                            initAdapter(6);
                            selectZhanquType = 2;
                        }
                    }
                    isWheelMove = false;
                }
                // 0 records that the last box change was a filter change and not checkAll.
                isSelectAll = 0;

                saveHanyeList(hangyeList);
                // Both stored flags are written from the current box states. After nested listener
                // calls, the outermost listener writes last, so the stored pair reflects the boxes
                // once the whole chain ends.
                SpHelper.getInstance().putBoolean("list_radar_iswheelmove", isWheelMove);
                if (mbind.checkPosition.isChecked()) {
                    SpHelper.getInstance().putBoolean("list_radar_isposition", true);
                } else {
                    SpHelper.getInstance().putBoolean("list_radar_isposition", false);
                }
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Position filter listener. It mirrors the rotation listener for the i_mmzs selection.
        mbind.checkPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mbind.checkAll.setChecked(false);
                    // With rotation also on, rows must pass both filters. Otherwise rows are
                    // checked only where i_mmzs scores 2.
                    if (mbind.checkWheelMove.isChecked()) {
                        initAdapter(4);
                        andDecisionZhanqu();
                    } else {
                        positionDecision();
                        initAdapter(3);
                    }
                    isPosition = true;
                } else {
                    mbind.checkPosition.setChecked(false);
                    // If rotation stays on, rows are re-marked by rotate_20 alone, and rows
                    // without that code keep their state.
                    if (mbind.checkWheelMove.isChecked()) {
                        selectZhanqu();
                        initAdapter(2);
                    } else {
                        // A 1 in either marker means the row listener caused this uncheck, so rows
                        // keep the user's states. Only an uncheck by the user clears rows whose
                        // i_mmzs score is 2.
                        if (selectZhanquJueType == 1) {
                            initAdapter(5);
                        } else {
                            if (selectZhanquType == 1) {
                                initAdapter(5);
                            } else {
                                positionCancleDecision();
                                initAdapter(7);
                            }
                        }
                    }
                    // Both markers are reset here. This ends any row-driven chain that passed
                    // through this listener, so the next user click is handled as a plain toggle.
                    selectZhanquType = 2;
                    selectZhanquJueType = 2;
                    isPosition = false;
                }
                isSelectAll = 0;
                saveHanyeList(hangyeList);
                SpHelper.getInstance().putBoolean("list_radar_isposition", isPosition);
                if (mbind.checkWheelMove.isChecked()) {
                    SpHelper.getInstance().putBoolean("list_radar_iswheelmove", true);
                } else {
                    SpHelper.getInstance().putBoolean("list_radar_iswheelmove", false);
                }
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    // sortType: 1/2 title pinyin, 3/4 i_gjhy score, 5/6 price, 7/8 change percent,
    // 9/10 rotation state, 11/12 position decision
    private void SortData(final int sortType) {
        // Sorts hangyeList in place, then rebuilds both adapters from it. The loading dialog shown
        // here is closed by a timer 2000 ms later, not when the sort finishes.
        LoadingDialog.show(getContext());

        // Collections.sort is stable, so rows that compare as 0 keep their earlier order.
        // Switching from one header to another therefore breaks ties by the previous sort.
        Collections.sort(hangyeList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareHangye((HangyeBean) o1, (HangyeBean) o2);
            }

            // A negative result puts o1 first. Any unknown sort code, and every case that breaks
            // out on equal values, falls through to the final 0.
            public int compareHangye(HangyeBean o1, HangyeBean o2) {
                switch (sortType) {
                    case 1:
                        // Case 1 sorts in ascending order by the first two characters of the
                        // title. Null rows and rows with empty titles go first and compare equal
                        // to each other.
                        if (o1 == null && o2 == null) {
                            return 0;
                        }
                        if (o1 == null || TextUtils.isEmpty(o1.getTitle())) {
                            return (o2 == null || TextUtils.isEmpty(o2.getTitle())) ? 0 : -1;
                        }
                        if (o2 == null || TextUtils.isEmpty(o2.getTitle())) {
                            return 1;
                        }
                        // A new format is built on each comparison. Lowercase output without tones
                        // puts a converted initial on the same scale as lowercase ASCII letters,
                        // while raw uppercase ASCII such as 'B' (66) sorts before any lowercase
                        // initial such as 'b' (98).
                        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
                        char ch_1[] = o1.getTitle().toCharArray();
                        char oh2[] = o2.getTitle().toCharArray();
                        // Only index 0 is read here. Empty titles were ruled out above, so the
                        // index exists.
                        char firstChar1 = ch_1[0];
                        char firstChar2 = oh2[0];
                        // Characters above 128 are replaced by the first char of the first string
                        // that PinyinHelper.toHanyuPinyinStringArray returns for them. If it throws, the original
                        // character is kept.
                        if (firstChar1 > 128) {
                            try {
                                firstChar1 = pinyinInitial(firstChar1, format);
                            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (firstChar2 > 128) {
                            try {
                                firstChar2 = pinyinInitial(firstChar2, format);
                            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        // Example: "电力" and "银行" turn into 'd' and 'y', so the comparison returns
                        // -1 and "电力" comes first.
                        if (firstChar1 > firstChar2) {
                            return 1;
                        } else if (firstChar1 < firstChar2) {
                            return -1;
                        } else if (firstChar1 == firstChar2) {
                            // When the initials match, the second characters decide, but only if
                            // both titles have one. A one-character title compares equal to any
                            // longer title with the same initial.
                            if (o1.getTitle().length() > 1) {
                                char secondChar1 = o1.getTitle().toCharArray()[1];
                                if (o2.getTitle().length() > 1) {
                                    char secondChar2 = o2.getTitle().toCharArray()[1];
                                    if (secondChar1 > 128) {
                                        try {
                                            secondChar1 = pinyinInitial(secondChar1, format);
                                        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (secondChar2 > 128) {
                                        try {
                                            secondChar2 = pinyinInitial(secondChar2, format);
                                        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (secondChar1 > secondChar2) {
                                        return 1;
                                    } else if (secondChar1 < secondChar2) {
                                        return -1;
                                    }
                                }
                            }
                        }
                        return 0;
                    // Case 2 is the reverse of case 1. Empty titles go last and higher initials
                    // come first, so a title starting with 'z' sorts before one starting with 'a'.
                    case 2:
                        if (o1 == null && o2 == null) {
                            return 0;
                        }
                        if (o1 == null || TextUtils.isEmpty(o1.getTitle())) {
                            return (o2 == null || TextUtils.isEmpty(o2.getTitle())) ? 0 : 1;
                        }
                        if (o2 == null || TextUtils.isEmpty(o2.getTitle())) {
                            return -1;
                        }
                        format = new HanyuPinyinOutputFormat();
                        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
                        ch_1 = o1.getTitle().toCharArray();
                        oh2 = o2.getTitle().toCharArray();
                        firstChar1 = ch_1[0];
                        firstChar2 = oh2[0];
                        if (firstChar1 > 128) {
                            try {
                                firstChar1 = pinyinInitial(firstChar1, format);
                            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (firstChar2 > 128) {
                            try {
                                firstChar2 = pinyinInitial(firstChar2, format);
                            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (firstChar1 > firstChar2) {
                            return -1;
                        } else if (firstChar1 < firstChar2) {
                            return 1;
                        } else if (firstChar1 == firstChar2) {
                            if (o1.getTitle().length() > 1) {
                                char secondChar1 = o1.getTitle().toCharArray()[1];
                                if (o2.getTitle().length() > 1) {
                                    char secondChar2 = o2.getTitle().toCharArray()[1];
                                    if (secondChar1 > 128) {
                                        try {
                                            secondChar1 = pinyinInitial(secondChar1, format);
                                        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (secondChar2 > 128) {
                                        try {
                                            secondChar2 = pinyinInitial(secondChar2, format);
                                        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (secondChar1 > secondChar2) {
                                        return -1;
                                    } else if (secondChar1 < secondChar2) {
                                        return 1;
                                    }
                                }
                            }
                        }
                        return 0;
                    case 3:
                        // The loops do not stop at the first hit, so the tips of the last i_gjhy
                        // entry in each row win. A row without such an entry passes null to
                        // parseTips.
                        String indicatorScoresBean = null;
                        String indicatorScoresBean2 = null;
                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if (o1.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if (o2.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        // "-" marks a missing i_gjhy score. A row without a numeric score goes
                        // last in both directions.
                        if (parseTips(indicatorScoresBean, Double.NEGATIVE_INFINITY) > parseTips(indicatorScoresBean2, Double.NEGATIVE_INFINITY)) {
                            return -1;
                        } else if (parseTips(indicatorScoresBean, Double.NEGATIVE_INFINITY) < parseTips(indicatorScoresBean2, Double.NEGATIVE_INFINITY)) {
                            return 1;
                        }
                        break;
                    case 4:
                        indicatorScoresBean = null;
                        indicatorScoresBean2 = null;
                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if (o1.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if (o2.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        // Ascending order. The positive-infinity fallback keeps rows without a
                        // score at the end, as the negative fallback does in case 3.
                        if (parseTips(indicatorScoresBean, Double.POSITIVE_INFINITY) < parseTips(indicatorScoresBean2, Double.POSITIVE_INFINITY)) {
                            return -1;
                        } else if (parseTips(indicatorScoresBean, Double.POSITIVE_INFINITY) > parseTips(indicatorScoresBean2, Double.POSITIVE_INFINITY)) {
                            return 1;
                        }
                        break;
                    case 5:
                        // Case 5 sorts by present price, descending. A NaN price becomes -100000,
                        // so it sorts after every real price above that value. A zero price stays
                        // 0 and sorts ahead of NaN. Example: 12.5, NaN and 0 come out as 12.5, 0,
                        // NaN.
                        double num1;
                        double num2;
                        if (Double.isNaN(o1.getHangyePresentPrice())) {
                            num1 = -100000;
                        } else {
                            num1 = o1.getHangyePresentPrice();
                        }
                        if (Double.isNaN(o2.getHangyePresentPrice())) {
                            num2 = -100000;
                        } else {
                            num2 = o2.getHangyePresentPrice();
                        }
                        if (num1 > num2) {
                            return -1;
                        } else if (num1 < num2) {
                            return 1;
                        }
                        break;
                    case 6:
                        // Ascending order. NaN and zero both become 100000, so both go to the end.
                        // Example: 12.5, NaN, 0 and 3.1 come out as 3.1, 12.5, and then NaN and 0
                        // in their previous order.
                        if (Double.isNaN(o1.getHangyePresentPrice()) || o1.getHangyePresentPrice() == 0) {
                            num1 = 100000;
                        } else {
                            num1 = o1.getHangyePresentPrice();
                        }
                        if (Double.isNaN(o2.getHangyePresentPrice()) || o2.getHangyePresentPrice() == 0) {
                            num2 = 100000;
                        } else {
                            num2 = o2.getHangyePresentPrice();
                        }
                        if (num1 < num2) {
                            return -1;
                        } else if (num1 > num2) {
                            return 1;
                        }
                        break;
                    case 7:
                        double num3;
                        // && binds tighter than ||, so a row is pushed down when its change and
                        // price are both zero, or when its change alone is NaN. Example: changes
                        // 1.2, NaN and -0.5 come out as 1.2, -0.5, NaN.
                        if (o1.getHangyeChangPercent() == 0 && o1.getHangyePresentPrice() == 0 || Double.isNaN(o1.getHangyeChangPercent())) {
                            num3 = -100000;
                        } else {
                            num3 = o1.getHangyeChangPercent();
                        }
                        if (o2.getHangyeChangPercent() == 0 && o2.getHangyePresentPrice() == 0 || Double.isNaN(o2.getHangyeChangPercent())) {
                            num2 = -100000;
                        } else {
                            num2 = o2.getHangyeChangPercent();
                        }
                        if (num3 > num2) {
                            return -1;
                        } else if (num3 < num2) {
                            return 1;
                        }
                        break;
                    case 8:
                        // Ascending order. A row goes last when both values are zero or both are
                        // NaN. A NaN change with a real price counts as 0. Example: a NaN change
                        // with price 8.0 sorts after -0.5 and before 1.2.
                        if (o1.getHangyeChangPercent() == 0 && o1.getHangyePresentPrice() == 0 || Double.isNaN(o1.getHangyeChangPercent()) && Double.isNaN(o1.getHangyePresentPrice())) {
                            num1 = 100000;
                        } else if (Double.isNaN(o1.getHangyeChangPercent())) {
                            num1 = 0;
                        } else {
                            num1 = o1.getHangyeChangPercent();
                        }
                        if (o2.getHangyeChangPercent() == 0 && o2.getHangyePresentPrice() == 0 || Double.isNaN(o2.getHangyeChangPercent()) && Double.isNaN(o2.getHangyePresentPrice())) {
                            num2 = 100000;
                        } else if (Double.isNaN(o2.getHangyeChangPercent())) {
                            num2 = 0;
                        } else {
                            num2 = o2.getHangyeChangPercent();
                        }
                        if (num1 < num2) {
                            return -1;
                        } else if (num1 > num2) {
                            return 1;
                        }
                        break;
                    // Case 9 takes from each row the last indicator whose tips equal one of the
                    // three rotation texts, whatever that indicator's code is. Rows without any of
                    // these texts go last.
                    case 9:
                        indicatorScoresBean = null;
                        indicatorScoresBean2 = null;
                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if (o1.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                            } else if (o1.getIndicatorScores().get(i).getScoreTips().equals("轮动中")) {
                                indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                            } else if (o1.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if (o2.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                            } else if (o2.getIndicatorScores().get(i).getScoreTips().equals("轮动中")) {
                                indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                            } else if (o2.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        if (indicatorScoresBean == null && indicatorScoresBean2 == null) {
                            return 0;
                        } else if (indicatorScoresBean == null) {
                            return 1;
                        } else if (indicatorScoresBean2 == null) {
                            return -1;
                        } else if (RotateCode.getCodeByName(indicatorScoresBean) > RotateCode.getCodeByName(indicatorScoresBean2)) {
                            return 1;
                        } else if (RotateCode.getCodeByName(indicatorScoresBean) < RotateCode.getCodeByName(indicatorScoresBean2)) {
                            return -1;
                        } else if (RotateCode.getCodeByName(indicatorScoresBean) == RotateCode.getCodeByName(indicatorScoresBean2)) {
                            // Ties on the code are broken by the uppercase first initial from
                            // PinYinUtil, in descending order. A null title uses 100, which is
                            // above the letters A to Z (65 to 90), so it comes first among equal
                            // codes.
                            char char1, char2;
                            if (o1.getTitle() == null) {
                                char1 = 100;
                            } else {
                                char1 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase().charAt(0);
                            }
                            if (o2.getTitle() == null) {
                                char2 = 100;
                            } else {
                                char2 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase().charAt(0);
                            }
                            if (char1 < char2) {
                                return 1;
                            } else if (char1 > char2) {
                                return -1;
                            }
                        }
                        break;
                    // Case 10 uses the same selection as case 9, with codes in descending order
                    // and ties in ascending order. A null title uses 0 here, below any letter, so
                    // it again comes first among ties.
                    case 10:
                        indicatorScoresBean = null;
                        indicatorScoresBean2 = null;
                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if (o1.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                            } else if (o1.getIndicatorScores().get(i).getScoreTips().equals("轮动中")) {
                                indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                            } else if (o1.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if (o2.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                            } else if (o2.getIndicatorScores().get(i).getScoreTips().equals("轮动中")) {
                                indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                            } else if (o2.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        if (indicatorScoresBean == null && indicatorScoresBean2 == null) {
                            return 0;
                        } else if (indicatorScoresBean == null) {
                            return 1;
                        } else if (indicatorScoresBean2 == null) {
                            return -1;
                        } else if (RotateCode.getCodeByName(indicatorScoresBean) > RotateCode.getCodeByName(indicatorScoresBean2)) {
                            return -1;
                        } else if (RotateCode.getCodeByName(indicatorScoresBean) < RotateCode.getCodeByName(indicatorScoresBean2)) {
                            return 1;
                        } else if (RotateCode.getCodeByName(indicatorScoresBean) == RotateCode.getCodeByName(indicatorScoresBean2)) {
                            char char1, char2;
                            if (o1.getTitle() == null) {
                                char1 = 0;
                            } else {
                                char1 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase().charAt(0);
                            }
                            if (o2.getTitle() == null) {
                                char2 = 0;
                            } else {
                                char2 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase().charAt(0);
                            }
                            if (char1 < char2) {
                                return -1;
                            } else if (char1 > char2) {
                                return 1;
                            }
                        }
                        break;
                    // Case 11 reads only i_mmzs entries whose tips are one of the two position
                    // texts. The last such entry wins, and rows without one go last.
                    case 11:
                        indicatorScoresBean = null;
                        indicatorScoresBean2 = null;
                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if (o1.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                if (o1.getIndicatorScores().get(i).getScoreTips().equals("持仓")) {
                                    indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                                } else if (o1.getIndicatorScores().get(i).getScoreTips().equals("空仓")) {
                                    indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if (o2.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                if (o2.getIndicatorScores().get(i).getScoreTips().equals("持仓")) {
                                    indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                                } else if (o2.getIndicatorScores().get(i).getScoreTips().equals("空仓")) {
                                    indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }
                        if (indicatorScoresBean == null && indicatorScoresBean2 == null) {
                            return 0;
                        } else if (indicatorScoresBean == null) {
                            return 1;
                        } else if (indicatorScoresBean2 == null) {
                            return -1;
                        } else if (IndicatorCodeUtil.getCodeByName(indicatorScoresBean) > IndicatorCodeUtil.getCodeByName(indicatorScoresBean2)) {
                            return 1;
                        } else if (IndicatorCodeUtil.getCodeByName(indicatorScoresBean) < IndicatorCodeUtil.getCodeByName(indicatorScoresBean2)) {
                            return -1;
                        } else if (IndicatorCodeUtil.getCodeByName(indicatorScoresBean) == IndicatorCodeUtil.getCodeByName(indicatorScoresBean2)) {
                            char char1, char2;
                            if (o1.getTitle() == null) {
                                char1 = 100;
                            } else {
                                char1 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase().charAt(0);
                            }
                            if (o2.getTitle() == null) {
                                char2 = 100;
                            } else {
                                char2 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase().charAt(0);
                            }
                            if (char1 > char2) {
                                return -1;
                            } else if (char1 < char2) {
                                return 1;
                            }
                        }
                        break;
                    // Case 12 reverses case 11 on codes and sorts ties by ascending initials. A
                    // null title uses 0 and again comes first among ties.
                    case 12:
                        indicatorScoresBean = null;
                        indicatorScoresBean2 = null;

                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if (o1.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                if (o1.getIndicatorScores().get(i).getScoreTips().equals("持仓")) {
                                    indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                                } else if (o1.getIndicatorScores().get(i).getScoreTips().equals("空仓")) {
                                    indicatorScoresBean = o1.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if (o2.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                if (o2.getIndicatorScores().get(i).getScoreTips().equals("持仓")) {
                                    indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                                } else if (o2.getIndicatorScores().get(i).getScoreTips().equals("空仓")) {
                                    indicatorScoresBean2 = o2.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }
                        if (indicatorScoresBean == null && indicatorScoresBean2 == null) {
                            return 0;
                        } else if (indicatorScoresBean == null) {
                            return 1;
                        } else if (indicatorScoresBean2 == null) {
                            return -1;
                        } else if (IndicatorCodeUtil.getCodeByName(indicatorScoresBean) > IndicatorCodeUtil.getCodeByName(indicatorScoresBean2)) {
                            return -1;
                        } else if (IndicatorCodeUtil.getCodeByName(indicatorScoresBean) < IndicatorCodeUtil.getCodeByName(indicatorScoresBean2)) {
                            return 1;
                        } else if (IndicatorCodeUtil.getCodeByName(indicatorScoresBean) == IndicatorCodeUtil.getCodeByName(indicatorScoresBean2)) {
                            char char1, char2;
                            if (o1.getTitle() == null) {
                                char1 = 0;
                            } else {
                                char1 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase().charAt(0);
                            }
                            if (o2.getTitle() == null) {
                                char2 = 0;
                            } else {
                                char2 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase().charAt(0);
                            }
                            if (char1 > char2) {
                                return 1;
                            } else if (char1 < char2) {
                                return -1;
                            }
                        }
                        break;
                }
                // Reached by every case that breaks out on equal values and by any unknown sort
                // code.
                return 0;
            }
        });

        // Sorting changes no row checks. The left list is rebuilt with type 5, the same type the
        // box listeners use when rows should stay as they are. The right adapter is recreated on
        // the same list, which is now reordered.
        initAdapter(5);
        myRightAdapter = new PlateRightAdapter(getActivity(), hangyeList);
        mbind.rightListView.setAdapter(myRightAdapter);
        // new Handler() binds to the looper of the calling thread. onClick runs on the main
        // thread, so the delayed dismissal runs there too.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                LoadingDialog.dismiss();
            }
        }, 2000);

    }

    @Override
    protected void initHanyeNodata() {
        mbind.contentLayout.setVisibility(View.GONE);
        mbind.headerScrollView.setVisibility(View.GONE);
        mbind.noDataLayout.setVisibility(View.VISIBLE);
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initViewHangYe(List<HangyeBean> hangyeBeanList) {
        if (hangyeBeanList != null && hangyeBeanList.size() != 0) {
            mbind.contentLayout.setVisibility(View.VISIBLE);
            mbind.headerScrollView.setVisibility(View.VISIBLE);
            mbind.noDataLayout.setVisibility(View.GONE);
            hangyeList = hangyeBeanList;
            // Each scroll view is given the other one, so the pair refer to each other.
            mbind.listScrollView.setScrollView(mbind.headerScrollView);
            mbind.headerScrollView.setScrollView(mbind.listScrollView);

            // Type 1 is also the type checkAll uses after selecting every row.
            initAdapter(1);
            myRightAdapter = new PlateRightAdapter(getActivity(), hangyeBeanList);
            mbind.rightListView.setAdapter(myRightAdapter);

            HotListStyleHelper.apply(mbind.rightListView);

            // Reads the row from the adapter at the tapped position, so it follows the current
            // sorted order. A null getDzCode() shows a toast and opens nothing. Otherwise a
            // one-element stock list built from the row's Hk fields is passed to
            // HkStockDetailActivity.
            mbind.rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HangyeBean hangyeBean = (HangyeBean) parent.getAdapter().getItem(position);
                    if (hangyeBean.getDzCode() == null) {
                        ToastUtil.show("暂未获取到行情数据，请稍后尝试");
                    } else {
                        BaseStock baseStock = new BaseStock();
                        baseStock.name = hangyeBean.getHkSymbol();
                        baseStock.marketId = hangyeBean.getHkMarket();
                        baseStock.tradeCode = hangyeBean.getHkTradeCode();
                        baseStock.code = hangyeBean.getHkCode();
                        List<BaseStock> stocks = new ArrayList<>();
                        stocks.add(baseStock);
                        HkStockDetailActivity.start(getActivity(), stocks);
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });

            saveHanyeList(hangyeList);
            List<HangyeBean> plateRadarList = SpHelper.getInstance().getObject("list_hangye_radar", listHangye.getClass());
            // The full list is handed to onCompletePlat once the adapters are installed.
            onCompletePlat(hangyeList);

            // "one_one" stays 0 until this branch has run once, so the first load gives the dialog
            // 4000 ms. The flag is then set to 1, and later loads wait 2000 ms.
            if (SpHelper.getInstance().getInt("one_one", 0) == 0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                }, 4000);
                SpHelper.getInstance().putInt("one_one", 1);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                }, 2000);
            }


        } else {
            mbind.contentLayout.setVisibility(View.GONE);
            mbind.headerScrollView.setVisibility(View.GONE);
            mbind.noDataLayout.setVisibility(View.VISIBLE);
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            });
        }
    }

    private void saveHanyeList(List<HangyeBean> plateTypeList) {
    }

    /**
     * Builds a new PlateAdapter on every call, passing the type code and this fragment, and
     * installs it on the left list. The row listener is therefore attached again to each new
     * adapter. Type codes used here: 1 after selecting all, 2 rotation filter, 3 position filter,
     * 4 both filters, 5 rows kept as they are, 6 rotation cleared, 7 position cleared.
     */
    private void initAdapter(int type) {
        adapters = new PlateAdapter(getActivity(), hangyeList, type, this);
        mbind.leftListView.setAdapter(adapters);

        HotListStyleHelper.apply(mbind.leftListView);
        adapters.setOnPlateItemListener(new PlateAdapter.OnPlateItemListener() {
            @Override
            public void onCheckChanged(HangyeBean hangyeBean, int position) {

                boolean check = hangyeBean.isCheck();
                hangyeList.get(position).setCheck(check);
                // Counts the checked rows; a count equal to the size means every row is checked.
                // Example: 10 rows with 9 checked gives 9, so checkAll is cleared.
                int bool_yes_all = 0;
                for (int i = 0; i < hangyeList.size(); i++) {
                    if (hangyeList.get(i).isCheck()) {
                        bool_yes_all++;
                    }
                }
                if (bool_yes_all == hangyeList.size()) {
                    // Marker 1 is set before checking checkAll. setChecked(true) runs the checkAll
                    // listener only if the box was off, and that listener then selects every row
                    // anyway.
                    selectOrCanleAll = 1;
                    mbind.checkAll.setChecked(true);
                    isAllSelect = true;
                } else {
                    // Marker 0 tells the checkAll listener, if the box was on, to keep the rows
                    // instead of clearing all of them.
                    selectOrCanleAll = 0;
                    mbind.checkAll.setChecked(false);
                    isAllSelect = false;
                }

                // With only rotation on, any manual change drops that filter. Marker 1 makes the
                // rotation listener rebuild with type 5 and keep the rows. That listener then
                // writes false for the rotation flag, replacing the true stored here.
                if (mbind.checkWheelMove.isChecked() && !mbind.checkPosition.isChecked()) {
                    selectZhanquType = 1;
                    SpHelper.getInstance().putBoolean("list_radar_iswheelmove", true);
                    SpHelper.getInstance().putBoolean("list_radar_isposition", false);
                    mbind.checkWheelMove.setChecked(false);
                } else if (!mbind.checkWheelMove.isChecked() && !mbind.checkPosition.isChecked()) {
                    // With no filter on, four index lists are rebuilt: checked rows, rows with
                    // rotate_20 at 2 or 3, rows whose first two indicators are rotate_20 and
                    // i_mmzs both at 2 or 3, and rows with i_mmzs at 2 or 3. In the second and
                    // fourth lists, a row is added once for each matching entry.
                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();
                    for (int i = 0; i < hangyeList.size(); i++) {

                        if (hangyeList.get(i).isCheck()) {
                            stringList.add(i);
                        }

                        if (hangyeList.get(i).getIndicatorScores().size() >= 2) {
                            String indicatorScoresBean = hangyeList.get(i).getIndicatorScores().get(0).getCodeX();
                            String indicatorScoresBean2 = hangyeList.get(i).getIndicatorScores().get(1).getCodeX();
                            double scores = hangyeList.get(i).getIndicatorScores().get(0).getScore();
                            double scores2 = hangyeList.get(i).getIndicatorScores().get(1).getScore();
                            // Codes are read by position. Example: indicators [rotate_20 with 3,
                            // i_mmzs with 2] add the row, while [i_mmzs with 2, rotate_20 with 3]
                            // do not.
                            if (indicatorScoresBean.equals("rotate_20") && indicatorScoresBean2.equals("i_mmzs") && (scores == 3 || scores == 2) && (scores2 == 3 || scores2 == 2)) {
                                stringListThreen.add(i);
                            }
                        }

                        for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                            String indicatorScoresBean = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                            double scores = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                            if (indicatorScoresBean.equals("rotate_20") && (scores == 3 || scores == 2)) {
                                stringListTow.add(i);
                            }
                            if (indicatorScoresBean.equals("i_mmzs") && (scores == 3 || scores == 2)) {
                                stringListFour.add(i);
                            }
                        }
                    }
                    SpHelper.getInstance().putBoolean("list_radar_iswheelmove", false);
                    SpHelper.getInstance().putBoolean("list_radar_isposition", false);
                    // If the user's checked rows match a filter, the matching box is turned on:
                    // rotation alone, both filters through selectZhanquJueType 0, or position
                    // alone. Earlier branches win, so a row set that matches the rotation list
                    // turns on rotation even if it also matches the position list.
                    if (isListEqual(stringList, stringListTow)) {
                        mbind.checkWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListThreen)) {
                        selectZhanquJueType = 0;
                        mbind.checkWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListFour)) {
                        // checkPosition's listener then sees rotation off and re-marks rows with
                        // positionDecision, which checks only rows whose i_mmzs score is 2.
                        mbind.checkPosition.setChecked(true);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        selectZhanquJueType = 0;
                        mbind.checkWheelMove.setChecked(true);
                    } else if (!isListEqual(stringList, stringListTow) && !isListEqual(stringList, stringListFour)) {
                        hangyeList.get(position).setCheck(check);
                    }

                } else if (mbind.checkWheelMove.isChecked() && mbind.checkPosition.isChecked()) {
                    // With both filters on, the third list instead collects rows where either code
                    // is at 2 or 3, once for each matching entry.
                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();
                    for (int i = 0; i < hangyeList.size(); i++) {

                        if (hangyeList.get(i).isCheck()) {
                            stringList.add(i);
                        }

                        List<HangyeBean.IndicatorScoresBean> indicatorScoresBeans = hangyeList.get(i).getIndicatorScores();
                        for (int j = 0; j < indicatorScoresBeans.size(); j++) {
                            String indicatorScoresBean = indicatorScoresBeans.get(j).getCodeX();
                            double scores = indicatorScoresBeans.get(j).getScore();
                            if (indicatorScoresBean.equals("rotate_20") && (scores == 3 || scores == 2)) {
                                stringListTow.add(i);
                            }
                            if ((indicatorScoresBean.equals("rotate_20") || indicatorScoresBean.equals("i_mmzs")) && (scores == 3 || scores == 2)) {
                                stringListThreen.add(i);
                            }
                            if (indicatorScoresBean.equals("i_mmzs") && (scores == 3 || scores == 2)) {
                                stringListFour.add(i);
                            }
                        }
                    }
                    SpHelper.getInstance().putBoolean("list_radar_iswheelmove", true);
                    SpHelper.getInstance().putBoolean("list_radar_isposition", true);
                    // If the rows match the rotation list, rotation stays on and position goes
                    // off; position's listener then re-marks rows by rotate_20. If they match the
                    // position list, rotation goes off; the rotation listener, with position still
                    // on and the marker at 2, clears checkAll and re-marks rows by i_mmzs.
                    if (isListEqual(stringList, stringListTow)) {
                        mbind.checkWheelMove.setChecked(true);
                        mbind.checkPosition.setChecked(false);
                    } else if (isListEqual(stringList, stringListFour)) {
                        mbind.checkPosition.setChecked(true);
                        mbind.checkWheelMove.setChecked(false);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        selectZhanquJueType = 0;
                        mbind.checkWheelMove.setChecked(true);
                    } else if (!isListEqual(stringList, stringListTow) && !isListEqual(stringList, stringListFour)) {
                        // If the rows match neither list, marker 1 makes the rotation listener
                        // clear checkPosition. The position listener sees the marker and rebuilds
                        // with type 5, so both filters drop and the user's rows remain.
                        hangyeList.get(position).setCheck(check);
                        selectZhanquJueType = 1;
                        mbind.checkWheelMove.setChecked(false);
                    }

                } else if (!mbind.checkWheelMove.isChecked() && mbind.checkPosition.isChecked()) {
                    // With only position on, the handling mirrors the rotation-only case: marker 1
                    // makes the position listener keep the rows while it clears the box.
                    selectZhanquType = 1;
                    SpHelper.getInstance().putBoolean("list_radar_iswheelmove", false);
                    SpHelper.getInstance().putBoolean("list_radar_isposition", true);
                    mbind.checkPosition.setChecked(false);
                }
                saveHanyeList(hangyeList);
                onCompletePlat(hangyeList);
            }

            @Override
            public void onItemClick(HangyeBean hangyeBean, int position) {
                if (hangyeBean.getDzCode() == null) {
                    ToastUtil.show("暂未获取到行情数据，请稍后尝试");
                } else {
                    BaseStock baseStock = new BaseStock();
                    baseStock.name = hangyeBean.getHkSymbol();
                    baseStock.marketId = hangyeBean.getHkMarket();
                    baseStock.tradeCode = hangyeBean.getHkTradeCode();
                    baseStock.code = hangyeBean.getHkCode();
                    List<BaseStock> stocks = new ArrayList<>();
                    stocks.add(baseStock);
                    HkStockDetailActivity.start(getActivity(), stocks);
                }
            }
        });
    }

    /**
     * Checks every row. This is used only by the checkAll listener.
     */
    private void selectAll() {
        for (int i = 0; i < hangyeList.size(); i++) {
            hangyeList.get(i).setCheck(true);
        }
    }

    /**
     * For each rotate_20 entry, the row is checked on a score of 2 or 3 and unchecked otherwise.
     * Rows without a rotate_20 entry keep their current state. If a row has several such entries,
     * the last one decides.
     */
    private void selectZhanqu() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String indicatorScoresBean = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (indicatorScoresBean.equals("rotate_20")) {
                    if (scores == 3 || scores == 2) {
                        hangyeList.get(i).setCheck(true);
                    } else
                        hangyeList.get(i).setCheck(false);
                }
            }
        }
    }

    /**
     * Unchecks rows with rotate_20 at 2 or 3 and leaves all others as they are, so rows picked by
     * hand without that score stay checked.
     */
    private void selectCanleZhanqu() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String indicatorScoresBean = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (indicatorScoresBean.equals("rotate_20") && (scores == 3 || scores == 2)) {
                    hangyeList.get(i).setCheck(false);
                }
            }
        }
    }

    /**
     * A row is checked only when an i_mmzs entry scores 2; a score of 3 unchecks it. Rows without
     * i_mmzs keep their state, and the last i_mmzs entry decides.
     */
    private void positionDecision() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String indicatorScoresBean = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (indicatorScoresBean.equals("i_mmzs")) {
                    if (scores == 2) {
                        hangyeList.get(i).setCheck(true);
                    } else
                        hangyeList.get(i).setCheck(false);
                }
            }
        }
    }

    /**
     * Unchecks rows whose i_mmzs score is 2. Rows at 3, or without i_mmzs, are left untouched.
     */
    private void positionCancleDecision() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String indicatorScoresBean = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (indicatorScoresBean.equals("i_mmzs") && scores == 2) {
                    hangyeList.get(i).setCheck(false);
                }
            }
        }
    }

    /**
     * The check is set after every indicator from the flags gathered so far. The state left after
     * the last indicator is checked only if the row has rotate_20 and i_mmzs both at 2 or 3
     * somewhere in its list. Example: [rotate_20 3, i_mmzs 2] is unchecked after the first entry
     * and checked after the second. A row with no indicators is left as it was.
     */
    private void andDecisionZhanqu() {
        for (int i = 0; i < hangyeList.size(); i++) {
            // both conditions are evaluated per row
            boolean bool_one = false;
            boolean bool_two = false;
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String indicatorScoresBean = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (indicatorScoresBean.equals("rotate_20")) {
                    if (scores == 3 || scores == 2) {
                        bool_one = true;
                    }
                } else if (indicatorScoresBean.equals("i_mmzs")) {
                    if (scores == 3 || scores == 2) {
                        bool_two = true;
                    }
                }

                if (bool_one && bool_two) {
                    hangyeList.get(i).setCheck(true);
                } else
                    hangyeList.get(i).setCheck(false);
            }
        }
    }

    /**
     * Public setters for the three boxes. Once initData has attached the listeners, a call that
     * changes a box's state runs that box's listener, which re-marks rows and writes the stored
     * flags.
     */
    public void setCheckedFalse(boolean bool_false) {
        if (bool_false) {
            mbind.checkAll.setChecked(true);
            isAllSelect = true;
        } else {
            mbind.checkAll.setChecked(false);
            isAllSelect = false;
        }
    }

    /**
     * Turning rotation on here runs the rotation listener's checked path, which clears checkAll
     * and applies the rotate_20 selection.
     */
    public void setCheckedWheel(boolean bool_false) {
        if (bool_false) {
            mbind.checkWheelMove.setChecked(true);
            isWheelMove = true;
        } else {
            mbind.checkWheelMove.setChecked(false);
            isWheelMove = false;
        }
    }

    /**
     * Turning position on here runs the position listener's checked path, which combines with
     * rotation if that box is also on.
     */
    public void setCheckedPosition(boolean bool_false) {
        if (bool_false) {
            mbind.checkPosition.setChecked(true);
            isPosition = true;
        } else {
            mbind.checkPosition.setChecked(false);
            isPosition = false;
        }
    }

    /**
     * Scratch lists for the row listener. They hold row indices into hangyeList, not strings, and
     * are cleared and refilled on each manual change when both filters are off or both are on.
     */
    private List<Integer> stringList = new ArrayList<>();
    private List<Integer> stringListTow = new ArrayList<>();
    private List<Integer> stringListThreen = new ArrayList<>();
    private List<Integer> stringListFour = new ArrayList<>();

    @Override
    protected void onCompleZoneAndPlat() {
        //保存现在的选中
        SpHelper.getInstance().putBoolean("list_radar_isallselect", mbind.checkAll.isChecked());
        SpHelper.getInstance().putObject("list_hangye_radar", listHangye);
        isPlateComplete = true;
        super.onCompleZoneAndPlat();
    }
}
