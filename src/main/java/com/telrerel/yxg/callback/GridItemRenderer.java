/*
 * Supplies grid cell sizes, maps a title to an index, and binds G data into item views.
 */
package com.telrerel.yxg.callback;

import android.view.View;

public interface GridItemRenderer<G> {

    int getItemHeight();

    int getFirstColumnWidth();

    int getItemWidth();

    int getIndexByTitle(String title);

    void handleConvertItemView(View itemView, int position, G data, String title, boolean isColored);
}
