/*
 * Shows the saved main-chart and sub-chart index lists as two drag-sortable lists and persists
 * their new order. A drop reorders the adapter's list in place and marks that list changed.
 * onPause writes each changed list through IndexCacheUtils and sets the matching ThreadLocalFlags
 * flag, which onResume reads after a pause to reload lists from the cache. A local receiver,
 * registered in initContentData and removed in onDestroy, writes index files on request and
 * records parameter changes in visibleFlag.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.IndexSettingAdapter;
import com.telrerel.yxg.view.widget.market.DragSortListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 指标设置(拖动调整主图、副图指标顺序)
 */
public class IndexSettingActivity extends AppBaseActivity {
    /**
     * Keeps the local receiver registration so onDestroy can unregister it.
     */
    private BroadcastRegister mBroadcastRegister;

    private IndexSettingAdapter mMainSkillAdapter, mSubSkillAdapter;
    private DragSortListView mMainSkillListView,mSubSkillListView;
    /**
     * The rank flags are never cleared once set, so every later pause rewrites that list; isPause
     * limits the reload in onResume to returns from a real pause.
     */
    private boolean isMainSkillRankChanged = false, isSubSkillRankChanged = false, isPause = false;

    public static void start(Context context) {
        start(context, false, new Bundle(), IndexSettingActivity.class);
    }

    public static void start(Context context, boolean newTask, Bundle extra, Class cls) {
        Intent starter = new Intent(context, cls);
        starter.putExtras(extra);
        if (!(context instanceof Activity))
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_index_setting;
    }

    @Override
    protected void initContentView(View rootView) {
        DragSortListView mainSkillListView = rootView.findViewById(R.id.index_main_list_view_id);
        DragSortListView subSkillListView = rootView.findViewById(R.id.index_sub_list_view_id);

        List<IndexCacheData> mainSkillList = IndexCacheUtils.readMainSkillList(this);
        List<IndexCacheData> subSkillList = IndexCacheUtils.readSubSkillList(this);
        IndexSettingAdapter mainSkillAdapter = new IndexSettingAdapter(this, mainSkillList);
        IndexSettingAdapter subSkillAdapter = new IndexSettingAdapter(this, subSkillList);

        mMainSkillListView = mainSkillListView;
        mMainSkillAdapter = mainSkillAdapter;
        mSubSkillListView = subSkillListView;
        mSubSkillAdapter = subSkillAdapter;

        mainSkillListView.setAdapter(mainSkillAdapter);
        subSkillListView.setAdapter(subSkillAdapter);

        mainSkillListView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                dropList(from, to, mainSkillAdapter);
                isMainSkillRankChanged = true;
            }
        });

        subSkillListView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                dropList(from, to, subSkillAdapter);
                isSubSkillRankChanged = true;
            }
        });

        final View addCustomSkillBtn = rootView.findViewById(R.id.index_setting_add_id);
        addCustomSkillBtn.setOnClickListener(v -> {
            IndexAddOrModifyActivity.startForAddition(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        final View modifyCustomSkillBtn = rootView.findViewById(R.id.index_setting_modify_id);
        modifyCustomSkillBtn.setOnClickListener(v -> {
            IndexAddOrModifyActivity.startForSetting(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Each list gets a fixed height from its item count, so the lists are not limited to their
        // own scroll area.
        resizeListViewHeight(mainSkillListView, mainSkillList.size());
        resizeListViewHeight(subSkillListView, subSkillList.size());
    }

    private void resizeListViewHeight(final ListView listView, int itemCount) {
            // Fixed height of 61dp per item: if dp2px gives 122 px, three items make 366 px.
            runOnUiThread(() -> resizeHeight(
                    listView,
                    (int) (UIUtils.dp2px(this, 61)) * itemCount
                    ));


    }

    private void resizeHeight(View view, int height) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view that has no layout params yet is left unsized.
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Moves one item: [A,B,C,D] dropped from 0 to 2 becomes [B,C,A,D], because the removal shifts
     * later indexes before the insert.
     */
    private void dropList(int startPosition, int endPosition, IndexSettingAdapter adapter) {
        final List<IndexCacheData> dataList = adapter.items;
        final IndexCacheData out = dataList.remove(startPosition);
        dataList.add(endPosition, out);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initContentData() {
        setTitle(R.string.setting);
        mBroadcastRegister = BroadcastRegister.registerLocal(this,
                new BroadcastRegister.Callback() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // WRITE_INDEX_FILE carries a Group under "object" to write with no
                        // callback; CHANGE_INDEX_PARAM, sent by the parameter page's plain
                        // confirm, only sets visibleFlag.
                        if ("broadcast.action.WRITE_INDEX_FILE".equals(intent.getAction())) {
                            final Group group = (Group) intent.getSerializableExtra("object");
                            writeIndexFile(group);
                        } else if ("broadcast.action.CHANGE_INDEX_PARAM".equals(intent.getAction())) {
                            ThreadLocalFlags.visibleFlag.set(true);
                        }
                    }
                },
                "broadcast.action.WRITE_INDEX_FILE",
                "broadcast.action.CHANGE_INDEX_PARAM"
        );
    }

    private void writeIndexFile(Group group) {
        AppUtil.writeIndexFile(this, group, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPause) {
            isPause = false;

            // onPause sets these when a list was reordered, so coming back after a reorder reloads
            // that list from the cache and resizes it.
            final Boolean loading = ThreadLocalFlags.loadingFlag.get();
            final Boolean refresh = ThreadLocalFlags.refreshFlag.get();

            // A ThreadLocal get returns null on a thread where the flag was never set, hence the
            // null check.
            if (loading != null && loading) {
                mMainSkillAdapter.setItems(IndexCacheUtils.readMainSkillList(this));
                resizeListViewHeight(mMainSkillListView, mMainSkillAdapter.getCount());
            }
            if (refresh != null && refresh) {
                mSubSkillAdapter.setItems(IndexCacheUtils.readSubSkillList(this));
                resizeListViewHeight(mSubSkillListView, mSubSkillAdapter.getCount());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;

        if (isMainSkillRankChanged) {
            List<IndexCacheData> dataList = mMainSkillAdapter.items;
            // An emptied list is never stored; a default entry is added first.
            if (dataList.size() == 0) {
                dataList.add(createDefaultIndexCacheData(true));
            }
            IndexCacheUtils.writeMainSkillList(this, dataList);
            ThreadLocalFlags.loadingFlag.set(isMainSkillRankChanged);
        }
        if (isSubSkillRankChanged) {
            List<IndexCacheData> dataList = mSubSkillAdapter.items;
            if (dataList.size() == 0) {
                dataList.add(createDefaultIndexCacheData(false));
            }

            IndexCacheUtils.writeSubSkillList(this, dataList);
            ThreadLocalFlags.refreshFlag.set(isSubSkillRankChanged);
        }
    }

    /**
     * Builds the fallback entry, taking desc and name from IndexCacheUtils lookups on its id.
     */
    private IndexCacheData createDefaultIndexCacheData(boolean isMainSkill) {
        IndexCacheData object = new IndexCacheData();
        object.id = isMainSkill ? "" : "";
        object.desc = IndexCacheUtils.getSkillDesc(this, object.id);
        object.name = IndexCacheUtils.getSkillName(this, object.id);
        object.isMainSkill = isMainSkill;
        return object;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastRegister != null) {
            mBroadcastRegister.unregisterLocal();
        }
    }
    
}
