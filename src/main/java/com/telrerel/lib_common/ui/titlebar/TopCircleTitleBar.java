/*
 * A title bar view that inflates one data-bound layout into itself and exposes a left image,
 * middle text, right image and search image through chained setters. Each of the three
 * constructors stores the context and inflates the binding, so the binding is ready before any
 * setter or getter can run. Content setters fill a view and make it visible, and click setters
 * attach listeners. The getters hand out the bound views for changes the setters don't cover.
 */
package com.telrerel.lib_common.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.telrerel.lib_common.R;
import com.telrerel.lib_common.databinding.TitleBarBinding;

public class TopCircleTitleBar extends LinearLayout {

    private  TitleBarBinding binding;
    private final Context context;

    public TopCircleTitleBar(Context context) {
        super(context);
        this.context = context;
        inflateBinding();
    }

    public TopCircleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateBinding();
    }

    public TopCircleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateBinding();
    }

    private void inflateBinding() {
        // Passing this as parent with attachToRoot true adds the layout's views as children of
        // this LinearLayout; the returned binding is the handle every setter and getter uses.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.title_bar, this, true);
    }

    /**
     * Setting content always forces the view VISIBLE, so a view hidden in the layout appears as
     * soon as it is given text or an image.
     */
    private void showText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    private void showImage(ImageView imageView, int id) {
        imageView.setImageResource(id);
        imageView.setVisibility(VISIBLE);
    }

    /**
     * Each setter returns this so calls can chain, e.g.
     * bar.setLeftImage(id).setMiddleText(title).setLeftClickListener(listener).
     */
    public TopCircleTitleBar setLeftImage(int id) {
        showImage(binding.leftImage, id);
        return this;
    }

    public TopCircleTitleBar setMiddleText(String text) {
        showText(binding.middleText, text);
        return this;
    }

    public TopCircleTitleBar setRightImage(int id) {
        showImage(binding.rightImage, id);
        return this;
    }

    public TopCircleTitleBar setSearchImage(int id) {
        showImage(binding.searchImage, id);
        return this;
    }

    public TopCircleTitleBar setRightClickListener(OnClickListener listener) {
        binding.rightImage.setOnClickListener(listener);
        return this;
    }

    public TopCircleTitleBar setSearchClickListener(OnClickListener listener) {
        binding.searchImage.setOnClickListener(listener);
        return this;
    }

    public TopCircleTitleBar setSearchVisible(boolean searchVisible) {
        // GONE also frees the space the search image took. Passing true shows it with whatever
        // image it currently holds.
        binding.searchImage.setVisibility(searchVisible ? VISIBLE : GONE);
        return this;
    }

    public TopCircleTitleBar setLeftClickListener(OnClickListener listener) {
        binding.leftImage.setOnClickListener(listener);
        return this;
    }

    public ImageView getLeftImageView() {
        return  binding.leftImage;
    }

    public ImageView getRightImageView() {
        return  binding.rightImage;
    }

    public ImageView getSearchImageView() {
        return  binding.searchImage;
    }

    public TextView getMiddleTextView() {
        return binding.middleText;
    }

}
