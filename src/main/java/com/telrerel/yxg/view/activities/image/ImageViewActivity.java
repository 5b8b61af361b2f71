/*
 * Browses a set of images in a pager with a "current/total" counter. The launcher passes a string
 * array and a start index. initData copies the array into a list, attaches a BigImagePagerAdapter
 * with this activity as its click listener, jumps to the start index and updates the counter on
 * each page change. Tapping an image closes the screen with a fade.
 */
package com.telrerel.yxg.view.activities.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.ImageCountBinding;
import com.telrerel.yxg.view.adapter.photo.BigImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览
 */
public class ImageViewActivity extends PermissionCheckerActivity<ImageCountBinding> implements BigImagePagerAdapter.OnItemClickListener2 {

    public static final String KEY_IMAGE = "KEY_IMAGE";
    private int mPosition;
    private List<String> mImageList = new ArrayList<>();
    private BigImagePagerAdapter mImageAdapter;
    public static final String ARRAY_IMAGES = "arrayImages";
    private String[] arrays;

    /**
     * 打开大图浏览
     *
     * @param activity       上下文
     * @param array          图片集合
     * @param currentPositon 当前位置
     */
    public static void startImageActivity(Activity activity, String[] array, int currentPositon) {
        // Nothing starts for a null activity or for an array that StringUtils2 treats as empty.
        if (activity == null || StringUtils2.isEmpty(array)) {
            return;
        }
        Intent intent = new Intent(activity, ImageViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(ImageViewActivity.ARRAY_IMAGES, array);
        bundle.putInt(ImageViewActivity.KEY_IMAGE, currentPositon);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    public void initData() {
        // The start index is read only when the array is present; otherwise mPosition stays 0 and
        // the pager gets an empty list.
        arrays = getIntent().getExtras().getStringArray(ARRAY_IMAGES);
        if (arrays != null) {
            Intent intent = getIntent();
            mPosition = intent.getIntExtra(KEY_IMAGE, 0);
            for (int i = 0; i < arrays.length; i++) {
                mImageList.add(arrays[i]);
            }
        }
        mImageAdapter = new BigImagePagerAdapter(mImageList, this);
        mImageAdapter.listener = this;
        mbind.viewPager.setAdapter(mImageAdapter);
        mbind.viewPager.setCurrentItem(mPosition);
        // The counter is one-based: index 2 of five images shows "3/5".
        String string = mPosition + 1 + "/" + mImageList.size();
        mbind.numberText.setText(string);
        // A limit equal to the image count keeps every page alive once it is built. ViewPager
        // raises values below 1 to 1, so an empty list is still accepted.
        mbind.viewPager.setOffscreenPageLimit(mImageList.size());
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String s = position + 1 + "/" + mImageList.size();
                mbind.numberText.setText(s);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tap is excluded from automatic click tracking before the screen closes.
        SensorsTracker.getInstance().setIgnoreViewClick(view);
        outActivity();
    }
    private void outActivity() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void initView(ImageCountBinding binding) {
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_view;
    }
}
