// Stand-in for SmartRefreshLayout v1 (not served): a footer shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    /** The footer's view; SmartRefreshLayout shows it below the content while a load is running. */
    View getView();
}
