/*
 * Renders one banner page as a rounded poster image. initView looks up the image view once and
 * sets center-crop, and updateUI loads the BannerBean poster URL through GlideUtils.
 */
package com.telrerel.yxg.utils.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.utils.GlideUtils;

/**
 放到自定义类里 Holder
 */
public class BannerNetCircleImageHolder extends Holder<BannerBean> {
    private CircleImageView mImageView;
    private Context mContext;

    public BannerNetCircleImageHolder(View itemView, Context context) {
        super(itemView);
        // The context is kept only for the Glide load in updateUI.
        this.mContext = context;
    }

    @Override
    public void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.item_image);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    @Override
    public void updateUI(BannerBean data) {
        // With an empty poster URL nothing is loaded and the view's shape settings are left
        // unchanged.
        if (!StringUtils2.isEmpty(data.poster_url)){
            GlideUtils.loadImageView(mContext,data.poster_url,mImageView);
            mImageView.setType(1);
            // The corner radius is given as 10 dp and converted to pixels for the screen density.
            mImageView.setRoundRadius(DisplayUtils.dp2px(10.0F));
        }
    }

}
