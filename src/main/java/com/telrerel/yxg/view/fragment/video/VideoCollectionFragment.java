/*
 * Lists the articles of a video collection inside ProgramVideoActivity and switches content when
 * one is tapped. initView shares ArticleViewModel and ArticleDetailViewModel with the host
 * activity, registers itself as contentListener and requests 20 items for the activity's category.
 * Results arrive in getCourseVideoContentResult, which fills the adapter or shows the empty
 * layout. Taps save playback time and request details unless that detail is already loaded; the
 * latest details are tracked from the shared articleDetail LiveData.
 */
package com.telrerel.yxg.view.fragment.video;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.CourseContentCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.LinearRecyclerBinding;
import com.telrerel.yxg.model.ArticleDetailViewModel;
import com.telrerel.yxg.model.ArticleViewModel;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.adapter.video.CollectionAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

@SensorsDataFragmentTitle(title = "视频合集")
public class VideoCollectionFragment extends BaseFragment<LinearRecyclerBinding> implements CourseContentCallback {

    private CollectionAdapter videoCollectionAdapter;
    /**
     * The cast requires the host to be ProgramVideoActivity; any other host throws
     * ClassCastException.
     */
    private ProgramVideoActivity watchBackActivity;
    private ArticleViewModel courseVideoListModel;
    private ArticleDetailViewModel generalDetailsModel;
    /**
     * Sent with the content request and used to choose between replacing and appending adapter
     * data.
     */
    private int page_index = 0;
    /**
     * Starts as an empty bean so the click check has a non-null receiver; with no detail id yet,
     * the check falls through and loading proceeds.
     */
    private GeneralDetailsBean generalDetails = new GeneralDetailsBean();

    @Override
    protected void initView(LinearRecyclerBinding mDataBinding) {

        getActivity().setTitle("视频合集");
        watchBackActivity = (ProgramVideoActivity) getContext();
        // Scoped to the activity so the fragment and activity share one instance and its
        // articleDetail LiveData.
        generalDetailsModel = new ViewModelProvider(watchBackActivity).get(ArticleDetailViewModel.class);
        courseVideoListModel = new ViewModelProvider(watchBackActivity).get(ArticleViewModel.class);
        // Assigned directly; onDestroyView clears it.
        courseVideoListModel.contentListener = this;
        courseVideoListModel.loadContent(
                UserConfig.getInstance().getXueGuanCode(),
                watchBackActivity.dataBean.getCategory_key(),
                page_index,
                20,
                null);

        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        videoCollectionAdapter = new CollectionAdapter(getContext(), watchBackActivity.content_id, watchBackActivity.dataBean.getTitle());
        mbind.recyclerView.setAdapter(videoCollectionAdapter);
        videoCollectionAdapter.listener = new CollectionAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(GroupArticlesBean groupArticlesBean) {
                // Runs before the early return, so playback time is saved even when the current
                // item is tapped again.
                watchBackActivity.saveTime();
                // Both ids must be non-empty and equal to skip; with current id "x", tapping "x"
                // returns and tapping "y" loads.
                if (!CharSequenceUtils.isEmpty(generalDetails.getDetail_id())
                        && !CharSequenceUtils.isEmpty(groupArticlesBean.getDetail_id())
                        && generalDetails.getDetail_id().equals(groupArticlesBean.getDetail_id())) {
                    return;
                }
                generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(),
                        groupArticlesBean.getCategory_key(),
                        groupArticlesBean.getFeed_id(),
                        groupArticlesBean.getDetail_id());
                // Sent only after a new detail request.
                watchBackActivity.sendProgramEvent();
            }
        };
        // A raw Observer, so each emitted value is cast to GeneralDetailsBean.
        Observer generalDetailsLiveData = new Observer() {
            @Override
            public void onChanged(Object o) {
                GeneralDetailsBean generalDetailsBean = (GeneralDetailsBean) o;
                generalDetails = generalDetailsBean;
            }
        };
        generalDetailsModel.articleDetail.observe(this, generalDetailsLiveData);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_collection;
    }

    /**
     * Loading already happens in initView.
     */
    @Override
    public void lazyload() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listener only if it is still this fragment, leaving one set by another
        // instance in place.
        if (courseVideoListModel != null && courseVideoListModel.contentListener == this) {
            courseVideoListModel.contentListener = null;
        }
    }

    @Override
    public void getCourseVideoContentResult(List<CourseVideoListBean> beanList) {
        // A null view means the view is destroyed, so late results are dropped.
        if (getView() == null) {
            return;
        }
        if (beanList == null || beanList.size() == 0) {
            mbind.linearLayout.setVisibility(View.VISIBLE);
        } else {
            mbind.linearLayout.setVisibility(View.GONE);
            if (page_index == 0) {
                // Only the first bean's group_articles are shown.
                videoCollectionAdapter.setData(beanList.get(0).getGroup_articles());
            } else {
                videoCollectionAdapter.addData(beanList.get(0).getGroup_articles());
            }
        }

    }
}
