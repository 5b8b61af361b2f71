package com.telrerel.yxg.view.adapter.guess;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.yxg.module.bean.PersonGuessBean;

/**
 * The user's opened (settled) guesses, one row per guess in the given item layout, below the
 * header of pending guesses. The last row's id is the cursor for the next page.
 */
public class GuessOpenAdapter extends BaseQuickAdapter<PersonGuessBean, BaseViewHolder> {
    private final Context context;

    public GuessOpenAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonGuessBean item) {
        // The row is tagged with its guess so a click handler can find it.
        helper.itemView.setTag(item);
    }
}
