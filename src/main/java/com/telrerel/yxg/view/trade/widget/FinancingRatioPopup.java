/*
 * Shows a full-width popup that lists financing ratio strings in a RecyclerView backed by
 * LoanRatioAdapter, and passes the initially selected index on to the adapter. The constructor
 * does all the setup, including dimming the host activity window through setBackgroundAlpha. The
 * close icon and the adapter are public, and this class attaches no listeners to them, so closing
 * the popup from the icon and reading the chosen ratio are left to the caller.
 */
package com.telrerel.yxg.view.trade.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.trade.adapter.LoanRatioAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FinancingRatioPopup extends PopupWindow {
    private View contentView;
    private Activity activity;
    private TextView titleView;
    public ImageView closeImage;
    private int selectedPosition;
    public LoanRatioAdapter adapter;
    private List<String> items = new ArrayList<>();

    public FinancingRatioPopup(Activity context, List<String> dataList, int curSelection) {
        super(context);
        // The given list reference goes straight to the adapter; the empty ArrayList that items
        // starts with is replaced here.
        this.items = dataList;
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.widget_popupwindow, null);
        this.activity = context;
        this.selectedPosition = curSelection;
        titleView = contentView.findViewById(R.id.text);
        closeImage = contentView.findViewById(R.id.image_canle);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        adapter = new LoanRatioAdapter(this.activity,
                this.items, this.selectedPosition);
        recyclerView.setAdapter(adapter);
        titleView.setText("请选择融资比例");
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focusable and outside-touchable both set, a touch outside the popup dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        //实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
        // The window is dimmed as soon as the popup is built, whether or not it is ever shown, and
        // this class never restores the alpha.
        setBackgroundAlpha(activity, 0.5f);
    }

    /**
     * Sets the alpha of the whole activity window, e.g. 0.5f makes it half transparent, and adds
     * FLAG_DIM_BEHIND; setAttributes is needed because edits to the LayoutParams object do nothing
     * until they are applied.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
