/*
 * Binds hot-news rows from HotNewsBean items into one fixed layout: a title, an optional rounded
 * thumbnail from the first picture URL, and a line that joins source and publish time. convert
 * runs for each visible row and installs a click handler that captures that row's bean. The
 * handler reports the tap to the public listener and records tracking events.
 */
package com.telrerel.yxg.view.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class HomeNewsAdapter extends BaseQuickAdapter<HotNewsBean, MultipleViewHolder>
{

    /**
     * Optional; if it is null, a tap only triggers the auto-track call.
     */
    public OnNewsClickListener onNewsClickListener;

    public HomeNewsAdapter()
    {
        super(R.layout.item_home_news_layout);
    }
    
    public interface OnNewsClickListener
    {
        void onNewsClick(HotNewsBean bean);
    }

    @Override
    public void convert(MultipleViewHolder helper, final HotNewsBean item)
    {
        final MultipleViewHolder holder = (MultipleViewHolder) helper;
        if (!StringUtils2.isEmpty(item.getTitle()))
        {
            holder.setText(R.id.tv_title, item.getTitle());
        }


        // The image view is hidden unless StringUtils2.isEmpty reports the picture list as
        // non-empty; only element 0 is loaded, rounded with radius argument 10 and the launcher
        // icon as placeholder.
        if (!StringUtils2.isEmpty(item.getPicUrls()))
        {
            holder.getView(R.id.iv_new_logo).setVisibility(View.VISIBLE);

            GlideUtils.loadRoundedImage(mContext,item.getPicUrls().get(0),(ImageView) holder.getView(R.id.iv_new_logo),10,R.mipmap.ic_launcher);
        }
        else
        {
            holder.getView(R.id.iv_new_logo).setVisibility(View.GONE);
        }

        // Example: source "Wire" with a publish time gives "Wire", a space and the processed time;
        // with no source the text starts with that space; with neither, the view is set to an
        // empty string.
        StringBuilder sourceTime = new StringBuilder();
        if(!StringUtils2.isEmpty(item.getSource()))
        {
            sourceTime.append(item.getSource());
        }

        if(!StringUtils2.isEmpty(item.getPublishTime()))
        {
            sourceTime.append(" ").append(TimeHandleUtils.getProcessedWithoutSecondTime(item.getPublishTime()));
        }
        holder.setText(R.id.tv_time,sourceTime.toString());


        // The handler is set again on every bind because recycled rows must capture the bean now
        // bound, not an earlier one.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (onNewsClickListener != null)
                {
                    onNewsClickListener.onNewsClick(item);
                    // The title-tagged event fires only when a listener handled the click and the
                    // title is non-empty; the generic auto-track runs on every click.
                    if(!StringUtils3.isEmpty(item.getTitle()))
                    {
                        SensorsTracker.getInstance().trackClickWithTitle(holder.getView(R.id.ll_item),"热点新闻",item.getTitle());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }
}
