/*
 * Binds a trade-account label to a drop-down list of accounts: every tap on the label's parent row
 * opens a new AccountChangePopup, and a pick writes the chosen text back into the label and
 * forwards it to the AccountSelectListener. When TradeAccountCache has a selected account, the
 * label is filled from it with the fund account partly masked. The public listener fields are read
 * while the popup is built, so set them before the user taps. dismiss closes the popup opened
 * last.
 */
package com.telrerel.yxg.view.trade.request;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;
import com.telrerel.yxg.view.trade.widget.AccountChangePopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Describe : 通用交易账号式选择框
 */

public final class AccountSelector implements View.OnClickListener {
    TextView accountView;
    Context context;
    private AccountSelectListener selectListener;
    public ExitAccountListener exitListener;
    public AccountPopupListener accountPopupListener;
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * True only when the four-argument constructor was used; it is copied into each popup's
     * showExit flag.
     */
    boolean compact;
    /**
     * The account popup opened last, kept so dismiss can close it.
     */
    private AccountChangePopup shownPopup;

    public AccountSelector(Context context, TextView accountView, AccountSelectListener selectListener) {
        this.accountView = accountView;
        this.context = context;
        this.selectListener = selectListener;
        bindClickListener();
        refreshAccountText();
    }

    /**
     * Same as the three-argument constructor except that compact is set; the flag's value is never
     * read, so choosing this overload is what selects the mode.
     */
    public AccountSelector(Context context, TextView accountView, AccountSelectListener selectListener, byte flag) {
        this.accountView = accountView;
        this.context = context;
        this.selectListener = selectListener;
        this.compact = true;
        bindClickListener();
        refreshAccountText();
    }

    private void bindClickListener() {
        // The click target is the label's parent, so accountView must already sit inside a
        // ViewGroup when the constructor runs, or this cast fails.
        final ViewGroup view = (ViewGroup) accountView.getParent();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (context instanceof Activity) {
                    UIUtils.hideSoftKeyboard((Activity) context);
                }
                AccountChangePopup accountChangePopup = new AccountChangePopup(context);
                // Only the newest popup is remembered, and that is the one dismiss() can close.
                shownPopup = accountChangePopup;
                if (dismissListener != null) {
                    accountChangePopup.dismissListener = dismissListener;
                }
                accountChangePopup.showExit = compact;
                // The popup is told the text on display, which is either the masked form from
                // refreshAccountText or a label picked earlier.
                String currentText = accountView.getText().toString();
                AccountChangePopup.OnAccountSelectListener popupListener = new AccountChangePopup.OnAccountSelectListener() {
                    @Override
                    public void onSelect(final String labelText, final int position) {
                        // The picked label replaces the masked text until refreshAccountText runs
                        // again.
                        accountView.setText(labelText);
                        if (selectListener != null) {
                            selectListener.onSelectAccountItem(labelText, position);
                        }
                    }

                    @Override
                    public void exitAccount(View popupView) {
                        if (exitListener != null) {
                            exitListener.exitTradeAccount();
                        }
                    }
                };
                accountChangePopup.selectedAccount = currentText;
                accountChangePopup.listener = popupListener;
                accountChangePopup.populateList();
                // -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT; populateList has
                // already run with selectedAccount and listener set.
                accountChangePopup.popupWindow = new PopupWindow(accountChangePopup.contentView, -1, -1);
                if (accountChangePopup.dismissListener != null) {
                    accountChangePopup.popupWindow.setOnDismissListener(accountChangePopup.dismissListener);
                }
                accountChangePopup.popupWindow.setOutsideTouchable(true);
                // A focusable popup that also accepts outside touches closes on a touch outside it
                // or on the back key, which fires the dismiss listener copied above.
                accountChangePopup.popupWindow.setFocusable(true);
                accountChangePopup.showAsDropDown(view);
                // Notified only after showAsDropDown, so the listener sees the window already on
                // screen.
                if (accountPopupListener != null) {
                    accountPopupListener.choseAccountPopupWindowShow();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void refreshAccountText() {
        AccountDetail bondAccountDetail = TradeAccountCache.getSelectedItem();
        // With no selected account the label keeps whatever text it already had.
        if (bondAccountDetail != null) {
            String fundAccount;
            // Keeps the first three characters and everything from the seventh on, so 1234567890
            // shows as 123***7890; an account of six characters or fewer shows no number.
            if (bondAccountDetail.fundAccount.length() > 6) {
                fundAccount = bondAccountDetail.fundAccount.substring(0, 3) + "***" + bondAccountDetail.fundAccount.substring(6, bondAccountDetail.fundAccount.length());
            } else {
                fundAccount = "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("示例经纪\t");
            sb.append(fundAccount);
            sb.append("\t");
            // Only assetProp M and 0 add a suffix (the margin-account and cash-account labels);
            // any other value leaves the trailing tab as the end of the text.
            if (bondAccountDetail.assetProp.equals("M")) {
                sb.append("(保证金账号)");
            } else if (bondAccountDetail.assetProp.equals("0")) {
                sb.append("(现金账号)");
            }
            accountView.setText(sb.toString());
        }
    }

    /**
     * Closes the account popup if it is still showing.
     */
    public void dismiss() {
        // Does nothing before the first tap or once that window has closed; popups from earlier
        // taps are not tracked.
        if (shownPopup != null && shownPopup.popupWindow != null && shownPopup.popupWindow.isShowing()) {
            shownPopup.popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public interface AccountSelectListener {
        void onSelectAccountItem(String selectedItemName, int selectedItemIndex);
    }

    /**
     * 退出交易帐号
     */
    public interface ExitAccountListener {
        void exitTradeAccount();
    }

    /**
     * 打开交易帐号弹窗监听
     */
    public interface AccountPopupListener {
        void choseAccountPopupWindowShow();
    }
}
