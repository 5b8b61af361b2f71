/*
 * Shows a vertical list of category names from ColumnsBean. The selected row, the row above it,
 * the row below it and all other rows each get their own background shape and colour. Rendering
 * depends only on public fields the caller sets (selectedPosition, focusedIndex, isEndReached and
 * listener), so after changing them the caller must notify the adapter before rows redraw. A tap
 * only reports the position to the listener; the adapter does not change selectedPosition itself.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.ColumnsBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类适配器类
 */
public final class CourseCategoryAdapter extends RecyclerView.Adapter {

    // 上下文对象
    private Context context;
    // 分类列表
    public List<ColumnsBean> categories = new ArrayList<>();
    // 选中位置
    public int selectedPosition;
    // 当前分类索引
    public int focusedIndex = 0;
    // 到达底部标志
    public boolean isEndReached;

    // 分类点击监听器
    public CategoryClickListener listener;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param categories 初始的分类列表
     */
    public CourseCategoryAdapter(Context context, List<ColumnsBean> categories) {
        this.context = context; // 初始化上下文
        // Held by reference; a null list makes getItemCount throw.
        this.categories = categories; // 初始化分类列表
    }

    /**
     * 获取条目数量
     *
     * @return 分类列表的大小
     */
    @Override
    public final int getItemCount() {
        return categories.size();
    }

