/*
 * Turns the provider's list of StudyHistoryDigest into list items for MyStudyHistoryAdapter,
 * giving each item type 18 when vertical is set and type 17 otherwise, and storing the digest
 * under OBJECT_DATA.
 */
package com.telrerel.yxg.view.adapter.video;

import com.telrerel.lib_common.ui.recycler.ItemDataKey;
import com.telrerel.lib_common.ui.recycler.MultipleDataProvider;
import com.telrerel.lib_common.ui.recycler.MultipleItemEntity;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;

import java.util.ArrayList;
import java.util.List;

public final class StudyHistoryItemBuilder extends MultipleDataProvider<List<StudyHistoryDigest>> {
    private boolean vertical = true;

    public StudyHistoryItemBuilder(boolean vertical) {
        this.vertical = vertical;

    }


    @Override
    public final ArrayList<MultipleItemEntity> buildItems() {

        for (StudyHistoryDigest historyDigest : (List<StudyHistoryDigest>) data) {
            // 18: vertical layout, 17: horizontal layout
            items.add(MultipleItemEntity.builder().setItemType((vertical ? 18 : 17))
                    .setField(ItemDataKey.OBJECT_DATA, historyDigest).build());
        }

        // Items are added to the inherited items list in the same order as the digests.
        return items;
    }


}
