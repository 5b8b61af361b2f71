package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.UserBean;

/**
 * Result of the customer info dialog.
 */
public interface CustomerInfoCallback {

    void onCustomerInfoUpdated(UserBean userBean);

    void onCustomerInfoCancelled(UserBean userBean);
}
