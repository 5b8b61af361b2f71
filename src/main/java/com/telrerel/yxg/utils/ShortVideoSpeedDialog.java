/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists four playback speeds in
 * a RecyclerView through SpeedAdapter and reports the one tapped. The caller sets the current
 * speed with setSpeed and a listener with setOnItemClickListener. Picking a speed forwards it to
 * the listener and closes the dialog. The close icon and a touch release on the window also close
 * it.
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
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.adapter.collection.SpeedAdapter;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 倍速选择Dialog
 */
public class ShortVideoSpeedDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView img_close;
    private RecyclerView speed_recycleview;
    private List<String> speedList;
    private String speed;
    private SpeedAdapter adapter;
    OnItemClickListener listener;

    /**
     * Before the dialog is first created the adapter does not exist yet, so the value is only
     * stored and later passed to SpeedAdapter in initData; after that the adapter is updated
     * directly.
     */
    public void setSpeed(String speed) {
        this.speed = speed;
        if (adapter != null) {
            adapter.setSelectedSpeed(speed);
        }
    }

    public ShortVideoSpeedDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void show() {
        super.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shortvideo_speed);

        //点击外部 消失
        Window window = this.getWindow();//获取window对象
        // The transparent background lets the layout's own drawing show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = window.getAttributes();//获取对话框当前参数值
        // Taking the full display width, with bottom gravity and y 0, makes the dialog span the
        // screen edge to edge at the very bottom.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();

        layoutParams.width = width;
        layoutParams.gravity = Gravity.BOTTOM;

        if (layoutParams.gravity == Gravity.BOTTOM) {
            layoutParams.y = 0;
        }
        window.setAttributes(layoutParams);
        // An ACTION_UP that reaches the decor view dismisses the dialog; returning false leaves
        // the event unconsumed.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        ShortVideoSpeedDialog.this.dismiss();
                        break;
                }
                return false;
            }
        });

        // Views have to be looked up first, because initData uses speed_recycleview.
        initView();
        initData();
    }

    private void initView() {

        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        speed_recycleview = findViewById(R.id.speed_recycleview);


    }

    private void initData() {
        speedList = new ArrayList<>();
        // Speeds are display strings with an "x" suffix, and the listener receives the same
        // string, e.g. "1.25x".
        speedList.add("1.0x");
        speedList.add("1.25x");
        speedList.add("1.5x");
        speedList.add("2.0x");
        speed_recycleview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SpeedAdapter(context, speedList, speed);
        speed_recycleview.setAdapter(adapter);
        adapter.setOnSpeedClickListener(new SpeedAdapter.OnSpeedClickListener() {
            @Override
            public void onSpeedClick(View view, String speed) {
                if (listener != null) {
                    listener.onSpeedClick(view, speed);
                }
                // The dialog is dismissed after the listener runs, so the choice is reported
                // first.
                ShortVideoSpeedDialog.this.dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {

        // Only the close icon is registered with this click handler.
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onSpeedClick(View v, String speed);
    }
}
