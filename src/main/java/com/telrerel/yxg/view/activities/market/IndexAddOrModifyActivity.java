/*
 * Shows indicator groups as a left-hand tab list, with one fragment per group on the right, and
 * runs in one of two modes chosen by the "arg" extra. In addition mode, tapping an indicator
 * toggles it into the main or sub skill list, and the confirm button writes the changed lists to
 * the cache. In parameter setting mode, tapping an indicator opens its parameter editor. Edited
 * parameters come back through a local broadcast, and the whole group is broadcast for writing
 * when the activity is destroyed. All of this reads and changes one shared IndexSkillState, which
 * is built before message 0 triggers the UI build.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IndexSelector;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.IndexGroup;
import com.telrerel.yxg.module.bean.Param;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.IndexManager;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.fragment.market.quotation.hk.IndexGroupShownFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.IndexSkillState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 指标管理界面，用来添加指标或者设置指标参数。
 */
public class IndexAddOrModifyActivity extends AppBaseActivity implements Handler.Callback, ItemSelectedCallback<Index>, IndexSelector {

    /**
     * Any "arg" value other than this one hides the confirm button and makes item taps open the
     * parameter editor instead of toggling.
     */
    public static final int INDEX_ADDITION_MODE = 1;
    private static final int PARAM_SETTING_MODE = 2;

    /**
     * Stays in addition mode when the intent carries no extras.
     */
    private int mMode = INDEX_ADDITION_MODE;
    private TextView mConfirmView;
    private LinearLayout mLeftLayout;
    private List<LeftItemHolder> mLeftViewHolderList;
    /**
     * Keyed by group name and rebuilt in createRightContentUI; if two groups share a name, the
     * later fragment replaces the earlier one.
     */
    private HashMap<String, IndexGroupShownFragment> mIndexGroupShownFragmentMap;
    /**
     * Assigned either directly or on the worker thread, and always before message 0 is sent, so
     * the UI built from that message can read it.
     */
    private IndexSkillState mIndexHelper;
    private BroadcastRegister mBroadcastRegister;
    /**
     * Becomes true once a broadcast updates at least one matching parameter; onDestroy reads it to
     * decide whether to send the group out.
     */
    private boolean isIndexParamChanged = false;

    @Override
    protected int getContentLayoutResource() { return R.layout.activity_index_add; }

    /**
     * 初始化内容界面控件
     */
    @Override
    protected void initContentView(View rootView) {
        mLeftLayout = rootView.findViewById(R.id.index_addition_left_layout_id);
        /* 初始化确认按钮 */
        mConfirmView = rootView.findViewById(R.id.index_addition_submit_id);
        // Writing happens before finish so the caches and thread-local flags are set while this
        // activity still runs.
        mConfirmView.setOnClickListener(v -> {
            writeSkillIfNeed();
            finish();
        });

        /* 注册广播 */
        mBroadcastRegister = BroadcastRegister.registerLocal(this, (context, intent) ->
                updateParamFromBroadcast(intent)
        , "broadcast.action.CHANGE_INDEX_PARAM");
    }

