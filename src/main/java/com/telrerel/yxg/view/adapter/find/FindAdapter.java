/*
 * Binds cards from a list of FindBean entries, each showing an icon, title, description and button
 * text. The card background and the button text color cycle through four themes by position.
 * Tapping the button logs an analytics click labelled with the entry's name and button text, then
 * hands the bean and the view model to JumpNavigator. The context passed in must be an Activity.
 */
package com.telrerel.yxg.view.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.FindItemBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public final class FindAdapter extends RecyclerView.Adapter {
    /**
     * This array is parallel to colorResIds, so one index picks a matching background and text
     * color.
     */
    private final int[] backgroundResIds = {R.mipmap.find_red_bg,
            R.mipmap.find_blue_bg, R.mipmap.find_purple_bg, R.mipmap.find_yellow_bg};
    private final int[] colorResIds = {R.color.find_red_color,
            R.color.find_blue_clor, R.color.find_purple_color, R.color.find_yellow_color};

    static final class FindViewHolder extends RecyclerView.ViewHolder {
        FindItemBinding binding;

        public FindViewHolder(View itemView, FindItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    private LayoutInflater inflater;
    ArticleDetailCallbackViewModel listener;
    Activity activity;

    private ArrayList<FindBean> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FindViewHolder holder = (FindViewHolder) viewHolder;
        final FindBean bean = items.get(position);
        // For example, position 5 gives index 1, which selects the blue background and the blue
        // text color.
        int index = position % 4;
        holder.binding.rootLayout.setBackground(activity.getDrawable(backgroundResIds[index]));
        GlideUtils.loadCircleImage(activity, bean.getIcon_url(), holder.binding.ivFindItem
                , R.mipmap.ic_error_img_round);
        holder.binding.tvBottomText.setText(bean.getBtn_text());
        holder.binding.tvFindTitle.setText(bean.getName());
        holder.binding.tvBottomText.setTextColor(activity.getResources().getColor(colorResIds[index]));
        holder.binding.tvFindDescription.setText(bean.getDescription());
        // The listener is replaced on each bind, so it captures the bean for the current position.
        holder.binding.btFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTracker.getInstance();
                // The analytics title is the name and button text joined by "-", for example
                // "Name-Open".
                SensorsTracker.trackClickWithTitle(v, "推荐应用", bean.getName()+"-"+bean
                        .getBtn_text());
                JumpNavigator.jumpFromFind(activity, bean, listener);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public FindAdapter(Context context, ArrayList<FindBean> dataList, ArticleDetailCallbackViewModel vm) {
        this.items = dataList;
        // The constructor throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
        inflater = LayoutInflater.from(activity);
        this.listener = vm;
    }

    @Override
    public final int getItemCount() {
        // The list passed to the constructor is stored directly, so the count follows any later
        // changes the caller makes to it.
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FindItemBinding bd =  FindItemBinding.inflate(inflater,parent);
        return new FindViewHolder(bd.getRoot(), bd);
    }

}
