/*
 * Image view that clips to an outline whose corner radius and style come from viewOutLineStrategy
 * attributes, and that loads images from a URL with Glide. The constructor reads both values once
 * and installs an outline provider that builds a rounded rectangle from the view's current size.
 * Clipping to that outline is turned on only for a positive radius. loadImage and setImageUrl
 * share one path: build a Glide request, optionally circle-crop it, size it from fixed layout
 * params, and load it into the view.
 */
package com.telrerel.yxg.view.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telrerel.yxg.R;

/**
 * 支持轮廓圆角裁剪并可用Glide加载网络图片的ImageView
 */
public class ZyImageView extends AppCompatImageView {

    public ZyImageView(Context context) {
        super(context);
    }

    public ZyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.viewOutLineStrategy, defStyle, 0);
        final int outlineRadius = typedArray.getDimensionPixelSize(0, 0);
        final int outlineStyle = typedArray.getInt(1, 0);
        typedArray.recycle();

        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                // A view that has no size yet gets no outline set.
                if (viewWidth == 0 || viewHeight == 0) {
                    return;
                }
                int left = 0;
                int top = 0;
                int right = viewWidth;
                int bottom = viewHeight;

                // Styles 1 to 4 push one edge of the rounded rectangle past the view by the
                // radius, so that edge's corners fall outside and only the opposite corners look
                // round: 1 moves the right edge out (left corners round), 2 the bottom (top
                // corners), 3 the left (right corners), 4 the top (bottom corners). Style 0 with a
                // positive radius, and any unknown style, rounds all four corners.
                switch (outlineStyle) {
                    case 0:
                        // Style 0 without a positive radius uses a plain rectangle.
                        if (outlineRadius <= 0) {
                            outline.setRect(left, top, right, bottom);
                            return;
                        }
                        break;
                    case 1:
                        left = 0;
                        top = 0;
                        right = viewWidth + outlineRadius;
                        bottom = viewHeight;
                        break;
                    case 2:
                        right = viewWidth;
                        bottom = viewHeight + outlineRadius;
                        left = 0;
                        top = 0;
                        break;
                    case 3:
                        right = viewWidth;
                        bottom = viewHeight;
                        left = 0 - outlineRadius;
                        top = 0;
                        break;
                    case 4:
                        right = viewWidth;
                        bottom = viewHeight;
                        top = 0 - outlineRadius;
                        left = 0;
                        break;
                    default:
                        break;
                }

                outline.setRoundRect(left, top, right, bottom, outlineRadius);

            }
        });

        // A zero or negative radius leaves clipping off, so the outline never cuts the image.
        setClipToOutline(outlineRadius > 0);
        invalidate();

    }

    public static void loadImage(ZyImageView imageView, String imgUrl, boolean isCirCle) {
        // Glide.with(view) binds the request to the view.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(imageView).load(imgUrl);

        // isCirCle adds a CircleCrop transform to the request.
        if (isCirCle) drawableRequestBuilder.transform(new CircleCrop());

        ViewGroup.LayoutParams parames = imageView.getLayoutParams();
        // Only fixed positive sizes are passed as an override; MATCH_PARENT (-1), WRAP_CONTENT
        // (-2) and 0 leave Glide to size the request from the view.
        if (parames != null && parames.width > 0 && parames.height > 0) {
            drawableRequestBuilder.override(parames.width, parames.height);
        }
        drawableRequestBuilder.into(imageView);
    }

    /**
     * Loads without a circle crop, sized the same way as loadImage.
     */
    public void setImageUrl(String url) {
        loadImage(this, url, false);
    }


}
