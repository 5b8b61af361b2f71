package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 底部选项弹窗：从屏幕底部弹出一列选项和一个“取消”，
 * 点击选项后关闭弹窗并回调 {@link OnDialogItemClickListener#onItemClick(int, String)}。
 */
public class BottomFragmentDialog extends DialogFragment {

    private static final String KEY_ITEMS = "items";

    private OnDialogItemClickListener listener;

    public interface OnDialogItemClickListener {
        void onItemClick(int position, String content);
    }

    public static BottomFragmentDialog newInstance(String[] items, OnDialogItemClickListener listener) {
        BottomFragmentDialog dialog = new BottomFragmentDialog();
        Bundle args = new Bundle();
        args.putStringArray(KEY_ITEMS, items);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        String[] items = getArguments() == null ? null : getArguments().getStringArray(KEY_ITEMS);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                final int position = i;
                final String content = items[i];
                TextView item = createItem(root, content);
                item.setOnClickListener(v -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onItemClick(position, content);
                    }
                });
            }
        }
        TextView cancel = createItem(root, "取消");
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    private TextView createItem(LinearLayout parent, String text) {
        TextView item = new TextView(parent.getContext());
        int height = (int) (50 * parent.getResources().getDisplayMetrics().density);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setText(text);
        parent.addView(item);
        return item;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
