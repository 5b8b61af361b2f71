/*
 * Builds and shows a popup menu for a chat message, choosing copy or report actions from the
 * message kind and from whether the current user sent it. showMenu reads the measured sizes and
 * screen position of the views, inflates the menu layout, and sets which sections are visible. It
 * also sets the popup width used for centring and builds the report text kept in reportContent.
 * Report actions open ComplaintActivity with the message id and that text, and copy actions put
 * the message content on the clipboard; each action records an analytics click and dismisses the
 * popup. While the popup is open an optional bubble view shows a pressed background, restored on
 * dismiss.
 */
package com.telrerel.yxg.view.widget.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.person.ComplaintActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleStockActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class ChatMessageMenu {
    /**
     * The three menu widths (this one, copyMenuWidth and selfMenuWidth) are converted from dp to
     * pixels when the object is created; the one that matches the visible sections is copied into
     * popupWidth and used only to centre the popup horizontally.
     */
    private final int reportMenuWidth = DisplayUtils.dp2px(58f);

    /**
     * Extra lift when the menu goes above the anchor: the y offset becomes -(anchorHeight + this).
     */
    private final int menuVerticalOffset = DisplayUtils.dp2px(43f);

    private final int copyMenuWidth = DisplayUtils.dp2px(128f);
    /**
     * Screen y of the anchor's top edge, refreshed at the start of every showMenu call.
     */
    private int anchorScreenY;
    private int popupWidth;
    private String reportContent;

    private final int selfMenuWidth = DisplayUtils.dp2px(85f);
    private final int menuMargin = DisplayUtils.dp2px(44f);

    /**
     * An anchor whose top is at least this far (130dp) down the screen gets the menu above it;
     * closer to the top the menu drops below it.
     */
    private final int screenEdgeThreshold = DisplayUtils.dp2px(130f);

    /**
     * Preconditions: the views must already be measured, anchorView must be a ViewGroup, kinds 15
     * and 12 need at least one media item, and bubbleView may be null.
     */
    public final void showMenu(final View parentView, final View anchorView, final View bubbleView, final Activity activity, final MessageBean messageData, final String source) {
        // The current user's own messages get a menu only for kinds 1, 2 and 15; any other own
        // message returns here with nothing shown.
        if (messageData.getSender().getQyUserId().equals(UserConfig.getInstance().getUser().getQyUserId()) &&
                messageData.getKindId() != 1 && messageData.getKindId() != 2 && messageData.getKindId() != 15) {
            return;
        }
        final int parentHeight = parentView.getMeasuredHeight();
        final int anchorHeight = anchorView.getMeasuredHeight();
        anchorScreenY = getAnchorAbsoluteY(anchorView);

        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cast means anchorView must be a ViewGroup; with attachToRoot false it only supplies
        // layout params, and the menu view is not added to it.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_chat_pop, (ViewGroup) anchorView, false);
        
        // Own messages of other kinds have already returned, so the else branch below only ever
        // handles other users' messages.
        if (messageData.getKindId() == 1 || messageData.getKindId() == 2 || messageData.getKindId() == 15) {
            if (messageData.getSender().getQyUserId().equals(UserConfig.getInstance().getUser().getQyUserId())){
                //Self-message
                popupView.findViewById(R.id.cons_copy).setVisibility(View.GONE);
                popupView.findViewById(R.id.cons_report).setVisibility(View.GONE);
                popupView.findViewById(R.id.cons_copy_text).setVisibility(View.VISIBLE);
                popupWidth = selfMenuWidth;
            }else {
                //Other user message
                popupView.findViewById(R.id.cons_copy).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.cons_report).setVisibility(View.GONE);
                popupView.findViewById(R.id.cons_copy_text).setVisibility(View.GONE);
                popupWidth = copyMenuWidth;
                if (messageData.getKindId() == 15) {
                    // Report text is content#name#url of the first media item, e.g. "hi", "a.pdf",
                    // "u" gives "hi#a.pdf#u"; an empty media list throws here.
                    reportContent = messageData.getContent() + "#" + messageData.getMedias().get(0).getMediaName() + "#" + messageData.getMedias().get(0).getMediaUrl();
                }else if (messageData.getKindId() == 2){
                    // Every media URL is appended after the content, e.g. content "x" with URLs u1
                    // and u2 gives "x#u1#u2".
                    reportContent = messageData.getContent()+"#"+ joinMediaUrls(messageData.getMedias());
                }else {
                    reportContent = messageData.getContent();
                }
            }
        }else {
            //Report
            popupView.findViewById(R.id.cons_copy).setVisibility(View.GONE);
            popupView.findViewById(R.id.cons_report).setVisibility(View.VISIBLE);
            popupWidth = reportMenuWidth;
            if (messageData.getKindId() == 12) {
                // Uses only the first media item's name and URL joined by '#', so the list must
                // not be empty.
                reportContent = messageData.getMedias().get(0).getMediaName() + "#" + messageData.getMedias().get(0).getMediaUrl();
            }else if (messageData.getKindId() == 7) {
                // Only the media URLs are sent, with no message content.
                reportContent = joinMediaUrls(messageData.getMedias());
            }
            else {
                reportContent = messageData.getTitle();
            }
        }

        // The intent and bundle are built once per call and shared by both report listeners; the
        // bundle takes the current reportContent string, so later writes to the field don't reach
        // it.
        final Intent intent = new Intent(activity, ComplaintActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("from_source_id", messageData.getId() + "");
        bundle.putString("from_source_content", reportContent);

        // report button
        popupView.findViewById(R.id.ll_chat_report).setOnClickListener(v -> {
            // Tracks the click under source, opens the complaint screen with the message id and
            // report text, then dismisses; tv_chat_report_copy below repeats these same steps.
            SensorsTracker.getInstance().trackClickWithTitle(v, source, activity.getResources().getString(R.string.str_chat_report));
            activity.startActivity(intent.putExtras(bundle));
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        popupView.findViewById(R.id.tv_chat_report_copy).setOnClickListener(view -> {
            SensorsTracker.getInstance().trackClickWithTitle(view, source, activity.getResources().getString(R.string.str_chat_report));
            activity.startActivity(intent.putExtras(bundle));
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // copy button
        popupView.findViewById(R.id.tv_chat_copy).setOnClickListener(view -> {
            SensorsTracker.getInstance().trackClickWithTitle(view, source, activity.getResources().getString(R.string.str_copy_text));
            // Copies the raw message content, not reportContent, so media names and URLs are not
            // copied.
            Tool.copyToClipboards(activity, messageData.getContent());
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // copy button
        popupView.findViewById(R.id.tv_chat_copy_text).setOnClickListener(view -> {
            SensorsTracker.getInstance().trackClickWithTitle(view, source, activity.getResources().getString(R.string.str_copy_text));
            Tool.copyToClipboards(activity, messageData.getContent());
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        popupWindow.setContentView(popupView);

        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it; focusable lets the back key close it too.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // How far the anchor's bottom (screen y plus height) goes past the parent's height;
        // positive when the anchor reaches below it.
        final int remainingSpace = anchorScreenY + anchorHeight - parentHeight;
        boolean isBelowScreenCenter = remainingSpace > 0 && anchorScreenY < 0 &&
                anchorScreenY < screenEdgeThreshold;

        // isBelowScreenCenter implies isVeryClose, so the test below picks the parent only when
        // the anchor is at least as tall as the parent, its top is under 130dp on screen, and its
        // bottom runs past the parent height.
        boolean isVeryClose = anchorScreenY < screenEdgeThreshold && remainingSpace > 0;
        if (anchorHeight < parentHeight || (!isBelowScreenCenter && !isVeryClose)) {
            // showAsDropDown measures from the anchor's bottom, so subtracting the anchor height
            // and 43dp puts the menu that far above the top; x centres it, e.g. anchor 300px wide
            // and popup 128px gives 86.
            if (anchorScreenY >= screenEdgeThreshold) {
                popupWindow.showAsDropDown(anchorView, (anchorView.getMeasuredWidth() - popupWidth) / 2, -(anchorHeight + menuVerticalOffset), Gravity.START);
            } else {
                // Too near the top to fit above, so the menu drops directly under the anchor and
                // the top_* views replace the bottom_* ones.
                popupView.findViewById(R.id.top_img_copy).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.bottom_img_copy).setVisibility(View.GONE);
                popupView.findViewById(R.id.top_img).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.bottom_img).setVisibility(View.GONE);

                popupView.findViewById(R.id.top_img_text).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.bottom_img_text).setVisibility(View.GONE);

                popupWindow.showAsDropDown(anchorView, (anchorView.getMeasuredWidth() - popupWidth) / 2, 0, Gravity.START);
            }
        }else {
            // A tall anchor that overflows the parent near the top is not used; the popup is
            // placed from parentView instead, pushed down by half the parent height.
            int scrollViewOffset = parentHeight / 2;

            // getLeft() is relative to the anchor's own parent, e.g. left 40, width 300 and popup
            // 58 gives 40 + 150 - 29 = 161.
            int offsetX = anchorView.getLeft() + (anchorView.getMeasuredWidth() / 2) - popupWidth / 2;

            popupWindow.showAsDropDown(parentView,offsetX,scrollViewOffset, Gravity.START);
        }

        // When bubbleView is given, its current background is saved and the dismiss listener
        // restores it, so the pressed drawable set below lasts only while the popup is open.
        if (bubbleView != null) {
            final Drawable originalBackground = bubbleView.getBackground();
            popupWindow.setOnDismissListener(() -> bubbleView.setBackground(originalBackground));

            // Order of choice: any sender inside TopicCircleStockActivity, then own messages
            // (kinds 1, 15 and 2 in PrivateWorkChatActivity get their own drawable), then other
            // users' messages.
            if (activity instanceof TopicCircleStockActivity) {
                bubbleView.setBackground(activity.getResources().getDrawable(R.mipmap.topic_stock_shadow_press));
            } else if (messageData.getSender().getQyUserId().equals(UserConfig.getInstance().getUser().getQyUserId())) {
                if (activity instanceof PrivateWorkChatActivity) {
                    if (messageData.getKindId() == 1 || messageData.getKindId() == 15 || messageData.getKindId() == 2) {
                        bubbleView.setBackground(activity.getResources().getDrawable(R.mipmap.private_chat_right_pressed));
                    } else {
                        bubbleView.setBackground(activity.getResources().getDrawable(R.mipmap.chat_right_white_bg_pressed));
                    }
                } else {
                    bubbleView.setBackground(activity.getResources().getDrawable(R.mipmap.chat_right_white_bg_pressed));
                }
            } else {
                bubbleView.setBackground(activity.getResources().getDrawable(R.mipmap.chat_left_white_bg_pressed));
            }
        }
    }

    /**
     * getLocationOnScreen fills the array with [x, y]; only y is returned.
     */
    private static int getAnchorAbsoluteY(View view) {
        final int[] position = new int[2];
        view.getLocationOnScreen(position);
        return position[1];
    }

    /**
     * Joins the URLs with '#' between them and none at the end, e.g. [u1, u2, u3] gives
     * "u1#u2#u3"; an empty list gives an empty string.
     */
    private static String joinMediaUrls(List<MediaBean> mediaList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mediaList.size(); i++) {
            if (i == mediaList.size() - 1) {
                sb.append(mediaList.get(i).getMediaUrl());
            } else {
                sb.append(mediaList.get(i).getMediaUrl()).append("#");
            }
        }
        return sb.toString();
    }
}
