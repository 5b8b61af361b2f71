/*
 * Detail screen for flash news, announcements and research reports, chosen by the "where" and
 * page-type extras. initView finds the views, creates the status view manager and then reads the
 * extras and dispatches a load through StockNewsLoader. Results return through the ReportCallback
 * methods, which fill the views differently per kind. Flash news with the default page type needs
 * no request and is filled from the extras. The download button first asks the loader for the file
 * type, and getFileType then opens the file browser with the remembered url.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ReportCallback;
import com.telrerel.yxg.chart.data.StockNewsLoader;
import com.telrerel.yxg.module.bean.JuBean;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.BlocksBean;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import com.telrerel.yxg.module.bean.stock.NoticeDetailBean;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;

import java.util.List;

/**
 * 快讯和公告详情页面
 */
public class NoticeDetailActivity extends BaseActivity implements ReportCallback {
    public static final String BUNDLE_PAGE_TYPE = "BUNDLE_PAGE_TYPE";
    public static final String BUNDLE_DETAIL_ID = "BUNDLE_DETAIL_ID";
    public static final String BUNDLE_WHERE = "BUNDLE_WHERE";
    public static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    public static final String BUNDLE_MEDIA = "BUNDLE_MEDIA";
    public static final String BUNDLE_DATE = "BUNDLE_DATE";
    public static final String BUNDLE_NOTICE_TITLE = "notice_title";
    public static final String BUNDLE_NOTICE_URL = "BUNDLE_NOTICE_URL";
    public static final String BUNDLE_CONTENT = "BUNDLE_CONTENT";
    /**
     * Filled from the extras in initData, except downUrl, which is set on each download click and
     * read back in getFileType.
     */
    private String detailId, notice_url, media, notice_date, notice_title, title,newContent,downUrl;
    /**
     * Kept from the detail callback; its url is what the download button uses for every kind
     * except announcements.
     */
    private NoticeDetailBean noticeDetailBean;
    private StockNewsLoader newsNoticePresenter;
    private int where;//3表示研报 1表示快讯 2表示公告
    //页面类型 在对应列表中跳转
    private int pageType = 1;//2: Ju详情，其他按where处理
    FrameLayout back_iv;
    TextView title_tv, time_tv, download_pdf_tv, content_tv, notice_title_tv;
    private RelativeLayout titleBar;
    private StatusViewManager statusViewManager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initView(ViewDataBinding mBinding) {
        // Order matters: getNoticeDetails, reached through initData, uses both the found views and
        // statusViewManager.
        findView();
        statusViewManager = new StatusViewManager(this, findViewById(R.id.scroll_view));
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        statusViewManager.onDestroy();
    }

    public void initData() {
        detailId = getIntent().getStringExtra(BUNDLE_DETAIL_ID);
        where = getIntent().getIntExtra(BUNDLE_WHERE, 0);
        title = getIntent().getStringExtra(BUNDLE_TITLE);
        notice_title = getIntent().getStringExtra(BUNDLE_NOTICE_TITLE);//公告标题
        notice_url = getIntent().getStringExtra(BUNDLE_NOTICE_URL);//公告下载url
        notice_date = getIntent().getStringExtra(BUNDLE_DATE);//公告日期
        newContent=getIntent().getStringExtra(BUNDLE_CONTENT);
        media = getIntent().getStringExtra(BUNDLE_MEDIA);
        pageType = getIntent().getIntExtra(BUNDLE_PAGE_TYPE, 1);//页面来源目标，默认为1
        newsNoticePresenter = new StockNewsLoader(getApplicationContext(), this);
        getNoticeDetails();
    }

    /**
     * pageType 2 takes precedence over where and passes where to the loader; where 1 fills the
     * views from the extras with no request; 2 and 3 request announcement or report data. Each
     * network branch registers this method as the retry action.
     */
    private void getNoticeDetails() {
        if(pageType==2){//Ju
            statusViewManager.setRefreshListener(this::getNoticeDetails);
            newsNoticePresenter.getJuDetails(this, detailId,  where,  statusViewManager);
        }else if(where == 1){//快讯
            if (!StringUtils.isEmpty(media)) {
                title_tv.setText(media);
            }
            if (!StringUtils.isEmpty(title)) {
                notice_title_tv.setText(title);
            }
            if (!StringUtils.isEmpty(newContent)) {
                content_tv.setText(newContent);
            }
        }else if(where == 2){//公告
            statusViewManager.setRefreshListener(this::getNoticeDetails);
            newsNoticePresenter.getNoticeDetails(this,detailId, statusViewManager);
        }else if(where == 3){
            statusViewManager.setRefreshListener(this::getNoticeDetails);
            newsNoticePresenter.getReportById(this, detailId, statusViewManager);
        }

    }

