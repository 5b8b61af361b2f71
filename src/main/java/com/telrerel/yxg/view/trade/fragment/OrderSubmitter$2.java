package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.callback.ListUpdateCallback;

import java.util.List;

/**
 * Turns a new-order reply into a Result2 for the fragment: code 0 with the first string on
 * success, -2019 on an empty list, the server code on error.
 */
final class OrderSubmitter$2 implements ListUpdateCallback<String> {
  final OrderSubmitter this$0;
  
  final TradeOrderFragment val$fragment;
  
  OrderSubmitter$2(OrderSubmitter paramOrderSubmitter, TradeOrderFragment paramTradeOrderFragment) {
    this.this$0 = paramOrderSubmitter;
    this.val$fragment = paramTradeOrderFragment;
  }
  
  @Override
  public final void onUpdateDataList(List<String> strings, int totalNum, String msg) {
    // Expects at least one entry; only the first is used as the message.
    this.val$fragment.onSubmitCallback(OrderSubmitter.newResult(0, strings.get(0)));
  }
  
  @Override
  public final void onUpdateEmptyList(String msg) {
    this.val$fragment.onSubmitCallback(OrderSubmitter.newResult(-2019, msg));
  }
  
  @Override
  public final void onUpdateError(int errCode, String msg) {
    this.val$fragment.onSubmitCallback(OrderSubmitter.newResult(errCode, msg));
  }
}
