/*
 * Pages through images opened from a web page. The launcher passes a URL and a list of image
 * addresses, and initView binds that list to a PhotoPagerAdapter on the view pager.
 */
package com.telrerel.yxg.view.activities.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ViewPagerBinding;
import com.telrerel.yxg.view.adapter.photo.PhotoPagerAdapter;

import java.util.ArrayList;

/**
 * h5浏览图片
 */
public class H5BigImageActivity extends BaseActivity<ViewPagerBinding> {

    private static final String URL = "url";
    private static final String IMG = "img";
    private String currentImageUrl;
    private ArrayList<String> images = new ArrayList<>();

    /**
     * context must be non-null, because its methods are called with no check; the new screen fades
     * in.
     */
    public static void start(Activity context, String url, ArrayList<String> imgs) {
        Intent intent = new Intent(context, H5BigImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putStringArrayList(IMG, imgs);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void initView(ViewPagerBinding binding) {
        currentImageUrl = getIntent().getStringExtra(URL);
        // The list replaces the empty default. The adapter gets only the list and no position, so
        // the pager opens at its first page.
        images = getIntent().getStringArrayListExtra(IMG);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, images);
        mbind.viewPager.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_big_image;
    }
}
