package com.telrerel.yxg.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide target that keeps the view's width and sets its height to match the bitmap's aspect ratio.
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {
    public TransformationUtils(ImageView view) {
        super(view);
    }
   @Override
    protected void setResource( Bitmap resource) {
         if(resource == null) return;
         view.setImageBitmap(resource);
         //可以自由的调整图片的边界大小
         int w = resource.getWidth();
         int h = resource.getHeight();
         int width = view.getWidth();
         ViewGroup.LayoutParams params= this.view.getLayoutParams();
         if (width <= 0) {
             // Before layout the view width is 0; params.width is used when it is a pixel size, as
             // MATCH_PARENT and WRAP_CONTENT are negative.
             width = params.width;
         }
         if (width <= 0) {
             // No width known yet: size the view again once it has been laid out.
             final Bitmap bitmap = resource;
             view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                 @Override
                 public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                            int oldLeft, int oldTop, int oldRight, int oldBottom) {
                     v.removeOnLayoutChangeListener(this);
                     if (v.getWidth() > 0) {
                         setResource(bitmap);
                     }
                 }
             });
             return;
         }
         // The 0.2 factors cancel, so height = h * width / w; a 1000x500 bitmap in a 360 px view
         // gets 180 px.
         int height = (int)(h * ((float)(width * 0.2D) / (float)(w * 0.2D)));
         params.height = height;
         view.setLayoutParams(params);
         view.setScaleType(ImageView.ScaleType.FIT_CENTER);
     }
}
