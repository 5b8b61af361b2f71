/*
 * ViewHolder for multi-type lists; create is a static factory that does the same as the
 * constructor.
 */
package com.telrerel.lib_common.ui.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

// 描述：多类型列表的 ViewHolder。

public class MultipleViewHolder extends BaseViewHolder {

    public MultipleViewHolder(View view) {
        super(view);
    }

    public static MultipleViewHolder create(View view) {
        return new MultipleViewHolder(view);
    }
}
