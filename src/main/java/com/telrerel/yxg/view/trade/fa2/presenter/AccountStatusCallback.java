/*
 * Turns the one AccountStatus from the pre-bind reply into a single BindCallback call, chosen by
 * its status code. Codes 200 and 100 skip verification, 0 opens verification, 101 and 102 report
 * that verification is required, 103 reports the bind limit, and any other code or a request error
 * reports a pre-bind failure. Contacts are saved through VerificationConfig for 200, 100, 0 and
 * 103, always before the callback runs.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.view.trade.fa2.VerificationConfig;
import com.telrerel.yxg.view.trade.fa2.model.AccountStatus;
import com.telrerel.lib_common.app.AppContext;

import java.util.List;

/**
 * 账号状态回调
 */
final class AccountStatusCallback extends ListCallbackAdapter<AccountStatus> {

    final DeviceRepository repository;

    final DeviceContracts.BindCallback callback;

    final String account;

    final String deviceToken;
    AccountStatusCallback(DeviceRepository repository,
            DeviceContracts.BindCallback callback, String account, String deviceToken) {
        this.repository = repository;
        this.callback = callback;
        this.account = account;
        this.deviceToken = deviceToken;
    }

    @Override
    public final void onUpdateDataList(List<AccountStatus> list,
            int i, String string) {
        if (callback != null) {
            // PreBindCallback always puts exactly one status in the list, so element 0 is the
            // whole reply.
            AccountStatus statusInfo = list.get(0);
            if (statusInfo.status == 200 || statusInfo.status == 100) {
                // 存储联系方式
                VerificationConfig.saveContacts(statusInfo);
                callback.onBindSkipVerification();
            } else if (statusInfo.status == 101) {
                // For 101 the server's own message is shown.
                callback.onVerificationRequired(statusInfo.message);
            } else if (statusInfo.status == 102) {
                // For 102 the server message is ignored and a fixed local string is used instead.
                callback.onVerificationRequired(
                        AppContext.getContext().getResources().getString(
                                R.string.trade_2fa_account_not_bind));
            } else if (statusInfo.status == 0) {
                // 存储联系方式
                VerificationConfig.saveContacts(statusInfo);
                // The account and token are the ones captured at construction, so the verification
                // screen works on the same values the pre-bind request sent.
                callback.onVerificationReady(account,
                        deviceToken, statusInfo);
            } else if (statusInfo.status == 103) {
                // 存储联系方式
                VerificationConfig.saveContacts(statusInfo);
                callback.onMaxBindReached(statusInfo.message);
            } else {
                callback.onPreBindFailed(statusInfo.message);
            }
        }
    }

    @Override
    public final void onUpdateError(int i, String string) {
        if (callback != null) {
            // A transport or parse error goes down the same failure path as an unknown status
            // code.
            callback.onPreBindFailed(string);
        }
    }
}
