/*
 * Builds and shows the app's pop-ups from code. Each public static method inflates a layout, shows
 * it in an AlertDialog, a plain Dialog, a MaterialDialog, a PopupWindow or a ProgressDialog, wires
 * its buttons, and reports the user's choice through a callback interface. Most click handlers
 * follow the same order: run the caller's callback when it is non-null, dismiss the dialog, then
 * pass the clicked view to the click-tracking helper. The minute-period picker is the one flow
 * that is reused: the caller keeps the returned Dialog and passes it back, and the package-level
 * helpers recolor and rewire its six period TextViews by array index. The class holds no state of
 * its own; each call works only on the Context, views and dialogs it is given.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.LifecycleCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.callback.ObjectCallback;
import com.telrerel.yxg.callback.ToggleCallback;
import com.telrerel.yxg.callback.ThreeStepCallback;
import com.telrerel.yxg.callback.ViewClickCallback;
import com.telrerel.yxg.callback.AttachCallback;
import com.telrerel.yxg.callback.LoadStateCallback;
import com.telrerel.yxg.view.widget.span.LinkClickSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class DialogUtils {

    /**
     * Shows a single-button notice from dialog_confirm. The builder is made non-cancelable before
     * create(), so the back key and outside taps do not close it and the confirm button is the
     * only way out. The confirm handler dismisses first and then calls the optional listener, so
     * the listener runs after the dialog has been taken down.
     */
    public static void showDialog(Activity context, String content, String confirm, View.OnClickListener listener) {
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        builder.setCancelable(false);
        // show() must come before setContentView. AlertDialog installs its own alert layout while
        // it is first shown, and that would replace a view set earlier. Calling setContentView
        // afterwards swaps the custom layout in.
        dialog.show();
        dialog.setContentView(view);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        content_tv.setText(content);
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        confirm_tv.setText(confirm);
        confirm_tv.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Two-button prompt using the button texts already in dialog_simple. Cancel maps to onFinish
     * and confirm to onPrepare, and each handler calls the callback before dismissing.
     */
    public static void showSimpleDialog(Context context, String content, TwoStepCallback onDialogSelectListener) {
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
        // Non-cancelable is set on the dialog itself, so neither the back key nor an outside tap
        // closes it. The user has to pick one of the two buttons, and exactly one callback method
        // runs.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        title_tv.setText(content);
        cancel_tv.setOnClickListener(v -> {
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onFinish();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirm_tv.setOnClickListener(v -> {
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onPrepare();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Same prompt as the three-argument overload, but the caller supplies both button labels and
     * both colors. The colors are applied unconditionally, so passing 0 here gives fully
     * transparent text, unlike the title-and-content overload below, which treats 0 as "keep the
     * layout color".
     */
    public static void showSimpleDialog(Context context, String content, String cancelTextContent, int cancelTextColor, String confirmTextContent, int confirmTextColor, TwoStepCallback onDialogSelectListener) {
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        title_tv.setText(content);
        cancel_tv.setText(cancelTextContent);
        cancel_tv.setTextColor(cancelTextColor);
        confirm_tv.setText(confirmTextContent);
        confirm_tv.setTextColor(confirmTextColor);
        cancel_tv.setOnClickListener(v -> {
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onFinish();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirm_tv.setOnClickListener(v -> {
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onPrepare();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Title-and-body variant built from dialog_simple_tips. Each of the four texts is written only
     * when StringUtils.isEmpty reports it non-empty; otherwise the text from the layout stays.
     * Callbacks follow the same mapping as the other prompts: cancel goes to onFinish and confirm
     * to onPrepare.
     */
    public static void showSimpleDialog(Context context, String title, String content, String cancelTextContent, int cancelTextColor, String confirmTextContent, int confirmTextColor, TwoStepCallback onDialogSelectListener) {
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_tips, null);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        if (!StringUtils.isEmpty(title)) {
            title_tv.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            content_tv.setText(content);
        }
        if (!StringUtils.isEmpty(cancelTextContent)) {
            cancel_tv.setText(cancelTextContent);
        }
        if (!StringUtils.isEmpty(confirmTextContent)) {
            confirm_tv.setText(confirmTextContent);
        }
        // 0 keeps the layout color. Any other value is an ARGB color and is applied, also an opaque
        // one such as 0xFF0B9DFF, which is negative in Java.
        if (cancelTextColor != 0) {
            cancel_tv.setTextColor(cancelTextColor);
        }
        if (confirmTextColor != 0) {
            confirm_tv.setTextColor(confirmTextColor);
        }
        cancel_tv.setOnClickListener(v -> {
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onFinish();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirm_tv.setOnClickListener(v -> {
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onPrepare();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 新建分组的dialog
     */
    public static AlertDialog showNewGroupDialog(Context context, String groupName, ObjectCallback listener) {
        // Group-name input dialog. The returned AlertDialog is already showing, so the caller can
        // keep it and dismiss it later.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_group, null);
        builder.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        EditText new_group_name_et = view.findViewById(R.id.new_group_name_et);
        TextView new_group_cancel_tv = view.findViewById(R.id.new_group_cancel_tv);
        TextView new_group_confirm_tv = view.findViewById(R.id.new_group_confirm_tv);
        // When a name is given it is prefilled, and the cursor is placed after its last character.
        // For example, a six-character name puts the caret at index 6, so typing appends rather
        // than inserts.
        if (!StringUtils2.isEmpty(groupName)) {
            new_group_name_et.setText(groupName);
            new_group_name_et.setSelection(groupName.length());
        }
        new_group_cancel_tv.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        new_group_confirm_tv.setOnClickListener(v -> {
            // The input is trimmed before the check, so a name made only of spaces counts as
            // empty. In that case a toast is shown, the click is still tracked, and the dialog
            // stays open. The same trimmed text is what the callback receives.
            if (new_group_name_et.getText().toString().trim().length() <= 0) {
                ToastUtils.showToast("分组名不能为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (listener != null) {
                listener.onCallbackResult(new_group_name_et.getText().toString().trim());
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // AlertDialog can set FLAG_ALT_FOCUSABLE_IM on its window, which keeps the soft keyboard
        // from reaching it. Clearing the flag and requesting SOFT_INPUT_STATE_VISIBLE lets the
        // keyboard open with the dialog, so the EditText can be typed into at once.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    /**
     * MaterialDialog with the fixed labels 确定 and 取消. The positive button calls onPrepare and the
     * negative button calls onFinish. No dismiss call appears here; closing is left to
     * MaterialDialog's own button handling.
     */
    public static void showDefaultDialog(Context context, String text, TwoStepCallback onDialogSelectListener) {
        MaterialDialog dialog =
                new MaterialDialog.Builder(context)
                        .content(text)
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive((dialog1, which) -> {
                            if (onDialogSelectListener != null) {
                                onDialogSelectListener.onPrepare();
                            }
                        })
                        .onNegative((dialog12, which) -> {
                            if (onDialogSelectListener != null) {
                                onDialogSelectListener.onFinish();
                            }
                        })
                        .build();
        dialog.show();
    }

    /**
     * Bottom-anchored option sheet stretched to the full display width. Reset calls onAttach,
     * delete calls onDetach, and cancel only dismisses. An outside tap also closes it, and in that
     * case no callback runs.
     */
    public static void showSetOptionalDialog(Activity context, AttachCallback listener) {
        if (context == null) return;
        Dialog mSetOptionalDialog = new Dialog(context, R.style.theme_bg_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_optional, null);
        mSetOptionalDialog.setContentView(view);
        Window dialogWindow = mSetOptionalDialog.getWindow();
        // The gravity and width are written to the window before show(), so the sheet appears at
        // the bottom edge already at full width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = context.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth()); //宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        mSetOptionalDialog.setCanceledOnTouchOutside(true);
        mSetOptionalDialog.show();
        TextView reset_tv = view.findViewById(R.id.set_optional_reset_tv);
        TextView delete_tv = view.findViewById(R.id.set_optional_delete_tv);
        TextView cancel_tv = view.findViewById(R.id.set_optional_cancel_tv);
        reset_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAttach();
            }
            mSetOptionalDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        delete_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDetach();
            }
            mSetOptionalDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cancel_tv.setOnClickListener(v -> {
            mSetOptionalDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Minute-period picker. On the first call, cachedDialog is null and a new dialog is built and
     * returned. The caller is expected to pass that returned dialog back on later calls, so the
     * same window is reused instead of rebuilt. view_mask is shown whenever the picker is visible
     * and hidden by the dismiss listener.
     */
    public static Dialog showSelectMinuteKLineDialog(Context context, Dialog cachedDialog, View view_mask, int currentIndex,
                                                     boolean isPortrait, ViewClickCallback listener) {
        if (context == null) {
            return null;
        }
        //如果dialog不为空，就重新展示
        if (cachedDialog != null) {
            // On reuse, only the highlight is refreshed: the six views are found through the
            // dialog's content and recolored for currentIndex. The listeners and the dismiss
            // listener installed when the dialog was created stay in place.
            TextView[] viewArray = getTextViewArray(cachedDialog);
            setViewColor(currentIndex, viewArray, context);
            cachedDialog.show();
            // The mask has to be shown again here, because the dismiss listener hid it when the
            // cached dialog last closed.
            view_mask.setVisibility(View.VISIBLE);
            return cachedDialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_dialog);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        dialog.setCanceledOnTouchOutside(true);
        View view;
        // Portrait and landscape use separate layouts. Both must contain the same six period ids
        // and both arrow ImageViews, because getTextViewArray and the visibility calls below look
        // them up by id.
        if (isPortrait) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_select_minute_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_select_minute_landscape_layout, null);
        }
        //箭头
        ImageView iv_arrow_top = view.findViewById(R.id.iv_arrow_top);
        ImageView iv_arrow_bottom = view.findViewById(R.id.iv_arrow_bottom);
        TextView[] viewArray = getTextViewArray(view);
        setViewColor(currentIndex, viewArray, context);
        // Positions follow from gravity. In portrait the window sits at the top-right corner,
        // 148dp down and 3dp in from the right edge, with the bottom arrow hidden. In landscape it
        // sits at the bottom-left corner, 36dp up and 335dp in from the left edge, with the top
        // arrow hidden.
        if (isPortrait) {
            //竖屏隐藏bottom
            iv_arrow_bottom.setVisibility(View.GONE);
            dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
            // p is the window's own attribute object. It is changed before show(), which is why no
            // setAttributes call follows.
            p.y = DisplayUtils.dp2px(148.0F);
            p.x = DisplayUtils.dp2px(3.0F);
        } else {
            //横屏 隐藏top
            iv_arrow_top.setVisibility(View.GONE);
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            p.y = DisplayUtils.dp2px(36.0F);
            p.x = DisplayUtils.dp2px(335.0F);
        }
        // One listener object serves all six period views. It clears every highlight, maps the
        // tapped view's id to a period string, reports it, marks the tapped view in the theme
        // color and dismisses the dialog.
        setAllViewOnClicklistener(viewArray, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAllView(viewArray, context);
                String period = "";
                // The id decides the period. For example, tapping tv_ftMinute yields "Min15". An
                // id outside the six cases would leave the string empty, but only these six views
                // receive this listener.
                switch (view.getId()) {
                    case R.id.tv_oneMinute:
                        period = "Min1";
                        break;
                    case R.id.tv_fvMinute:
                        period = "Min5";
                        break;
                    case R.id.tv_ftMinute:
                        period = "Min15";
                        break;
                    case R.id.tv_ttMinute:
                        period = "Min30";
                        break;
                    case R.id.tv_stMinute:
                        period = "Min60";
                        break;
                    case R.id.tv_120Minute:
                        period = "Min120";
                        break;
                }
                // The callback receives both the period string and the tapped view. It runs before
                // the recolor and before the dismiss.
                listener.onViewAction(period, view);
                ((TextView) view).setTextColor(context.getResources().getColor(R.color.color_main_theme));
                if (dialog != null) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // This listener hides the mask for every route that closes the picker: a selection, the
        // back key or an outside tap.
        dialog.setOnDismissListener(dialog1 -> {
            view_mask.setVisibility(View.GONE);
        });
        dialog.show();
        dialog.setContentView(view);
        view_mask.setVisibility(View.VISIBLE);
        return dialog;
    }

    /**
     * Highlights one period view from an external index. Values 5 to 10 map to array slots 0 to 5,
     * that is, index minus 5. For example, 7 selects viewArray[2], the view that reports "Min15".
     * Any other value leaves all six views in the base color, because clearAllView runs first.
     */
    static void setViewColor(int currentIndex, TextView[] viewArray, Context context) {
        clearAllView(viewArray, context);
        int selectColor = context.getResources().getColor(R.color.color_main_theme);
        switch (currentIndex) {
            case 5:
                viewArray[0].setTextColor(selectColor);
                break;
            case 6:
                viewArray[1].setTextColor(selectColor);
                break;
            case 7:
                viewArray[2].setTextColor(selectColor);
                break;
            case 8:
                viewArray[3].setTextColor(selectColor);
                break;
            case 9:
                viewArray[4].setTextColor(selectColor);
                break;
            case 10:
                viewArray[5].setTextColor(selectColor);
                break;
        }
    }

    /**
     * Resets all six period views to the assist text color. The array must hold six non-null
     * TextViews, in the order built by getTextViewArray.
     */
    static void clearAllView(TextView[] viewArray, Context context) {
        int baseColor = context.getResources().getColor(R.color.color_assist_text);
        viewArray[0].setTextColor(baseColor);
        viewArray[1].setTextColor(baseColor);
        viewArray[2].setTextColor(baseColor);
        viewArray[3].setTextColor(baseColor);
        viewArray[4].setTextColor(baseColor);
        viewArray[5].setTextColor(baseColor);
    }

    /**
     * Gives the same listener to all six slots. The same six-element precondition as clearAllView
     * applies.
     */
    static void setAllViewOnClicklistener(TextView[] viewArray, View.OnClickListener listener) {
        viewArray[0].setOnClickListener(listener);
        viewArray[1].setOnClickListener(listener);
        viewArray[2].setOnClickListener(listener);
        viewArray[3].setOnClickListener(listener);
        viewArray[4].setOnClickListener(listener);
        viewArray[5].setOnClickListener(listener);
    }

    /**
     * Finds the six views through a dialog's content. The slot order, from 0 = Min1 to 5 = Min120,
     * is what setViewColor's index mapping and the click switch rely on.
     */
    static TextView[] getTextViewArray(Dialog dialog) {
        TextView[] viewArray = new TextView[6];
        TextView tv_oneMinute = dialog.findViewById(R.id.tv_oneMinute);
        TextView tv_fvMinute = dialog.findViewById(R.id.tv_fvMinute);
        TextView tv_ftMinute = dialog.findViewById(R.id.tv_ftMinute);
        TextView tv_ttMinute = dialog.findViewById(R.id.tv_ttMinute);
        TextView tv_stMinute = dialog.findViewById(R.id.tv_stMinute);
        TextView tv_120Minute = dialog.findViewById(R.id.tv_120Minute);
        viewArray[0] = tv_oneMinute;
        viewArray[1] = tv_fvMinute;
        viewArray[2] = tv_ftMinute;
        viewArray[3] = tv_ttMinute;
        viewArray[4] = tv_stMinute;
        viewArray[5] = tv_120Minute;
        return viewArray;
    }

    /**
     * Same lookup on a freshly inflated view, which is used before the dialog has been given that
     * view as its content.
     */
    static TextView[] getTextViewArray(View view) {
        TextView[] viewArray = new TextView[6];
        TextView tv_oneMinute = view.findViewById(R.id.tv_oneMinute);
        TextView tv_fvMinute = view.findViewById(R.id.tv_fvMinute);
        TextView tv_ftMinute = view.findViewById(R.id.tv_ftMinute);
        TextView tv_ttMinute = view.findViewById(R.id.tv_ttMinute);
        TextView tv_stMinute = view.findViewById(R.id.tv_stMinute);
        TextView tv_120Minute = view.findViewById(R.id.tv_120Minute);
        viewArray[0] = tv_oneMinute;
        viewArray[1] = tv_fvMinute;
        viewArray[2] = tv_ftMinute;
        viewArray[3] = tv_ttMinute;
        viewArray[4] = tv_stMinute;
        viewArray[5] = tv_120Minute;
        return viewArray;
    }

    /**
     * Picker for three price-adjustment modes. fqType "re" highlights the front row, "ex" the
     * behind row and "" the none row; any other string highlights nothing. Tapping the front row
     * calls onShow, the behind row calls onHide, and the none row calls onInit.
     */
    public static void showFuQuanDialog(Context context, String fqType, boolean isTradeLand, ThreeStepCallback onFQListener) {
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_dialog);
        builder.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fq_layout, null);
        AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // The window is anchored top-right. x is measured in from the right edge: 153dp when
        // isTradeLand is true, 1dp otherwise. y is 64dp down from the top in both cases.
        if (isTradeLand) {
            p.x = DisplayUtils.dp2px(153.0F);
        } else {
            p.x = DisplayUtils.dp2px(1.0F);
        }
        p.y = DisplayUtils.dp2px(64.0F);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);
        TextView tv_front_fq = view.findViewById(R.id.tv_front_fq);
        TextView tv_behind_fq = view.findViewById(R.id.tv_behind_fq);
        TextView tv_no_fq = view.findViewById(R.id.tv_no_fq);
        final ImageView iv_front_fq = view.findViewById(R.id.iv_front_fq);
        final ImageView iv_behind_fq = view.findViewById(R.id.iv_behind_fq);
        final ImageView iv_no_fq = view.findViewById(R.id.iv_no_fq);
        View ll_front_fq = view.findViewById(R.id.ll_front_fq);
        View ll_behind_fq = view.findViewById(R.id.ll_behind_fq);
        View ll_no_fq = view.findViewById(R.id.ll_no_fq);
        // A switch on a String throws NullPointerException when fqType is null, so callers must
        // pass a value, using "" for the none mode.
        switch (fqType) {
            case "re":
                iv_front_fq.setImageResource(R.mipmap.icon_f_fq_clicked);
                tv_front_fq.setTextColor(Color.parseColor("#0B9DFF"));
                break;
            case "ex":
                iv_behind_fq.setImageResource(R.mipmap.icon_b_fq_clicked);
                tv_behind_fq.setTextColor(Color.parseColor("#0B9DFF"));
                break;
            case "":
                iv_no_fq.setImageResource(R.mipmap.icon_no_fq_clicked);
                tv_no_fq.setTextColor(Color.parseColor("#0B9DFF"));
                break;
        }
        // Each row first resets all three rows and then highlights itself. The dismiss happens
        // only inside the listener null check, so with a null onFQListener a tap recolors the rows
        // but the dialog stays open.
        ll_front_fq.setOnClickListener(v -> {
            restoreState(context, tv_front_fq, tv_behind_fq, tv_no_fq, iv_front_fq, iv_behind_fq, iv_no_fq);
            iv_front_fq.setImageResource(R.mipmap.icon_f_fq_clicked);
            tv_front_fq.setTextColor(Color.parseColor("#0B9DFF"));
            if (onFQListener != null) {
                onFQListener.onShow();
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ll_behind_fq.setOnClickListener(v -> {
            restoreState(context, tv_front_fq, tv_behind_fq, tv_no_fq, iv_front_fq, iv_behind_fq, iv_no_fq);
            iv_behind_fq.setImageResource(R.mipmap.icon_b_fq_clicked);
            tv_behind_fq.setTextColor(Color.parseColor("#0B9DFF"));
            if (onFQListener != null) {
                onFQListener.onHide();
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ll_no_fq.setOnClickListener(v -> {
            restoreState(context, tv_front_fq, tv_behind_fq, tv_no_fq, iv_front_fq, iv_behind_fq, iv_no_fq);
            iv_no_fq.setImageResource(R.mipmap.icon_no_fq_clicked);
            tv_no_fq.setTextColor(Color.parseColor("#0B9DFF"));
            if (onFQListener != null) {
                onFQListener.onInit();
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Puts all three rows back to the unselected look: assist-colored text and the plain icons.
     * The clicked row then applies its own highlight on top.
     */
    private static void restoreState(Context context, TextView tv_front_fq, TextView tv_behind_fq, TextView tv_no_fq, ImageView iv_front_fq, ImageView iv_behind_fq, ImageView iv_no_fq) {
        tv_front_fq.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        tv_behind_fq.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        tv_no_fq.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        iv_front_fq.setImageResource(R.mipmap.icon_f_fq);
        iv_behind_fq.setImageResource(R.mipmap.icon_b_fq);
        iv_no_fq.setImageResource(R.mipmap.icon_no_fq);
    }

    /**
     * Font-size slider in a PopupWindow. It is as wide as the parent, shown at the bottom of the
     * window that holds location, and takes focus. The SeekBar starts at currentProgress.
     */
    public static void showSetFontWindow(Context context, View location, int currentProgress, FontSizeChangeListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_font_set, null);
        TextView btn_cancel_set = contentView.findViewById(R.id.btn_cancel_font_set);
        SeekBar sb_font_size = contentView.findViewById(R.id.sb_font_size);
        // The progress is set before the change listener is attached, so this initial value is not
        // reported back through onFontSizeChange.
        sb_font_size.setProgress(currentProgress);
        PopupWindow window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获取焦点
        window.setFocusable(true);
        // A background drawable is set so the popup can react to outside touches. A transparent
        // one keeps the layout's own appearance.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击屏幕其它地方弹出框消失
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            if (window.isShowing()) {
                window.dismiss();
            }
        });
        // 设置SeekBar的移动监听事件
        sb_font_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 触发操作，拖动
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change is forwarded, whether it comes from the user or from code,
                // because fromUser is not checked. A drag across several steps calls the listener
                // once per step.
                if (listener != null) {
                    listener.onFontSizeChange(progress);
                }
            }

            // 表示进度条刚开始拖动，开始拖动时候触发的操作
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // 停止拖动时候
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Tracking happens when the drag ends, so one gesture is recorded once rather than
                // once per progress step.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        btn_cancel_set.setOnClickListener(v -> {
            window.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // location only supplies the window to attach to. Gravity BOTTOM with zero offsets places
        // the popup at that window's bottom edge.
        window.showAtLocation(location,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receives the raw SeekBar progress. Its range comes from the SeekBar's configuration in
     * popup_font_set, not from this code.
     */
    public interface FontSizeChangeListener {
        void onFontSizeChange(int progress);
    }

    /**
     * Poster-style dialog with no title bar and a transparent window background. Outside taps do
     * not close it, but cancelable is left unchanged, so the back key still can. The image at tu
     * is loaded into the poster view. Tapping the overlay TextView stores ad_id and closes the
     * dialog.
     */
    public static void showTradeMarke(final Activity context, final String tu, final String ad_id) {
        if (context == null) return;
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_trade_market, null);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false); // 外部点击不取消
        dialog.show();
        final Window window = dialog.getWindow();
        {
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // 设置宽度和自身大小一致
            //加载图片
            Glide.with(context).asBitmap().load(tu).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    lp.width = width;
                    lp.height = height;
                    window.setGravity(Gravity.CENTER);
                }
            });
            // GlideUtils loads the same tu into the poster ImageView, which is what the user
            // actually sees.
            GlideUtils.loadImageView(context, tu,view.findViewById(R.id.popup_poster_imageview));
        }
        final TextView img = view.findViewById(R.id.image_onclick);
        img.setOnClickListener(v -> {
            //记录点击广告内容统计的ID
            KeyValueStore.StoreHolder.instance.putValue("adId_Trad", ad_id);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Reusable waiting indicator. Pass null to create a new indeterminate dialog that is
     * cancelable and closes on an outside tap. Pass the previously returned instance to reuse it.
     * The caller must keep the return value, because that is the only handle to the dialog.
     */
    public static ProgressDialog showWaitDialog(Context context, ProgressDialog progressDialog, String text) {
        if (progressDialog == null) {
            progressDialog = new CustomColorProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
        }
        // If the dialog is already visible, only its message changes. This avoids calling show()
        // twice on the same instance.
        if (progressDialog.isShowing()) {
            progressDialog.setMessage(text);
            return progressDialog;
        }
        progressDialog.setMessage(text);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Accepts null, so callers can dismiss a dialog they may never have created.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Three-option dialog. The look-account option calls onLoadStart, the check-info option calls
     * onLoadSuccess, and the entrust-assistant option calls onLoadFail, each before dismissing.
     * The entrust option is shown only when isEntrustAssistantOpen is true.
     */
    public static void showTransferAccountDialog(Activity context, boolean isEntrustAssistantOpen, LoadStateCallback listener) {
        if (context == null) return;
        Dialog mTransferAccountDialog = new Dialog(context, R.style.theme_bg_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_transfer_account, null);
        TextView look_account_tv = view.findViewById(R.id.look_account_tv);
        TextView check_info_tv = view.findViewById(R.id.check_info_tv);
        TextView entrust_assistant_tv = view.findViewById(R.id.entrust_assistant_tv);
        mTransferAccountDialog.setContentView(view);
        mTransferAccountDialog.show();
        Window dialogWindow = mTransferAccountDialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // The width is the display width minus dp2px(104). For example, if dp2px(104) returns 312
        // on a 1080 px wide display, the dialog is 768 px wide. setAttributes is called after
        // show(), so the change is applied to the visible window.
        p.width = (int) (d.getWidth() - DisplayUtils.dp2px(104.0F)); //宽度
        dialogWindow.setAttributes(p);
        entrust_assistant_tv.setVisibility(isEntrustAssistantOpen ? View.VISIBLE : View.GONE);
        look_account_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLoadStart();
            }
            mTransferAccountDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        check_info_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLoadSuccess();
            }
            mTransferAccountDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        entrust_assistant_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLoadFail();
            }
            mTransferAccountDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Two-button dialog whose content contains a tappable phone number. The span covers position
     * up to position + phone.length(). For example, with content "Call 12345 now", position 5 and
     * phone "12345", the span covers indices 5 to 10. That range must lie within content, or
     * setSpan throws.
     */
    public static void showSalesmanPhoneDialog(Activity activity, String content, String phone, int position, boolean center, TwoStepCallback onDialogSelectListener) {
        if (activity == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.theme_bg_dialog);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_salesman_phone, null);
        builder.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        // Centering is optional. When it is off, the layout's own gravity applies.
        if (center) {
            content_tv.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        SpannableString rule = new SpannableString(content);
        //设置可点击文字
        LinkClickSpan callSpan = new LinkClickSpan(v -> {
            // Tapping the span passes phone to Tool.callPhone. Tapping elsewhere in the text does
            // nothing.
            Tool.callPhone(activity, phone);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        rule.setSpan(callSpan, position, position + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content_tv.setText(rule);
        // LinkMovementMethod is needed for the TextView to deliver taps to the clickable span.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Confirm dismisses first and then calls onPrepare. Cancel only dismisses, and in this
        // dialog no callback maps to onFinish.
        confirm_tv.setOnClickListener(v -> {
            dialog.dismiss();
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onPrepare();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cancel_tv.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Three copy options. The account-name option calls onFirstStep, the account option calls
     * onSecondStep, and the open-bank option calls onThirdStep. The width follows the same
     * display-minus-104dp rule as the transfer dialog.
     */
    public static void showCopyDialog(Activity context, boolean isOpenBank, LifecycleCallback listener) {
        if (context == null) return;
        Dialog mCopyDialog = new Dialog(context, R.style.theme_bg_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_copy_account, null);
        TextView copy_account_name_tv = view.findViewById(R.id.copy_account_name_tv);
        TextView copy_account_tv = view.findViewById(R.id.copy_account_tv);
        TextView copy_open_bank_tv = view.findViewById(R.id.copy_open_bank_tv);
        View copy_open_bank_bottom_view = view.findViewById(R.id.copy_open_bank_bottom_view);
        mCopyDialog.setContentView(view);
        mCopyDialog.show();
        Window dialogWindow = mCopyDialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() - DisplayUtils.dp2px(104.0F)); //宽度
        dialogWindow.setAttributes(p);
        // When isOpenBank is false, the open-bank option and its divider view are both hidden,
        // leaving only the first two options.
        if (!isOpenBank) {
            copy_open_bank_tv.setVisibility(View.GONE);
            copy_open_bank_bottom_view.setVisibility(View.GONE);
        }
        copy_account_name_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFirstStep();
            }
            mCopyDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        copy_account_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSecondStep();
            }
            mCopyDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        copy_open_bank_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onThirdStep();
            }
            mCopyDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Two-option edit dialog. The change option calls onStartLoad and the delete option calls
     * onEndLoad, each before dismissing. The width follows the display-minus-104dp rule.
     */
    public static void showEditDialog(Activity context, ToggleCallback listener) {
        if (context == null) return;
        Dialog mEditDialog = new Dialog(context, R.style.theme_bg_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_layout, null);
        TextView change_tv = view.findViewById(R.id.change_tv);
        TextView delete_tv = view.findViewById(R.id.delete_tv);
        mEditDialog.setContentView(view);
        mEditDialog.show();
        Window dialogWindow = mEditDialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() - DisplayUtils.dp2px(104.0F)); //宽度
        dialogWindow.setAttributes(p);
        change_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStartLoad();
            }
            mEditDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        delete_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEndLoad();
            }
            mEditDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Non-cancelable title-and-body prompt. Unlike the tips variant of showSimpleDialog, the title
     * and content are always written, so a null or empty value replaces the layout text. Cancel
     * calls onFinish and confirm calls onPrepare.
     */
    public static void showReminderDialog(Activity activity, String title, String content, TwoStepCallback onDialogSelectListener) {
        if (activity == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.theme_bg_dialog);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_reminder, null);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        title_tv.setText(title);
        content_tv.setText(content);
        cancel_tv.setOnClickListener(v -> {
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onFinish();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirm_tv.setOnClickListener(v -> {
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onPrepare();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Single-button notice in which the text between the first "(" and the first ")" becomes a
     * call link. For example, with "Hotline (12345)", start is 8 and end is 14, so the span covers
     * indices 9 to 14, and the number passed to Tool.callPhone is "12345".
     */
    public static void showConfirmDialog(Activity activity, String content, String confirm, View.OnClickListener listener) {
        if (activity == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.theme_bg_dialog);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        builder.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        SpannableString rule = new SpannableString(content);
        int start = content.indexOf("(");
        int end = content.indexOf(")");
        // When either bracket is absent, indexOf returns -1 and the text is shown without a link.
        // When both are present, the first ")" must come after the first "(" for the span range to
        // be valid.
        if (start != -1 && end != -1) {
            //设置可点击文字
            LinkClickSpan callSpan = new LinkClickSpan(v -> {
                Tool.callPhone(activity, content.substring(start + 1, end));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rule.setSpan(callSpan, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content_tv.setText(rule);
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        confirm_tv.setText(confirm);
        // Confirm dismisses first and then calls the listener with the clicked view.
        confirm_tv.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
