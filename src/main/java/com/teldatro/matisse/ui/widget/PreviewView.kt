/*
 * Shows a zoomable image preview that fits the image to the view once it loads and keeps it from
 * resting below that fit. onImageLoaded computes fitScale from the EXIF-oriented image size, sets
 * the minimum, maximum and double-tap scales, and positions the image; setFitStart must be called
 * before loading to take effect. onTouchEvent reads fitScale afterwards. Multi-finger gestures
 * relax the minimum scale type, and on release a scale below fitScale animates back to it before
 * CENTER_INSIDE is restored.
 */
package com.teldatro.matisse.ui.widget

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class PreviewView : SubsamplingScaleImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
        setDoubleTapZoomDuration(300)
    }

    private var animating = false
    /**
     * Scale at which the whole oriented image fits the view; it stays 0 until onImageLoaded, and
     * while it is 0 a touch release never snaps back.
     */
    private var fitScale = 0f

    //长图，设置fitStart后表现为缩放到与照片一样宽度并从顶部滑动
    private var fitStart = false
    /**
     * Last type passed to setMinimumScaleType, kept so the library is only told when the type
     * changes.
     */
    private var scaleType = SCALE_TYPE_CENTER_INSIDE

    override fun onImageLoaded() {
        val imgWidth = getOrientedWidth()
        val imgHeight = getOrientedHeight()
        val viewHeight = height
        val viewWidth = width

        //H > W
        if (imgHeight * 1.0f / imgWidth > viewHeight * 1.0f / viewWidth) {
            // For example, a 1000x4000 image in a 1080x1920 view: 4 > 1.78, so fitScale =
            // 1920/4000 = 0.48 and the minimum scale is 0.16.
            fitScale = viewHeight * 1.0f / imgHeight
            //最小尺寸不能小于高度/3
            setMinScale(viewHeight * 1.0f / 3 / imgHeight)
            //最大放大倍数至少为适配尺寸的三倍
            val maxScale = if (imgWidth < viewWidth) {
                (maxScale).coerceAtLeast(3f * viewHeight / imgHeight).let {
                    //避免fit和zoom尺寸太接近，放大后宽度小于控件宽度时，放大到控件宽度的三倍
                    if ((it * imgWidth) < (viewWidth * 1.0f)) {
                        // Continuing the example, if the current maximum is lower, 3*1920/4000 =
                        // 1.44 is used; that gives 1440 px, wider than 1080, so 1.44 is kept and
                        // this line is not reached.
                        3f * viewWidth / imgWidth
                    } else it
                }
            } else {
                (maxScale).coerceAtLeast(3f * viewHeight / imgHeight)
            }
            setMaxScale(maxScale)
            if (fitStart) {
                //使用宽度比例，从头到尾都占满宽度
                setScaleAndCenter((viewWidth * 1.0f / imgWidth), PointF((imgWidth / 2).toFloat(), 0f))
            } else {
                setScaleAndCenter(fitScale, PointF((imgWidth / 2).toFloat(), (imgHeight / 2).toFloat()))
            }
        } else {//以宽度为基准
            fitScale = viewWidth * 1.0f / imgWidth
            //最小尺寸不能小于宽度/3
            setMinScale(viewWidth * 1.0f / 3 / imgWidth)
            //最大放大倍数至少为适配尺寸的三倍
            var maxScale = (maxScale).coerceAtLeast(3f * viewWidth / imgWidth)
            setMaxScale(maxScale)

            setScaleAndCenter(fitScale, PointF((imgWidth / 2).toFloat(), (imgHeight / 2).toFloat()))
        }
        // Reads the maxScale property set just above, so a double tap zooms to the maximum scale.
        setDoubleTapZoomScale(maxScale)
    }

    private fun getOrientedHeight(): Int {
        // sWidth and sHeight are the unrotated source size, so a 90 or 270 degree rotation swaps
        // them.
        return if (appliedOrientation == ORIENTATION_0 || appliedOrientation == ORIENTATION_180)
            sHeight
        else
            sWidth
    }

    private fun getOrientedWidth(): Int {
        return if (appliedOrientation == ORIENTATION_0 || appliedOrientation == ORIENTATION_180)
            sWidth
        else
            sHeight
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchCount = event.pointerCount
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_MOVE -> {
                // updateMinimumScaleType maps CENTER_CROP to CUSTOM, so the minimum scale type is
                // relaxed while two or more fingers are down.
                if (touchCount >= 2) {
                    updateMinimumScaleType(scale, SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                //手指滑动后，检查是否需要回弹到FitScale
                if (fitScale != 0f) {
                    val curScale = scale
                    if (curScale < fitScale) {
                        animating = true
                        animateScaleAndCenter(
                            fitScale, PointF(
                                (getOrientedWidth() / 2).toFloat(),
                                (getOrientedHeight() / 2).toFloat()
                            )
                        )?.withDuration(200)?.withEasing(SubsamplingScaleImageView.EASE_OUT_QUAD)
                            ?.withInterruptible(false)?.start()
                        // Restores CENTER_INSIDE once the 200 ms animation ends; the early return
                        // skips the reset below.
                        postDelayed({ reapplyScale() }, 200)
                        return super.onTouchEvent(event)
                    }
                }
                // CUSTOM falls into the else branch of the mapping, so this restores
                // CENTER_INSIDE.
                updateMinimumScaleType(scale, SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
            }
        }
        return super.onTouchEvent(event)
    }

    private fun reapplyScale() {
        updateMinimumScaleType(scale, SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
    }

    // 多指缩放时切换为CUSTOM，其余情况恢复为CENTER_INSIDE
    private fun updateMinimumScaleType(scale: Float, newScaleType: Int) {
        // Only CENTER_CROP yields CUSTOM; every other input, CUSTOM included, yields
        // CENTER_INSIDE.
        val type = when (newScaleType) {
            SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE -> SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE
            SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP -> SubsamplingScaleImageView.SCALE_TYPE_CUSTOM
            else -> SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE//custom
        }
        if (scaleType != type) {
            scaleType = type
            setMinimumScaleType(scaleType)
        }
    }

    fun setFitStart(fitStart: Boolean) {
        this.fitStart = fitStart
    }
}
