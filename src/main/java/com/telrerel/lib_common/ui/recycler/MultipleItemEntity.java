/*
 * A list row for a multi-type adapter: an item type plus a map of fields keyed by any object, made
 * through Builder and still changeable afterwards through setField. The fields keep their
 * insertion order.
 */
package com.telrerel.lib_common.ui.recycler;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

// 描述：多类型列表条目：条目类型加上按键存放的字段。

public final class MultipleItemEntity implements MultiItemEntity {

    private final int itemType;
    private final LinkedHashMap<Object, Object> fields;

    private MultipleItemEntity(int itemType, LinkedHashMap<Object, Object> fields) {
        this.itemType = itemType;
        this.fields = fields;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The value stored under the key, cast to what the caller expects; null when absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T getField(Object key) {
        // The cast is unchecked, so a wrong expected type fails where the caller uses the value,
        // not here.
        return (T) fields.get(key);
    }

    public MultipleItemEntity setField(Object key, Object value) {
        fields.put(key, value);
        return this;
    }

    public static final class Builder {
        /**
         * Stays 0 unless setItemType is called.
         */
        private int itemType;
        private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

        private Builder() {
        }

        public Builder setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setField(Object key, Object value) {
            fields.put(key, value);
            return this;
        }

        public MultipleItemEntity build() {
            // The fields are copied, so later calls on this builder don't change entities already
            // built.
            return new MultipleItemEntity(itemType, new LinkedHashMap<>(fields));
        }
    }
}
