/*
 * Implements a minimal tick panel: its content is a bare TextView created on demand, and symbol
 * updates are ignored.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;

public final class TextStockPanel extends BaseTickPanel {

    public TextStockPanel(AppCompatActivity activity,
                          ViewGroup container, BaseStock stock) {
        super(activity, container, stock);
    }

    @Override
    public View createContentView() {
        // Marks the panel as built before returning the new view.
        enabled = true;
        contentView = new TextView(activity);
        return contentView;
    }

    @Override
    public void bindSymbol(Symbol symbol) {

    }

}
