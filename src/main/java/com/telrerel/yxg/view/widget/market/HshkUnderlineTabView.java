/*
 * Gives the parent tab controller the four underline titles found in the given view, in a fixed
 * order, and auto-fits the text size of only the first two.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

public final class HshkUnderlineTabView extends TitleTabController {
    public HshkUnderlineTabView(View view, int initTabIndex) {
        super(view, initTabIndex);
    }

    @Override
    protected final List<UnderlineTextView> createTitles(View view) {
        // List order is the order in which the titles are handed to the parent.
        ArrayList arrayList = new ArrayList(4);
        arrayList.add((UnderlineTextView) view.findViewById(R.id.hshk_hk_sh_id));
        arrayList.add((UnderlineTextView) view.findViewById(R.id.hshk_hk_sz_id));
        TouchInterceptState.isTouchAllowed();
        arrayList.add((UnderlineTextView) view.findViewById(R.id.hshk_sh_hk_id));
        arrayList.add((UnderlineTextView) view.findViewById(R.id.hshk_sz_hk_id));
        UIUtils.autoFitTextSize((UnderlineTextView) arrayList.get(0));
        UIUtils.autoFitTextSize((UnderlineTextView) arrayList.get(1));
        return arrayList;
    }
}
