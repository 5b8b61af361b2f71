/*
 * Shows the host SelectCourseVideoActivity's program list in a vertical RecyclerView. onAttach
 * keeps the host, and initView reads the list from it into a SelectVideoAdapter built in mode 2. A
 * hint layout replaces the list when it is empty. The flow matches the course fragment; only the
 * binding, the list source and the adapter mode differ.
 */
package com.telrerel.yxg.view.fragment.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.VideoListBase;
import com.telrerel.yxg.module.bean.ArticlesBean;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.telrerel.yxg.view.adapter.topiccircle.SelectVideoAdapter;

import java.util.List;

public class SelectVideoFragment extends BaseFragment<VideoListBase> {
    /**
     * Filled in onAttach. The cast to Activity throws for a non-Activity context, and later code
     * casts it further to SelectCourseVideoActivity.
     */
    private Activity activity;
    private SelectVideoAdapter adapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (Activity) context;
    }

    @Override
    protected void initView(VideoListBase binding) {
        initRecycler();
    }
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mbind.videoRecycler.setLayoutManager(layoutManager);
        // Mode 2 tells this adapter apart from the course list, which builds the same adapter
        // class with 1.
        adapter =new SelectVideoAdapter(getContext(), (SelectCourseVideoActivity) activity,2);
        // 类型1的条目不复用
        mbind.videoRecycler.getRecycledViewPool().setMaxRecycledViews(1, 0);
        mbind.videoRecycler.setAdapter(adapter);
        // With no host, the adapter gets no data and the hint keeps its layout-defined visibility.
        if(activity!=null){
            List<ArticlesBean> program_list = ((SelectCourseVideoActivity) activity).getProgram_list();
            // Items present hide the hint and are handed to the adapter; an empty list shows the
            // hint instead.
            if(!EmptyUtils.isEmpty(program_list)){
                mbind.hintLayout.setVisibility(View.GONE);
                adapter.setData(program_list);
            }else{
                mbind.hintLayout.setVisibility(View.VISIBLE);
            }
        }

    }
    @Override
    public void lazyload() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_video;
    }
}
