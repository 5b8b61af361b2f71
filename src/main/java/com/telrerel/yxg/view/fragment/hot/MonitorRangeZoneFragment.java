package com.telrerel.yxg.view.fragment.hot;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.yxg.databinding.MonitorRangeZoneBinding;
import com.telrerel.yxg.constant.IndicatorCodeUtil;
import com.telrerel.yxg.constant.RotateCode;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;
import com.telrerel.yxg.utils.PinYinUtil;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.hot.ZhanquCheckAdapter;
import com.telrerel.yxg.view.adapter.hot.ZhanquRightAdapter;
import com.telrerel.yxg.view.widget.hot.HotListStyleHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SensorsDataFragmentTitle(title = "")
public class MonitorRangeZoneFragment extends MonitorRangeBaseFragment<MonitorRangeZoneBinding>
        implements View.OnClickListener{

    //--------指标排序--------

    private boolean isZhanqu_name = true;
    private boolean isprice_active = true;
    private boolean ispresent_price = true;
    private boolean isup_down = true;

    private boolean isRotation = true;
    private boolean isPolicy = true;

    private int selectOrCanleAll = 2;

    private int selectZhanquType = 2;
    private int selectZhanquJueType = 2;

    //--------------------
    List<MonitorRangeZoneBean.DataBean.ZhanquBean> zhanquList = new ArrayList<>();

    private ZhanquRightAdapter myRightAdapter;

    public int isSelectAll = 0; //1：全选；2：取消全选
    public boolean isAllSelect = false;
    public boolean isWheelMove = false;
    public boolean isPosition = false;

    private ZhanquCheckAdapter adapter;

    private List<Integer> stringList = new ArrayList<>();
    private List<Integer> stringListTow = new ArrayList<>();
    private List<Integer> stringListThreen = new ArrayList<>();
    private List<Integer> stringListFour = new ArrayList<>();

    public static final String IS_SELECT_ZQ = "is_select_zq";

    public static final String IS_ALL_SELECT_ZHANQU_KEY = "isallselect_zq_tips";
    public static final String List_FIRST = "list_first";
    public static final String List_FIRST_CODE = "list_first_code";
    //板块多选结果集
    public static final String LIST_ZHANQU_LOCAL = "list_zhanqu_local";

    //分别保存专区、行业的选择结果的key
    public static final String LIST_ZANQU_KEY = "list_zhanqu";
    public static final String LIST_BLOCK_KEY = "list_block";

    public static final String IS_WHEEL_MOVE_ZQ = "iswheelmove_zq";
    public static final String IS_POSITION_ZQ   = "isposition_zq";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_range_zone;
    }

    @Override
    protected void initView(MonitorRangeZoneBinding db) {
        super.initView(db);

        String str = getActivity().getIntent().getExtras().getString("hots_period");
        if(str.equals("Min60")){
            mbind.sortHeader.tvPolicyDecision.setText("");
        }if(str.equals("Day1")){
            mbind.sortHeader.tvPolicyDecision.setText("");
        }
        initListener();

        initData();
    }

    public void initListener() {

        mbind.sortHeader.tvPriceActive.setOnClickListener(this);
        mbind.sortHeader.tvPolicyDecision.setOnClickListener(this);

        mbind.tvZhanquName.setOnClickListener(this);
        mbind.sortHeader.tvUpDown.setOnClickListener(this);

        mbind.sortHeader.tvRotation.setOnClickListener(this);
        mbind.sortHeader.tvPresentPrice.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_zhanqu_name://专区名称
                mbind.ivZhanquNameSort.setVisibility(View.VISIBLE);
                mbind.sortHeader.tvPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;
                mbind.sortHeader.tvPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPresentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;

                mbind.sortHeader.tvUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivUpDownSort.setVisibility(View.GONE);

                mbind.sortHeader.tvPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPolicySort.setVisibility(View.GONE);

                mbind.sortHeader.tvRotation.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivRotationSort.setVisibility(View.GONE);
                if (isZhanqu_name) {
                    mbind.tvZhanquName.setTextColor(getResources().getColor(R.color.color_main_theme));
                    mbind.ivZhanquNameSort.setBackgroundResource(R.mipmap.group_icon_positive);
                    SortData(1);
                    isZhanqu_name = false;
                } else {
                    mbind.ivZhanquNameSort.setBackgroundResource(R.mipmap.group_icon_negative);
                    SortData(2);
                    isZhanqu_name = true;
                }
                isup_down = true;
                break;
            case R.id.tv_price_active://股价活跃度
                mbind.sortHeader.ivPriceActiveSort.setVisibility(View.VISIBLE);
                mbind.tvZhanquName.setTextColor(Color.parseColor("#999999"));
                mbind.ivZhanquNameSort.setVisibility(View.GONE);
                isZhanqu_name = true;

                mbind.sortHeader.tvPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPresentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;

                mbind.sortHeader.tvUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivUpDownSort.setVisibility(View.GONE);

                mbind.sortHeader.tvPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPolicySort.setVisibility(View.GONE);

                mbind.sortHeader.tvRotation.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivRotationSort.setVisibility(View.GONE);

                if (isprice_active) {
                    SortData(3);
                    isprice_active = false;
                    mbind.sortHeader.tvPriceActive.setTextColor(getResources().getColor(R.color.color_main_theme));
                    mbind.sortHeader.ivPriceActiveSort.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(4);
                    isprice_active = true;
                    mbind.sortHeader.ivPriceActiveSort.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                isup_down = true;
                break;
            case R.id.tv_present_price://现价
                mbind.sortHeader.tvPresentPrice.setTextColor(getResources().getColor(R.color.color_main_theme));
                mbind.sortHeader.ivPresentPriceSort.setVisibility(View.VISIBLE);
                mbind.tvZhanquName.setTextColor(Color.parseColor("#999999"));
                mbind.ivZhanquNameSort.setVisibility(View.GONE);
                isZhanqu_name = true;

                mbind.sortHeader.tvPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;

                mbind.sortHeader.tvUpDown.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivUpDownSort.setVisibility(View.GONE);

                mbind.sortHeader.tvPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPolicySort.setVisibility(View.GONE);

                mbind.sortHeader.tvRotation.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivRotationSort.setVisibility(View.GONE);

                if (ispresent_price) {
                    SortData(5);
                    ispresent_price = false;
                    mbind.sortHeader.ivPresentPriceSort.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(6);
                    ispresent_price = true;
                    mbind.sortHeader.ivPresentPriceSort.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                isup_down = true;
                break;
            case R.id.tv_up_down://涨跌幅
                mbind.sortHeader.ivUpDownSort.setVisibility(View.VISIBLE);
                mbind.tvZhanquName.setTextColor(Color.parseColor("#999999"));
                mbind.ivZhanquNameSort.setVisibility(View.GONE);
                isZhanqu_name = true;

                mbind.sortHeader.tvPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;

                mbind.sortHeader.tvPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPresentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;

                if (isup_down) {
                    SortData(7);
                    isup_down = false;
                    mbind.sortHeader.tvUpDown.setTextColor(getResources().getColor(R.color.color_main_theme));
                    mbind.sortHeader.ivUpDownSort.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(8);
                    isup_down = true;
                    mbind.sortHeader.ivUpDownSort.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.tv_policy_decision://指标决策
                mbind.sortHeader.ivPolicySort.setVisibility(View.VISIBLE);
                mbind.sortHeader.tvRotation.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivRotationSort.setVisibility(View.GONE);

                mbind.sortHeader.ivUpDownSort.setVisibility(View.VISIBLE);
                mbind.sortHeader.tvUpDown.setTextColor(Color.parseColor("#999999"));

                mbind.ivZhanquNameSort.setVisibility(View.GONE);
                isZhanqu_name = true;

                mbind.sortHeader.tvPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;

                mbind.sortHeader.tvPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPresentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;

                if (isPolicy) {
                    SortData(11);
                    isPolicy = false;
                    mbind.sortHeader.tvPolicyDecision.setTextColor(getResources().getColor(R.color.color_main_theme));
                    mbind.sortHeader.ivPolicySort.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(12);
                    isPolicy = true;
                    mbind.sortHeader.ivPolicySort.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
            case R.id.tv_rotation://轮动管理
                mbind.sortHeader.ivRotationSort.setVisibility(View.VISIBLE);
                mbind.sortHeader.tvPolicyDecision.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPolicySort.setVisibility(View.GONE);

                mbind.sortHeader.ivUpDownSort.setVisibility(View.VISIBLE);
                mbind.tvZhanquName.setTextColor(Color.parseColor("#999999"));

                mbind.ivZhanquNameSort.setVisibility(View.GONE);
                isZhanqu_name = true;

                mbind.sortHeader.tvPriceActive.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPriceActiveSort.setVisibility(View.GONE);
                isprice_active = true;

                mbind.sortHeader.tvPresentPrice.setTextColor(Color.parseColor("#999999"));
                mbind.sortHeader.ivPresentPriceSort.setVisibility(View.GONE);
                ispresent_price = true;

                if (isRotation) {
                    SortData(9);
                    isRotation = false;
                    mbind.sortHeader.tvRotation.setTextColor(getResources().getColor(R.color.color_main_theme));
                    mbind.sortHeader.ivRotationSort.setBackgroundResource(R.mipmap.group_icon_positive);
                } else {
                    SortData(10);
                    isRotation = true;
                    mbind.sortHeader.ivRotationSort.setBackgroundResource(R.mipmap.group_icon_negative);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 右侧板块排序
     */
    private void SortData(final int sortType) {
        if (EmptyCheckUtil.isEmpty(zhanquList)) {
            return;
        }
        new ArrayList<>();

        //刷新右侧
        List<MonitorRangeZoneBean.DataBean.ZhanquBean> lisrRight = zhanquList.subList(1, zhanquList.size());

        Collections.sort(lisrRight, new Comparator<MonitorRangeZoneBean.DataBean.ZhanquBean>() {
            @Override
            public int compare(MonitorRangeZoneBean.DataBean.ZhanquBean o1, final MonitorRangeZoneBean.DataBean.ZhanquBean o2) {

                switch (sortType) {
                    case 1://按专区名称降序
                        char c1;
                        char c2;
                        if (o1.getTitle() == null) {
                            c1 = '\u0000';
                        } else {
                            String firstSpell1 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase();
                            if (o1.getTitle().equals("")) {
                                c1 = 'd';
                            } else {
                                c1 = firstSpell1.charAt(0);
                            }
                        }
                        if (o2.getTitle() == null) {
                            c2 = '\u0000';
                        } else {

                            String firstSpell2 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase();
                            if (o2.getTitle().equals("")) {
                                c2 = 'd';
                            } else {
                                c2 = firstSpell2.charAt(0);
                            }
                        }

                        if (c1 > c2) {
                            return -1;
                        } else if (c1 < c2) {
                            return 1;
                        }
                        break;
                    case 2://按专区名称升序
                        char c3;
                        char c4;


                        if (o1.getTitle() == null) {
                            c3 = '\u0064';
                        } else {

                            String firstSpell1 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase();

                            if (o1.getTitle().equals("")) {
                                c3 = '\u0000';
                            } else {
                                c3 = firstSpell1.charAt(0);
                            }
                        }
                        if (o2.getTitle() == null) {
                            c4 = '\u0064';
                        } else {

                            String firstSpell2 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase();

                            if (o2.getTitle().equals("")) {
                                c4 = '\u0000';
                            } else {
                                c4 = firstSpell2.charAt(0);
                            }
                        }

                        if (c3 < c4) {
                            return -1;
                        } else if (c3 > c4) {
                            return 1;
                        }
                        break;
                    case 3://按股价活跃度降序（-1在前面，0不变，1在后面）
                        //降序
                        String updown3 = null;
                        String updow4 = null;

                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {

                            if (o1.getTitle().equals("")) {
                                updown3 = "";
                            }else
                            if (o1.getIndicatorScores().get(i).getCodeX().equals("")) {
                                updown3 = o1.getIndicatorScores().get(i).getScoreTips();
                            }

                        }

                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {

                            if (o2.getTitle().equals("")) {
                                updow4 = "";
                            }else
                            if (o2.getIndicatorScores().get(i).getCodeX().equals("")) {
                                updow4 = o2.getIndicatorScores().get(i).getScoreTips();
                            }
                        }

                        if ((EmptyCheckUtil.isEmpty(updown3) && EmptyCheckUtil.isEmpty(updow4)) || ("-".equals(updown3) && "-".equals(updow4))) {
                            return 0;
                        } else
                        if (EmptyCheckUtil.isEmpty(updown3) || "-".equals(updown3)) {
                            return 1;
                        } else
                        if (EmptyCheckUtil.isEmpty(updow4) || "-".equals(updow4)) {
                            return -1;
                        } else if (Double.valueOf(updown3) > Double.valueOf(updow4)) {
                            return -1;
                        } else if (Double.valueOf(updown3) < Double.valueOf(updow4)) {
                            return 1;
                        }

                        break;
                    case 4://按股价活跃度升序（-1在前面，0不变，1在后面）
                        String updown = null;
                        String updow2 = null;
                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if (o1.getTitle().equals("")) {
                                updown = "";
                            }else
                            if (o1.getIndicatorScores().get(i).getCodeX().equals("")) {
                                updown = o1.getIndicatorScores().get(i).getScoreTips();
                            }
                        }

                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {

                            if (o2.getTitle().equals("")) {
                                updow2 = "";
                            }else
                            if (o2.getIndicatorScores().get(i).getCodeX().equals("")) {
                                updow2 = o2.getIndicatorScores().get(i).getScoreTips();
                            }
                        }

                        if ((EmptyCheckUtil.isEmpty(updown) && EmptyCheckUtil.isEmpty(updow2)) || ("-".equals(updown) && "-".equals(updow2))) {
                            return 0;
                        } else
                        if (EmptyCheckUtil.isEmpty(updown) || "-".equals(updown)) {
                            return 1;
                        } else
                        if (EmptyCheckUtil.isEmpty(updow2) || "-".equals(updow2)) {
                            return -1;
                        } else if (Double.valueOf(updown) < Double.valueOf(updow2)) {
                            return -1;
                        } else if (Double.valueOf(updown) > Double.valueOf(updow2)) {
                            return 1;
                        }
                        break;
                    case 5://按现价降序(NaN在后面)
                        double price = 0;
                        double price1 = 0;
                        if (Double.isNaN(o1.getPresentPrice())) {
                            price = -100000;
                        } else {
                            if(o1.getTitle().equals("")){
                                price = 100000;
                            }else {
                                price = o1.getPresentPrice();
                            }

                        }
                        if (Double.isNaN(o2.getPresentPrice())) {
                            price1 = -100000;
                        } else {
                            if(o2.getTitle().equals("")){
                                price1 = 100000;
                            }else {
                                price1 = o2.getPresentPrice();
                            }
                        }

                        if (price > price1) {
                            return -1;
                        } else if (price < price1) {
                            return 1;
                        }
                        break;
                    case 6://按现价升序（NaN在前面）
                        double price2 = 0;
                        double price3 = 0;
                        if (Double.isNaN(o1.getPresentPrice())) {
                            price2 = 0;
                        } else {
                            if(o1.getTitle().equals("")){
                                price2 = -100000;
                            }else {
                                price2 = o1.getPresentPrice();
                            }
                        }
                        if (Double.isNaN(o2.getPresentPrice())) {
                            price3 = 0;
                        } else {
                            if(o2.getTitle().equals("")){
                                price3 = -100000;
                            }else {
                                price3 = o2.getPresentPrice();
                            }
                        }

                        if (price2 < price3) {
                            return -1;
                        } else if (price2 > price3) {
                            return 1;
                        }
                        break;
                    case 7://按涨跌幅降序(NaN在后面)
                        double price4 = 0;
                        double price5 = 0;
                        if (Double.isNaN(o1.getChangPercent())) {
                            price4 = -100000;
                        } else {
                            if(o1.getTitle().equals("")){
                                price4 = 100000;
                            }else {
                                price4 = o1.getChangPercent();
                            }
                        }
                        if (Double.isNaN(o2.getChangPercent())) {
                            price5 = -100000;
                        } else {
                            if(o2.getTitle().equals("")){
                                price5 = 100000;
                            }else {
                                price5 = o2.getChangPercent();
                            }
                        }

                        if (price4 > price5) {
                            return -1;
                        } else if (price4 < price5) {
                            return 1;
                        }
                        break;
                    case 8://按涨跌幅升序（NaN在前面）
                        double price6 = 0;
                        double price7 = 0;
                        if (Double.isNaN(o1.getChangPercent())) {
                            price6 = 0;
                        } else {
                            if(o1.getTitle().equals("")){
                                price6 = -100000;
                            }else {
                                price6 = o1.getChangPercent();
                            }
                        }
                        if (Double.isNaN(o2.getChangPercent())) {
                            price7 = 0;
                        } else {
                            if(o2.getTitle().equals("")){
                                price7 = -100000;
                            }else {
                                price7 = o2.getChangPercent();
                            }
                        }

                        if (price6 < price7) {
                            return -1;
                        } else if (price6 > price7) {
                            return 1;
                        }
                        break;
                    case 9://按轮动管理降序
                        //降序
                        String updown9 = null;
                        if(o1.getTitle().equals("")){
                            updown9 = "";
                        }else {
                            for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                                if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updown9 = o1.getIndicatorScores().get(i).getScoreTips();
                                }else if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updown9 = o1.getIndicatorScores().get(i).getScoreTips();
                                }else if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updown9 = o1.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }

                        String updow9 = null;
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                updow9 = o2.getIndicatorScores().get(i).getScoreTips();
                            }else if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                updow9 = o2.getIndicatorScores().get(i).getScoreTips();
                            }else if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                updow9 = o2.getIndicatorScores().get(i).getScoreTips();
                            }
                        }

                        if (updown9 == null && updow9 == null) {
                            return 0;
                        } else if (updown9 == null) {
                            return 1;
                        } else if (updow9 == null) {
                            return -1;
                        } else if ((RotateCode.getCodeByName(updown9)) > (RotateCode.getCodeByName(updow9))) {
                            return 1;
                        } else if ((RotateCode.getCodeByName(updown9)) < (RotateCode.getCodeByName(updow9))) {
                            return -1;
                        } else if ((RotateCode.getCodeByName(updown9)) == (RotateCode.getCodeByName(updow9))) {

                            char cd1;
                            char cd2;

                            if (o1.getTitle() == null) {
                                cd1 = '\u0064';
                            } else {

                                String st11;
                                st11 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase();
                                cd1 = st11.charAt(0);

                            }
                            if (o2.getTitle() == null) {
                                cd2 = '\u0064';
                            } else {

                                String st11;
                                st11 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase();
                                cd2 = st11.charAt(0);

                            }
                            //首字母降序
                            if (cd1 > cd2) {
                                return -1;
                            } else if (cd1 < cd2) {
                                return 1;
                            }
                        }
                        break;
                    case 10://按轮动管理升序
                        String updown10 = null;
                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                updown10 = o1.getIndicatorScores().get(i).getScoreTips();
                            }else if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                updown10 = o1.getIndicatorScores().get(i).getScoreTips();
                            }else if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                updown10 = o1.getIndicatorScores().get(i).getScoreTips();
                            }
                        }

                        String updow10 = null;
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                updow10 = o2.getIndicatorScores().get(i).getScoreTips();
                            }else if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                updow10 = o2.getIndicatorScores().get(i).getScoreTips();
                            }else if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                updow10 = o2.getIndicatorScores().get(i).getScoreTips();
                            }
                        }

                        if (updown10 == null && updow10 == null) {
                            return 0;
                        } else if (updown10 == null) {
                            return 1;
                        } else if (updow10 == null) {
                            return -1;
                        } else if ((RotateCode.getCodeByName(updown10)) > (RotateCode.getCodeByName(updow10))) {
                            return -1;
                        } else if ((RotateCode.getCodeByName(updown10)) < (RotateCode.getCodeByName(updow10))) {
                            return 1;
                        } else if ((RotateCode.getCodeByName(updown10)) == (RotateCode.getCodeByName(updow10))) {

                            char cd1;
                            char cd2;

                            if (o1.getTitle() == null) {
                                cd1 = '\u0000';
                            } else {

                                String st11;
                                st11 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase();
                                cd1 = st11.charAt(0);
                            }
                            if (o2.getTitle() == null) {
                                cd2 = '\u0000';
                            } else {

                                String st11;
                                st11 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase();
                                cd2 = st11.charAt(0);
                            }
                            //首字母升序
                            if (cd1 < cd2) {
                                return -1;
                            } else if (cd1 > cd2) {
                                return 1;
                            }
                        }

                        break;
                    case 11://按指标决策降序
                        //降序
                        String updown11 = null;
                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if (o1.getIndicatorScores().get(i).getCodeX().equals("")) {
                                if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updown11 = o1.getIndicatorScores().get(i).getScoreTips();
                                }else if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updown11 = o1.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }

                        String updow11 = null;
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if (o2.getIndicatorScores().get(i).getCodeX().equals("")) {
                                if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updow11 = o2.getIndicatorScores().get(i).getScoreTips();
                                }else if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updow11 = o2.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }

                        if (updown11 == null && updow11 == null) {
                            return 0;
                        } else if (updown11 == null) {
                            return 1;
                        } else if (updow11 == null) {
                            return -1;
                        } else if ((IndicatorCodeUtil.getCodeByName(updown11)) > (IndicatorCodeUtil.getCodeByName(updow11))) {
                            return 1;
                        } else if ((IndicatorCodeUtil.getCodeByName(updown11)) < (IndicatorCodeUtil.getCodeByName(updow11))) {
                            return -1;
                        } else if ((IndicatorCodeUtil.getCodeByName(updown11)) == (IndicatorCodeUtil.getCodeByName(updow11))) {

                            char cd1;
                            char cd2;

                            if (o1.getTitle() == null) {
                                cd1 = '\u0064';
                            } else {

                                String st11;
                                st11 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase();
                                cd1 = st11.charAt(0);
                            }
                            if (o2.getTitle() == null) {
                                cd2 = '\u0064';
                            } else {

                                String st11;
                                st11 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase();
                                cd2 = st11.charAt(0);
                            }
                            //首字母降序
                            if (cd1 > cd2) {
                                return -1;
                            } else if (cd1 < cd2) {
                                return 1;
                            }
                        }

                        break;
                    case 12://按指标决策升序
                        String updown12 = null;
                        for (int i = 0; i < o1.getIndicatorScores().size(); i++) {
                            if (o1.getIndicatorScores().get(i).getCodeX().equals("")) {
                                if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updown12 = o1.getIndicatorScores().get(i).getScoreTips();
                                }else if(o1.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updown12 = o1.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }

                        String updow12 = null;
                        for (int i = 0; i < o2.getIndicatorScores().size(); i++) {
                            if (o2.getIndicatorScores().get(i).getCodeX().equals("")) {
                                if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updow12 = o2.getIndicatorScores().get(i).getScoreTips();
                                }else if(o2.getIndicatorScores().get(i).getScoreTips().equals("")){
                                    updow12 = o2.getIndicatorScores().get(i).getScoreTips();
                                }
                            }
                        }

                        if (updown12 == null && updow12 == null) {
                            return 0;
                        } else if (updown12 == null) {
                            return 1;
                        } else if (updow12 == null) {
                            return -1;
                        } else if ((IndicatorCodeUtil.getCodeByName(updown12)) > (IndicatorCodeUtil.getCodeByName(updow12))) {
                            return -1;
                        } else if ((IndicatorCodeUtil.getCodeByName(updown12)) < (IndicatorCodeUtil.getCodeByName(updow12))) {
                            return 1;
                        } else if ((IndicatorCodeUtil.getCodeByName(updown12)) == (IndicatorCodeUtil.getCodeByName(updow12))) {

                            char cd1;
                            char cd2;

                            if (o1.getTitle() == null) {
                                cd1 = '\u0000';
                            } else {

                                String st11;
                                st11 = PinYinUtil.getFirstSpell(o1.getTitle()).toUpperCase();
                                cd1 = st11.charAt(0);
                            }
                            if (o2.getTitle() == null) {
                                cd2 = '\u0000';
                            } else {

                                String st11;
                                st11 = PinYinUtil.getFirstSpell(o2.getTitle()).toUpperCase();
                                cd2 = st11.charAt(0);
                            }
                            //首字母升序
                            if (cd1 > cd2) {
                                return 1;
                            } else if (cd1 < cd2) {
                                return -1;
                            }
                        }
                        break;
                }
                return 0;
            }
        });

        lisrRight.add(0, zhanquList.get(0));
        zhanquList = lisrRight;
        initAdapter(5);
        myRightAdapter = new ZhanquRightAdapter(getActivity(), lisrRight);
        mbind.rightListView.setAdapter(myRightAdapter);
        LoadingDialog.dismiss();
    }

    public void initData() {

        SpHelper.getInstance().put(IS_WHEEL_MOVE_ZQ, false);
        SpHelper.getInstance().put(IS_POSITION_ZQ, false);

        //初始化选择的板块
        initDataPresenter(null, SpHelper.getInstance().getInt("type_plate",24), 0, 57004);

        mbind.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSelectAll = 1;
                    isAllSelect = true;

                    mbind.cbPosition.setChecked(false);
                    mbind.cbWheelMove.setChecked(false);

                    if (selectOrCanleAll == 1) {
                        selectAll();
                        initAdapter(1);
                    } else {
                        selectAll();
                        initAdapter(1);

                    }
                    selectOrCanleAll = 2;
                } else {
                    isSelectAll = 2;
                    isAllSelect = false;
                    if (selectOrCanleAll == 0) {
                        initAdapter(5);
                    } else {
                        for (int i = 0; i < zhanquList.size(); i++) {
                            zhanquList.get(i).setCheck(false);
                        }
                        initAdapter(5);
                    }

                    selectOrCanleAll = 2;

                }
                onCompleteZone(zhanquList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        mbind.cbWheelMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    mbind.cbSelectAll.setChecked(false);
                    isWheelMove = true;


                    if (mbind.cbPosition.isChecked()) {//若选了位势
                        if (selectZhanquJueType == 0) {
                            initAdapter(5);
                            selectZhanquJueType = 2;
                        } else {
                            initAdapter(4);
                            andDecisionZhanqu();
                        }
                    } else {//没有选位势
                        if (selectZhanquType == 0) {
                            initAdapter(5);
                            selectZhanquType = 2;
                        } else if (selectZhanquJueType == 0) {
                            mbind.cbPosition.setChecked(true);//位势
                        } else {
                            selectZhanqu();
                            initAdapter(2);
                            selectZhanquType = 2;
                        }
                    }

                    SpHelper.getInstance().put(IS_WHEEL_MOVE_ZQ, true);


                } else {
                    mbind.cbWheelMove.setChecked(false);
                    isWheelMove = false;

                    if (mbind.cbPosition.isChecked()) {//若选了位势
                        if (selectZhanquJueType == 1) {
                            mbind.cbPosition.setChecked(false);//位势
                        } else {
                            //有位势情况下，若点击无轮动
                            mbind.cbSelectAll.setChecked(false);
                            positionDecision();
                            initAdapter(3);
                        }
                        selectZhanquType = 2;
                    } else {//没有选位势

                        if (selectZhanquType == 1) {
                            initAdapter(5);
                            selectZhanquType = 2;
                        } else {
                            selectCanleZhanqu();
                            initAdapter(6);
                            selectZhanquType = 2;
                        }
                    }

                    SpHelper.getInstance().put(IS_WHEEL_MOVE_ZQ, false);

                }
                onCompleteZone(zhanquList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        mbind.cbPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    mbind.cbSelectAll.setChecked(false);
                    isPosition = true;

                    if (mbind.cbWheelMove.isChecked()) {
                        initAdapter(4);
                        andDecisionZhanqu();
                    } else {
                        positionDecision();
                        initAdapter(3);
                    }

                    SpHelper.getInstance().put(IS_POSITION_ZQ, true);

                } else {
                    mbind.cbPosition.setChecked(false);

                    if (mbind.cbWheelMove.isChecked()) {
                        selectZhanqu();
                        initAdapter(2);
                    }else if(selectZhanquJueType == 1){
                        initAdapter(5);
                    }else if(selectZhanquType == 1){
                        initAdapter(5);
                    } else {
                        positionCancleDecision();
                        initAdapter(7);
                    }
                    isPosition = false;
                    selectZhanquType = 2;
                    selectZhanquJueType = 2;

                    SpHelper.getInstance().put(IS_POSITION_ZQ, false);

                }
                onCompleteZone(zhanquList);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

    }

    @Override
    protected void onCompleZoneAndPlat() {

        listZhanqu.clear();

        if (adapter != null && adapter.getData() != null) {
            List<MonitorRangeZoneBean.DataBean.ZhanquBean> result = adapter.getData();
            zhanquList = result;
        }

        for (int i = 0; i < zhanquList.size(); i++) {

            if (zhanquList.get(i).isCheck() && !zhanquList.get(i).getTitle().equals("")) {
                listZhanqu.add(zhanquList.get(i).getCodeX());
            }
        }
        //用户选择结果分别缓存
        SpHelper.getInstance().put(IS_ALL_SELECT_ZHANQU_KEY, mbind.cbSelectAll.isChecked());

        SpHelper.getInstance().put(LIST_ZANQU_KEY, listZhanqu);

        SpHelper.getInstance().put(LIST_BLOCK_KEY, listHangye);
        super.onCompleZoneAndPlat();
    }

    @Override
    protected void initZhanquNoData() {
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
    protected void initViewZhanQu(List<MonitorRangeZoneBean.DataBean.ZhanquBean> list) {

        zhanquList = list;

        mbind.headerScrollView.setScrollView(mbind.contentScrollView);
        mbind.contentScrollView.setScrollView(mbind.headerScrollView);

        initAdapter(1);
        myRightAdapter = new ZhanquRightAdapter(getActivity(), list);
        mbind.rightListView.setAdapter(myRightAdapter);
        HotListStyleHelper.setListViewHeight(mbind.rightListView);
        mbind.rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MonitorRangeZoneBean.DataBean.ZhanquBean item = (MonitorRangeZoneBean.DataBean.ZhanquBean) parent.getAdapter().getItem(position);
                BaseStock baseStock = new BaseStock();
                baseStock.name = item.getHkSymbol();
                baseStock.marketId = item.getHkMarket();
                baseStock.tradeCode = item.getHkTradeCode();
                baseStock.code = item.getHkCode();
                List<BaseStock> list = new ArrayList<>();
                list.add(baseStock);

                CommonEvent.subSource = "";
                CommonEvent.source = "";

                HkStockDetailActivity.start(getActivity(), list);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        onCompleteZone(zhanquList);
    }

    private void initAdapter(final int sortType) {
        adapter = new ZhanquCheckAdapter(getActivity(), zhanquList, sortType, this);
        mbind.leftListView.setAdapter(adapter);
        HotListStyleHelper.setListViewHeight(mbind.leftListView);
        adapter.setCheckListener(new ZhanquCheckAdapter.ZhanquCheckListener() {
            @Override
            public void onItemChecked(MonitorRangeZoneBean.DataBean.ZhanquBean item, int position) {
                boolean isCheck = item.isCheck();
                zhanquList.get(position).setCheck(isCheck);
                int count = 0;
                for (int i = 0; i < zhanquList.size(); i++) {
                    if (zhanquList.get(i).isCheck()) {
                        count++;
                    }
                }

                if (count == zhanquList.size()) {
                    selectOrCanleAll = 1;
                    mbind.cbSelectAll.setChecked(true);
                } else if (count == (zhanquList.size() - 1)) {
                    if (!zhanquList.get(0).isCheck()) {
                        selectOrCanleAll = 0;
                        mbind.cbSelectAll.setChecked(true);
                    }
                } else {
                    selectOrCanleAll = 0;
                    mbind.cbSelectAll.setChecked(false);
                }

                if (mbind.cbWheelMove.isChecked() && !mbind.cbPosition.isChecked()) {
                    selectZhanquType = 1;
                    mbind.cbWheelMove.setChecked(false);
                } else if (!mbind.cbWheelMove.isChecked() && !mbind.cbPosition.isChecked()) {

                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();

                    for (int i = 0; i < zhanquList.size(); i++) {

                        if (zhanquList.get(i).isCheck()) {
                            stringList.add(i);
                        }

                        if (zhanquList.get(i).getIndicatorScores().size() >= 2) {
                            String code1 = zhanquList.get(i).getIndicatorScores().get(0).getCodeX();
                            String code2 = zhanquList.get(i).getIndicatorScores().get(1).getCodeX();
                            double scores1 = zhanquList.get(i).getIndicatorScores().get(0).getScore();
                            double scores2 = zhanquList.get(i).getIndicatorScores().get(1).getScore();

                            if (code1.equals("rotate_10") && code2.equals("") && ((scores1 == 3.0) || (scores1 == 2.0)) && ((scores2 == 3.0) || (scores2 == 2.0))) {
                                stringListThreen.add(i);
                            }
                        }

                        for (int j = 0; j < zhanquList.get(i).getIndicatorScores().size(); j++) {

                            String code = zhanquList.get(i).getIndicatorScores().get(j).getCodeX();
                            double scores = zhanquList.get(i).getIndicatorScores().get(j).getScore();

                            if (code.equals("rotate_10") && ((scores == 3.0) || (scores == 2.0))) {
                                stringListTow.add(i);
                            }
                            if (code.equals("") && ((scores == 3.0) || (scores == 2.0))) {
                                stringListFour.add(i);
                            }
                        }
                    }
                    if (isListEqual(stringList, stringListTow)) {
                        mbind.cbWheelMove.setChecked(true);
                    } else if (isListEqual(stringList, stringListThreen)) {
                        if (stringList.size() != 0) {
                            selectZhanquJueType = 0;
                            mbind.cbWheelMove.setChecked(true);
                        }
                    } else if (isListEqual(stringList, stringListFour)) {
                        mbind.cbPosition.setChecked(true);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        selectZhanquJueType = 0;
                        mbind.cbWheelMove.setChecked(true);
                    } else if (!isListEqual(stringList, stringListTow) && !isListEqual(stringList, stringListFour)) {
                        zhanquList.get(position).setCheck(isCheck);
                    }
                } else if (mbind.cbWheelMove.isChecked() && mbind.cbPosition.isChecked()) {
                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();
                    for (int i = 0; i < zhanquList.size(); i++) {
                        if (zhanquList.get(i).isCheck()) {
                            stringList.add(i);
                        }
                        List<MonitorRangeZoneBean.DataBean.ZhanquBean.IndicatorScoresBeanX> indicatorScores = zhanquList.get(i).getIndicatorScores();
                        for (int j = 0; j < indicatorScores.size(); j++) {
                            String code = indicatorScores.get(j).getCodeX();
                            double scores = indicatorScores.get(j).getScore();

                            if (code.equals("rotate_10") && ((scores == 3.0) || (scores == 2.0))) {
                                stringListTow.add(i);
                            }
                            if ((code.equals("rotate_10") || code.equals("")) && ((scores == 3.0) || (scores == 2.0))) {
                                stringListThreen.add(i);
                            }
                            if (code.equals("") && ((scores == 3.0) || (scores == 2.0))) {
                                stringListFour.add(i);
                            }
                        }
                    }

                    if (isListEqual(stringList, stringListTow)) {
                        mbind.cbWheelMove.setChecked(true);
                        mbind.cbPosition.setChecked(false);
                    } else if (isListEqual(stringList, stringListFour)) {
                        mbind.cbPosition.setChecked(true);
                        mbind.cbWheelMove.setChecked(false);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        selectZhanquJueType = 0;
                        mbind.cbWheelMove.setChecked(true);
                    } else if (!isListEqual(stringList, stringListTow) && !isListEqual(stringList, stringListFour)) {
                        zhanquList.get(position).setCheck(isCheck);
                        selectZhanquJueType = 1;
                        mbind.cbWheelMove.setChecked(false);
                    }

                } else if (!mbind.cbWheelMove.isChecked() && mbind.cbPosition.isChecked()) {
                    selectZhanquType = 1;
                    mbind.cbPosition.setChecked(false);
                } else if (!mbind.cbSelectAll.isChecked() && !mbind.cbWheelMove.isChecked() && !mbind.cbPosition.isChecked()) {

                    stringList.clear();
                    stringListTow.clear();
                    stringListThreen.clear();
                    stringListFour.clear();


                    for (int i = 0; i < zhanquList.size(); i++) {
                        if (zhanquList.get(i).isCheck()) {
                            stringList.add(i);
                        }
                        List<MonitorRangeZoneBean.DataBean.ZhanquBean.IndicatorScoresBeanX> indicatorScores = zhanquList.get(i).getIndicatorScores();
                        for (int j = 0; j < indicatorScores.size(); j++) {
                            String code = indicatorScores.get(j).getCodeX();
                            double scores = indicatorScores.get(j).getScore();

                            if (code.equals("rotate_10") && ((scores == 3.0) || (scores == 2.0))) {
                                stringListTow.add(i);
                            }
                            if ((code.equals("rotate_10") || code.equals("")) && ((scores == 3.0) || (scores == 2.0))) {
                                stringListThreen.add(i);
                            }
                            if (code.equals("") && ((scores == 3.0) || (scores == 2.0))) {
                                stringListFour.add(i);
                            }
                        }
                    }


                    if (isListEqual(stringList, stringListTow)) {
                        mbind.cbWheelMove.setChecked(true);
                        mbind.cbPosition.setChecked(false);
                    } else if (isListEqual(stringList, stringListFour)) {
                        mbind.cbPosition.setChecked(true);
                        mbind.cbWheelMove.setChecked(false);
                    } else if (isListEqual(stringList, stringListTow) && isListEqual(stringList, stringListFour)) {
                        selectZhanquJueType = 0;
                        mbind.cbWheelMove.setChecked(true);
                    } else if (!isListEqual(stringList, stringListTow) && !isListEqual(stringList, stringListFour)) {
                        zhanquList.get(position).setCheck(isCheck);
                        selectZhanquJueType = 1;
                        mbind.cbWheelMove.setChecked(false);
                    }
                }
                onCompleteZone(zhanquList);
            }

            @Override
            public void onItemClicked(MonitorRangeZoneBean.DataBean.ZhanquBean item, int position) {

                BaseStock baseStock = new BaseStock();
                baseStock.name = item.getHkSymbol();
                baseStock.marketId = item.getHkMarket();
                baseStock.tradeCode = item.getHkTradeCode();
                baseStock.code = item.getHkCode();
                List<BaseStock> list = new ArrayList<>();
                list.add(baseStock);
                HkStockDetailActivity.start(getActivity(), list);
            }
        });
        LoadingDialog.dismiss();

    }

    /**
     * 全选
     */
    private void selectAll() {
        for (int i = 0; i < zhanquList.size(); i++) {
            zhanquList.get(i).setCheck(true);
        }
    }

    /**
     * 轮动管理选择
     */
    private void selectZhanqu() {
        for (int i = 0; i < zhanquList.size(); i++) {
            for (int j = 0; j < zhanquList.get(i).getIndicatorScores().size(); j++) {

                String code = zhanquList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = zhanquList.get(i).getIndicatorScores().get(j).getScore();

                if (code.equals("rotate_10")) {
                    if ((scores == 3.0) || (scores == 2.0)) {
                        zhanquList.get(i).setCheck(true);
                    } else {
                        if (zhanquList.get(i).getTitle().equals("")) {
                            zhanquList.get(i).setCheck(false);
                        } else {
                            zhanquList.get(i).setCheck(false);
                        }
                    }
                }
            }
        }
    }


    /**
     * 把轮动管理取消
     */
    private void selectCanleZhanqu() {
        for (int i = 0; i < zhanquList.size(); i++) {
            for (int j = 0; j < zhanquList.get(i).getIndicatorScores().size(); j++) {

                String code = zhanquList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = zhanquList.get(i).getIndicatorScores().get(j).getScore();

                if (code.equals("rotate_10")) {
                    if ((scores == 3.0) || (scores == 2.0)) {
                        zhanquList.get(i).setCheck(false);
                    } else {
                        if (zhanquList.get(i).getTitle().equals("")) {
                            zhanquList.get(i).setCheck(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 仅选择位势
     */
    private void positionDecision() {
        for (int i = 0; i < zhanquList.size(); i++) {
            for (int j = 0; j < zhanquList.get(i).getIndicatorScores().size(); j++) {
                String str = "";
                String code = zhanquList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = zhanquList.get(i).getIndicatorScores().get(j).getScore();

                if (code.equals(str)) {
                    if (scores == 2.0 ) {
                        zhanquList.get(i).setCheck(true);
                    } else {
                        if (zhanquList.get(i).getTitle().equals("")) {
                            zhanquList.get(i).setCheck(false);
                        }else {
                            zhanquList.get(i).setCheck(false);
                        }

                    }
                }
            }
        }
    }

    /**
     * 取消位势
     */
    private void positionCancleDecision() {
        for (int i = 0; i < zhanquList.size(); i++) {
            for (int j = 0; j < zhanquList.get(i).getIndicatorScores().size(); j++) {

                String code = zhanquList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = zhanquList.get(i).getIndicatorScores().get(j).getScore();

                if (code.equals("")) {
                    if (scores == 2.0) {
                        zhanquList.get(i).setCheck(false);
                    } else {
                        if (zhanquList.get(i).getTitle().equals("")) {
                            zhanquList.get(i).setCheck(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择轮动管理和位势的交集
     */
    private void andDecisionZhanqu() {

        for (int i = 0; i < zhanquList.size(); i++) {
            //每个板块单独判断
            boolean isFlag = false;
            boolean isFlag2 = false;
            for (int j = 0; j < zhanquList.get(i).getIndicatorScores().size(); j++) {
                String str1 = "rotate_10";
                String str = "";
                String code = zhanquList.get(i).getIndicatorScores().get(j).getCodeX();
                double scores = zhanquList.get(i).getIndicatorScores().get(j).getScore();

                if (code.equals(str1)) {
                    if ((scores == 3.0) || (scores == 2.0)) {
                        isFlag = true;
                    }
                } else if (code.equals(str)) {
                    if ((scores == 3.0) || (scores == 2.0)) {
                        isFlag2 = true;
                    }
                }
                if (isFlag != false && isFlag2 != false) {
                    zhanquList.get(i).setCheck(true);
                } else {
                    if (zhanquList.get(i).getTitle().equals("")) {
                        zhanquList.get(i).setCheck(false);
                    }else {
                        zhanquList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    public void setCheckedFalse(boolean b) {
        if (b) {
            mbind.cbSelectAll.setChecked(true);
        } else {
            mbind.cbSelectAll.setChecked(false);
        }
    }

    public void setCheckedWheel(boolean b) {
        if (b) {
            mbind.cbWheelMove.setChecked(true);
            SpHelper.getInstance().put(IS_WHEEL_MOVE_ZQ, true);
        } else {
            mbind.cbWheelMove.setChecked(false);
            SpHelper.getInstance().put(IS_WHEEL_MOVE_ZQ, false);
        }
    }

    public void setCheckedPosition(boolean b) {
        if (b) {
            mbind.cbPosition.setChecked(true);
            SpHelper.getInstance().put(IS_POSITION_ZQ, true);
        } else {
            mbind.cbPosition.setChecked(false);
            SpHelper.getInstance().put(IS_POSITION_ZQ, false);
        }
    }

    @Override
    protected void onCompleteZone(List<MonitorRangeZoneBean.DataBean.ZhanquBean> list) {
    }
}
