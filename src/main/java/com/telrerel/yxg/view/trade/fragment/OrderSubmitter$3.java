package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.module.bean.stock.Result2;

import java.util.List;

/**
 * Reports a modify-order reply. The first Result2 is passed on unchanged; errors are wrapped with
 * their code and message.
 */
final class OrderSubmitter$3 extends ListCallbackAdapter<Result2> {
  final OrderSubmitter this$0;
  
  final TradeOrderFragment val$fragment;
  
  OrderSubmitter$3(OrderSubmitter paramOrderSubmitter, TradeOrderFragment paramTradeOrderFragment) {
    this.this$0 = paramOrderSubmitter;
    this.val$fragment = paramTradeOrderFragment;
  }
  
  @Override
  public final void onUpdateDataList(List<Result2> results, int totalNum, String msg) {
    // Needs a non-empty list, otherwise get(0) throws.
    this.val$fragment.onSubmitCallback(results.get(0));
  }
  
  @Override
  public final void onUpdateError(int errCode, String msg) {
    this.val$fragment.onSubmitCallback(OrderSubmitter.newResult(errCode, msg));
  }
}
