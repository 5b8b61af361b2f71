/*
 * Shows one PhotoView per URL, each created in code and loaded through GlideUtils. Tapping any
 * page finishes the host activity with a fade transition. The URL list must not be null, because
 * getCount reads its size directly.
 */
package com.telrerel.yxg.view.adapter.photo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public final class PhotoPagerAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private Activity activity;

    public PhotoPagerAdapter(Activity activity, ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public final int getCount() {
        return imageUrls.size();
    }


    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PhotoView bigImage = new PhotoView(activity);
        GlideUtils.loadImageView(activity, imageUrls.get(position), bigImage);
        bigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition is called right after finish, so the fades apply to
                // this closing transition.
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        container.addView(bigImage);
        // The returned view is the key that isViewFromObject later compares by identity.
        return bigImage;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