    /**
     * 初始化内容界面数据，通常写数据的加载工作，或者触发加载数据的工作
     */
    @Override
    protected void initContentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMode = bundle.getInt("arg", INDEX_ADDITION_MODE);
        }
        // Only addition mode needs a confirm button, since parameter edits are applied through the
        // broadcast instead.
        if (mMode != INDEX_ADDITION_MODE) {
            mConfirmView.setVisibility(View.GONE);
        }

        // The handler delivers to handleMessage on the looper of the thread that created it, so UI
        // creation happens there even when the group is loaded on the worker thread.
        Handler handler = new Handler(this);
        // A ThreadLocal value is only visible on the thread that set it; when it is absent, the
        // group is loaded on a background thread instead.
        Group group = ThreadLocalFlags.currentGroup.get();
        if (group != null) {
            mIndexHelper = new IndexSkillState(this, group);
            handler.sendEmptyMessage(0);
        } else {
            /* 先获取所有指标数据 */
            new Thread() {
                @Override
                public void run() {
                    Group group = IndexManager.getManager().getGroup(IndexAddOrModifyActivity.this);
                    mIndexHelper = new IndexSkillState(IndexAddOrModifyActivity.this, group);
                    handler.sendEmptyMessage(0);
                }
            }.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing outside addition mode, and writes only the lists the state marks as changed.
     * The matching thread-local flag is set on the calling thread so that code on that thread can
     * see which list changed.
     */
    private void writeSkillIfNeed() {
        if (mMode == INDEX_ADDITION_MODE) {
            if (mIndexHelper.mainChanged) {
                IndexCacheUtils.writeMainSkillList(this, IndexSkillState.toCacheDataList(mIndexHelper.mainSkillList));
                ThreadLocalFlags.loadingFlag.set(Boolean.TRUE);
            }
            if (mIndexHelper.subChanged) {
                IndexCacheUtils.writeSubSkillList(this, IndexSkillState.toCacheDataList(mIndexHelper.subSkillList));
                ThreadLocalFlags.refreshFlag.set(Boolean.TRUE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastRegister != null) {
            mBroadcastRegister.unregisterLocal();
        }

        // Sends the whole group, not single indicators, and only in parameter setting mode when at
        // least one parameter was actually changed.
        if (isIndexParamChanged && mMode == PARAM_SETTING_MODE) {
            Intent intent = new Intent("broadcast.action.WRITE_INDEX_FILE");
            intent.putExtra("object", mIndexHelper.group);
            AppUtil.sendLocalBroadcast(this, intent);
        }
    }

    @Override
    public List<Index> getIndexList(String groupName) {
        List<Index> indexList;
        IndexGroup tmpGroup = mIndexHelper.groupMap.get(groupName);
        if (tmpGroup == null || tmpGroup.indexList == null) {
            indexList = new ArrayList<>(0);
        } else {
           indexList = tmpGroup.indexList;
        }
        return indexList;
    }

    @Override
    public boolean isChecked(Index index) {
        // The indicator's type decides which list is searched, so a main-type indicator is never
        // reported as checked through the sub list.
        if (index.isMainSkillType()) {
            return mIndexHelper.mainSkillList.contains(index);
        }
        return mIndexHelper.subSkillList.contains(index);
    }

    @Override
    public void onItemSelected(View view, Index index, int pos) {
        // After each toggle the confirm label is refreshed so its count matches the lists.
        if (mMode == INDEX_ADDITION_MODE) {
            if (index.isMainSkillType()) {
                mIndexHelper.toggleIndex(index, mIndexHelper.mainSkillList, true);
            } else {
                mIndexHelper.toggleIndex(index, mIndexHelper.subSkillList, false);
            }
            setConfirmViewText();
        } else {
            IndexParamModifyActivity.start(this, index);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 is the only one sent, and it builds the UI once the state is ready; other
        // messages are left unhandled.
        if (msg.what == 0) {
            createUI();
            setConfirmViewText();
            return true;
        }
        return false;
    }

    private void setConfirmViewText() {
        if (mMode == INDEX_ADDITION_MODE) {
            // For example, with 3 main and 2 sub indicators selected, the label reads the confirm
            // string followed by "(5)".
            String text = UIUtils.getString(this, R.string.index_add_confirm) + "(" + (mIndexHelper.mainSkillList.size() + mIndexHelper.subSkillList.size()) + ")";
            mConfirmView.setText(text);
        }
    }

    private void createUI() {
        createLeftContentUI();
        createRightContentUI();
    }

    private void createLeftContentUI() {
        List<IndexGroup> groupList = mIndexHelper.indexGroups;
        int size = groupList.size();
        mLeftLayout.removeAllViews();
        mLeftViewHolderList = new ArrayList<>(size);
        int selectedColor = UIUtils.getColor(this, R.color.black);
        // The first group starts highlighted, which matches createRightContentUI showing the first
        // group's fragment.
        int normalColor = Color.parseColor("#777777");
        for (int i = 0; i < size; i++) {
            IndexGroup group = groupList.get(i);
            View childView = LayoutInflater.from(this).inflate(R.layout.activity_index_add_left_item, null);
            LeftItemHolder holder = new LeftItemHolder(childView);
            holder.titleView.setText(group.name);
            mLeftViewHolderList.add(holder);
            mLeftLayout.addView(childView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (i == 0) {
                holder.selected = true;
                holder.markView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(selectedColor);
            } else {
                holder.selected = false;
                holder.markView.setVisibility(View.INVISIBLE);
                holder.titleView.setTextColor(normalColor);
            }
            // Every holder is visited on each tap, so the tapped one is highlighted and all others
            // are reset, leaving exactly one selected.
            holder.titleView.setOnClickListener(v -> {
                for(LeftItemHolder item : mLeftViewHolderList) {
                    handleLeftViewHolder(item, holder, selectedColor, normalColor);
                }
            });
        }
    }

    private void handleLeftViewHolder(LeftItemHolder item, LeftItemHolder holder, int selectedColor, int normalColor) {
        if (item == holder) {
            item.selected = true;
            item.markView.setVisibility(View.VISIBLE);
            item.titleView.setTextColor(selectedColor);
            // The title text was set from group.name, so it works as the key into the fragment
            // map.
            String groupName = item.titleView.getText().toString();
            showIndexGroupShownFragment(groupName);
        } else {
            item.selected = false;
            item.markView.setVisibility(View.INVISIBLE);
            item.titleView.setTextColor(normalColor);
        }
    }

    private void showIndexGroupShownFragment(String groupName) {
        IndexGroupShownFragment indexGroupShownFragment = mIndexGroupShownFragmentMap.get(groupName);
        // An unknown name leaves the right pane unchanged.
        if (indexGroupShownFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.index_addition_right_layout_id, indexGroupShownFragment, groupName)
                    .commitAllowingStateLoss();
        }
    }

    private void createRightContentUI() {
        List<IndexGroup> groupList = mIndexHelper.indexGroups;
        int size = groupList.size();
        mIndexGroupShownFragmentMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            IndexGroup group = groupList.get(i);
            Bundle bundle = new Bundle();
            // Each fragment receives the current mode and its group name through the same "arg"
            // and "type" keys.
            bundle.putInt("arg", mMode);
            bundle.putString("type", group.name);
            IndexGroupShownFragment fragment = new IndexGroupShownFragment();
            fragment.setArguments(bundle);
            mIndexGroupShownFragmentMap.put(group.name, fragment);
            // Only the first group's fragment is committed now; the others are created but stay
            // detached until their tab is tapped. commitAllowingStateLoss lets the commit go ahead
            // even if the activity state has already been saved.
            if (i == 0) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.index_addition_right_layout_id, fragment, group.name)
                        .commitAllowingStateLoss();
            }
        }
    }

    private void updateParamFromBroadcast(Intent intent) {
        // Copies only defaultStr, and only for incoming parameters whose non-empty name matches a
        // parameter of the local indicator with the same id. For example, if the incoming list has
        // parameters N and M and the local indicator has only N, only N is updated and the flag is
        // set.
        Index index = (Index) intent.getSerializableExtra("object");
        if (index != null && index.paramList != null) {
            List<Param> paramList = index.paramList;
            for (Param param : paramList) {
                /* 在本地指标中查找同名参数 */
                Index dstIndex = mIndexHelper.group.findIndexBy(index.id);
                Param dstParam = null;
                if (dstIndex != null && dstIndex.paramList != null) {
                    for (Param item : dstIndex.paramList) {
                        if (!TextUtils.isEmpty(param.name) && param.name.equals(item.name)) {
                            dstParam = item;
                            break;
                        }
                    }
                }
                if (dstParam != null) {
                    dstParam.defaultStr = param.defaultStr;
                    isIndexParamChanged = true;
                }
            }
        }
    }

    /**
     * Opens the screen in addition mode, with a title string passed through the "title" extra.
     */
    public static void startForAddition(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("title", UIUtils.getString(context, R.string.index_add_skill2));
        bundle.putInt("arg", INDEX_ADDITION_MODE);
        start(context, false, bundle, IndexAddOrModifyActivity.class);
    }

    /**
     * Opens the screen in parameter setting mode, where item taps lead to the parameter editor.
     */
    public static void startForSetting(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("title", UIUtils.getString(context, R.string.index_param_setting));
        bundle.putInt("arg", PARAM_SETTING_MODE);
        start(context, false, bundle, IndexAddOrModifyActivity.class);
    }

    public static void start(Context context, boolean isSignTop, Bundle bundle, Class activity){
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Holds one left-hand tab view; selected records which tab is highlighted. The views are added
     * straight into a LinearLayout, not a RecyclerView.
     */
    final static class LeftItemHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View markView;
        boolean selected = false;

        LeftItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.index_addition_title_id);
            markView = itemView.findViewById(R.id.index_addition_mark_id);
        }
    }
}
