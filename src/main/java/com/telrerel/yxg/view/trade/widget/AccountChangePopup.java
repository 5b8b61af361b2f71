/*
 * Builds a drop-down list of trading accounts from TradeAccountCache inside a PopupWindow that the
 * caller supplies. The constructor inflates the shell layout and takes the account list.
 * populateList then fills the container with one masked row per account, plus an exit row when
 * showExit is true, and returns the container. The popupWindow field is public and is not assigned
 * in this class, so a caller must set it before calling showAsDropDown or before any row is
 * tapped, because both use it without a null check. A row tap dismisses the popup and, when a
 * listener is set, records the chosen account and reports its label and index.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final  class AccountChangePopup {

    private Context context;
    public PopupWindow popupWindow;
    public View contentView;
    private LinearLayout container;
    public OnAccountSelectListener listener;
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * Account list read once from TradeAccountCache in the constructor; populateList walks this
     * list, and the click handlers index into it by row position.
     */
    List<AccountDetail> accounts;
    /**
     * Compared against each row's full composed label, not against the raw account number, to
     * decide which row shows the check icon.
     */
    public String selectedAccount;
    public boolean showExit;

    public AccountChangePopup(Context context) {
        this.context = context;
        contentView = View.inflate(context, R.layout.pop_window_layout, null);
        container = contentView.findViewById(R.id.pop_content_id);

        accounts = TradeAccountCache.getAccounts();

        // Tapping outside the list content dismisses the popup; the null check lets the tap do
        // nothing if no PopupWindow has been attached yet.
        contentView.findViewById(R.id.outside_view).setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public void showAsDropDown(View anchor) {
        // From API 24 on, the popup height is set to the screen height minus the anchor's visible
        // bottom plus the status bar height, e.g. 1920 - 400 + 60 = 1580 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = Tool.getStatusBarHeight(context);
            int visibleHeight = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom + h;
            popupWindow.setHeight(visibleHeight);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public LinearLayout populateList() {
        // Clears earlier rows so that repeated calls rebuild the list instead of appending
        // duplicates.
        container.removeAllViews();

        for (int i = 0; i < accounts.size(); i++) {
            View view = View.inflate(context, R.layout.fund_account_change_item, null);

            container.addView(view);

            TextView accountTv = view.findViewById(R.id.account_view_id);
            ImageView choseView = view.findViewById(R.id.chose_tv_id);

            AccountDetail accountBalance = accounts.get(i);

            StringBuilder text = new StringBuilder();

            String fundAccount = "";
            // Keeps the first three characters and everything from index 6, and puts three
            // asterisks in place of indices 3 to 5, e.g. 12345678 becomes 123***78; a number of
            // six characters or fewer leaves fundAccount empty, so that row shows no number.
            if (accountBalance.fundAccount.length() > 6) {
                fundAccount = accountBalance.fundAccount.substring(0, 3);
                fundAccount += "***";
                fundAccount += accountBalance.fundAccount.substring(6, accountBalance.fundAccount.length());
            }
            text.append("示例经纪");
            text.append("\t");
            text.append(fundAccount);
            text.append("\t");

            // Adds a margin-account suffix for asset property M and a cash-account suffix for 0;
            // any other value adds no suffix.
            if (accountBalance.assetProp.equals("M")) {
                text.append("(保证金账号)");
            } else if (accountBalance.assetProp.equals("0")) {
                text.append("(现金账号)");
            }

            accountTv.setText(text.toString());

            // Only the row whose label equals selectedAccount shows the check icon; with no
            // selection, every icon is hidden.
            if (!TextUtils.isEmpty(selectedAccount)) {
                if (selectedAccount.equals(text.toString())) {
                    choseView.setVisibility(View.VISIBLE);
                } else {
                    choseView.setVisibility(View.GONE);
                }
            } else {
                choseView.setVisibility(View.GONE);
            }

            // Copied to an effectively final local so that each click lambda captures its own row
            // index.
            final int position = i;
            view.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (listener != null) {
                    // The cache is updated only when a listener is present, and before onSelect
                    // runs, so the listener can already read the new selection from
                    // TradeAccountCache.
                    TradeAccountCache.setSelectedItem(accounts.get(position));
                    listener.onSelect(text.toString(), position);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // The exit row is appended after all account rows; tapping it dismisses the popup and
        // passes the exit view to exitAccount.
        if (showExit) {
            View exitView = View.inflate(context, R.layout.fund_account_change_item_exit, null);

            container.addView(exitView);

            exitView.findViewById(R.id.btn_exit_account).setOnClickListener(v -> {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.exitAccount(exitView);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        return container;
    }

    public interface OnAccountSelectListener {
        void onSelect(String account, int index);
        void exitAccount(View v);
    }
}
