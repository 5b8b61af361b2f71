/*
 * Binds a mixed-type RecyclerView list in which each MultipleItemEntity's item type picks one of
 * seven registered layouts, and bindItem fills the title, image, image-with-text or text views
 * from the entity's keyed fields. The library calls convert for each visible row, and convert
 * forwards to bindItem, so subclasses extend binding by overriding bindItem and calling it first.
 * All images load through Glide with one shared set of request options.
 */
package com.telrerel.yxg.view.adapter.file;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.telrerel.lib_common.ui.recycler.ItemDataKey;
import com.telrerel.lib_common.ui.recycler.MultipleItemEntity;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.yxg.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
    implements com.bigkoo.convenientbanner.listener.OnItemClickListener
{
    
    /**
     * Used by every image bind here: crop to fill the view, cache on disk with the ALL strategy,
     * and skip the transition animation.
     */
    protected static final RequestOptions REQUEST_OPTIONS = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
    
    
    private boolean mIsLoadAnimJust = false;
    
    
    private MultipleRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Each code is the value bindItem switches on; 104, 106 and 107 are inflated but get no
        // binding, so their layouts show as declared.
        addItemType(101, R.layout.item_multiple_title);
        addItemType(102, R.layout.item_multiple_image);
        addItemType(103, R.layout.item_multiple_image_text);
        addItemType(104, R.layout.item_multiple_banner);
        addItemType(105, R.layout.item_multiple_text);
        addItemType(106, R.layout.item_line_10dp);
        addItemType(107, R.layout.item_line_1dp);

        // With isFirstOnly(false), the load animation plays each time a row comes into view, not
        // only on its first appearance.
        openLoadAnimation();
        isFirstOnly(false);
    }
    
    @Override
    public void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Only forwards to bindItem, so subclasses change binding by overriding bindItem.
        bindItem((MultipleViewHolder) helper, item);
    }


    /**
     * Starts with an empty backing list; rows are supplied later.
     */
    public MultipleRecyclerAdapter() {
        this(new ArrayList<>());
    }


    
    
    /**
     * Switches on the holder's view type, which comes from the entity's item type; for any code
     * without a case, nothing is bound.
     */
    protected void bindItem(MultipleViewHolder holder, MultipleItemEntity item) {
        switch (holder.getItemViewType()) {
            case 101: // title
                final String text = item.getField(ItemDataKey.TITLE);
                holder.setText(R.id.text_single, text);
                break;
            case 102: // image
                final String imgUrlClick = item.getField(ItemDataKey.IMAGE_URL);
                Glide.with(mContext)
                        .load(imgUrlClick)
                        .apply(REQUEST_OPTIONS)
                        .into((ImageView) holder.getView(R.id.img_single));
                break;
            case 103: // image with text
                final String textImgText = item.getField(ItemDataKey.TEXT);
                final String url = item.getField(ItemDataKey.IMAGE_URL);

                Glide.with(mContext)
                        .load(url)
                        .apply(REQUEST_OPTIONS)
                        .into((ImageView) holder.getView(R.id.img_multiple));
                holder.setText(R.id.tv_multiple, textImgText);
                break;
            case 105: // text
                String plainText = item.getField(ItemDataKey.TEXT);
                // Registers tv_text as a child click target, so taps on it reach the adapter's
                // item-child click listener.
                holder.setText(R.id.tv_text, plainText).addOnClickListener(R.id.tv_text);
                break;
            default:
                break;
        }
    }

    
    
    /**
     * Overridden so every holder the library builds, and later passes to convert, is a
     * MultipleViewHolder.
     */
    @Override
    public MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }
    
    
    
    

    @Override
    public void onItemClick(int position) {

    }
}
