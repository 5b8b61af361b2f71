/*
 * Reports whether an Index is checked and lists the Index entries for a string.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.Index;

import java.util.List;

public interface IndexSelector {

    boolean isChecked(Index element);

    List<Index> getIndexList(String element);
}
