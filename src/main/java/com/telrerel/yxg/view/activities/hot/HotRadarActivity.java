/*
 * Shows the hot-radar entries for one trading day, using either an hourly slot or the daily
 * period, with an optional scrolling line of sector notes above them. On creation the presenter
 * fetches trading dates. getTradeDate then fills dateList and the picker, autoSelectDate picks a
 * default day, and autoSelectTime enables and checks the hourly slot buttons that day allows.
 * Changing the period, slot or date calls requestData, and getHotRadarHome fills the adapter and
 * the marquee from the reply. The fields period, time, dataTimes and pickerViewIndex hold the
 * shared selection that requestData and the detail screen read.
 */
package com.telrerel.yxg.view.activities.hot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.HotRadarBinding;
import com.telrerel.yxg.data.HotRadarHomeView;
import com.telrerel.yxg.data.StockSelectionView;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.track.StockEventTracker;
import com.telrerel.yxg.presenter.radar.HotRadarPresenter;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.utils.DataTimeUtils;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.hot.HotRadarAdapter;
import com.telrerel.yxg.view.adapter.hot.HotRadarDataBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;

public class HotRadarActivity extends PermissionCheckerActivity<HotRadarBinding> implements View.OnClickListener, StockSelectionView, HotRadarHomeView, HotRadarAdapter.OnRadarClickListener {

    private HotRadarAdapter adapter;
    /**
     * Cleared for good when the user closes the marquee, so later replies no longer show or hide
     * it.
     */
    private boolean isShowMarquee = true;
    /**
     * Creation time in milliseconds; onDestroy turns the elapsed span into the reported stay time.
     */
    private long startTime;
    private StockEventTracker stockEvent;
    /**
     * Hourly slot label sent with Min60 requests; it starts empty and is set by the slot listener
     * or by autoSelectTime.
     */
    private String time = "";
    /**
     * Either "Min60", where the slot row is visible, or "Day1", where the slot row is hidden and
     * the slot is sent empty.
     */
    private String period = "Min60";
    private HotRadarPresenter presenter;
    private StatusViewManager statusViewManager;
    /**
     * Selected trading day as yyyy-MM-dd; it stays null until autoSelectDate or the picker sets
     * it.
     */
    private String dataTimes;
    private int pickerViewIndex = 0;//PickerView选择的角标
    /**
     * Trading days from the presenter, reformatted to yyyy-MM-dd and kept in the order received;
     * picker rows map to it by index.
     */
    private List<String> dateList = new ArrayList<>();

    private OptionsPickerView pvOptions;
    /**
     * Most recent non-null reply; onRadarViewClick looks up the clicked radar in it and hands it
     * to the detail screen.
     */
    private HotSelectStockEntity data;

    /**
     * Passes mFrom as the "title" extra; a null context does nothing.
     */
    public static void start(Activity context, String mFrom) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, HotRadarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", mFrom);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void initView(HotRadarBinding hotRadarBinding) {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        startTime = System.currentTimeMillis();
        statusViewManager = new StatusViewManager(this, mbind.recyclerView);
        stockEvent = new StockEventTracker();
        adapter = new HotRadarAdapter();
        mbind.recyclerView.setAdapter(adapter);
        adapter.setOnRadarClickListener(this);
        mbind.ivCloseMarquee.setOnClickListener(this);
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .setTitle("热点雷达");
        //设置RadioButton
        mbind.cycleLayout.cycleHourseRadiobutton.setText("小时k线");
        mbind.cycleLayout.cycleQuantificationRadiobutton.setText("日k线");
        // Checked before initViewsRadio attaches the period listener, so this default does not
        // fire requestData.
        mbind.cycleLayout.cycleHourseRadiobutton.setChecked(true);
        initViewsRadio();
        // Must run before requestTradeDate, because the trade-date callback calls
        // pvOptions.setPicker.
        initPickerView();
        //点击事件
        mbind.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTracker.getInstance().setIgnoreViewClick(v);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the picker at pickerViewIndex, the last chosen or auto-selected row; with no dates
        // loaded the click only does tracking.
        mbind.dateLayout.dateSelectView.setOnClickListener(v -> {
            //如果dateList为空，无法弹出pvOptions
            if (!EmptyCheckUtil.isEmpty(dateList)) {
                pvOptions.setSelectOptions(pickerViewIndex);
                pvOptions.show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        presenter = new HotRadarPresenter();
        // Starts the chain: the reply arrives in getTradeDate, which builds the date list and the
        // default selection.
        presenter.requestTradeDate(this, this, 1);
    }

    private void initPickerView() {
        //初始化pvOptions，控制弹框的
        pvOptions = new OptionsPickerBuilder(HotRadarActivity.this
                , new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes dateList. A day later than today is rejected, and so is today
                // unless one of the four DataTimeUtils checks holds; in both cases the previous
                // selection is kept. Otherwise the index, label and dataTimes are updated, the
                // slot buttons are reset for the new day, and data is requested.
                String value = dateList.get(options1);//选择的日期
                long screenDate = DateTimeUtils.getDate(DateTimeUtils.convertToDate(DateTimeUtils.getCurrentTime(), "yyyy-MM-dd"));//当前日期
                long selectData = DateTimeUtils.getDate(value);//选择日期
                long selectScreenDiff = screenDate - selectData;//当前时间和选择时间的差值
                boolean isOneTime = DataTimeUtils.oneTime();
                boolean isTwoTime = DataTimeUtils.twoTime();
                boolean isThreeTime = DataTimeUtils.threeTime();
                boolean isFourTime = DataTimeUtils.fourTime();
                // 判断选的时间大于当前时间
                if (selectScreenDiff < 0) {
                    ToastUtil.show("当前选择的时间暂无数据");
                } else if ((selectScreenDiff == 0) && (!isOneTime && !isTwoTime && !isThreeTime && !isFourTime)) {
                    ToastUtil.show("当前选择的时间暂无数据");
                } else {
                    pickerViewIndex = options1;
                    dataTimes = value;//交易日
                    mbind.dateLayout.tvDate.setText(value);
                    // Runs before requestData so that, for a past day, time is already "15:00"
                    // when the request is built.
                    autoSelectTime();
                    requestData();
                }
            }
        }
        ).build();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(mbind.titleBar)
                .init();
    }

