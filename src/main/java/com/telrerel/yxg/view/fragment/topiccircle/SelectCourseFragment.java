/*
 * Shows the course list that the host SelectCourseVideoActivity already holds, in a vertical
 * RecyclerView. onAttach stores the host, and initView later reads the list from it and passes it
 * to a SelectVideoAdapter built in mode 1. A hint layout is shown instead when the list is empty.
 * Nothing is loaded from the network here.
 */
package com.telrerel.yxg.view.fragment.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.SelectCourseBase;
import com.telrerel.yxg.module.bean.ArticlesBean;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.telrerel.yxg.view.adapter.topiccircle.SelectVideoAdapter;

import java.util.List;

public class SelectCourseFragment extends BaseFragment<SelectCourseBase> {
    /**
     * Set in onAttach, so it is only available from attachment on. The cast throws if the context
     * is not an Activity, and the later casts need the host to be a SelectCourseVideoActivity.
     */
    private Activity activity;
    private SelectVideoAdapter adapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (Activity) context;
    }
    @Override
    protected void initView(SelectCourseBase binding) {
       initRecycler();
    }
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mbind.selectCourseRecycler.setLayoutManager(layoutManager);
        // The third argument is 1 here, while the video fragment passes 2 to the same adapter
        // class.
        adapter =new SelectVideoAdapter(getContext(), (SelectCourseVideoActivity) activity,1);
        // 类型1的条目不复用
        mbind.selectCourseRecycler.getRecycledViewPool().setMaxRecycledViews(1, 0);
        mbind.selectCourseRecycler.setAdapter(adapter);
        // When no host is attached, neither data nor hint visibility is set, so the hint keeps the
        // visibility given by the layout.
        if (activity!=null){
            List<ArticlesBean> courseList = ((SelectCourseVideoActivity) activity).getCourseList();
            // A non-empty list hides the hint and becomes the adapter's data; otherwise the hint
            // is shown and the adapter stays without data.
            if(!EmptyUtils.isEmpty(courseList)){
                mbind.hintLayout.setVisibility(View.GONE);
                adapter.setData(courseList);
            }else {
                mbind.hintLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void lazyload() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_course;
    }
}
