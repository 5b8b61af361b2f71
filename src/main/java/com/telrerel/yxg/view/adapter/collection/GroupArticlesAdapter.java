/*
 * Shows GroupArticlesBean rows in a RecyclerView, each with a title, a thumbnail, a vote count and
 * at most one of two access icons. onCreateViewHolder inflates course_right_list, and
 * ArticleViewHolder looks up its views once. onBindViewHolder then fills those views from the list
 * given to the constructor. When a listener is set, a click on a row's container records an
 * element click under trackLabel with the row's title and passes the bound position to
 * OnPositionClickListener.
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
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class GroupArticlesAdapter extends RecyclerView.Adapter {
    List<GroupArticlesBean> articles = new ArrayList<>();
    private Context context;
    /**
     * This class has no setter for it, so callers assign it through the package-visible field.
     * While it is null, a click skips both the element tracking and the callback.
     */
    OnPositionClickListener listener;
    String trackLabel;

    public GroupArticlesAdapter(Context context, List<GroupArticlesBean> lessionArticles, String trackLabel) {
        this.context = context;
        this.articles = lessionArticles;
        this.trackLabel = trackLabel;
    }



    @Override
    public int getItemCount() {

        // A null list counts as empty, so onBindViewHolder, which calls articles.get without a
        // null check, is then never reached.
        return articles == null ? 0 : articles.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.course_right_list, parent, false);
        return new ArticleViewHolder(view);
    }

    final class ArticleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView title;
        ImageView thumbnail;
        ImageView tryIcon;
        ImageView lockIcon;
        TextView voteCount;

        public ArticleViewHolder(View itemView) {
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
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
        GroupArticlesBean bean = articles.get(position);
        // A null entry returns before any view is touched, so the holder keeps the title, icons
        // and click listener from its previous binding.
        if(bean==null){
            return;
        }
        viewHolder.title.setText(articles.get(position).getTitle());
        // A non-empty URL is loaded through GlideUtils with ic_error_img as its error image; an
        // empty one shows ic_error_img directly.
        if(!StringUtils3.isEmpty(bean.getThumb_cdn_url())){
            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), viewHolder.thumbnail, R.mipmap.ic_error_img);
        } else {
            viewHolder.thumbnail.setImageResource(R.mipmap.ic_error_img);
        }


        // Both icons get an explicit visibility on every path because holders are recycled.
        // access_deny 1 with exist_demo_url 1 shows tryIcon, access_deny 1 otherwise shows
        // lockIcon, and any other access_deny hides both.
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
        // Counts above 19999 are capped in the label: 25000 shows "19999+赞", while 120 shows
        // "120赞".
        if (bean.getVote_cnt() > 19999) {
            viewHolder.voteCount.setText("19999+赞");
        } else {
            viewHolder.voteCount.setText(bean.getVote_cnt() + "赞");
        }
        // The lambda captures the bound position, so the listener receives that index, and the
        // tracked title is read from the list at click time.
        viewHolder.container.setOnClickListener(v -> {
            if (listener != null) {
                SensorsTracker.getInstance();
                SensorsTracker.trackElementClick(v,trackLabel,articles.get(position).getTitle());
                listener.onPositionClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

}
