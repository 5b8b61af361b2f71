package com.telrerel.yxg.view.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.listener.ChatMessageCallback;
import com.telrerel.yxg.module.bean.MediaBean;

import java.util.List;

/**
 * The floating menu shown on a long press of a chat message: copy (text messages), quote (when
 * the user may talk), stick, withdraw (own messages) and report (others' messages). Each choice
 * goes to the ChatMessageCallback and closes the menu.
 */
public class MessageOperateWindow {
    private final ChatMessageCallback callback;
    private PopupWindow popupWindow;

    public MessageOperateWindow(ChatMessageCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the menu above the message bubble (below it when there is no room above).
     *
     * @param recyclerView  the message list (the menu closes when it scrolls)
     * @param contentView   the message bubble the menu points at
     * @param nameView      the sender name view (unused for placement)
     * @param canTalk       whether the user may send, which allows quoting
     * @param isSticky      whether the message is stuck to the top now
     * @param traceId       overrides the message's trace id for reports when not null
     * @param isPrivateChat whether this is a one-to-one chat, where sticking is not offered
     */
    public void show(RecyclerView recyclerView, View contentView, View nameView, Activity activity, MessageBean message,
                     boolean canTalk, boolean isSticky, String traceId, boolean isPrivateChat) {
        if (activity == null || contentView == null || message == null) {
            return;
        }
        dismiss();
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E6333333"));
        bg.setCornerRadius(6 * density);
        menu.setBackground(bg);

        int kind = message.getKindId();
        boolean isText = kind == 1 || kind == 2 || kind == 15;
        boolean isOwn = isOwnMessage(message);

        if (isText && message.getContent() != null) {
            addItem(activity, menu, "复制", v -> callback.onWindowCopyClick(message.getContent(), v));
        }
        if (canTalk) {
            addItem(activity, menu, "引用", v -> callback.onWindowQuoteClick(message, v));
        }
        if (!isPrivateChat) {
            addItem(activity, menu, isSticky ? "取消置顶" : "置顶", v -> callback.onWindowStickClick(message, !isSticky, v));
        }
        if (isOwn) {
            addItem(activity, menu, "撤回", v -> callback.onWindowWithdrawClick(message, v));
        } else {
            String id = traceId != null ? traceId : String.valueOf(message.getId());
            addItem(activity, menu, "举报", v -> callback.onWindowReportClick(id, reportContent(message), v));
        }
        if (menu.getChildCount() == 0) {
            return;
        }

        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new GradientDrawable());
        menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int menuHeight = menu.getMeasuredHeight();
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1] - menuHeight - (int) (4 * density);
        if (y < menuHeight) {
            y = location[1] + contentView.getHeight() + (int) (4 * density);
        }
        popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, x, y);
        if (recyclerView != null) {
            RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        dismiss();
                        rv.removeOnScrollListener(this);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
            popupWindow.setOnDismissListener(() -> recyclerView.removeOnScrollListener(scrollListener));
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private void addItem(Activity activity, LinearLayout menu, String label, View.OnClickListener action) {
        float density = activity.getResources().getDisplayMetrics().density;
        TextView item = new TextView(activity);
        item.setText(label);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        item.setGravity(Gravity.CENTER);
        int padH = (int) (12 * density);
        int padV = (int) (8 * density);
        item.setPadding(padH, padV, padH, padV);
        item.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                action.onClick(v);
            }
        });
        menu.addView(item);
    }

    private static boolean isOwnMessage(MessageBean message) {
        if (message.getSender() == null || UserConfig.getInstance().getUser() == null) {
            return false;
        }
        String own = UserConfig.getInstance().getUser().getQyUserId();
        return own != null && own.equals(message.getSender().getQyUserId());
    }

    /** The text a report carries: the content, then the media urls, '#'-separated. */
    private static String reportContent(MessageBean message) {
        StringBuilder sb = new StringBuilder();
        if (message.getContent() != null) {
            sb.append(message.getContent());
        } else if (message.getTitle() != null) {
            sb.append(message.getTitle());
        }
        List<MediaBean> medias = message.getMedias();
        if (medias != null) {
            for (MediaBean media : medias) {
                if (media != null && media.getMediaUrl() != null) {
                    sb.append('#').append(media.getMediaUrl());
                }
            }
        }
        return sb.toString();
    }
}
