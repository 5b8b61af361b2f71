/*
 * Shows course groups, each as a title above a nested vertical RecyclerView of that group's
 * articles built by GroupArticlesAdapter. Every bind creates a fresh inner adapter and layout
 * manager for the row. An inner position click is mapped to that group's GroupArticlesBean before
 * it is passed to the ArticleClickListener. Callers fill or replace the public groups list
 * directly and then notify the adapter.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器类，用于管理和显示课程分组及其中包含的文章
 */
public final class CourseGroupAdapter extends RecyclerView.Adapter {

    private Context context; // 上下文对象
    /**
     * Passed unchanged to every GroupArticlesAdapter this adapter creates.
     */
    private String sourceTag; // 来源标记

    /**
     * getItemCount treats null as empty, while onBindViewHolder reads the list directly.
     */
    public List<CourseVideoListBean> groups = new ArrayList<>(); // 存储课程分组列表
    public ArticleClickListener listener; // 文章点击监听器

    /**
     * 构造函数
     *
     * @param context   上下文对象
     * @param sourceTag 来源标记
     */
    public CourseGroupAdapter(Context context, String sourceTag) {
        this.context = context;
        this.sourceTag = sourceTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载课程分组的布局
        View view = LayoutInflater.from(context).inflate(R.layout.course_right_title_recyclerview, parent, false);
        return new GroupViewHolder(view); // 返回自定义的ViewHolder
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        viewHolder.titleText.setText(groups.get(position).getGroup_name()); // 设置课程分组的标题

        // 获取当前分组的所有文章
        List<GroupArticlesBean> group_articles = groups.get(position).getGroup_articles();
        // A new inner adapter on each bind means a reused row never shows the previous group's
        // articles.
        GroupArticlesAdapter adapter = new GroupArticlesAdapter(context, group_articles, sourceTag); // 创建文章适配器

        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL); // 垂直方向
        // Auto-measure lets the inner list size itself to its items inside the outer row.
        linearLayoutManager.setAutoMeasureEnabled(true); // 自动测量

        viewHolder.articleList.setLayoutManager(linearLayoutManager); // 设置RecyclerView的布局管理器
        viewHolder.articleList.setAdapter(adapter); // 设置RecyclerView的适配器

        // 设置文章的点击事件
        adapter.listener = new GroupArticlesAdapter.OnPositionClickListener() {
            @Override
            public final void onPositionClick(int position) {
                GroupArticlesBean article = group_articles.get(position); // 获取点击的文章
                // The outer listener is read at click time, so it can be set after rows are bound.
                if (listener != null) {
                    listener.onArticleClick(article); // 调用点击监听器的方法
                }
            }
        };
    }

    @Override
    public final int getItemCount() {
        return groups == null ? 0 : groups.size(); // 返回分组总数
    }

    /**
     * GroupViewHolder类用于持有课程分组的视图组件
     */
    final class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView titleText; // 标题文本
        RecyclerView articleList; // 文章列表

        /**
         * 构造函数
         *
         * @param itemView 课程分组的视图
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once when the holder is created and reused on every bind.
            titleText = itemView.findViewById(R.id.txt_right_title); // 获取标题文本
            articleList = itemView.findViewById(R.id.recyclerview_title); // 获取文章列表
        }
    }

    /**
     * 文章点击事件监听接口
     */
    public interface ArticleClickListener {
        /**
         * 当文章被点击时调用
         *
         * @param article 被点击的文章
         */
        void onArticleClick(GroupArticlesBean article);
    }
}
