/*
 * Tells the banner library which layout to inflate for each page, and wraps every inflated view in
 * a BannerItemHolder.
 */
package com.telrerel.yxg.view.widget.banner;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerel.yxg.R;

public final class BannerItemHolderCreator implements CBViewHolderCreator {
    @Override
    public Holder createHolder(View itemView) {
        return new BannerItemHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the image, tv_hint and tv_title ids that BannerItemHolder looks
        // up.
        return R.layout.item_launcher_holder;
    }

}
