/*
 * Merges two lists of KeyProvider items, dropping items from the second list whose key already
 * appears in the first, and can optionally sort the result.
 */
package com.telrerel.yxg.utils.market;

import com.telrerel.yxg.callback.KeyProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ListUtils {

    /**
     * 将两个list数据合并在一起，根据key去重
     */
    public static <T extends KeyProvider> List<T> appendMore(List<T> clr, List<T> sr) {
        return appendMore(clr, sr, null);
    }
    /**
     * Every item of clr is kept in its original order, including clr's own duplicates. Each item
     * of sr is appended only if its key is absent from clr. Duplicates within sr are not checked
     * against each other, so clr keys [a, b] and sr keys [b, c, c] give [a, b, c, c].
     */
    public static <T extends KeyProvider> List<T> appendMore(List<T> clr, List<T> sr, Comparator<T> comparator) {
        List<T> result = new ArrayList<>(clr.size() + sr.size());
        HashMap<String, T> map = new HashMap<>();
        for (T t : clr) {
            map.put(t.getKey(), t);
        }
        result.addAll(clr);
        for (T t : sr) {
            boolean contains = map.keySet().contains(t.getKey());
            if (!contains) {
                result.add(t);
            }
        }

        // Collections.sort is stable, so items that compare equal keep their merged order.
        if (comparator != null) {
            Collections.sort(result, comparator);
        }

        return result;
    }
}
