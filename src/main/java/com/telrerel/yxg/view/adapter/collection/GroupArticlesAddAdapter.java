/*
 * Renders rows the same way as GroupArticlesAdapter in this package, but inflates
 * course_right_list_add and takes its list and listener through public fields instead of the
 * constructor. onBindViewHolder fills the title, thumbnail, access icons and vote count from
 * articles. When a listener is set, a click records an element click under trackLabel, sets
 * BaseTracker's source page and entrance, and hands the row's bean to OnArticleClickListener.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class GroupArticlesAddAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is public so callers can replace or fill it. RecyclerView only sees such
     * changes after a notify call, and this class makes none.
     */
    public List<GroupArticlesBean> articles = new ArrayList<>();
    private Context context;
    public OnArticleClickListener listener;
    String trackLabel;
    public GroupArticlesAddAdapter(Context context,String trackLabel) {
        this.context = context;
        this.trackLabel = trackLabel;
    }

    public interface OnArticleClickListener {
        void onArticleClick(GroupArticlesBean bean);
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so binding, which reads articles without a null check,
        // never runs against it.
        return articles == null ? 0 : articles.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.course_right_list_add, parent, false);
        return new AddArticleViewHolder(view);
    }

    final class AddArticleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView title;
        ImageView thumbnail;
        ImageView tryIcon;
        ImageView lockIcon;
        TextView voteCount;

        public AddArticleViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.linear_ll);
            title = itemView.findViewById(R.id.text_teielt);
            thumbnail = itemView.findViewById(R.id.thumb_cdn);
            tryIcon = itemView.findViewById(R.id.see_try);
            lockIcon = itemView.findViewById(R.id.no_permission_lock);
            voteCount = itemView.findViewById(R.id.vote_cnt);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddArticleViewHolder viewHolder = (AddArticleViewHolder) holder;
        GroupArticlesBean bean = articles.get(position);
        // A null entry returns early, leaving the holder's text, icons and click listener as set
        // by its previous binding.
        if(bean==null){
            return;
        }
        viewHolder.title.setText(articles.get(position).getTitle());
        if(!StringUtils3.isEmpty(bean.getThumb_cdn_url())){
            // A non-empty URL goes to GlideUtils with ic_error_img as its error image; an empty
            // one shows ic_error_img directly.
            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), viewHolder.thumbnail, R.mipmap.ic_error_img);
        } else {
            viewHolder.thumbnail.setImageResource(R.mipmap.ic_error_img);
        }


        // Each path sets both icons so a recycled holder shows no leftover state: a demo shows
        // tryIcon, no demo shows lockIcon, and access_deny other than 1 hides both.
        if (bean.getAccess_deny() == 1) {
            if (bean.getExist_demo_url() == 1) {
                viewHolder.tryIcon.setVisibility(View.VISIBLE);
                viewHolder.lockIcon.setVisibility(View.GONE);
            } else {
                viewHolder.tryIcon.setVisibility(View.GONE);
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tryIcon.setVisibility(View.GONE);
            viewHolder.lockIcon.setVisibility(View.GONE);
        }
        // Counts above 19999 are capped: 20000 shows "19999+赞", 42 shows "42赞".
        if (bean.getVote_cnt() > 19999) {
            viewHolder.voteCount.setText("19999+赞");
        } else {
            viewHolder.voteCount.setText(bean.getVote_cnt() + "赞");
        }

        viewHolder.container.setOnClickListener(v ->{
            if (listener != null) {
                SensorsTracker.getInstance();
                // The tracked title is read from the list at click time, while the listener gets
                // the bean captured when the row was bound.
                SensorsTracker.trackElementClick(v,trackLabel,articles.get(position).getTitle());
                // These static source fields are assigned before the callback, so they already
                // hold these values when onArticleClick runs.
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "课程视频";
                listener.onArticleClick(bean);
            }
            // Runs on every click, whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
