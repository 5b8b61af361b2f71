/*
 * Declares the view references shared by the bank-form layout binding. Each public final field
 * holds one widget from the inflated layout and is assigned once in the constructor. A subclass
 * finds the views and passes them in, and this class stores them for the screens to use.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

public abstract class BankFormBaseBinding extends ViewDataBinding {

  public final TextView accountNameTv;
  public final TextView accountNumberTv;
  public final TextView administratorTv;
  public final EditText administratorEt;
  public final TextView bankTv;
  public final LinearLayout bankInfoLinear;
  public final EditText bankNameEt;
  public final RelativeLayout bottomInfoRelative;
  public final ZyTitleBar titleBar;
  public final TextView dateLabel;
  public final EditText dateText;
  public final LinearLayout rootLinear;
  public final TextView moneyLabel;
  public final EditText moneyEt;
  public final ImageView moreImg;
  public final RelativeLayout moreRelative;
  public final TextView openBankNameTv;
  public final TextView saveTv;

  /**
   * Parameters must be supplied in exactly this order. Several share a type (TextView, EditText),
   * so two swapped arguments still compile but bind the wrong widget to a field.
   */
  protected BankFormBaseBinding(Object _bindingComponent, View _root,

      TextView accountNameTv,
      TextView accountNumberTv,TextView administratorTv,EditText administratorEt,TextView bankTv, LinearLayout bankInfoLinear, EditText bankNameEt,RelativeLayout bottomInfoRelative,ZyTitleBar titleBar, TextView dateLabel, EditText dateText,
      LinearLayout rootLinear,TextView moneyLabel,EditText moneyEt, ImageView moreImg, RelativeLayout moreRelative, TextView openBankNameTv, TextView saveTv) {
    // The 0 is the count of observable local fields given to ViewDataBinding, so none are tracked
    // for this form.
    super(_bindingComponent, _root, 0);
    this.accountNameTv = accountNameTv;
    this.accountNumberTv = accountNumberTv;
    this.administratorTv = administratorTv;
    this.administratorEt = administratorEt;
    this.bankTv = bankTv;
    this.bankInfoLinear = bankInfoLinear;
    this.bankNameEt = bankNameEt;
    this.bottomInfoRelative = bottomInfoRelative;
    this.titleBar = titleBar;
    this.dateLabel = dateLabel;
    this.dateText = dateText;
    this.rootLinear = rootLinear;
    this.moneyLabel = moneyLabel;
    this.moneyEt = moneyEt;
    this.moreImg = moreImg;
    this.moreRelative = moreRelative;
    this.openBankNameTv = openBankNameTv;
    this.saveTv = saveTv;
  }

}
