package com.telrerel.yxg.view.fragment.hotplate;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.telrerel.lib_common.handler.HandlerManager;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.sp.SpUtil;
import com.telrerel.yxg.databinding.FragmentPlateRadarBinding;
import com.telrerel.yxg.constant.IndicatorCodeUtil;
import com.telrerel.yxg.constant.RotateCode;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.utils.PinYinUtil;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.hot.PlateLeftAdapter;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeBaseFragment;
import com.telrerel.yxg.view.widget.hot.ListViewUtil;
import com.telrerel.yxg.view.widget.hot.PlateRightAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlateStyleFragment extends MonitorRangeBaseFragment<FragmentPlateRadarBinding> implements View.OnClickListener {


    private boolean right_rotation_image = true;
    private boolean right_policy_image = true;
    private boolean isHangye_name = true;
    private boolean isprice_active = true;
    private boolean ispresent_price = false;
    private boolean isup_down = true;
    //获取所有的行业板块
    List<HangyeBean> hangyeList = new ArrayList<>();
    private PlateRightAdapter myRightAdapter;
    private PlateLeftAdapter adapters;
    private int selectOrCanleAll = 2;//判断全选全不选
    private int selectZhanquType = 2; //判断转圈点击
    private int selectZhanquJueType = 2;//判断转圈决策点击
    public int isSelectAll = 0;
    public boolean isAllSelect = false;
    public boolean isWheelMove = false;
    public boolean isPosition = false;

    private List<Integer> stringList = new ArrayList<>();
    private List<Integer> stringListTow = new ArrayList<>();
    private List<Integer> stringListThreen = new ArrayList<>();
    private List<Integer> stringListFour = new ArrayList<>();


    @Override
    protected void initView(FragmentPlateRadarBinding inflate) {
        super.initView(inflate);
        String hots_period = getActivity().getIntent().getExtras().getString("hots_period");
        ((FragmentPlateRadarBinding)mbind).rightTitleLayout. rightRotation.setText("板块轮动");
        if (hots_period.equals("Min60")) {
            ((FragmentPlateRadarBinding)mbind).rightTitleLayout. rightPolicyDecision.setText("小时决策");
        } else if (hots_period.equals("Day1")) {
            ((FragmentPlateRadarBinding)mbind).rightTitleLayout. rightPolicyDecision.setText("长线决策");
        }

        ((FragmentPlateRadarBinding)mbind).rightTitleLayout. rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
        ((FragmentPlateRadarBinding)mbind).rightTitleLayout. rightPresentPriceImage.setVisibility(View.VISIBLE);
        ((FragmentPlateRadarBinding)mbind).rightTitleLayout. rightPresentPriceImage.setBackgroundResource(R.mipmap.group_icon_positive);
        initListener();
        initData();
    }
    public void initListener() {
        ((FragmentPlateRadarBinding)mbind). hanyeName.setOnClickListener(this);
        ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActive.setOnClickListener(this);
        ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPrice.setOnClickListener(this);
        ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDown.setOnClickListener(this);
        ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotation.setOnClickListener(this);
        ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecision.setOnClickListener(this);
    }
    public void initData() {
       int list_first=SpUtil.getInstance().getInt("list_first",0);
        if (list_first!= 0) {
            int list_hangye_blockid = SpUtil.getInstance().getInt("list_hangye_blockid", 0);
            if (list_hangye_blockid == 23) {
                initDataPresenter(null, 23,0,57005);
            }
        }

        ((FragmentPlateRadarBinding)mbind). checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(false);
                    ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(false);
                    isSelectAll = 1;
                    if (selectOrCanleAll == 1){
                        selectAll();
                        initAdapter(1);
                    }else {
                        selectAll();
                        initAdapter(1);
                    }
                    selectOrCanleAll = 2;
                    isAllSelect = true;
                } else {
                    isSelectAll = 2;
                if (selectOrCanleAll == 0) {
                    initAdapter(5);
                }else {
                    for (int i = 0; i < hangyeList.size(); i++) {
                        hangyeList.get(i).setCheck(false);
                    }
                    initAdapter(5);
                }
                selectOrCanleAll = 2;
                isAllSelect = false;
                }
                saveHanyeList(hangyeList);
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        ((FragmentPlateRadarBinding)mbind). checkWheelMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ((FragmentPlateRadarBinding)mbind). checkAll.setChecked(false);
                    if (((FragmentPlateRadarBinding)mbind). checkPosition.isChecked()) {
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
                            if (selectZhanquJueType == 0) {
                                selectZhanquJueType = 2;
                                ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(true);
                            } else {
                                selectZhanqu();
                                initAdapter(2);
                                selectZhanquType = 2;
                            }
                        }
                    }
                    isWheelMove = true;
                } else {
                    ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(false);
                    if (((FragmentPlateRadarBinding)mbind). checkPosition.isChecked()) {
                        if (selectZhanquJueType == 1) {
                            ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(false);
                        } else {
                            ((FragmentPlateRadarBinding)mbind). checkAll.setChecked(false);
                            positionDecision();
                            initAdapter(3);
                        }
                        selectZhanquType = 2;
                    } else {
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
                isSelectAll = 0;
                saveHanyeList(hangyeList);
                SpUtil.getInstance().put("list_style_iswheelmove", isWheelMove);
                if (((FragmentPlateRadarBinding)mbind). checkPosition.isChecked()) {
                    SpUtil.getInstance().put("list_style_isposition", true);
                } else {
                    SpUtil.getInstance().put("list_style_isposition", false);
                }
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        ((FragmentPlateRadarBinding)mbind). checkPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ((FragmentPlateRadarBinding)mbind). checkAll.setChecked(false);
                    if (((FragmentPlateRadarBinding)mbind). checkWheelMove.isChecked()) {
                        initAdapter(4);
                        andDecisionZhanqu();
                    } else {
                        positionDecision();
                        initAdapter(3);
                    }
                    isPosition = true;
                } else {
                    ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(false);
                    if (((FragmentPlateRadarBinding)mbind). checkWheelMove.isChecked()) {
                        selectZhanqu();
                        initAdapter(2);
                    } else {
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
                    selectZhanquType = 2;
                    selectZhanquJueType = 2;
                    isPosition = false;
                }
                isSelectAll = 0;
                saveHanyeList(hangyeList);
                SpUtil.getInstance().put("list_style_isposition", isPosition);
                if (((FragmentPlateRadarBinding)mbind). checkWheelMove.isChecked()) {
                    SpUtil.getInstance().put("list_style_iswheelmove", true);
                } else {
                    SpUtil.getInstance().put("list_style_iswheelmove", false);
                }
                onCompletePlat(hangyeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

    }

   @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hanye_name:
                ((FragmentPlateRadarBinding)mbind). hanyeNameImage.setVisibility(View.VISIBLE);
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDown.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotation.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image = true;
                if (isHangye_name) {
                    ((FragmentPlateRadarBinding)mbind). hanyeName.setTextColor(Color.parseColor("#FA3D41"));
                    ((FragmentPlateRadarBinding)mbind). hanyeNameImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(2);
                    isHangye_name = false;
                } else {
                    ((FragmentPlateRadarBinding)mbind). hanyeNameImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(1);
                    isHangye_name = true;
                }
                break;
            case R.id.right_stock_price_active:
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActiveImage.setVisibility(View.VISIBLE);
                ((FragmentPlateRadarBinding)mbind). hanyeName.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDown.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotation.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image = true;
                if (isprice_active) {
                    SortData(3);
                    isprice_active = false;
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActive.setTextColor(Color.parseColor("#FA3D41"));
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActiveImage.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(4);
                    isprice_active = true;
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActiveImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.right_present_price:
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPrice.setTextColor(Color.parseColor("#FA3D41"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPriceImage.setVisibility(View.VISIBLE);
                ((FragmentPlateRadarBinding)mbind). hanyeName.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDown.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotation.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image = true;
                if (ispresent_price) {
                    SortData(5);
                    ispresent_price = false;
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPriceImage.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(6);
                    ispresent_price = true;
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPriceImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.right_up_down:
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDownImage.setVisibility(View.VISIBLE);
                ((FragmentPlateRadarBinding)mbind). hanyeName.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotation.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image = true;
                if (isup_down) {
                    SortData(7);
                    isup_down = false;
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDown.setTextColor(Color.parseColor("#FA3D41"));
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDownImage.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(8);
                    isup_down = true;
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDownImage.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.right_rotation:
                ((FragmentPlateRadarBinding)mbind). hanyeName.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotationImage.setVisibility(View.VISIBLE);
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDown.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecision.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecisionImage.setVisibility(View.GONE);
                right_policy_image = true;
                if (right_rotation_image) {
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotation.setTextColor(Color.parseColor("#FA3D41"));
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotationImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(9);
                    right_rotation_image = false;
                } else {
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotationImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(10);
                    right_rotation_image = true;
                }
                break;
            case R.id.right_policy_decision:
                ((FragmentPlateRadarBinding)mbind). hanyeName.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). hanyeNameImage.setVisibility(View.GONE);
                isHangye_name = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecisionImage.setVisibility(View.VISIBLE);
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActive.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightStockPriceActiveImage.setVisibility(View.GONE);
                isprice_active = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPrice.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPresentPriceImage.setVisibility(View.GONE);
                ispresent_price = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDown.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightUpDownImage.setVisibility(View.GONE);
                isup_down = true;
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotation.setTextColor(Color.parseColor("#999999"));
                ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightRotationImage.setVisibility(View.GONE);
                right_rotation_image = true;
                if (right_policy_image) {
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecision.setTextColor(Color.parseColor("#FA3D41"));
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecisionImage.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(11);
                    right_policy_image = false;
                } else {
                    ((FragmentPlateRadarBinding)mbind). rightTitleLayout.rightPolicyDecisionImage.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(12);
                    right_policy_image = true;
                }
                break;
        }
       SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void SortData(int sortType) {
        LoadingDialog.show(getContext());
        Collections.sort(hangyeList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareBeans((HangyeBean) o1, (HangyeBean) o2);
            }

            public int compareBeans(HangyeBean l, HangyeBean r) {
                switch (sortType) {
                    case 1://板块名称升序
                        if (l == null && r == null) {
                            return 0;
                        } else if (l == null || TextUtils.isEmpty(l.getTitle())) {
                            return (r == null || TextUtils.isEmpty(r.getTitle())) ? 0 : -1;
                        } else if (r == null || TextUtils.isEmpty(r.getTitle())) {
                            return 1;
                        }
                        //转换拼音
                        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
                        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                        //获取首字母
                        char leftFirstPinyinCode = l.getTitle().toCharArray()[0];
                        char rightFirstPinyinCode = r.getTitle().toCharArray()[0];
                        if (leftFirstPinyinCode > 128) {//汉字转换
                            try {
                                leftFirstPinyinCode = pinyinInitial(leftFirstPinyinCode, defaultFormat);
                            } catch (BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (rightFirstPinyinCode > 128) {//汉字转换
                            try {
                                rightFirstPinyinCode = pinyinInitial(rightFirstPinyinCode, defaultFormat);
                            } catch (BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (leftFirstPinyinCode > rightFirstPinyinCode) {
                            return 1;
                        } else if (leftFirstPinyinCode < rightFirstPinyinCode) {
                            return -1;
                        } else if (leftFirstPinyinCode == rightFirstPinyinCode) {
                            //第一个首字母拼音相同比较时
                            if (l.getTitle().length() > 1) {//第二个字符
                                leftFirstPinyinCode = l.getTitle().toCharArray()[1];
                                if (r.getTitle().length() > 1) {
                                    rightFirstPinyinCode = r.getTitle().toCharArray()[1];
                                    if (leftFirstPinyinCode > 128) {//汉字转换
                                        try {
                                            leftFirstPinyinCode = pinyinInitial(leftFirstPinyinCode, defaultFormat);
                                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (rightFirstPinyinCode > 128) {//汉字转换
                                        try {
                                            rightFirstPinyinCode = pinyinInitial(rightFirstPinyinCode, defaultFormat);
                                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (leftFirstPinyinCode > rightFirstPinyinCode) {
                                        return 1;
                                    } else if (leftFirstPinyinCode < rightFirstPinyinCode) {
                                        return -1;
                                    }
                                }
                            }
                        }
                        return 0;
                    case 2://板块名称降序
                        if (l == null && r == null) {
                            return 0;
                        } else if (l == null || TextUtils.isEmpty(l.getTitle())) {
                            return (r == null || TextUtils.isEmpty(r.getTitle())) ? 0 : 1;
                        } else if (r == null || TextUtils.isEmpty(r.getTitle())) {
                            return -1;
                        }
                        //转换拼音
                        HanyuPinyinOutputFormat defaultFormat1 = new HanyuPinyinOutputFormat();
                        defaultFormat1.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                        defaultFormat1.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                        //获取首字母
                        char leftFirstPinyinCode1 = l.getTitle().toCharArray()[0];
                        char rightFirstPinyinCode1 = r.getTitle().toCharArray()[0];
                        if (leftFirstPinyinCode1 > 128) {//汉字转换
                            try {
                                leftFirstPinyinCode1 = pinyinInitial(leftFirstPinyinCode1, defaultFormat1);
                            } catch (BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (rightFirstPinyinCode1 > 128) {//汉字转换
                            try {
                                rightFirstPinyinCode1 = pinyinInitial(rightFirstPinyinCode1, defaultFormat1);
                            } catch (BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (leftFirstPinyinCode1 > rightFirstPinyinCode1) {
                            return -1;
                        } else if (leftFirstPinyinCode1 < rightFirstPinyinCode1) {
                            return 1;
                        } else if (leftFirstPinyinCode1 == rightFirstPinyinCode1) {
                            //第一个首字母拼音相同比较时
                            if (l.getTitle().length() > 1) {//第二个字符
                                leftFirstPinyinCode1 = l.getTitle().toCharArray()[1];
                                if (r.getTitle().length() > 1) {
                                    rightFirstPinyinCode1 = r.getTitle().toCharArray()[1];
                                    if (leftFirstPinyinCode1 > 128) {//汉字转换
                                        try {
                                            leftFirstPinyinCode1 = pinyinInitial(leftFirstPinyinCode1, defaultFormat1);
                                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (rightFirstPinyinCode1 > 128) {//汉字转换
                                        try {
                                            rightFirstPinyinCode1 = pinyinInitial(rightFirstPinyinCode1, defaultFormat1);
                                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (leftFirstPinyinCode1 > rightFirstPinyinCode1) {
                                        return -1;
                                    } else if (leftFirstPinyinCode1 < rightFirstPinyinCode1) {
                                        return 1;
                                    }
                                }
                            }
                        }
                        return 0;
                    case 3://i_gjhy 指标降序
                        double leftLowprice = 0;
                        double rightLowprice = 0;
                        String leftContent = null;
                        String rightContent = null;
                        for (int i = 0; i <  l.getIndicatorScores().size(); i++) {
                            if ( l.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                leftContent =  l.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        for (int i = 0; i <  r.getIndicatorScores().size(); i++) {
                            if ( r.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                rightContent =  r.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        leftLowprice = parseTips(leftContent, Double.NEGATIVE_INFINITY);
                        rightLowprice = parseTips(rightContent, Double.NEGATIVE_INFINITY);
                        if (leftLowprice > rightLowprice) {
                            return -1;
                        } else if (leftLowprice < rightLowprice) {
                            return 1;
                        }
                       break;
                    case 4://i_gjhy 指标升序
                        double leftLowprice1 = 0;
                        double rightLowprice1 = 0;
                        String leftContent1 = null;
                        String rightContent1 = null;
                        for (int i = 0; i <  l.getIndicatorScores().size(); i++) {
                            if ( l.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                leftContent1 =  l.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        for (int i = 0; i <  r.getIndicatorScores().size(); i++) {
                            if ( r.getIndicatorScores().get(i).getCodeX().equals("i_gjhy")) {
                                rightContent1 =  r.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        leftLowprice1 = parseTips(leftContent1, Double.POSITIVE_INFINITY);
                        rightLowprice1 = parseTips(rightContent1, Double.POSITIVE_INFINITY);

                        if (leftLowprice1 < rightLowprice1) {
                            return -1;
                        } else if (leftLowprice1 > rightLowprice1) {
                            return 1;
                        }
                        break;
                    case 5://今日股价降  板块今日价格
                        double leftLowprice3 = l.getHangyePresentPrice();
                        double rightLowprice3 = r.getHangyePresentPrice();
                        if (Double.isNaN(l.getHangyePresentPrice())) {
                            leftLowprice3 = -100000;
                        }
                        if (Double.isNaN(r.getHangyePresentPrice())) {
                            rightLowprice3 = -100000;
                        }
                        if (leftLowprice3 > rightLowprice3) {
                            return -1;
                        } else if (leftLowprice3 < rightLowprice3) {
                            return 1;
                        }
                        break;

                    case 6://今日股价升  板块今日价格
                        double lowPrice = l.getHangyePresentPrice();
                        double rightPrice = r.getHangyePresentPrice();

                        if (Double.isNaN(l.getHangyePresentPrice()) || l.getHangyePresentPrice() == 0) {
                            lowPrice = 100000;
                        }
                        if (Double.isNaN(r.getHangyePresentPrice()) || r.getHangyePresentPrice() == 0) {
                            rightPrice = 100000;
                        }
                        if (lowPrice < rightPrice) {
                            return -1;
                        } else if (lowPrice > rightPrice) {
                            return 1;
                        }
                        break;
                    case 7://板块今日涨幅降序
                        double leftLowprice2 = 0;
                        double rightLowprice2 = 0;
                        if ((l.getHangyeChangPercent() == 0 && l.getHangyePresentPrice() == 0) || Double.isNaN(l.getHangyeChangPercent())) {
                            leftLowprice2 = -100000;
                        } else {
                            leftLowprice2 = l.getHangyeChangPercent();
                        }
                        if ((r.getHangyeChangPercent() == 0 && r.getHangyePresentPrice() == 0) || Double.isNaN(r.getHangyeChangPercent())) {
                            rightLowprice2 = -100000;
                        } else {
                            rightLowprice2 = r.getHangyeChangPercent();
                        }
                        if (leftLowprice2 > rightLowprice2) {
                            return -1;
                        } else if (leftLowprice2 < rightLowprice2) {
                            return 1;
                        }
                        break;
                    case 8://板块今日涨幅升序
                        double leftLowprice4 = 0;
                        double rightLowprice4 = 0;
                        if ((l.getHangyeChangPercent() == 0 && l.getHangyePresentPrice() == 0) || Double.isNaN(l.getHangyeChangPercent()) && Double.isNaN(l.getHangyePresentPrice())) {
                            leftLowprice4 = 100000;
                        } else {
                            if (Double.isNaN(l.getHangyeChangPercent())) {
                                leftLowprice4 = 0.0;
                            } else {
                                leftLowprice4 = l.getHangyeChangPercent();
                            }
                        }
                        if ((r.getHangyeChangPercent() == 0 && r.getHangyePresentPrice() == 0) || Double.isNaN(r.getHangyeChangPercent()) && Double.isNaN(r.getHangyePresentPrice())) {
                            rightLowprice4 = 100000;
                        } else {
                            if (!Double.isNaN(r.getHangyeChangPercent())) {
                                rightLowprice4 = r.getHangyeChangPercent();
                            }
                        }
                        if (leftLowprice4 < rightLowprice4) {
                            return -1;
                        } else if (leftLowprice4 > rightLowprice4) {
                            return 1;
                        }
                        break;
                    case 9://板块轮动排序
                        String leftLowprice5 = null;
                        String rightLowprice5 = null;
                        for (int i = 0; i <  l.getIndicatorScores().size(); i++) {
                            if ( l.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                leftLowprice5 =  l.getIndicatorScores().get(i).getScoreTips();
                            } else if (l.getIndicatorScores().get(i).getScoreTips().equals("轮动中")){
                                leftLowprice5 =  l.getIndicatorScores().get(i).getScoreTips();
                            }else if (l.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                leftLowprice5 =  l.getIndicatorScores().get(i).getScoreTips();
                            }
                        }

                        for (int i = 0; i <  r.getIndicatorScores().size(); i++) {
                            if ( r.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                rightLowprice5 =  r.getIndicatorScores().get(i).getScoreTips();
                            } else if (r.getIndicatorScores().get(i).getScoreTips().equals("轮动中")){
                                rightLowprice5 =  r.getIndicatorScores().get(i).getScoreTips();
                            }else if (r.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                rightLowprice5 =  r.getIndicatorScores().get(i).getScoreTips();
                            }
                        }

                        if (leftLowprice5 == null && rightLowprice5 == null) {
                            return 0;
                        } else if (leftLowprice5 == null) {
                            return 1;
                        } else if (rightLowprice5 == null) {
                            return -1;
                        }
                        if (RotateCode.getCodeByName(leftLowprice5) > RotateCode.getCodeByName(rightLowprice5)) {
                            return 1;
                        } else if (RotateCode.getCodeByName(leftLowprice5) < RotateCode.getCodeByName(rightLowprice5)) {
                            return -1;
                        } else if (RotateCode.getCodeByName(leftLowprice5) == RotateCode.getCodeByName(rightLowprice5)) {
                            char left;
                            if (l.getTitle() == null) {
                                left = 'd';
                            } else {
                                left = PinYinUtil.getFirstSpell(l.getTitle()).toUpperCase().charAt(0);
                            }
                            char right;
                            if (r.getTitle() == null) {
                                right = 'd';
                            } else {
                                right = PinYinUtil.getFirstSpell(r.getTitle()).toUpperCase().charAt(0);
                            }
                            if (left > right) {
                                return -1;
                            } else if (left < right) {
                                return 1;
                            }
                            break;

                        }

                        break;
                    case 10://板块轮动反向排序
                        String leftLowprice6 = null;
                        String rightLowprice6 = null;
                        for (int i = 0; i <  l.getIndicatorScores().size(); i++) {
                            if ( l.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                leftLowprice6 =  l.getIndicatorScores().get(i).getScoreTips();
                            } else if (l.getIndicatorScores().get(i).getScoreTips().equals("轮动中")){
                                leftLowprice6 =  l.getIndicatorScores().get(i).getScoreTips();
                            }else if (l.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                leftLowprice6 =  l.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        for (int i = 0; i <  r.getIndicatorScores().size(); i++) {
                            if ( r.getIndicatorScores().get(i).getScoreTips().equals("开始轮动")) {
                                rightLowprice6 =  r.getIndicatorScores().get(i).getScoreTips();
                            } else if (r.getIndicatorScores().get(i).getScoreTips().equals("轮动中")){
                                rightLowprice6 =  r.getIndicatorScores().get(i).getScoreTips();
                            }else if (r.getIndicatorScores().get(i).getScoreTips().equals("轮空")) {
                                rightLowprice6 =  r.getIndicatorScores().get(i).getScoreTips();
                            }
                        }
                        if (leftLowprice6 == null && rightLowprice6 == null) {
                            return 0;
                        } else if (leftLowprice6 == null) {
                            return 1;
                        } else if (rightLowprice6 == null) {
                            return -1;
                        }
                        if (RotateCode.getCodeByName(leftLowprice6) > RotateCode.getCodeByName(rightLowprice6)) {
                            return -1;
                        } else if (RotateCode.getCodeByName(leftLowprice6) < RotateCode.getCodeByName(rightLowprice6)) {
                            return 1;
                        } else if (RotateCode.getCodeByName(leftLowprice6) == RotateCode.getCodeByName(rightLowprice6)) {
                            char left;
                            if (l.getTitle() == null) {
                                left = '\u0000';
                            } else {
                                left = PinYinUtil.getFirstSpell(l.getTitle()).toUpperCase().charAt(0);
                            }
                            char right;
                            if (r.getTitle() == null) {
                                right = '\u0000';
                            } else {
                                right = PinYinUtil.getFirstSpell(r.getTitle()).toUpperCase().charAt(0);
                            }

                            if (left < right) {
                                return -1;
                            } else if (left > right) {
                                return 1;
                            }

                        }
                        break;
                    case 11://板块决策排序
                        String leftLowprice7 = null;
                        String rightLowprice7 = null;
                        for (int i = 0; i <  l.getIndicatorScores().size(); i++) {
                            if ( l.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                if (l.getIndicatorScores().get(i).getScoreTips().equals("持仓")){
                                    leftLowprice7 =  l.getIndicatorScores().get(i).getScoreTips();
                                }else if (l.getIndicatorScores().get(i).getScoreTips().equals("空仓")){
                                    leftLowprice7 =  l.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }
                        for (int i = 0; i <  r.getIndicatorScores().size(); i++) {
                            if ( r.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                if (r.getIndicatorScores().get(i).getScoreTips().equals("持仓")){
                                    rightLowprice7 =  r.getIndicatorScores().get(i).getScoreTips();
                                }else if (r.getIndicatorScores().get(i).getScoreTips().equals("空仓")){
                                    rightLowprice7 =  r.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }

                        if (leftLowprice7 == null && rightLowprice7 == null) {
                            return 0;
                        } else if (leftLowprice7 == null) {
                            return 1;
                        } else if (rightLowprice7 == null) {
                            return -1;
                        }
                        if (IndicatorCodeUtil.getCodeByName(leftLowprice7) > IndicatorCodeUtil.getCodeByName(rightLowprice7)) {
                            return 1;
                        } else if (IndicatorCodeUtil.getCodeByName(leftLowprice7) < IndicatorCodeUtil.getCodeByName(rightLowprice7)) {
                            return -1;
                        } else if (IndicatorCodeUtil.getCodeByName(leftLowprice7) == IndicatorCodeUtil.getCodeByName(rightLowprice7)) {
                            char left;
                            if (l.getTitle() == null) {
                                left = 'd';
                            } else {
                                left = PinYinUtil.getFirstSpell(l.getTitle()).toUpperCase().charAt(0);
                            }
                            char right;
                            if (r.getTitle() == null) {
                                right = 'd';
                            } else {
                                right = PinYinUtil.getFirstSpell(r.getTitle()).toUpperCase().charAt(0);
                            }
                            if (left > right) {
                                return -1;
                            } else if (left < right) {
                                return 1;
                            }

                        }
                        break;
                    case 12://板块决策反向排序
                        String leftLowprice8 = null;
                        String rightLowprice8 = null;
                        for (int i = 0; i <  l.getIndicatorScores().size(); i++) {
                            if ( l.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                if (l.getIndicatorScores().get(i).getScoreTips().equals("持仓")){
                                    leftLowprice8 =  l.getIndicatorScores().get(i).getScoreTips();
                                }else if (l.getIndicatorScores().get(i).getScoreTips().equals("空仓")){
                                    leftLowprice8 =  l.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }
                        for (int i = 0; i <  r.getIndicatorScores().size(); i++) {
                            if ( r.getIndicatorScores().get(i).getCodeX().equals("i_mmzs")) {
                                if (r.getIndicatorScores().get(i).getScoreTips().equals("持仓")){
                                    rightLowprice8 =  r.getIndicatorScores().get(i).getScoreTips();
                                }else if (r.getIndicatorScores().get(i).getScoreTips().equals("空仓")){
                                    rightLowprice8 =  r.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }

                        if (leftLowprice8 == null && rightLowprice8 == null) {
                            return 0;
                        } else if (leftLowprice8 == null) {
                            return 1;
                        } else if (rightLowprice8 == null) {
                            return -1;
                        }
                        if (IndicatorCodeUtil.getCodeByName(leftLowprice8) > IndicatorCodeUtil.getCodeByName(rightLowprice8)) {
                            return -1;
                        } else if (IndicatorCodeUtil.getCodeByName(leftLowprice8) < IndicatorCodeUtil.getCodeByName(rightLowprice8)) {
                            return 1;
                        } else if (IndicatorCodeUtil.getCodeByName(leftLowprice8) == IndicatorCodeUtil.getCodeByName(rightLowprice8)) {
                            char left;
                            if (l.getTitle() == null) {
                                left = '\u0000';
                            } else {
                                left = PinYinUtil.getFirstSpell(l.getTitle()).toUpperCase().charAt(0);
                            }
                            char right;
                            if (r.getTitle() == null) {
                                right = '\u0000';
                            } else {
                                right = PinYinUtil.getFirstSpell(r.getTitle()).toUpperCase().charAt(0);
                            }
                            if (left > right) {
                                return 1;
                            } else if (left < right) {
                                return -1;
                            }
                        }
                        break;
                }
                return 0;
            }
        });
        initAdapter(5);
        myRightAdapter = new PlateRightAdapter(getActivity(), hangyeList);
        ((FragmentPlateRadarBinding)mbind). rightListView.setAdapter(myRightAdapter);
        new Handler().postDelayed(new Runnable() {

            public void run() {
                LoadingDialog.dismiss();
            }
        }, 2000);
    }

    @Override
    protected void initHanyeNodata() {
        ((FragmentPlateRadarBinding)mbind). listContainer.setVisibility(View.GONE);
        ((FragmentPlateRadarBinding)mbind). contentScrollView.setVisibility(View.GONE);
        ((FragmentPlateRadarBinding)mbind). noDataLayout.setVisibility(View.VISIBLE);
        HandlerManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initViewHangYe(List<HangyeBean> hangyeLists) {
        if (hangyeLists == null || hangyeLists.size() == 0) {
            ((FragmentPlateRadarBinding)mbind). listContainer.setVisibility(View.GONE);
            ((FragmentPlateRadarBinding)mbind). contentScrollView.setVisibility(View.GONE);
            ((FragmentPlateRadarBinding)mbind). noDataLayout.setVisibility(View.VISIBLE);
            HandlerManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            });
        } else {
            ((FragmentPlateRadarBinding)mbind). listContainer.setVisibility(View.VISIBLE);
            ((FragmentPlateRadarBinding)mbind). contentScrollView.setVisibility(View.VISIBLE);
            ((FragmentPlateRadarBinding)mbind). noDataLayout.setVisibility(View.GONE);
            hangyeList = hangyeLists;
            ((FragmentPlateRadarBinding)mbind). titleScrollView.setScrollView(((FragmentPlateRadarBinding)mbind).contentScrollView);
            ((FragmentPlateRadarBinding)mbind). contentScrollView.setScrollView(((FragmentPlateRadarBinding)mbind).titleScrollView);
            initAdapter(1);

            myRightAdapter = new PlateRightAdapter(getActivity(), hangyeLists);
            ((FragmentPlateRadarBinding)mbind). rightListView.setAdapter(myRightAdapter);
            ListViewUtil.fitHeight(((FragmentPlateRadarBinding)mbind). rightListView);
            ((FragmentPlateRadarBinding)mbind). rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HangyeBean hangyesstt = (HangyeBean) parent.getAdapter().getItem(position);
                    if (hangyesstt.getDzCode() == null) {
                        ToastUtil.show("暂未获取到行情数据，请稍后尝试");
                    } else {
                        List<BaseStock> mHkSortList = new ArrayList<>();
                        BaseStock mHkMarketDataGs = new BaseStock();
                        mHkMarketDataGs.name = hangyesstt.getHkSymbol();
                        mHkMarketDataGs.marketId = hangyesstt.getHkMarket();
                        mHkMarketDataGs.tradeCode = hangyesstt.getHkTradeCode();
                        mHkMarketDataGs.code = hangyesstt.getHkCode();
                        mHkSortList.add(mHkMarketDataGs);
                        HkStockDetailActivity.start(getActivity(), mHkSortList);
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
            saveHanyeList(hangyeList);
            List hangyeList1 = SpUtil.getInstance().getList("list_hangye_style", listHangye.getClass());

            onCompletePlat(hangyeList);
            if (SpUtil.getInstance().getInt("one_one", 0) == 0) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                }, 4000);
                SpUtil.getInstance().put("one_one", 1);
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                }, 2000);
            }
        }
    }

    private void initAdapter(int type) {
        adapters = new PlateLeftAdapter(getActivity(), hangyeList, type, this);
        ((FragmentPlateRadarBinding)mbind). leftListView.setAdapter(adapters);
        ListViewUtil.fitHeight(((FragmentPlateRadarBinding)mbind). leftListView);
        adapters.setOnItemActionListener(new PlateLeftAdapter.OnItemActionListener() {
            @Override
            public void onCheckChanged(HangyeBean bean, int i) {
                boolean isChecked = bean.isCheck();
                //某一条，全选的模式
                hangyeList.get(i).setCheck(isChecked);
                int selectPosition = 0;
                for (int j = 0; j < hangyeList.size(); j++) {
                    if (hangyeList.get(j).isCheck()) {
                        selectPosition++;
                    }
                }
                if (selectPosition == hangyeList.size()) { //全选
                    selectOrCanleAll = 1;
                    ((FragmentPlateRadarBinding)mbind). checkAll.setChecked(true);
                    isAllSelect = true;
                } else {
                    selectOrCanleAll = 0;
                    ((FragmentPlateRadarBinding)mbind). checkAll.setChecked(false);
                    isAllSelect = false;
                }

                if (((FragmentPlateRadarBinding)mbind). checkWheelMove.isChecked() && !((FragmentPlateRadarBinding)mbind). checkPosition.isChecked()) {
                    selectZhanquType = 1;
                    SpUtil.getInstance().put("list_style_iswheelmove", true);
                    SpUtil.getInstance().put("list_style_isposition", false);
                    ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(false);
                } else if (!((FragmentPlateRadarBinding)mbind). checkWheelMove.isChecked() && !((FragmentPlateRadarBinding)mbind). checkPosition.isChecked()) {
                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();
                    for (int j = 0; j < hangyeList.size(); j++) {
                        if (hangyeList.get(j).isCheck()) {
                            stringList.add(j);
                        }

                        if (hangyeList.get(j).getIndicatorScores().size() >= 2) {
                            String nameZhi = hangyeList.get(j).getIndicatorScores().get(0).getCodeX();
                            String nameWei = hangyeList.get(j).getIndicatorScores().get(1).getCodeX();
                            double valueZhi = hangyeList.get(j).getIndicatorScores().get(0).getScore();
                            double valueWei = hangyeList.get(j).getIndicatorScores().get(1).getScore();
                            if (nameZhi.equals("rotate_20") && nameWei.equals("i_mmzs")) {
                                if (valueZhi == 3.0 || valueZhi == 2.0) {
                                    if (valueWei == 3.0 || valueWei == 2.0) {
                                        stringListThreen.add(j);
                                    }
                                }
                            }
                        }

                        for (int k = 0; k < hangyeList.get(j).getIndicatorScores().size(); k++) {
                            String name = hangyeList.get(j).getIndicatorScores().get(k).getCodeX();
                            double valueD = hangyeList.get(j).getIndicatorScores().get(k).getScore();
                            if (name.equals("rotate_20")) {
                                if (valueD == 3.0 || valueD == 2.0) {
                                    stringListTow.add(j);
                                }
                            }
                            if (name.equals("i_mmzs")) {
                                if (valueD == 3.0 || valueD == 2.0) {
                                    stringListFour.add(j);
                                }
                            }
                        }
                    }
                    SpUtil.getInstance().put("list_style_iswheelmove", false);
                    SpUtil.getInstance().put("list_style_isposition", false);

                    if (isListEqual(stringList, stringListTow)) {
                        ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListThreen)) {
                        selectZhanquJueType = 0;
                        ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListFour)) {
                        ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(true);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        selectZhanquJueType = 0;
                        ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(true);
                    } else if (!isListEqual(stringList, stringListTow) && !isListEqual(stringList, stringListFour)) hangyeList.get(i).setCheck(isChecked);


                } else if (((FragmentPlateRadarBinding)mbind). checkWheelMove.isChecked() && ((FragmentPlateRadarBinding)mbind). checkPosition.isChecked()) {
                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();
                    for (int j = 0; j < hangyeList.size(); j++) {
                        if (hangyeList.get(j).isCheck()) {
                            stringList.add(j);
                        }
                        List<HangyeBean.IndicatorScoresBean> indicatorScores = hangyeList.get(j).getIndicatorScores();
                        for (int k = 0; k < indicatorScores.size(); k++) {
                            String name = indicatorScores.get(k).getCodeX();
                            double valueD = indicatorScores.get(k).getScore();
                            if (name.equals("rotate_20")) {
                                if (valueD == 3.0 || valueD == 2.0) {
                                    stringListTow.add(j);
                                }
                            }
                            if (name.equals("rotate_20") || name.equals("i_mmzs")) {
                                if (valueD == 3.0 || valueD == 2.0) {
                                    stringListThreen.add(j);
                                }
                            }
                            if (name.equals("i_mmzs")) {
                                if (valueD == 3.0 || valueD == 2.0) {
                                    stringListFour.add(j);
                                }
                            }
                        }
                    }
                    SpUtil.getInstance().put("list_style_iswheelmove", true);
                    SpUtil.getInstance().put("list_style_isposition", true);

                    if (isListEqual(stringList, stringListTow)) {
                        ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(true);
                        ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(false);
                    } else if (isListEqual(stringList, stringListFour)) {
                        ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(true);
                        ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(false);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        selectZhanquJueType = 0;
                        ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(true);
                    } else if (!isListEqual(stringList, stringListTow) && !isListEqual(stringList, stringListFour)) {
                        hangyeList.get(i).setCheck(isChecked);
                        selectZhanquJueType = 1;
                        ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(false);
                    }
                } else if (!((FragmentPlateRadarBinding)mbind). checkWheelMove.isChecked() && ((FragmentPlateRadarBinding)mbind). checkPosition.isChecked()) {
                    selectZhanquType = 1;
                    SpUtil.getInstance().put("list_style_iswheelmove", false);
                    SpUtil.getInstance().put("list_style_isposition", true);
                    ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(false);
                }
                saveHanyeList(hangyeList);
                onCompletePlat(hangyeList);
            }

            @Override
            public void onItemClick(HangyeBean bean, int i) {
                if (bean.getDzCode() == null) {
                    ToastUtil.show("暂未获取到行情数据，请稍后尝试");
                } else {
                    List<BaseStock> mHkSortList = new ArrayList<>();
                    BaseStock mHkMarketDataGs = new BaseStock();
                    mHkMarketDataGs.name = bean.getHkSymbol();
                    mHkMarketDataGs.marketId = bean.getHkMarket();
                    mHkMarketDataGs.tradeCode = bean.getHkTradeCode();
                    mHkMarketDataGs.code = bean.getHkCode();
                    mHkSortList.add(mHkMarketDataGs);
                    HkStockDetailActivity.start(getActivity(), mHkSortList);
                }
            }
        });
    }

    private void selectAll() {
        for (int i = 0; i < hangyeList.size(); i++) {
            hangyeList.get(i).setCheck(true);
        }
    }

    private void selectZhanqu() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String name = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double valueD = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (name.equals("rotate_20")) {
                    if (valueD == 3.0 || valueD == 2.0) {
                        hangyeList.get(i).setCheck(true);
                    } else {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    private void selectCanleZhanqu() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String name = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double valueD = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (name.equals("rotate_20")) {
                    if (valueD == 3.0 || valueD == 2.0) {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    private void positionDecision() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String name = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double valueD = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (name.equals("i_mmzs")) {
                    if (valueD == 2.0) {
                        hangyeList.get(i).setCheck(true);
                    } else {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    private void positionCancleDecision() {
        for (int i = 0; i < hangyeList.size(); i++) {
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String name = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double valueD = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (name.equals("i_mmzs")) {
                    if (valueD == 2.0) {
                        hangyeList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    // 同时满足轮动和决策条件的板块才选中
    private void andDecisionZhanqu() {
        for (int i = 0; i < hangyeList.size(); i++) {
            boolean isTowSelect = false;
            boolean isFourSelect = false;
            for (int j = 0; j < hangyeList.get(i).getIndicatorScores().size(); j++) {
                String name = hangyeList.get(i).getIndicatorScores().get(j).getCodeX();
                double valueD = hangyeList.get(i).getIndicatorScores().get(j).getScore();
                if (name.equals("rotate_20")) {
                    if (valueD == 3.0 || valueD == 2.0) {
                        isTowSelect = true;
                    }
                }
                if (name.equals("i_mmzs")) {
                    if (valueD == 3.0 || valueD == 2.0) {
                        isFourSelect = true;
                    }
                }
                if (isTowSelect && isFourSelect) {
                    hangyeList.get(i).setCheck(true);
                } else {
                    hangyeList.get(i).setCheck(false);
                }
            }

        }
    }


    @Override
    protected void onCompleZoneAndPlat() {
        SpUtil.getInstance().put("list_style_isallselect", ((FragmentPlateRadarBinding)mbind). checkAll.isChecked());
        SpUtil.getInstance().put("list_hangye_style", listHangye);
        isPlateComplete = true;
        super.onCompleZoneAndPlat();
    }


    private void saveHanyeList(List<HangyeBean> list) {
    }

    public void setCheckedFalse(boolean isCheckedFalse) {
        if (isCheckedFalse) {
            ((FragmentPlateRadarBinding)mbind). checkAll.setChecked(true);
            isAllSelect = true;
        } else {
            ((FragmentPlateRadarBinding)mbind). checkAll.setChecked(false);
            isAllSelect = false;
        }
    }

    public void setCheckedWheel(boolean isCheckedWheel) {
        if (isCheckedWheel) {
            ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(true);
            isWheelMove = true;
        } else {
            ((FragmentPlateRadarBinding)mbind). checkWheelMove.setChecked(false);
            isWheelMove = false;
        }
    }

    public void setCheckedPosition(boolean checkedPosition) {
        if (checkedPosition) {
            ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(true);
            isPosition = true;
        } else {
            ((FragmentPlateRadarBinding)mbind). checkPosition.setChecked(false);
            isPosition = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_type_all;
    }
}
