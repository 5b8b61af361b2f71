/*
 * Holds two user-chosen lists of Index entries, main and sub, plus the group's IndexGroup list and
 * a lookup of those groups by name. The constructor reads both cached lists and keeps only entries
 * the group defines. toggleIndex adds or removes one entry and marks which side changed.
 * toCacheDataList turns a list back into cache entries for storing.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;

import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.module.bean.IndexGroup;
import com.telrerel.yxg.utils.market.IndexCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class IndexSkillState {
    public List<Index> mainSkillList;
    public List<Index> subSkillList;
    public List<IndexGroup> indexGroups;
    public HashMap<String, IndexGroup> groupMap;
    public Group group;
    public boolean mainChanged = false, subChanged = false;

    public IndexSkillState(Context context, Group group) {
        this.group = group;
        // group must be assigned before these calls, because resolveIndices looks ids up in
        // group.mIndexMap.
        mainSkillList = resolveIndices(IndexCacheUtils.readMainSkillList(context));
        subSkillList = resolveIndices(IndexCacheUtils.readSubSkillList(context));
        // Without a group or its indexGroupList, both collections end up empty rather than null,
        // so callers can iterate them. If two groups share a name, the later one wins in groupMap.
        if (group != null && group.indexGroupList != null) {
            indexGroups = group.indexGroupList;
            groupMap = new HashMap<>(indexGroups.size());
            for (IndexGroup g : indexGroups) {
                groupMap.put(g.name, g);
            }
        } else {
            groupMap = new HashMap<>(0);
            indexGroups = new ArrayList<>(0);
        }
    }

    // map cached entries to the group's index definitions, skipping unknown ids
    private List<Index> resolveIndices(List<IndexCacheData> list) {
        List<Index> indices = new ArrayList<>(list.size());
        for (IndexCacheData data : list) {
            // A null group makes every lookup null, so both lists come back empty. Cached ids
            // missing from the map are dropped, and the cache order is kept for the rest.
            Index index = group == null ? null : group.mIndexMap.get(data.id);
            if (index != null) {
                indices.add(index);
            }
        }
        return indices;
    }

    /**
     * The parameter shadows the field and can be either list. isMain only chooses which flag to
     * set, not which list is edited. A present entry has its first occurrence removed, otherwise
     * it is appended, and the flag stays true once set.
     */
    public final void toggleIndex(Index index, List<Index> mainSkillList, boolean isMain) {
        if (mainSkillList.contains(index)) {
            mainSkillList.remove(index);
        } else {
            mainSkillList.add(index);
        }

        if (isMain) {
            mainChanged = true;
        } else {
            subChanged = true;
        }
    }

    // convert indices to cache entries
    public static List<IndexCacheData> toCacheDataList(List<Index> list) {
        List<IndexCacheData> dataList = new ArrayList<>(list.size());
        for (Index index : list) {
            IndexCacheData data = new IndexCacheData();
            data.id = index.id;
            data.desc = index.desc;
            data.name = index.name;
            // isMainSkill comes from the index's own type, not from which list it was in.
            data.isMainSkill = index.isMainSkillType();
            dataList.add(data);
        }
        return dataList;
    }
}