    /**
     * 创建ViewHolder
     *
     * @param parent 父视图
     * @param viewType 视图类型
     * @return CategoryViewHolder对象
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView attaches it and the
        // layout params come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.course_left_item, parent, false);

        // The child views are looked up once and cached in the holder, so binding does not search
        // the tree again.
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);
        categoryViewHolder.titleText = view.findViewById(R.id.text_coure_name);
        categoryViewHolder.textBackground = view.findViewById(R.id.text_shop_name_bg);
        categoryViewHolder.bottomImage = view.findViewById(R.id.image_bot);
        categoryViewHolder.divider = view.findViewById(R.id.view_dp);
        categoryViewHolder.selectBackground = view.findViewById(R.id.receive_name);
        categoryViewHolder.selectIcon = view.findViewById(R.id.img_select);

        return categoryViewHolder;
    }

    // 重写方法，绑定数据到视图
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        // 设置当前条目的文本
        viewHolder.titleText.setText(categories.get(position).getCategory_name());
        // Every bind resets the divider to hidden because holders are reused; only the
        // last-row-selected-at-end case shows it again.
        viewHolder.divider.setVisibility(View.GONE); // 隐藏分割线

        // 判断如果当前位置焦点
        if (focusedIndex == position) {
            // focusedIndex controls bold text on its own, so the bold row and the highlighted row
            // can differ.
            viewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置文字加粗
        } else {
            viewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 设置文字正常
        }

        // 判断总记录数为1
        if(categories.size() == 1){
            // With a single category, that row is always drawn as selected, whatever
            // selectedPosition holds.
            viewHolder.selectBackground.setBackgroundResource(R.drawable.shape_select_video); // 设置选择背景
            viewHolder.bottomImage.setVisibility(View.VISIBLE); // 显示底部图片
            viewHolder.selectIcon.setVisibility(View.VISIBLE); // 显示选择图标
        }else{
            viewHolder.bottomImage.setVisibility(View.GONE); // 隐藏底部图片
            // 条目位置等于当前选中索引
            if (position == selectedPosition){
                // For example, with 5 rows and selectedPosition 4, the selected row is the last
                // one; the bottom image shows while isEndReached is false, and the divider
                // replaces it once it is true.
                viewHolder.selectBackground.setBackgroundResource(R.drawable.shape_select_video); // 设置选择背景
                viewHolder.textBackground.setBackgroundResource(R.color.color_f6f7fa);
                // 判断最后一条数据
                if (categories.size()-1 == selectedPosition){
                    // 判断是否到达底部
                    if (isEndReached){
                        viewHolder.bottomImage.setVisibility(View.GONE); // 隐藏底部图片
                        viewHolder.divider.setVisibility(View.VISIBLE); // 显示分割线
                    }else {
                        viewHolder.bottomImage.setVisibility(View.VISIBLE); // 显示底部图片
                        viewHolder.divider.setVisibility(View.GONE); // 隐藏分割线
                    }
                }
                viewHolder.selectIcon.setVisibility(View.VISIBLE); // 显示选择图标
            }else {
                viewHolder.selectIcon.setVisibility(View.GONE); // 隐藏选择图标
                viewHolder.bottomImage.setVisibility(View.GONE); // 隐藏底部图片
                // 判断选中位置
                if (selectedPosition > 0 && selectedPosition - 1 == 0 && position == 0){ // 选中第二项时的第一个条目
                    // The row just above the selection gets the upper-neighbour shape on white;
                    // for selectedPosition 1 this is row 0, which both this branch and the next
                    // one match.
                    viewHolder.selectBackground.setBackgroundResource(R.drawable.shape_select_video_one); // 设置选择背景
                    viewHolder.textBackground.setBackgroundResource(R.color.white);
                }else if (selectedPosition > 0 && selectedPosition - 1 == position){ // 选中项的上一项
                    viewHolder.selectBackground.setBackgroundResource(R.drawable.shape_select_video_one); // 设置选择背景
                    viewHolder.textBackground.setBackgroundResource(R.color.white);
                }else if (selectedPosition > 0 && selectedPosition + 1 == position){ // 选中项的下一项
                    // The row just below the selection gets the lower-neighbour shape on white.
                    // When selectedPosition is 0, the earlier checks that need selectedPosition >
                    // 0 fail, so row 1 falls to the next branch instead.
                    viewHolder.selectBackground.setBackgroundResource(R.drawable.shape_select_video_two); // 设置选择背景
                    viewHolder.textBackground.setBackgroundResource(R.color.white);
                }else if (selectedPosition == 0 && position == 1){ // 选中第一项时的第二项
                    viewHolder.selectBackground.setBackgroundResource(R.drawable.shape_select_video_two); // 设置选择背景
                    viewHolder.textBackground.setBackgroundResource(R.color.white);
                }else {
                    // Rows not next to the selection use the lower shape on the same grey as the
                    // selected row's text background.
                    viewHolder.selectBackground.setBackgroundResource(R.drawable.shape_select_video_two); // 设置选择背景
                    viewHolder.textBackground.setBackgroundResource(R.color.color_f6f7fa);
                }
            }
        }

        // 设置条目的点击事件
        viewHolder.selectBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    // The titled analytics event and the callback fire only when a listener is
                    // set; the auto-track call below always runs.
                    SensorsTracker.getInstance().trackClickWithTitle(view, "课程视频",categories.get(position).getCategory_name());
                    listener.onCategorySelected(position); // 调用点击监听器的方法
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * CategoryViewHolder类用于持有每个分类条目的视图组件。
     */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are filled by onCreateViewHolder, not by the constructor, so a holder built
     * elsewhere has null views.
     */
    ImageView bottomImage,selectIcon; // 用于显示底部图片和选中图标
    View divider; // 用于显示分割线
    LinearLayout textBackground; // 用于显示文本背景
    TextView titleText; // 文本标题
    RelativeLayout selectBackground; // 选中背景

    // 构造函数，传入视图并调用父类构造函数
    public CategoryViewHolder(View view) {
        super(view);
    }
}


    /**
     * CategoryClickListener接口用于定义分类被点击时的回调方法。
     * 当用户点击某个分类时，实现该接口的类会接收到回调。
     */
public interface CategoryClickListener {
    /**
     * 当分类被选中时调用的方法。
     *
     * @param position 被选中分类的位置索引
     */
    void onCategorySelected(int position);
}


}
