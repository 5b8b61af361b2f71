/*
 * Shows a single news article. The id is read from the launch intent, NewsDetailPresenter loads
 * it, and contentSuccess fills the title, source, time and optional view count. The body is
 * stripped of tags other than paragraphs and loaded into a WebView. The font size step is kept in
 * the "theme_data" preferences under "font_size" and applied as WebView text zoom, both at load
 * time and whenever the font dialog changes it.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.HKContentContract;
import com.telrerel.yxg.chart.data.NewsDetailPresenter;
import com.telrerel.yxg.databinding.InfoContentBinding;
import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 港股资讯模块，详情页
 */
public class HKStockInfoContentActivity extends BaseActivity<InfoContentBinding> implements HKContentContract.HKContentView {

    public static final String NEWID_KEY = "newid";

    private HKContentContract.HKContentPresenter presenter;
    private TextView tvTitle;
    private TextView tvSource;
    private TextView tvTime;
    private TextView tvViewCount;
    private WebView wbContent;
    private HKStockInfoContentBean hkStockInfoContentBean;
    private ImageView ivFontSize;
    private int newId;
    private int fontSize;


    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_info_content;
    }

    @Override
    protected void initView(InfoContentBinding binding) {
        tvTitle=findViewById(R.id.tv_title);
        tvSource=findViewById(R.id.tv_source);
        tvTime=findViewById(R.id.tv_time);
        tvViewCount=findViewById(R.id.tv_view_count);
        wbContent=findViewById(R.id.wb_content);
        ivFontSize=findViewById(R.id.iv_font_size);

        setTitleBar(findViewById(com.yxg.zms.prod.R.id.title_layout_id));
        setBtnBack();
        setCenterTitle(getString(R.string.info_content_center_title));
        setClickListener();
        // initData runs after the views are bound, because the presenter's result writes into
        // them.
        initData();
    }

    protected void setCenterTitle(String title) {
        TextView tv = findViewById(com.yxg.zms.prod.R.id.tv_center_title);
        tv.setText(title);
    }

    protected void setBtnBack() {
        View view = findViewById(com.yxg.zms.prod.R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HKStockInfoContentActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    protected void initData() {
        getIntentData();
        // The id and font size are read before the request, and the presenter is set before
        // loadContent uses it.
        initFontSize();
        setPresenter(new NewsDetailPresenter(this));
        presenter.loadContent(newId,this);
    }

    private void initFontSize() {
        // Stored step, defaulting to 2, which setFontSize turns into 100% zoom.
        fontSize = PreferencesUtils.getInt(this, "theme_data", "font_size", 2);
    }

    private void getIntentData() {
        Intent intent=getIntent();
        if (intent!=null){
            // An absent extra leaves the id at 0.
            newId=intent.getIntExtra(NEWID_KEY,0);
        }
    }

    @Override
    public void setPresenter(HKContentContract.HKContentPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void contentSuccess(HKStockInfoContentBean bean) {
        hkStockInfoContentBean=bean;
        // The bean is stored on the calling thread, then the views are filled on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setShowView();
            }
        });
    }

    private void setShowView() {
        tvTitle.setText(hkStockInfoContentBean.getData().getNewTitle());
        tvSource.setText(hkStockInfoContentBean.getData().getSourceName());
        tvTime.setText(hkStockInfoContentBean.getData().getCreateTime());
        int viewCount=hkStockInfoContentBean.getData().getViewCount();
        // -1 means no count; only then is the view left at its layout visibility, otherwise it is
        // shown with the formatted count.
        if (viewCount != -1) {
            tvViewCount.setVisibility(View.VISIBLE);
            tvViewCount.setText(String.format(getString(R.string.info_view_count), String.valueOf(viewCount)));
        }
        Color.parseColor("#F0F0F5");
        String styleStr="<body  style=\"margin:0;padding:0;background:#F0F0F5\">";
        // Removes every tag except <p> and </p> (also with a dot before ">"), keeping their text.
        // For example "<p><b>A</b><br></p>" becomes "<p>A</p>". The result is then wrapped in a
        // body with zero margins and a #F0F0F5 background.
        String str=hkStockInfoContentBean.getData().getNewContent().replaceAll("<(?!\\/?p\\.?>)[^<>]*>","");
        str = styleStr + str + "</body>";
        // Zoom is applied before the content is loaded, so the first render uses the saved size.
        setFontSize();
        wbContent.loadDataWithBaseURL(null,str,"text/html","utf-8",null);
        JSHookAop.loadDataWithBaseURL(wbContent,null,str,"text/html","utf-8",null);

    }

    private void setClickListener() {
        ivFontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showSetFontWindow(HKStockInfoContentActivity.this, ivFontSize, fontSize, new DialogUtils.FontSizeChangeListener() {
                    @Override
                    public void onFontSizeChange(int index) {
                        // The new step is applied and saved right away, so later articles open at
                        // the same size.
                        fontSize = index;
                        PreferencesUtils.putInt(HKStockInfoContentActivity.this, "theme_data", "font_size", fontSize);
                        setFontSize();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void setFontSize() {
        WebSettings webSettings = wbContent.getSettings();
        // Each step adds 25%: step 0 gives 50%, 2 gives 100%, and 4 gives 150%.
        webSettings.setTextZoom(50 + fontSize*25);
    }

    public static void startActivity(Context context, int id){
        Intent intent = new Intent(context, HKStockInfoContentActivity.class);
        intent.putExtra(NEWID_KEY, id);
        context.startActivity(intent);
    }

    /**
     * For list beans that carry the news id as text. A missing or non-numeric id opens the page
     * with id 0, the same as an absent extra.
     */
    public static void startActivity(Context context, String id){
        int newId = 0;
        try {
            // Surrounding spaces are trimmed, so " 42 " opens id 42; null becomes "" so that it
            // fails to parse, and values beyond int range also throw and fall back to 0.
            newId = Integer.parseInt(id == null ? "" : id.trim());
        } catch (NumberFormatException e) {
            newId = 0;
        }
        startActivity(context, newId);
    }
}