    private void initViewsRadio() {
        //切换小时和日
        mbind.cycleLayout.cycleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch unchecks the other button by hand and sets period before requesting,
                // so the request carries the new period; the slot row is shown only for hourly
                // data.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.cycle_hourse_radiobutton: //小时k线
                        mbind.cycleLayout.cycleQuantificationRadiobutton.setChecked(false);
                        mbind.cycleLayout.cycleQuantificationRadiobutton.setEnabled(true);
                        period = "Min60";
                        mbind.timeLayout.timeContainer.setVisibility(View.VISIBLE);
                        requestData();
                        break;
                    case R.id.cycle_quantification_radiobutton: //日k线
                        mbind.cycleLayout.cycleHourseRadiobutton.setChecked(false);
                        mbind.cycleLayout.cycleHourseRadiobutton.setEnabled(true);
                        period = "Day1";
                        mbind.timeLayout.timeContainer.setVisibility(View.GONE);
                        requestData();
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });
        //切换时间
        mbind.timeLayout.timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the four slot ids set time and request data; any other id, such as -1 when
                // the group is cleared, only does tracking.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.cycle_hourse_time10:
                        time = "10:30";
                        requestData();
                        break;
                    case R.id.cycle_hourse_time11:
                        time = "11:30";
                        requestData();
                        break;
                    case R.id.cycle_hourse_time14:
                        time = "14:00";
                        requestData();
                        break;
                    case R.id.cycle_hourse_time15:
                        time = "15:00";
                        requestData();
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });
    }

    /**
     * The loading dialog shown here is dismissed in getHotRadarHome. Daily requests send an empty
     * slot whatever time holds, and dataTimes may still be null if no default day was found.
     */
    private void requestData() {
        LoadingDialog.show(HotRadarActivity.this);
        presenter.requestHotRadarHome(this, dataTimes, period, "Day1".equals(period) ? "" : time, null, HotRadarActivity.this);
    }

    @Override
    public void getTradeDate(List<String> data) {
        // A null or empty list leaves dateList, the picker and the date label unchanged.
        if (data != null) {
            if (data.size() == 0) return;
            initDateList(data);
        }
    }

    private void initDateList(List<String> data) {
        dateList.clear();
        for (int i = 0; i < data.size(); i++) {
            // Converts each entry from yyyyMMdd to yyyy-MM-dd, the form passed to getDate and
            // shown on the label.
            String convertDate = DateTimeUtils.formatDate(data.get(i), "yyyyMMdd", "yyyy-MM-dd");
            dateList.add(convertDate);
        }
        // Replaces the picker rows before a default index is chosen.
        pvOptions.setPicker((List) dateList);
        autoSelectDate();
    }

    //自动选择日期
    private void autoSelectDate() {
        // Walks dateList in order, treating index i-1 as the trading day before index i. If today
        // is listed and a DataTimeUtils check holds, today is chosen; if none holds, the day
        // before is chosen, or nothing when today is at index 0. If today is not listed, the first
        // later entry above index 0 makes its predecessor the choice. For example, today falling
        // between entries 2 and 3 picks entry 2 and sets pickerViewIndex to 2. If every entry
        // precedes today, nothing is picked.
        String selectDate = "";
        long screenDate = DateTimeUtils.getDate(DateTimeUtils.convertToDate(DateTimeUtils.getCurrentTime(), "yyyy-MM-dd"));//当前日期
        for (int i = 0; i < dateList.size(); i++) {
            long selectData = DateTimeUtils.getDate(dateList.get(i));//选择日期
            if (selectData == screenDate) {
                boolean isOneTime = DataTimeUtils.oneTime();
                boolean isTwoTime = DataTimeUtils.twoTime();
                boolean isThreeTime = DataTimeUtils.threeTime();
                boolean isFourTime = DataTimeUtils.fourTime();
                if ((isOneTime || isTwoTime || isThreeTime || isFourTime)) {//当天开市
                    selectDate = dateList.get(i);
                    pickerViewIndex = i;
                    break;
                } else {
                    if (i != 0) {//i>0 取前一天数据
                        selectDate = dateList.get(i - 1);
                        pickerViewIndex = i - 1;
                        break;
                    } else {
                        selectDate = "";
                        break;
                    }
                }
            } else if (selectData > screenDate) {
                if (i != 0) {
                    selectDate = dateList.get(i - 1);
                    pickerViewIndex = i - 1;
                    break;
                }
            }
        }
        // With no choice, a toast asks the user to pick a date, and dataTimes and the label keep
        // their earlier values.
        if (TextUtils.isEmpty(selectDate)) {
            ToastUtil.show("请手动选择时间");
        } else {
            mbind.dateLayout.tvDate.setText(selectDate);
            dataTimes = selectDate;
            // Does not request data itself; a request follows only if autoSelectTime checks a slot
            // button that was not already checked.
            autoSelectTime();
        }
    }

    //自动选择时间
    private void autoSelectTime() {
        // A past day enables all four slots and checks 15:00. For today, the first DataTimeUtils
        // check that holds decides: oneTime enables only 10:30, twoTime up to 11:30, threeTime up
        // to 14:00 and fourTime all four, and the latest enabled slot is checked. If none holds, a
        // toast is shown. A later day changes nothing.
        long screenDate = DateTimeUtils.getDate(DateTimeUtils.convertToDate(DateTimeUtils.getCurrentTime(), "yyyy-MM-dd"));//当前日期
        long selectData = DateTimeUtils.getDate(dataTimes);//选择日期
        long selectScreenDiff = screenDate - selectData;//当前时间和选择时间的差值
        if (selectScreenDiff > 0) {
            mbind.timeLayout.cycleHourseTime10.setEnabled(true);
            mbind.timeLayout.cycleHourseTime11.setEnabled(true);
            mbind.timeLayout.cycleHourseTime14.setEnabled(true);
            mbind.timeLayout.cycleHourseTime15.setEnabled(true);
            // Checking the button fires the slot listener when its state changes, which also sets
            // time and calls requestData.
            mbind.timeLayout.cycleHourseTime15.setChecked(true);
            time = "15:00";
            if (TextUtils.isEmpty(time)) {
                mbind.timeLayout.cycleHourseTime15.setChecked(true);
                time = mbind.timeLayout.cycleHourseTime15.getText().toString();
            }
        } else if (selectScreenDiff == 0) {
            boolean isOneTime = DataTimeUtils.oneTime();
            boolean isTwoTime = DataTimeUtils.twoTime();
            boolean isThreeTime = DataTimeUtils.threeTime();
            boolean isFourTime = DataTimeUtils.fourTime();
            if (isOneTime) {
                mbind.timeLayout.cycleHourseTime10.setEnabled(true);
                mbind.timeLayout.cycleHourseTime11.setEnabled(false);
                mbind.timeLayout.cycleHourseTime14.setEnabled(false);
                mbind.timeLayout.cycleHourseTime15.setEnabled(false);
                // Here time is not set directly; it changes only through the slot listener fired
                // by this check, so an already-checked button leaves time as it was.
                mbind.timeLayout.cycleHourseTime10.setChecked(true);

            } else if (isTwoTime) {
                mbind.timeLayout.cycleHourseTime10.setEnabled(true);
                mbind.timeLayout.cycleHourseTime11.setEnabled(true);
                mbind.timeLayout.cycleHourseTime14.setEnabled(false);
                mbind.timeLayout.cycleHourseTime15.setEnabled(false);
                mbind.timeLayout.cycleHourseTime11.setChecked(true);

            } else if (isThreeTime) {
                mbind.timeLayout.cycleHourseTime10.setEnabled(true);
                mbind.timeLayout.cycleHourseTime11.setEnabled(true);
                mbind.timeLayout.cycleHourseTime14.setEnabled(true);
                mbind.timeLayout.cycleHourseTime15.setEnabled(false);
                mbind.timeLayout.cycleHourseTime14.setChecked(true);

            } else if (isFourTime) {
                mbind.timeLayout.cycleHourseTime10.setEnabled(true);
                mbind.timeLayout.cycleHourseTime11.setEnabled(true);
                mbind.timeLayout.cycleHourseTime14.setEnabled(true);
                mbind.timeLayout.cycleHourseTime15.setEnabled(true);
                mbind.timeLayout.cycleHourseTime15.setChecked(true);
            } else {
                ToastUtil.show("当前选择的时间暂无数据");
            }
        }
    }


    @Override
    public void getHotRadarHome(HotSelectStockEntity data) {
        // Dismisses with a 500 ms delay even for a null reply; a null reply leaves the list and
        // marquee as they were.
        LoadingDialog.dismissDelayed(500);
        if (data == null)
            return;
        this.data = data;
        HotRadarDataBuilder builder;
        // A non-empty radar list rebuilds the rows through HotRadarDataBuilder and replaces the
        // adapter data; an empty one switches to the empty-state view.
        if (!EmptyCheckUtil.isEmpty(data.getRadars())) {
            statusViewManager.showSuccess();
            builder = new HotRadarDataBuilder();
            List list = builder
                    .setData(data)
                    .build();
            adapter.setNewData(list);
        } else {
            statusViewManager.showDataEmpty();
        }
        // Skipped entirely once the user has closed the marquee, so later replies keep it hidden.
        if (isShowMarquee) {
            if (!EmptyCheckUtil.isEmpty(data.getSectors())) {
                mbind.marqueeLayout.setVisibility(View.VISIBLE);
                setMarquee(data);
            } else {
                mbind.marqueeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 板块跑马灯：板块标题后附第一条评分说明(scoreTips)，并按colorHex着色
     *
     * @param data
     */
    private void setMarquee(HotSelectStockEntity data) {
        // The "、" separator is appended only inside the scored branch and only for sectors other
        // than the last. A sector without scores gets just its title in grey #666666. Span
        // example: with 5 characters already in ssb and a segment "AB(x)、" of length 6, the span
        // covers 5 to 11. Color.parseColor throws IllegalArgumentException for a colorHex it
        // cannot parse.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < data.getSectors().size(); i++) {
            HotSelectStockEntity.SectorsBean bean = data.getSectors().get(i);
            StringBuilder sb = new StringBuilder();
            sb.append(bean.getTitle());
            if (!EmptyCheckUtil.isEmpty(bean.getIndicatorScores())) {
                sb.append("(");
                sb.append(bean.getIndicatorScores().get(0).getScoreTips());
                sb.append(")");
                if (i != data.getSectors().size() - 1) {
                    sb.append("、");
                }
                ssb.append(sb.toString());
                if (!TextUtils.isEmpty(bean.getIndicatorScores().get(0).getColorHex())) {
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor(bean.getIndicatorScores().get(0).getColorHex())),
                            ssb.length() - sb.toString().length(), ssb.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                ssb.append(sb.toString());
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                        ssb.length() - sb.toString().length(), ssb.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        mbind.tvMarquee.setText(ssb);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing when the screen goes away.
        LoadingDialog.dismiss();
        if (adapter != null) {
            adapter.release();
        }
        // Integer division drops the fraction, so a stay of 125 400 ms is reported as 125 seconds.
        long costTime = (System.currentTimeMillis() - startTime) / 1000L;
        stockEvent.trackStayTime(costTime, "量化模式", "热点雷达");
    }

    @Override
    public void onRadarViewClick(HotSelectStockEntity.RadarsBean radarsBean) {
        // Matches the clicked radar by reference, so only that exact object is found, not an equal
        // copy. Its index becomes the detail screen's starting page, and the current period, day
        // and slot go along for its title.
        for (int i = 0; i < data.getRadars().size(); i++) {
            if (radarsBean == data.getRadars().get(i)) {
                HotRadarDetailActivity.start(HotRadarActivity.this, data, i, period, dataTimes, time);
                return;
            }
        }
    }

    @Override
    public void onRadarRegionClick(HotSelectStockEntity.RadarsBean.BlocksBean blocksBean) {
        BaseStock stockBean = new BaseStock();
        // Builds a one-item stock list from the block's market id and code; Integer.parseInt
        // throws NumberFormatException if the market id is not a decimal integer.
        stockBean.marketId = Integer.parseInt(blocksBean.getDzMarketId());
        stockBean.code = blocksBean.getDzCode();
        List<BaseStock> list = new ArrayList<>();
        list.add(stockBean);
        HkStockDetailActivity.start(HotRadarActivity.this, list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_marquee:
                //关闭跑马灯
                mbind.marqueeLayout.setVisibility(View.GONE);
                // Stops getHotRadarHome from showing the marquee again for the rest of this
                // screen's life.
                isShowMarquee = false;
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_radar;
    }
}
