/*
 * Keys for the fields of a MultipleItemEntity.
 */
package com.telrerel.lib_common.ui.recycler;

// 描述：MultipleItemEntity 中字段的键。

public enum ItemDataKey {
    /** 条目绑定的数据对象 */
    OBJECT_DATA,
    TITLE,
    TEXT,
    IMAGE_URL
}
