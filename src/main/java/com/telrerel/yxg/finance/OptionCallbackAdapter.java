/*
 * Wraps another CallbackAdapter so that a Symbol-typed request can deliver Option results.
 * callback casts each received element to Option and forwards the new list with the same code and
 * event. If any cast fails, the inner adapter receives its own empty list with the original code
 * instead. A null inner adapter makes callback do nothing.
 */
package com.telrerel.yxg.finance;

import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权回调转换器（Symbol → Option 类型转换）。
 * <p>
 * 将 Symbol 列表转换为 Option 列表，再传递给真正的回调。</p>
 */
public final class OptionCallbackAdapter extends CallbackAdapter<Symbol> {

    final QuoteRequester requester;
    final CallbackAdapter adapter;

    /**
     * 构造函数。
     *
     * @param parent   所属 QuoteRequester 实例
     * @param callback 实际回调
     */
    public OptionCallbackAdapter(QuoteRequester parent, CallbackAdapter callback) {
        super();
        this.requester = parent;
        this.adapter = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void callback(List<Symbol> list, int return_code, String event) {
        if (adapter != null) {
            List<Option> options;
            try {
                // 从 List<Symbol> 转换为 List<Option>
                options = new ArrayList<>(list.size());
                for (Symbol item : list) {
                    // Only elements built as Option, for example through
                    // QuoteRequester.symbolClassOf(1), pass this cast; a plain Symbol throws
                    // ClassCastException and sends the catch path.
                    options.add((Option) item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 失败返回空列表
                options = adapter.createList(0);
            }
            // 回调 List<Option>
            adapter.callback(options, return_code, event);
        }
    }
}
