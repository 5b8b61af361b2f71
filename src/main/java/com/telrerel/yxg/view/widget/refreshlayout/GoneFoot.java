package com.telrerel.yxg.view.widget.refreshlayout;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * A load-more footer that takes no space and shows nothing, for lists that load more silently.
 */
public class GoneFoot extends View implements RefreshFooter {

    public GoneFoot(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}
