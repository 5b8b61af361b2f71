package com.telrerel.lib_common.ui.recycler;

import java.util.ArrayList;

// 描述：把原始数据转换为多类型列表条目。子类重写 convert 或 buildItems 之一，向 entities（即 items）追加条目。

public abstract class MultipleDataProvider<T> {

    /**
     * The raw data to convert, set by the caller before provide or build.
     */
    public T data;

    /**
     * entities and items are the same list. Each provide or build starts a new one, so a list
     * already handed to an adapter is never changed afterwards.
     */
    protected ArrayList<MultipleItemEntity> entities = new ArrayList<>();
    protected ArrayList<MultipleItemEntity> items = entities;

    /**
     * Defaults to buildItems, so a subclass overrides either one.
     */
    public ArrayList<MultipleItemEntity> convert() {
        return buildItems();
    }

    /**
     * Defaults to the list as it is.
     */
    public ArrayList<MultipleItemEntity> buildItems() {
        return entities;
    }

    public final ArrayList<MultipleItemEntity> provide() {
        entities = new ArrayList<>();
        items = entities;
        return convert();
    }

    public final ArrayList<MultipleItemEntity> build() {
        return provide();
    }
}
