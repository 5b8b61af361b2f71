/*
 * Shows the user's collected course videos as two panes: a category list on the left and, on the
 * right, either a flat article list (result type 0) or a group list (result type 1). initView
 * starts loading the categories, and CourseViewModel reports them back through setData, which
 * stores the columns and builds both lists in initview. Choosing a category, pulling to refresh or
 * loading more calls ArticleViewModel.loadArticles, whose result arrives in
 * getCourseVideoFoldResult. Tapping an article requests its details, and onGeneralDetailsResut
 * navigates. The fields purposition, categroy_key, is_grouping and page_index carry the current
 * selection and paging cursor between these callbacks.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_common.util.text.TextUtil;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.callback.CourseFoldCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.VideoCollectionCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.AbstractListWithStatusBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.model.ArticleViewModel;
import com.telrerel.yxg.model.CourseViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ColumnsBean;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.module.bean.VideoCollectionBean;
import com.telrerel.yxg.view.adapter.collection.CourseCategoryAdapter;
import com.telrerel.yxg.view.adapter.collection.CourseGroupAdapter;
import com.telrerel.yxg.view.adapter.collection.GroupArticlesAddAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏的课程视频tab页
 */

@SensorsDataFragmentTitle(title = "课程视频")
public class CollectionCourseNewVideoFragment extends BaseFragment<AbstractListWithStatusBinding>
        implements VideoCollectionCallback, CourseFoldCallback, GeneralDetailsCallback {
    /**
     * Flat article list for type 0 results: it is replaced on a first-page load and appended to on
     * later pages, and onLoadmore reads its last article to find the next cursor.
     */
    private GroupArticlesAddAdapter adapter;
    private CourseCategoryAdapter myLeftAdapter;
    /**
     * Group list for type 1 results; every such non-empty result sets a new instance on the right
     * RecyclerView.
     */
    private CourseGroupAdapter rightAdapter;
    private CourseViewModel collectionCourseVideoModel;
    private ArticleViewModel courseVideoListModel;
    private ArticleDetailCallbackViewModel generalDetailsModel;

    /**
     * Index of the selected category in columns; a value of 0 also selects the
     * shape_corner_whitadd background for the right and empty layouts.
     */
    private int purposition = 0;

    /**
     * Categories from the latest setData; the field is replaced by reference on each result, and
     * initview builds a new left adapter around it.
     */
    private List<ColumnsBean> columns = new ArrayList<>();


    /**
     * Paging cursor sent to loadArticles: 0 means the first page, and any other value is the last
     * loaded article's feed_id parsed as an int.
     */
    private int page_index = 0;

    private String categroy_key;

    /**
     * A value of 1 disables load-more for the selected category; any other value allows it.
     */
    private int is_grouping;

    /**
     * 网络不好时，是否是请求的缓存数据，如果是的话，网络恢复，自动进行请求最新的数据
     */
    private boolean isCache = false;

    @Override
    protected void initView(AbstractListWithStatusBinding mbind) {
        getActivity().setTitle("课程视频");

        collectionCourseVideoModel = new ViewModelProvider(this).get(CourseViewModel.class);
        // The listener is registered before loadCourse so that the result reaches setData.
        collectionCourseVideoModel.courseListener = this;
        collectionCourseVideoModel.loadCourse(UserConfig.getInstance().getXueGuanCode());

        courseVideoListModel = new ViewModelProvider(this).get(ArticleViewModel.class);
        courseVideoListModel.foldListener = this;

        // Created directly with this fragment as its callback, so detail results come back through
        // onGeneralDetailsResut.
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
    }

    /**
     * Builds both panes from columns and must run after columns is filled; setData calls it on
     * every non-empty result, so adapters, layout managers and listeners are rebuilt each time.
     */
    private void initview() {
        // 设置第一个RecyclerView的布局管理器为LinearLayoutManager，方向为垂直
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mbind.recyclerLeft.setLayoutManager(layoutManager);
        // 初始化并设置第一个RecyclerView的适配器
        myLeftAdapter = new CourseCategoryAdapter(getContext(), columns);
        mbind.recyclerLeft.setAdapter(myLeftAdapter);

        // 为适配器设置监听器，处理类别选择事件
        myLeftAdapter.listener = new CourseCategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategorySelected(int position) {
                // 更新左侧类别对应的变量值
                categroy_key = columns.get(position).getCategroy_key();
                is_grouping = columns.get(position).getIs_grouping();
                purposition = position;
                page_index = 0;
                if (is_grouping == 1) {
                    mbind.refreshLayout.setEnableLoadmore(false);
                } else {
                    mbind.refreshLayout.setEnableLoadmore(true);
                }
                // 处理选择事件并相应地更新第二个RecyclerView
                myLeftAdapter.focusedIndex = position;
                // The left list is redrawn so the focused and selected positions show the new
                // choice.
                myLeftAdapter.notifyDataSetChanged();
                myLeftAdapter.selectedPosition = purposition;
                courseVideoListModel.loadArticles(categroy_key, 0, is_grouping, mbind.refreshLayout, columns.get(position).getCategory_name());
            }
        };

        myLeftAdapter.categories = columns;
        myLeftAdapter.notifyDataSetChanged();
        // 设置第二个布局管理器
        LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(getContext());
        layoutManagerTwo.setOrientation(RecyclerView.VERTICAL);

        mbind.recyclerRight.setLayoutManager(layoutManagerTwo);
        myLeftAdapter.isEndReached = false;

        //设置初始状态
        if (columns != null && columns.size() > 0) {
            purposition = 0;
            is_grouping = columns.get(0).getIs_grouping();
            categroy_key = columns.get(0).getCategroy_key();
            courseVideoListModel.loadArticles(columns.get(0).getCategroy_key(), 0, columns.get(0).getIs_grouping(), mbind.refreshLayout, columns.get(0).getCategory_name());
        }

        // 左侧列表停止滚动时，记录是否已滚动到最后一项
        mbind.recyclerLeft.clearOnScrollListeners();
        mbind.recyclerLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checked only once scrolling stops: isEndReached becomes true when the last
                // visible position equals itemCount - 1, for example position 11 of 12 categories.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // A staggered grid reports one last position per span, so the largest of
                        // them is used.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMax(lastPositions);
                    }
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        myLeftAdapter.isEndReached = true;
                    } else {
                        myLeftAdapter.isEndReached = false;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });

        // 设置第二个布局管理器
        LinearLayoutManager layoutManagerThree = new LinearLayoutManager(getActivity());
        layoutManagerThree.setOrientation(RecyclerView.VERTICAL);
        layoutManagerThree.setAutoMeasureEnabled(true);

        mbind.recyclerRight.setLayoutManager(layoutManagerThree);

        // Auto load-more is off, so more items load only when the user actually pulls up.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        // is_grouping already holds the first category's flag here, so load-more starts matching
        // the default selection.
        if (is_grouping == 1) {
            mbind.refreshLayout.setEnableLoadmore(false);
        } else {
            mbind.refreshLayout.setEnableLoadmore(true);
        }
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                List<GroupArticlesBean> articles = adapter.articles;
                // The next cursor is the feed_id of the last loaded article, for example "3051"
                // sends page_index 3051. adapter must exist and hold at least one article, the
                // feed_id must parse as an int, and an empty feed_id or category key ends the load
                // without a request.
                page_index = 0;
                //加载更多
                if (!EmptyUtils.isEmpty(articles.get(articles.size() - 1).getFeed_id())) {
                    page_index = Integer.parseInt(articles.get(articles.size() - 1).getFeed_id());
                    if (!TextUtil.isEmpty(categroy_key)) {
                        courseVideoListModel.loadArticles(categroy_key, page_index, is_grouping, mbind.refreshLayout, columns.get(purposition).getCategory_name());
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    refreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always reloads from cursor 0 and turns load-more back on for non-grouped
                // categories, since an earlier empty page may have turned it off.
                page_index = 0;
                mbind.refreshLayout.setEnableLoadmore(is_grouping != 1);
                if (!TextUtil.isEmpty(categroy_key)) {
                    courseVideoListModel.loadArticles(categroy_key, page_index, is_grouping, mbind.refreshLayout, columns.get(purposition).getCategory_name());
                }
            }
        });


    }

    @Override
    public void setData(Result<VideoCollectionBean> data) {
        // isCache is true only when the result code equals 1999999; onNetConnected then reloads
        // once.
        isCache = data.getCode() == 1999999;
        if (columns.size() > 0) {
            // Clearing empties the old list that the previous left adapter still holds before the
            // field points at the new list.
            columns.clear();
        }
        columns = data.getData().getColumns();
        // When there are no categories, initview is not run and the status view takes the place of
        // the content.
        if (columns == null || columns.size() == 0) {
            mbind.statusView.showState(3);
            mbind.contentLayout.setVisibility(View.GONE);
            return;
        }
        mbind.statusView.showSuccess();
        mbind.contentLayout.setVisibility(View.VISIBLE);
        initview();
    }

    /**
     * Returns the largest element, for example {7, 9} gives 9; the array must not be empty, since
     * element 0 is read first, and the span-count array always has at least one slot.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void getCourseVideoFoldResult(List<CourseVideoListBean> list, int type, String title) {
        mbind.refreshLayout.setVisibility(View.VISIBLE);
        mbind.emptyLayout.setVisibility(View.GONE);
        // On page 0 a new adapter is always made so that a category switch starts clean; on later
        // pages one is made only if none exists yet.
        if (type == 0) {
            if (page_index == 0) {
                adapter = new GroupArticlesAddAdapter(getActivity(), title);
                mbind.recyclerRight.setAdapter(adapter);
            } else {
                if (adapter == null) {
                    adapter = new GroupArticlesAddAdapter(getActivity(), title);
                    mbind.recyclerRight.setAdapter(adapter);
                }
            }
            // A null or empty list turns load-more off, so the last page stops further pulls.
            if (EmptyUtils.isEmpty(list)) {
                mbind.refreshLayout.setEnableLoadmore(false);
            }
            // Only the first group's articles are used: at page_index 0 they replace the list, and
            // on later pages they are appended.
            if (list != null && list.size() > 0 && list.get(0).getGroup_articles().size() > 0) {
                if (page_index == 0) {
                    List<GroupArticlesBean> groupArticles = list.get(0).getGroup_articles();
                    adapter.articles.clear();
                    adapter.articles = groupArticles;
                    adapter.notifyDataSetChanged();
                } else {
                    List<GroupArticlesBean> groupArticles = list.get(0).getGroup_articles();
                    adapter.articles.addAll(groupArticles);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An empty later page keeps the list already shown, and load-more was already
                // turned off above.
                if (page_index == 0) {
                    mbind.refreshLayout.setVisibility(View.GONE);
                    mbind.emptyLayout.setVisibility(View.VISIBLE);
                    if (purposition == 0) {
                        mbind.emptyLayout.setBackgroundResource(R.drawable.shape_corner_whitadd);
                    } else {
                        mbind.emptyLayout.setBackgroundResource(R.drawable.shape_corner_whit);
                    }
                }
            }

        } else if (type == 1) {
            // list is read without a null check on this path, so type 1 results must carry a list.
            if (list.size() > 0) {
                rightAdapter = new CourseGroupAdapter(getActivity(), title);
                mbind.recyclerRight.setAdapter(rightAdapter);
                rightAdapter.groups = list;
                rightAdapter.notifyDataSetChanged();
            } else {
                mbind.refreshLayout.setVisibility(View.GONE);
                mbind.emptyLayout.setVisibility(View.VISIBLE);
                if (purposition == 0) {
                    mbind.emptyLayout.setBackgroundResource(R.drawable.shape_corner_whitadd);
                } else {
                    mbind.emptyLayout.setBackgroundResource(R.drawable.shape_corner_whit);
                }
            }
        }
        // The left list is redrawn so its highlight matches purposition once the result is in.
        myLeftAdapter.notifyDataSetChanged();

        //选中的内容项改变背景颜色

        if (purposition == 0) {
            mbind.rightLayout.setBackgroundResource(R.drawable.shape_corner_whitadd);
        } else {
            mbind.rightLayout.setBackgroundResource(R.drawable.shape_corner_whit);
        }
        // Group-list taps send null as the feed id, while flat-list taps below send the article's
        // feed_id.
        if (rightAdapter != null) {
            rightAdapter.listener = new CourseGroupAdapter.ArticleClickListener() {
                @Override
                public void onArticleClick(GroupArticlesBean article) {
                    BaseTracker.sourcePage = "馆藏";
                    BaseTracker.sourceEntrance = "课程视频";
                    generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), article.getCategory_key(), null, article.getDetail_id());
                }
            };
        }
        //下拉刷新关闭
        if (mbind.refreshLayout.isRefreshing()) {
            mbind.refreshLayout.finishRefresh();
        }
        //上拉加载更多关闭
        if (mbind.refreshLayout.isLoading()) {
            mbind.refreshLayout.finishLoadmore();
        }
        if (adapter != null) {
            adapter.listener = new GroupArticlesAddAdapter.OnArticleClickListener() {
                @Override
                public void onArticleClick(GroupArticlesBean article) {
                    BaseTracker.sourcePage = "馆藏";
                    BaseTracker.sourceEntrance = "课程视频";
                    generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), article.getCategory_key(), article.getFeed_id(), article.getDetail_id());
                }
            };
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.collection_course_new_video_fragment;
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
    }

    @Override
    public void onNetConnected() {
        // Reloads categories only when the shown data came from cache; clearing isCache first
        // means a later reconnect reloads only if setData marks new data as cached.
        super.onNetConnected();
        //如果当前数据是缓存，网络恢复后重新请求一次数据
        if (isCache && collectionCourseVideoModel != null) {
            isCache = false;
            collectionCourseVideoModel.loadCourse(UserConfig.getInstance().getXueGuanCode());
        }
    }
}
