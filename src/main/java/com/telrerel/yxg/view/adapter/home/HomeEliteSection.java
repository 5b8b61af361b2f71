/*
 * Turns the list of HomeEliteBean held in data into MultipleItemEntity rows for a multi-type list,
 * one entity per bean in list order. Each bean's media type selects the item type, and the bean
 * itself is stored under OBJECT_DATA, so the list can pick the row layout from the type and read
 * the bean back from the entity.
 */
package com.telrerel.yxg.view.adapter.home;

import com.telrerel.lib_common.ui.recycler.ItemDataKey;
import com.telrerel.lib_common.ui.recycler.MultipleDataProvider;
import com.telrerel.lib_common.ui.recycler.MultipleItemEntity;
import com.telrerel.yxg.module.bean.HomeEliteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 精英资讯
 */

public final class HomeEliteSection extends MultipleDataProvider<List<HomeEliteBean>> {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        List<HomeEliteBean> eliteList = (List<HomeEliteBean>) data;
        // Media types are matched exactly and case-sensitively; equals is called on the literal,
        // so a null media type does not throw but falls through to the last branch.
        for (int i = 0; i < eliteList.size(); i++) {
            if ("mixed_image_text".equals(eliteList.get(i).getMedia_type())) {
                entities.add(MultipleItemEntity.builder()
                        .setItemType(18)
                        .setField(ItemDataKey.OBJECT_DATA, eliteList.get(i))
                        .build());
            } else if ("quote_image_text".equals(eliteList.get(i).getMedia_type())) {
                entities.add(MultipleItemEntity.builder()
                        .setItemType(17)
                        .setField(ItemDataKey.OBJECT_DATA, eliteList.get(i))
                        .build());
            } else if ("pdf".equals(eliteList.get(i).getMedia_type())) {
                entities.add(MultipleItemEntity.builder()
                        .setItemType(20)
                        .setField(ItemDataKey.OBJECT_DATA, eliteList.get(i))
                        .build());
            } else if ("short_video".equals(eliteList.get(i).getMedia_type())) {
                entities.add(MultipleItemEntity.builder()
                        .setItemType(21)
                        .setField(ItemDataKey.OBJECT_DATA, eliteList.get(i))
                        .build());
            } else {
                // Any other or missing media type, for example an empty string, gets item type 19.
                entities.add(MultipleItemEntity.builder()
                        .setItemType(19)
                        .setField(ItemDataKey.OBJECT_DATA, eliteList.get(i))
                        .build());
            }
        }
        return entities;
    }
}
