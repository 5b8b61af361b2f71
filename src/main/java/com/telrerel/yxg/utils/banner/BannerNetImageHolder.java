/*
 * Renders one banner page by loading a BannerBean poster URL through GlideUtils into the image
 * view found in initView.
 */
package com.telrerel.yxg.utils.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.utils.GlideUtils;

/**
 放到自定义类里 Holder
 */
public class BannerNetImageHolder extends Holder<BannerBean> {
    private ImageView mImageView;
    private Context mContext;

    public BannerNetImageHolder(View itemView, Context context) {
        super(itemView);
        // Kept only as the context for the Glide load.
        this.mContext = context;
    }

    @Override
    public void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.item_image);
    }

    @Override
    public void updateUI(BannerBean data) {
        // An empty poster URL skips the load, leaving whatever the view already shows.
        if (!StringUtils2.isEmpty(data.poster_url))
            GlideUtils.loadImageView(mContext, data.poster_url, mImageView);

    }

}
