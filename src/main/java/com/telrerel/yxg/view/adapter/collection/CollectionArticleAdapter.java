/*
 * Keeps its own list of collected articles, filled by setData or extended by addData, and binds
 * each article to a row inflated from course_right_list. Binding loads the thumbnail through Glide
 * or falls back to the error image. Each row's tap goes to the registered listener and then to
 * Sensors Data click tracking. getData returns the internal list itself, so a caller that changes
 * it must notify the adapter.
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
import com.telrerel.yxg.module.bean.CollectionArticleBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the collected articles list: title, thumbnail, a lock icon for articles the user
 * may not read, and the collection time. setData replaces the list, addData appends a page.
 */
public final class CollectionArticleAdapter extends RecyclerView.Adapter<CollectionArticleAdapter.ArticleViewHolder> {
    private final Context context;
    /**
     * Owned copy: setData and addData copy the caller's elements in, so later changes to the
     * caller's list do not show here.
     */
    private final List<CollectionArticleBean> articles = new ArrayList<>();
    private OnArticleClickListener articleClickListener;

    public CollectionArticleAdapter(Context context) {
        this.context = context;
    }

    public void setArticleClickListener(OnArticleClickListener listener) {
        this.articleClickListener = listener;
    }

    /**
     * Replaces the list; null clears it.
     */
    public void setData(List<CollectionArticleBean> data) {
        articles.clear();
        if (data != null) {
            articles.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page; null or empty changes nothing.
     */
    public void addData(List<CollectionArticleBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The old size is the first new position: 10 rows plus a page of 5 inserts positions 10 to
        // 14 without rebinding the first ten.
        int start = articles.size();
        articles.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<CollectionArticleBean> getData() {
        return articles;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.course_right_list, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        CollectionArticleBean bean = articles.get(position);
        if (bean == null) {
            return;
        }
        holder.title.setText(bean.getTitle());
        // An empty or missing URL sets the error image directly instead of calling Glide, so a
        // recycled row does not keep the previous article's picture.
        if (!StringUtils3.isEmpty(bean.getThumb_cdn_url())) {
            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), holder.thumbnail, R.mipmap.ic_error_img);
        } else {
            holder.thumbnail.setImageResource(R.mipmap.ic_error_img);
        }
        // Articles the user has no access to show the lock; the try icon is not used here.
        holder.tryIcon.setVisibility(View.GONE);
        // Only an access_deny of exactly 1 shows the lock; any other value hides it.
        holder.lockIcon.setVisibility(bean.getAccess_deny() == 1 ? View.VISIBLE : View.GONE);
        holder.timeText.setText(StringUtils3.isEmpty(bean.getFeed_time()) ? "" : bean.getFeed_time());
        // A new listener is set on every bind and captures this position's bean, replacing the one
        // from the row's earlier use; tracking runs even when no listener is set.
        holder.container.setOnClickListener(v -> {
            if (articleClickListener != null) {
                articleClickListener.onArticleClick(bean, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Looks up the row's views once, at creation, so binding does not search the layout again;
     * timeText is the view with id vote_cnt.
     */
    static final class ArticleViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout container;
        final TextView title;
        final ImageView thumbnail;
        final ImageView tryIcon;
        final ImageView lockIcon;
        final TextView timeText;

        ArticleViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.linear_ll);
            title = itemView.findViewById(R.id.text_teielt);
            thumbnail = itemView.findViewById(R.id.thumb_cdn);
            tryIcon = itemView.findViewById(R.id.see_try);
            lockIcon = itemView.findViewById(R.id.no_permission_lock);
            timeText = itemView.findViewById(R.id.vote_cnt);
        }
    }

    public interface OnArticleClickListener {
        void onArticleClick(CollectionArticleBean bean, View view);
    }
}
