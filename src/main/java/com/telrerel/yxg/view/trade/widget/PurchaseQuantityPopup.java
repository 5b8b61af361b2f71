/*
 * Shows a full-width popup for choosing a subscription quantity, listing EntrustInfo entries
 * through EntrustAdapter in a RecyclerView and passing on the current selection index. The
 * constructor does all the setup and immediately dims the host activity window through
 * setBackgroundAlpha. closeImage and adapter are public, and this class wires no listeners to
 * them, so closing the popup and reading the selection are up to the caller.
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
import com.telrerel.yxg.view.trade.adapter.EntrustAdapter;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQuantityPopup extends PopupWindow  {
    private View contentView;
    private Activity activity;
    private TextView titleView;
    public ImageView closeImage;
    private int selectedPosition;
    public EntrustAdapter adapter;
    private List<EntrustInfo> items = new ArrayList<>();
    public PurchaseQuantityPopup(Activity context, List<EntrustInfo> dataList, int curSelection) {
        super(context);
        // The list reference is handed to the adapter as it is; the initial empty list held by
        // items only lasts until this assignment.
        this.items = dataList;
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.widget_popupwindow, null);
        this.activity = context;
        this.selectedPosition = curSelection;
        titleView =contentView.findViewById(R.id.text);
        closeImage =  contentView.findViewById(R.id.image_canle);
        RecyclerView recyclerView =  contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        adapter = new EntrustAdapter(this.activity,
                this.items,this.selectedPosition);
        recyclerView.setAdapter(adapter);
        titleView.setText("请选择申购数量");
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        //实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
        // The dimming is applied at construction time rather than when the popup is shown, and
        // nothing in this class resets it.
        setBackgroundAlpha(activity, 0.5f);
    }
    /**
     * Changes the whole activity window's alpha to bgAlpha, turns on FLAG_DIM_BEHIND and then
     * reapplies the attributes, since changed LayoutParams take effect only through setAttributes.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
