package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情页面左右侧表格的泛型适配器.
 */
public abstract class BaseQuoteAdapter<T> extends BaseAdapter {
    /**
     * 应用上下文
     */
    protected Context context;
    /**
     * 商品的对象数组
     */
    public List<T> items;

    /**
     * Must be set for refreshVisibleItems to do anything. While null, that call returns at once.
     */
    public ListView listView;

    /**
     * 标题的文字数组
     */
    List<String> labels;

    /**
     * 0 means unset. Subclasses then fall back to their own color.
     */
    public int defaultColor;

    /**
     * 方向 X 上的偏移量
     */
    int offsetX;
    /**
     * 方向 Y 上的偏移量
     */
    int offsetY;

    /**
     *
     * @param context 运行环境
     */
    public BaseQuoteAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        labels = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so it changes when items shift.
        return position;
    }

    @Override
    public T getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    /**
     * 装载数据
     * @param moreDatas 实际的数据
     * @param clear  为false时先清空原始数据
     */
    public final void updateItems(List<T> moreDatas, boolean clear) {
        // With clear true, new data is appended. Null or empty input still triggers a refresh.
        if (!clear) {
            items.clear();
        }
        if (moreDatas != null && moreDatas.size() > 0) {
            items.addAll(moreDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取或者生成每个列表项的view
     *
     * @param position    位置索引
     * @param convertView 复用的view，适配器的核心
     * @param parent      父级布局
     * @return 根view
     */

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = items.get(position);
        ItemViewHolder holder;
        View contentView = null;
        // A new view stores its holder in its tag. A recycled view reuses that tag, so both paths
        // bind through the same holder type.
        if (convertView == null) {
            holder = createHolder();
            contentView = createItemView(holder);
            if (contentView != null)
                contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (ItemViewHolder) contentView.getTag();
        }
        bindItem(holder, item);
        return contentView;
    }


    public final void refreshVisibleItems(int start, int end) {
        if (listView == null) {
            return;
        }

        // start and end are inclusive. i is the item index; the child index is offset by the
        // first visible position. Children without a holder tag are skipped.
        final int firstVisible = listView.getFirstVisiblePosition();
        for (int i = start; i <= end; i++) {
            View view = listView.getChildAt(i - firstVisible);
            if (view != null) {
                ItemViewHolder holder = (ItemViewHolder) view.getTag();
                if (holder != null) {
                    this.bindItem(holder, items.get(i));
                }
            }
        }
    }

    /**
     * 设置偏移值
     *
     * @param offsetX x轴
     * @param offsetY y轴
     */
    public final void setOffsets(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * 设置标题
     *
     * @param labels 标题数组
     */
    public final void setLabels(List<String> labels) {
        // Null or empty input leaves the current labels unchanged. Otherwise the contents are
        // copied in.
        if (labels != null && labels.size() > 0) {
            this.labels.clear();
            this.labels.addAll(labels);
        }
    }

    /**
     * 按屏幕宽度的四分之一计算列宽
     */
    final int getColumnWidth() {
        // Adding 0.5 rounds to the nearest pixel. A width of 1080 gives 270.25 + 0.5, which
        // becomes 270.
        return (int) (UIUtils.getDisplayMetrics(context).widthPixels * 0.25F + 0.5F);
    }

    /**
     * 外部获取行高
     */
    final int getRowHeight() {
        // Rows are a fixed 45dp, converted to pixels for this context.
        return UIUtils.dp2px(context,45.0f);
    }

    public int getDefaultColor() {
        return defaultColor;
    }


    /**
     * 填充条目布局
     *
     * @param holder holder
     * @return 返回条目
     */
    protected abstract View createItemView(ItemViewHolder holder);


    /**
     * 绑定每个条目的详细数据，由子类实现
     *
     * @param holder 缓存
     * @param data   数据
     */
    protected abstract void bindItem(ItemViewHolder holder, T data);

    /**
     * @return 条目的viewHolder，用于基类
     */
    protected abstract ItemViewHolder createHolder();

    /**
     * Empty base type. Subclasses extend it to hold their own views.
     */
    static class ItemViewHolder {


    }

}
