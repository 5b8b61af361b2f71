// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served): an item whose sub items the adapter
// inserts below it when expanded and removes when collapsed.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth in the expand hierarchy; 0 is the top level. */
    int getLevel();
}
