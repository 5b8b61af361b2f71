/*
 * Builds a vertical menu cell with an icon, a small red dot pinned to the icon's top-right corner,
 * and a centred title below. setChecked switches the icon and the title colour between an
 * unchecked and a checked pair. The icon comes either from resource ids or from Drawables, chosen
 * by useDrawableIcon. setChecked reads these package-private fields only when it runs, so the
 * owner must assign them first and then call setChecked for the change to show.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.UIUtils;

public class MenuItem extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView dotView;


    /**
     * Both colours start as white, so an item stays white in both states until the owner assigns
     * real colours.
     */
    int uncheckedTextColor = Color.WHITE;
    int checkedTextColor = Color.WHITE;

    /**
     * -1 marks that no resource has been assigned. setChecked still passes it to setImageResource
     * as it is.
     */
    int uncheckedIconRes = -1;
    int checkedIconRes = -1;

    Drawable uncheckedIconDrawable = null;
    Drawable checkedIconDrawable = null;

    boolean checked = false;
    /**
     * Chooses which icon pair setChecked applies: the Drawables when true, the resource ids when
     * false.
     */
    boolean useDrawableIcon = false;


    public MenuItem(Context context) {
        super(context);
        initView(context);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        final RelativeLayout iconLayout = new RelativeLayout(context);
        iconLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        final ImageView iconView=new ImageView(context);
        // The dot's RIGHT_OF rule below refers to this fixed id, so the two values must stay equal
        // or the dot loses its anchor.
        iconView.setId(12345678);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams iconViewParam= new RelativeLayout.LayoutParams(-2,-2);
        iconViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconViewParam.topMargin= UIUtils.dp2px(context,5);
        iconView.setLayoutParams(iconViewParam);

        final TextView dotView=new TextView(context);
        int size=UIUtils.dp2px(context,6);
        RelativeLayout.LayoutParams dotViewParams=new RelativeLayout.LayoutParams(size,size);
        dotViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Puts the dot at the top of the icon layout, just past the icon's right edge.
        dotViewParams.addRule(RelativeLayout.RIGHT_OF,12345678);
        dotViewParams.rightMargin=UIUtils.dp2px(context,3);
        dotView.setBackgroundResource(R.drawable.shape_circle_red);
        dotView.setLayoutParams(dotViewParams);

        iconLayout.addView(iconView);
        iconLayout.addView(dotView);

        final TextView titleView=new TextView(context);
        titleView.setTextSize(14);
        // This default colour lasts only until the first setChecked call replaces it.
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_text));
        titleView.setText("-");
        titleView.setGravity(Gravity.CENTER);
        final LayoutParams titleParam = new LayoutParams(-1, -2);
        titleParam.topMargin = UIUtils.dp2px(context, 3);
        titleView.setLayoutParams(titleParam);

        this.iconView = iconView;
        this.titleView = titleView;
        this.dotView = dotView;

        // The dot starts hidden. No method of this class makes it visible.
        dotView.setVisibility(GONE);

        addView(iconLayout);
        addView(titleView);
    }

    public void setTextSizePixel(float textSizePixel) {
        // Takes raw pixels, unlike the setTextSize(14) in initView, which is in sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixel);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            if (useDrawableIcon) {
                iconView.setImageDrawable(checkedIconDrawable);
            } else {
                iconView.setImageResource(checkedIconRes);
            }
            titleView.setTextColor(checkedTextColor);
        } else {
            if (useDrawableIcon) {
                iconView.setImageDrawable(uncheckedIconDrawable);
            } else {
                iconView.setImageResource(uncheckedIconRes);
            }
            titleView.setTextColor(uncheckedTextColor);
        }
    }

    /**
     * The cast holds because initView gives the icon RelativeLayout params. WRAP_CONTENT (-2) is
     * accepted for either dimension.
     */
    public final void setIconSize(int width, int height) {
        final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        param.width = width;
        param.height = height;
        iconView.setLayoutParams(param);
    }

}
