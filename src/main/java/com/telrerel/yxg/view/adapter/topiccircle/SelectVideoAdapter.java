/*
 * Shows a two-level list of video groups and their videos, where tapping a group header expands or
 * collapses its videos and tapping a video toggles its checkbox. setData loads the group headers,
 * and the adapter's expand listener inserts a group's children into the same flat list right after
 * the header, or removes them again. onBindViewHolder picks the row layout from each item's bean
 * type: 0 for a header, 1 for a child. Check changes are written onto the child bean and reported
 * to the ChildCheckListener given in the constructor. A row click is refused once the hosting
 * SelectCourseVideoActivity reports nine selected videos.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListItem;
import com.telrerel.yxg.module.bean.ArticlesBean;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class SelectVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flat list backing every adapter position: ArticlesBean headers, each followed by its
     * GroupArticlesBean children while it is expanded.
     */
    List<ListItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private SelectionCallback listener;
    ChildCheckListener checkListener;
    Context context;
    /**
     * Only the value 2 changes behaviour, in setData.
     */
    private int mode;

    public SelectVideoAdapter(Context context, ChildCheckListener checkListener, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.checkListener = checkListener;
        this.mode = mode;
    }

    /**
     * Replaces all rows with the given headers, so any expanded children are dropped and only the
     * headers' own expand flags remain.
     */
    public final void setData(List<ArticlesBean> list) {
        items.clear();
        items.addAll(list);
        if(StringUtils2.isEmpty(items)){
            notifyDataSetChanged();
            return;
        }
        // In mode 2 each header's group_id is overwritten with its category_key, so indexOfGroup
        // later finds the header by that key; the cast expects the list to hold only ArticlesBean.
        if(mode == 2){
            for (int i = 0; i < items.size(); i++) {
                ArticlesBean bean = (ArticlesBean) items.get(i);
                bean.setGroup_id(bean.getCategory_key());
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 gets the header layout; type 1 and any other value get the child layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_item_select_video_parent, parent, false);
            return new ParentViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.layout_item_select_video_child, parent, false);
            return new ChildViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.layout_item_select_video_child, parent, false);
            return new ChildViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        final int beanType = getItemViewType(position);
        //通过判断holder类型，进行相关UI设置
        if (beanType == 0) {//家长视图
            if (holder instanceof ParentViewHolder) {
                ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                final ArticlesBean bean = (ArticlesBean) item;
                // The title falls back to the category name when the group name is empty; if both
                // are empty, setText is not called.
                if(!StringUtils3.isEmpty((CharSequence) bean.getGroup_name())){
                    parentViewHolder.titleView.setText(bean.getGroup_name());
                }else{
                    if(!StringUtils3.isEmpty((CharSequence) bean.getCategory_name())){
                        parentViewHolder.titleView.setText(bean.getCategory_name());
                    }
                }
                //设置箭头
                if (bean.isExpand()) {
                    parentViewHolder.arrowView.setImageResource(R.mipmap.arrow_up_course);
                } else {
                    parentViewHolder.arrowView.setImageResource(R.mipmap.arrow_down_course);
                }
                //设置点击事件
                parentViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener runs before the flag is flipped, so the state before the
                        // click decides whether rows are inserted or removed.
                        if (expandListener != null) {
                            if (bean.isExpand()) {
                                expandListener.onCollapse(bean);
                                bean.setExpand(false);
                            } else {
                                expandListener.onExpand(bean);
                                bean.setExpand(true);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else if (beanType == 1) {//孩子视图
            if (holder instanceof ChildViewHolder) {
                final ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                final ArticlesBean.GroupArticlesBean bean = (ArticlesBean.GroupArticlesBean) item;
                // The listener is detached first so that setChecked on a recycled holder cannot
                // fire the listener of the bean it showed before.
                childViewHolder.checkBox.setOnCheckedChangeListener(null);
                if (bean.isChecked()) {
                    childViewHolder.checkBox.setChecked(true);
                } else {
                    childViewHolder.checkBox.setChecked(false);
                }
                if (!StringUtils3.isEmpty((CharSequence) bean.getTitle())) {
                    childViewHolder.titleView.setText(bean.getTitle());
                } else {
                    childViewHolder.titleView.setText("");
                }
                if (!StringUtils3.isEmpty((CharSequence) bean.getAdd_time())) { //帖子的发表时间
                    childViewHolder.timeView.setText(TimeFormatUtils.formatTime(bean.getAdd_time()));
                } else {
                    childViewHolder.timeView.setText("");
                }

                //添加checkbox监听
                childViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The state is stored on the bean so a later rebind of this position
                        // restores it.
                        bean.setChecked(isChecked);
                        checkListener.onChildItemChecked(bean, isChecked);
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });
                childViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adding is blocked only when the box is unchecked: with 9 selected,
                        // tapping an unchecked video shows the toast, while tapping a checked one
                        // still unchecks it. The context must be a SelectCourseVideoActivity, or
                        // the cast throws.
                        boolean check = ((SelectCourseVideoActivity) context).getSelectNum() >= 9 && !childViewHolder.checkBox.isChecked();
                        if(check){
                            ToastUtils.showToast("您最多可选9个视频");
                        }else{
                            childViewHolder.checkBox.setChecked(!childViewHolder.checkBox.isChecked());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getBeanType();
    }

    public static final class ParentViewHolder extends RecyclerView.ViewHolder {
        //声明界面组件
        TextView titleView;
        ImageView arrowView;
        LinearLayout container;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            //绑定组件
            titleView = itemView.findViewById(R.id.tv_parent_title);
            arrowView = itemView.findViewById(R.id.iv_parent_arrow);
            container = itemView.findViewById(R.id.ll_parent);
        }
    }

    public static final class ChildViewHolder extends RecyclerView.ViewHolder {
        //声明界面组件
        CheckBox checkBox;
        TextView titleView;
        TextView timeView;
        LinearLayout container;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            //绑定组件
            checkBox = itemView.findViewById(R.id.cb_child);
            titleView = itemView.findViewById(R.id.tv_child_name);
            timeView = itemView.findViewById(R.id.tv_child_time);
            container = itemView.findViewById(R.id.ll_child_container);
        }
    }

    public interface GroupExpandListener {
        void onExpand(ArticlesBean bean);

        void onCollapse(ArticlesBean bean);
    }

    public interface ChildCheckListener {
        void onChildItemChecked(ArticlesBean.GroupArticlesBean bean, boolean isChecked);
    }

    /**
     * Both callbacks locate the header, copy its group id, group name and category name onto every
     * child, then change the rows after it. An empty or null child list returns early, so nothing
     * is inserted or removed.
     */
    GroupExpandListener expandListener = new GroupExpandListener() {
        @Override
        public final void onExpand(ArticlesBean bean) {
            //1.找到组群
            int position = indexOfGroup(bean.getGroup_id());
            //2.将组群下所有帖子信息取出
            final List<ArticlesBean.GroupArticlesBean> groupItems = bean.getGroup_articles();
            if (StringUtils2.isEmpty(groupItems)) {
                return;
            } else {
                // The children now share the header's group_id, but the header comes first in
                // items, so indexOfGroup still returns the header.
                for (int i = 0; i < groupItems.size(); i++) {
                    groupItems.get(i).setGroup_id(bean.getGroup_id());
                    groupItems.get(i).setGroup_name(bean.getGroup_name());
                    groupItems.get(i).setCategory_name(bean.getCategory_name());
                }
            }
            //3.添加信息到list集合中
            int start = position + 1;
            // Children go in directly after the header. For a header at 3 with two children, they
            // land at 4 and 5, and the row that was at 4 moves to 6. If no header matched,
            // position is -1 and they are inserted from index 0.
            for (int i = 0; i < groupItems.size(); i++) {
                items.add(start + i, groupItems.get(i));
            }
            notifyDataSetChanged();
            if (listener != null) {
            }
        }

        @Override
        public final void onCollapse(ArticlesBean bean) {
            //1.找到组群
            int position = indexOfGroup(bean.getGroup_id());
            //2.将组群下所有帖子信息取出
            final List<ArticlesBean.GroupArticlesBean> groupItems = bean.getGroup_articles();
            if (StringUtils2.isEmpty(groupItems)) {
                return;
            } else {
                for (int i = 0; i < groupItems.size(); i++) {
                    groupItems.get(i).setGroup_id(bean.getGroup_id());
                    groupItems.get(i).setGroup_name(bean.getGroup_name());
                    groupItems.get(i).setCategory_name(bean.getCategory_name());
                }
            }
            //3.从list集合中移除信息
            int start = position + 1;
            for (int i = 0; i < groupItems.size(); i++) {
                // Removing at the same index repeatedly deletes the following rows one by one.
                // This only matches the inserted children while the group's child list keeps the
                // size it had on expand.
                items.remove(start);
            }
            notifyDataSetChanged();
            if (listener != null) {
            }
        }
    };

    /**
     * Returns the index of the first item, header or child, whose group_id equals str ignoring
     * case, or -1 when none does.
     */
    protected final int indexOfGroup(String str) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ArticlesBean) {
                if (str.equalsIgnoreCase(((ArticlesBean) items.get(i)).getGroup_id())) {
                    index = i;
                    break;
                }
            } else if (items.get(i) instanceof ArticlesBean.GroupArticlesBean) {
                if (str.equalsIgnoreCase(((ArticlesBean.GroupArticlesBean) items.get(i)).getGroup_id())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public interface SelectionCallback {
    }

}
