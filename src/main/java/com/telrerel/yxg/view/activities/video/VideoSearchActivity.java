/*
 * Lets the user search videos by keyword, with a searchable history of past keywords shown as
 * tags. A search starts from the keyboard action or a tapped tag: the keyword is saved, the
 * history panel gives way to the results panel, and a request goes through the search view model.
 * Results come back in onSearchVideo, which replaces or extends the list depending on the shared
 * page_no. Pull-to-refresh, load-more and the retry view reuse the text in the search field.
 * Tapping a result asks the detail view model for details, and onGeneralDetailsResut then
 * navigates.
 */
package com.telrerel.yxg.view.activities.video;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.VideoSearchCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.AbstractSearchBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.model.SearchVideoViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.SearchVideoList;
import com.telrerel.yxg.view.adapter.video.SearchVideoAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.view.widget.video.flowlayout.SearchHistoryAdapter;
import com.telrerel.yxg.view.widget.video.flowlayout.SearchRecordsDao;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;
import com.telrerel.yxg.view.widget.statusview.RetryCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the search listener and as the detail callback, so both view models report
 * results through onSearchVideo and onGeneralDetailsResut on this instance.
 */
public class VideoSearchActivity extends BaseActivity<AbstractSearchBinding> implements VideoSearchCallback, GeneralDetailsCallback {
    private String demo_url;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    private SearchHistoryAdapter mRecordsAdapter;
    /**
     * Scoped to the current username, so each logged-in user gets separate search history and
     * guests share the history stored under the default name.
     */
    private SearchRecordsDao mRecordsDao;
    /**
     * The keyword of the last submitted search, from the keyboard action or a tapped tag; it is
     * what gets highlighted in results, while refresh and load-more read the field directly.
     */
    private String record;
    private SearchVideoViewModel searchVideoModel;
    private SearchVideoAdapter videoSearchAdapter;
    private final int DEFAULT_RECORD_NUMBER = 20;
    /**
     * Holds the history tags that are shown; initData replaces this reference with the freshly
     * loaded list rather than filling it.
     */
    private List<String> recordList = new ArrayList();
    /**
     * Falls back to this default when nobody is logged in; initHistory overwrites it before the
     * records DAO is built.
     */
    String username = "001";
    /**
     * Starts at 1 and is reset to 1 by every new search, refresh and retry; load-more increments
     * it before requesting, so after one search and two load-mores it is 3.
     */
    private int page_no = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_search;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).titleBar(this.mbind.clToolbar).init();
    }

    @Override
    protected void initView(AbstractSearchBinding binding) {
        // Runs before the adapters and listeners below are created, so the history DAO and tag
        // layout are ready first.
        initHistory();
        this.searchVideoModel = new SearchVideoViewModel();
        // Results come back asynchronously through onSearchVideo on this activity.
        this.searchVideoModel.listener = this;
        this.generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        this.mbind.rrRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        this.videoSearchAdapter = new SearchVideoAdapter(this);
        this.mbind.rrRecyclerview.setAdapter(this.videoSearchAdapter);
        this.mbind.etSearch.setFocusable(true);
        this.mbind.etSearch.setFocusableInTouchMode(true);
        this.mbind.etSearch.requestFocus();
        // show the keyboard as soon as the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Both handlers stop the spinner at once when the field is blank or only whitespace, so no
        // request is sent and the layout does not stay refreshing.
        this.mbind.llRefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshLayout) {
                String keyword = VideoSearchActivity.this.mbind.etSearch.getText().toString();
                if (StringUtils.isEmpty(keyword) || keyword.trim().isEmpty()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Refresh starts over from the first page, which makes onSearchVideo replace the
                // list rather than append.
                VideoSearchActivity.this.page_no = 1;
                VideoSearchActivity.this.searchVideoModel.searchVideo(UserConfig.getInstance().getXueGuanCode(), keyword, VideoSearchActivity.this.page_no, VideoSearchActivity.this.mbind.llNoData, VideoSearchActivity.this.mbind.llRefreshlayout);
            }

            @Override
            public final void onLoadmore(RefreshLayout refreshLayout) {
                String keyword = VideoSearchActivity.this.mbind.etSearch.getText().toString();
                if (StringUtils.isEmpty(keyword) || keyword.trim().isEmpty()) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                // Incremented before the request, so onSearchVideo sees a page above 1 and appends
                // the new items to the existing list.
                VideoSearchActivity.this.page_no++;
                VideoSearchActivity.this.searchVideoModel.searchVideo(UserConfig.getInstance().getXueGuanCode(), keyword, VideoSearchActivity.this.page_no, VideoSearchActivity.this.mbind.llNoData, VideoSearchActivity.this.mbind.llRefreshlayout);
            }
        });
        // The retry view restarts at page 1 with the current text; a blank field does nothing.
        this.mbind.llNoData.setOnRetryGetDataListener(new RetryCallback() {
            @Override
            public final void refresh() {
                String keyword = VideoSearchActivity.this.mbind.etSearch.getText().toString();
                if (StringUtils.isEmpty(keyword) || keyword.trim().isEmpty()) {
                    return;
                }
                VideoSearchActivity.this.page_no = 1;
                VideoSearchActivity.this.searchVideoModel.searchVideo(UserConfig.getInstance().getXueGuanCode(), keyword, VideoSearchActivity.this.page_no, VideoSearchActivity.this.mbind.llNoData, VideoSearchActivity.this.mbind.llRefreshlayout);
            }
        });
        this.videoSearchAdapter.listener = new SearchVideoAdapter.OnVideoClickListener() {
            @Override
            public final void onVideoClick(SearchVideoList searchVideoList) {
                // Stores the clicked item's demo URL, then requests its details by category key
                // and detail id; the reply arrives in onGeneralDetailsResut.
                VideoSearchActivity.this.demo_url = searchVideoList.getDemo_url();
                VideoSearchActivity.this.generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), searchVideoList.getCategory_key(), null, searchVideoList.getDetail_id());
            }
        };
        this.mbind.rrRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state, including the start of a drag, hides the soft
                // keyboard so it does not cover the results.
                KeyboardUtils.hideKeyboardForActivity(VideoSearchActivity.this);
            }
        });
        this.mbind.llHistoryContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                KeyboardUtils.hideKeyboardForActivity(VideoSearchActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Returning false leaves the event unconsumed, so the editor's default handling of the
        // action still runs after the search starts.
        this.mbind.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                KeyboardUtils.hideKeyboardForActivity(VideoSearchActivity.this);
                VideoSearchActivity.this.record = VideoSearchActivity.this.mbind.etSearch.getText().toString();
                // A blank or whitespace-only field only shows a prompt toast; nothing is saved or
                // searched.
                if (StringUtils.isEmpty(VideoSearchActivity.this.record) || VideoSearchActivity.this.record.trim().isEmpty()) {
                    ToastUtils.showToast("请输入课程名称查找");
                } else {
                    // Saving the record lets the DAO's change listener, set in initHistory, reload
                    // the history tags.
                    VideoSearchActivity.this.mRecordsDao.saveRecord(VideoSearchActivity.this.record);
                    VideoSearchActivity.this.page_no = 1;
                    VideoSearchActivity.this.mbind.llHistoryContent.setVisibility(View.GONE);
                    VideoSearchActivity.this.mbind.llSearchResult.setVisibility(View.VISIBLE);
                    VideoSearchActivity.this.searchVideoModel.searchVideo(UserConfig.getInstance().getXueGuanCode(), VideoSearchActivity.this.record, VideoSearchActivity.this.page_no, VideoSearchActivity.this.mbind.llNoData, VideoSearchActivity.this.mbind.llRefreshlayout);
                }
                return false;
            }
        });
    }

    public void onClickCanle(View view) {
        finish();
    }

    /**
     * Switches back to the history panel and empties the field, which hides the clear icon through
     * the text watcher, then shows the keyboard again for a new search.
     */
    public void onClickIconCancle(View view) {
        this.mbind.llHistoryContent.setVisibility(View.VISIBLE);
        this.mbind.llSearchResult.setVisibility(View.GONE);
        this.mbind.etSearch.setText("");
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.mbind.etSearch, 0);
    }

    public void onClickSearchVideo(View view) {
    }

    private void initHistory() {
        if (UserConfig.getInstance().isLoggedIn()) {
            this.username = String.valueOf(UserConfig.getInstance().getUser().getUserId());
        } else {
            this.username = "001";
        }
        // The DAO is built before initData, which reads records from it on a background thread.
        this.mRecordsDao = new SearchRecordsDao(this, this.username);
        initData();
        // Each tag is a TextView inflated from the history item layout with the tag layout as
        // parent but not attached to it; the layout adds it itself.
        this.mRecordsAdapter = new SearchHistoryAdapter(this.recordList) {
            @Override
            public final View getView(Object item) {
                String text = (String) item;
                TextView textView = (TextView) LayoutInflater.from(VideoSearchActivity.this).inflate(R.layout.video_tv_history, VideoSearchActivity.this.mbind.flSearchRecords, false);
                textView.setText(text);
                return textView;
            }
        };
        this.mbind.flSearchRecords.setAdapter(this.mRecordsAdapter);
        // Passing false to setLimit turns off the tag layout's limit option so history tags are
        // not restricted by it.
        this.mbind.flSearchRecords.setLimit(false);
        this.mbind.flSearchRecords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public final void onTagClick(View view, int position, TagFlowLayout parent) {
                // Clearing before setting means the text watcher sees the field emptied and then
                // refilled, and setSelection puts the cursor after the keyword.
                VideoSearchActivity.this.mbind.etSearch.setText("");
                // The tag position indexes recordList, so this list must match the data the tag
                // layout is showing.
                VideoSearchActivity.this.mbind.etSearch.setText(VideoSearchActivity.this.recordList.get(position));
                VideoSearchActivity.this.mbind.etSearch.setSelection(VideoSearchActivity.this.mbind.etSearch.length());
                KeyboardUtils.hideKeyboardForActivity(VideoSearchActivity.this);
                VideoSearchActivity.this.record = VideoSearchActivity.this.mbind.etSearch.getText().toString();
                if (StringUtils.isEmpty(VideoSearchActivity.this.record) || VideoSearchActivity.this.record.trim().isEmpty()) {
                    ToastUtils.showToast("请输入课程名称查找");
                    return;
                }
                // Follows the same steps as the keyboard search: save, reset to page 1, switch
                // panels, then request.
                VideoSearchActivity.this.mRecordsDao.saveRecord(VideoSearchActivity.this.record);
                VideoSearchActivity.this.page_no = 1;
                VideoSearchActivity.this.mbind.llHistoryContent.setVisibility(View.GONE);
                VideoSearchActivity.this.mbind.llSearchResult.setVisibility(View.VISIBLE);
                VideoSearchActivity.this.searchVideoModel.searchVideo(UserConfig.getInstance().getXueGuanCode(), VideoSearchActivity.this.record, VideoSearchActivity.this.page_no, VideoSearchActivity.this.mbind.llNoData, VideoSearchActivity.this.mbind.llRefreshlayout);
            }
        });
        this.mbind.flSearchRecords.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
            }
        });
        this.mbind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field holds at least one character.
                if (editable.length() <= 0) {
                    VideoSearchActivity.this.mbind.iconCancle.setVisibility(View.GONE);
                } else {
                    VideoSearchActivity.this.mbind.iconCancle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // Whenever the DAO reports that records changed, the whole history is reloaded from
        // storage.
        this.mRecordsDao.recordsChangedListener = new SearchRecordsDao.OnRecordsChangedListener() {
            @Override
            public final void onRecordsChanged() {
                VideoSearchActivity.this.initData();
            }
        };
    }

    /**
     * Called once from initHistory and again on every records change; each call reads the full
     * record list again and emits it once.
     */
    public void initData() {
        // load the saved search records off the main thread, then show them
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                emitter.onNext(VideoSearchActivity.this.mRecordsDao.getRecords());
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object records) throws Exception {
                List list = (List) records;
                // An empty record list shows the history panel with a status state in place of the
                // hint.
                if (list.size() != 0) {
                    // The old list is cleared before the field is pointed at the loaded list, and
                    // the adapter is given the same reference.
                    VideoSearchActivity.this.recordList.clear();
                    VideoSearchActivity.this.recordList = list;
                    VideoSearchActivity.this.mbind.llNoData.showSuccess();
                    VideoSearchActivity.this.mbind.tvHistoryHint.setVisibility(View.VISIBLE);
                    SearchHistoryAdapter searchHistoryAdapter = VideoSearchActivity.this.mRecordsAdapter;
                    // On the first call the adapter does not exist yet, because initHistory
                    // creates it after calling initData, so the null check guards that case.
                    if (searchHistoryAdapter != null) {
                        searchHistoryAdapter.data = VideoSearchActivity.this.recordList;
                        // Notifying the adapter's listener lets the tag layout rebuild its tags
                        // from the new data.
                        if (searchHistoryAdapter.listener != null) {
                            searchHistoryAdapter.listener.onRecordsChanged();
                        }
                    }
                    return;
                }
                VideoSearchActivity.this.mbind.llHistoryContent.setVisibility(View.VISIBLE);
                VideoSearchActivity.this.mbind.llNoData.showState(3);
                VideoSearchActivity.this.mbind.tvHistoryHint.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSearchVideo(List<SearchVideoList> list) {
        // A non-empty page shows the results panel and either replaces the list on page 1 or
        // appends it to the items already shown on later pages.
        if (list.size() > 0) {
            this.mbind.llHistoryContent.setVisibility(View.GONE);
            this.mbind.llSearchResult.setVisibility(View.VISIBLE);
            this.mbind.llRefreshlayout.setVisibility(View.VISIBLE);
            this.mbind.llNoData.showSuccess();
            if (this.page_no == 1) {
                SearchVideoAdapter adapter = this.videoSearchAdapter;
                // Page 1 replaces the adapter's list with the returned list, so later pages are
                // appended into this list.
                adapter.videos = list;
                adapter.keyword = this.record;
                adapter.notifyDataSetChanged();
            } else {
                SearchVideoAdapter adapter = this.videoSearchAdapter;
                adapter.videos.addAll(list);
                adapter.keyword = this.record;
                adapter.notifyDataSetChanged();
            }
            // Load-more is turned on again after each non-empty page, so a new search after an
            // empty one can page again.
            this.mbind.llRefreshlayout.setEnableLoadmore(true);
        } else {
            // An empty page turns off load-more; for example, if page 3 comes back empty, pages 1
            // and 2 stay on screen and load-more stops.
            if (StringUtils2.isEmpty(list)) {
                this.mbind.llRefreshlayout.setEnableLoadmore(false);
            }
            // Only an empty first page hides the list and switches the status view; an empty later
            // page leaves the results already shown.
            if (this.page_no == 1) {
                this.mbind.llHistoryContent.setVisibility(View.GONE);
                this.mbind.llSearchResult.setVisibility(View.VISIBLE);
                this.mbind.llRefreshlayout.setVisibility(View.GONE);
                this.mbind.llNoData.showState(17);
            }
        }
        // Whichever spinner started this request is stopped here, once for refresh and once for
        // load-more, after either kind of result.
        if (this.mbind.llRefreshlayout.isRefreshing()) {
            this.mbind.llRefreshlayout.finishRefresh();
        }
        if (this.mbind.llRefreshlayout.isLoading()) {
            this.mbind.llRefreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // Called by the detail view model after a result item is tapped; it passes the loaded
        // details to the navigator, which opens the matching screen.
        JumpNavigator.jumpFromGeneralDetailsWithGuide(this, generalDetailsBean);
    }
}
