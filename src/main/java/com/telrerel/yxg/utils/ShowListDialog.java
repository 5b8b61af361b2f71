/*
 * Bottom-anchored, full-width dialog listing strings in a RecyclerView through a
 * PhoneNumberAdapter, with a cancel text view. Callers register an OnItemClickListener, then call
 * setData, which shows the dialog. The first show runs onCreate, which inflates the layout, sizes
 * the window and builds the adapter, so the items can then be pushed into it. Picking an item
 * dismisses the dialog before forwarding the text, position and view to the registered listener.
 */
package com.telrerel.yxg.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.adapter.collection.PhoneNumberAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShowListDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public ShowListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setData(String[] dataList){
        this.dataList = dataList;
        // show() comes first because the first show runs onCreate and creates the adapter, so the
        // null check passes and the new array is loaded in the same call.
        show();
        if(adapter != null){
            adapter.items = this.dataList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dail_phone);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window takes the display's full width and sits at the bottom edge with zero offset;
        // the transparent background leaves only the layout's own drawing visible.
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.gravity = Gravity.BOTTOM;
        if (layoutParams.gravity == Gravity.BOTTOM)
            layoutParams.y = 0; // 距离底部距离
        window.setAttributes(layoutParams);
        initView();
        // An ACTION_UP that reaches the window's root view dismisses the dialog; returning false
        // leaves the event unconsumed.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return false;
            }
        });
    }

    TextView tv_cancel;
    RecyclerView recyclerView_phone;

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        recyclerView_phone = findViewById(R.id.recyclerView_phone);
        tv_cancel.setOnClickListener(this);
        initRecycler();
    }

    String[] dataList;
    PhoneNumberAdapter adapter;

    void initRecycler() {
        recyclerView_phone.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
        adapter = new PhoneNumberAdapter(context);
        recyclerView_phone.setAdapter(adapter);
        // Item taps are ignored until setOnItemClickListener has been called; with a listener set,
        // the dialog is dismissed first and then the tap is forwarded.
        adapter.listener = new PhoneNumberAdapter.OnPhoneItemClickListener() {
            @Override
            public void onItemClick(String text, int position, View view) {
                if (listener != null) {
                    dismiss();
                    listener.onItemClick(text, position, view);
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
        // Every click handled here is reported to the auto-track helper after the cancel check has
        // run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnItemClickListener {
        void onItemClick(String text, int position, View view);
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