    private void findView() {
        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(view -> {
            finish();
        });
        title_tv = findViewById(R.id.title_tv);
        notice_title_tv = findViewById(R.id.notice_title_tv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.common_head).getLayoutParams();
        // Pushes the header below the status bar; the cast requires common_head's parent to be a
        // LinearLayout.
        params.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        time_tv = findViewById(R.id.time_tv);

        download_pdf_tv = findViewById(R.id.download_pdf_tv);
        titleBar = findViewById(R.id.common_head);
        download_pdf_tv.setOnClickListener(view -> {
            // Announcements download from the url in the extras; other kinds use the url of the
            // loaded detail.
            String url = where == 2 ? notice_url : noticeDetailBean.getUrl();
            // Saved because getFileType receives only the type and must open the same url.
            downUrl=url;
            StockNewsLoader loader = newsNoticePresenter;
                /*先去请求文件类型 然后在启动文件浏览页面*/
            StatusViewManager loadingView = statusViewManager;
            StringBuilder typeUrl = new StringBuilder(url);
            // "/type" goes before the query, e.g. "a.pdf?x=1" becomes "a.pdf/type?x=1". With no
            // "?", it is appended at the end.
            int end = typeUrl.indexOf("?");
            if (end < 0) {
                end = typeUrl.length();
            }
            typeUrl.insert(end, "/type");
            // The answer comes back through getFileType.
            loader.getFileType(typeUrl.toString(), this, loadingView);
        });
        content_tv = findViewById(R.id.content_tv);
    }


    /**
     * 公告、研报详情回调
     *
     * @param noticeDetailBean
     */
    @Override
    public void getNoticeDetails(NoticeDetailBean noticeDetailBean) {
        // A null result is ignored and the views keep their current text.
        if (noticeDetailBean == null) return;
        this.noticeDetailBean = noticeDetailBean;
        // The general date is set first; for reports it is overwritten by publ_date when present.
        if (!StringUtils.isEmpty(noticeDetailBean.getDate())) {
            time_tv.setText(noticeDetailBean.getDate());
        }
        if (where == 1) {
            //不做处理
        } else if (where == 3) {
            if (!StringUtils.isEmpty(noticeDetailBean.getOrg_name())) {
                title_tv.setText(noticeDetailBean.getOrg_name());
            }
            if (!StringUtils.isEmpty(noticeDetailBean.getTitle())) {
                notice_title_tv.setText(noticeDetailBean.getTitle());
            }
            if (!StringUtils.isEmpty(noticeDetailBean.getConclusion())) {
                content_tv.setText(noticeDetailBean.getConclusion());
            }
            if (!StringUtils.isEmpty(noticeDetailBean.getPubl_date())) {
                time_tv.setText(noticeDetailBean.getPubl_date());
            }
            if (!StringUtils.isEmpty(noticeDetailBean.getUrl())) {
                download_pdf_tv.setVisibility(View.VISIBLE);
            } else {
                download_pdf_tv.setVisibility(View.GONE);
            }
        } else if (where == 2) {//公告

            title_tv.setText(title);
            notice_title_tv.setText(notice_title);
            time_tv.setText(notice_date);
            if (!StringUtils.isEmpty(notice_url)) {
                download_pdf_tv.setVisibility(View.VISIBLE);
            } else {
                download_pdf_tv.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(noticeDetailBean.getContent())) {
                content_tv.setText(noticeDetailBean.getContent());
            }
        }
    }

    @Override
    public void getReportData(List<ReportsBean> reportsBeans, boolean hasmore) {

    }

    public void getBlocksBeanReportData(List<BlocksBean> reportsBeans, boolean hasmore) {

    }

    @Override
    public void getNewsNoticeReportData(List<NewsBean> reportsBeans, boolean hasmore) {

    }

    @Override
    public void faild(boolean hasmore) {
    }

    @Override
    public void getJuDetails(JuBean bean) {
        // A null detail is treated as deleted content: a toast is shown and the screen closes.
        boolean empty=bean == null;
        if (empty) {
            ToastUtils.showToast("该内容已被删除。");
            finish();
            return;
        }

        if (!StringUtils.isEmpty(bean.getPubDataTime())) {
            // The publish time is reformatted through TimeHandleUtils before display.
            time_tv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getPubDataTime()));
        }
        if (where == 1) {
            if (!StringUtils.isEmpty(bean.getTitle())) {
                notice_title_tv.setText(bean.getTitle());
            }
            if (!StringUtils.isEmpty(media)) {
                title_tv.setText(media);
            }
            if (!StringUtils.isEmpty(bean.getContent())) {
                content_tv.setText(bean.getContent());
            }
        } else if (where == 3) {
            if (!StringUtils.isEmpty(media)) {
                title_tv.setText(media);
            }
            if (!StringUtils.isEmpty(bean.getTitle())) {
                notice_title_tv.setText(bean.getTitle());
            }
            if (!StringUtils.isEmpty(bean.getContent())) {
                content_tv.setText(bean.getContent());
            }
            if (!StringUtils.isEmpty(bean.getPubDataTime())) {
                time_tv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getPubDataTime()));
            }
        } else if (where == 2) {

            // Unlike the other branches, these three fields are set without empty checks.
            title_tv.setText(media);
            notice_title_tv.setText(bean.getTitle());
            time_tv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getPubDataTime()));
            if (!StringUtils.isEmpty(bean.getContent())) {
                content_tv.setText(bean.getContent());
            }
        }
    }

    /*先去请求文件类型 然后在启动文件浏览页面*/
    @Override
    public void getFileType(String fileType) {
        //文件名为标题加上后缀
        String fileName = notice_title + "." + fileType;
        // The name is the announcement title plus the returned type, e.g. "Report" and "pdf" give
        // "Report.pdf"; the url is the one saved at the last download click.
        FileBrowserActivity.start(this, downUrl, fileName);
    }
}
