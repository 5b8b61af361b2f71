/*
 * Manages the stocks of one watchlist group, which is picked by `page` as an index into the shared
 * group list from `OptionalStockListUtil`. The user can select stocks, delete them from the group,
 * copy them to another group, or reorder them by dragging. `setIndex` has to run before
 * `initView`, because `initView` reads `page` once. At that point it copies the group's stocks
 * into `stockBeanList` and every other group into `groupsBeanList`. Adapter callbacks keep the
 * select-all icon and the button colors in step with the selection. Deletes go through
 * `UserStockRepository`, which is built with this fragment as its `MyStockListCallback`, and
 * `removeStock` then prunes the local list.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.databinding.FragmentStockManageBinding;
import com.telrerel.yxg.search.UserStockRepository;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.view.adapter.market.optional.StockManageAdapter;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;
import com.telrerel.yxg.view.widget.market.StockDragCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自选股管理
 */
public class OptionalStockManageFragment extends BaseFragment<FragmentStockManageBinding> implements MyStockListCallback {
    /**
     * Local copy of the current group's stocks. The same list instance is handed to the adapter
     * and to `StockDragCallback`, and `removeStock` filters it in place.
     */
    private List<StockSummaryBean> stockBeanList = new ArrayList<>();

    private StockManageAdapter addOptionalStockAdapter;

    private StockDragCallback itemMoveHelper;

    /**
     * Created in `initView` only after the click listeners are attached, so those listeners
     * null-check it before use.
     */
    private UserStockRepository optionalStockPresenter;

    private OptionalGroupDialog optionalGroupDialog;
    /**
     * 是否点击了全选
     */
    private boolean isAllSelected;
    /**
     * 被勾选的stock
     */
    private List<StockSummaryBean> selectedDataList;
    /**
     * 记录被勾选stock的symbol
     */
    private List<String> symbolList = new ArrayList<>();
    /**
     * 记录排序后的symbol
     */
    private List<String> symbols = new ArrayList<>();
    /**
     * Index of the current group in the shared list, 0 by default. Every repository call resolves
     * the group id as `getList().get(page).getGroupId()`, after checking that `page` is within the
     * list size.
     */
    private int page = 0;
    /**
     * 分组相关
     */
    private List<MyGroupsBean> groupsBeanList = new ArrayList<>();

    @Override
    public void lazyload() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_manage;
    }

    @Override
    protected void initView(FragmentStockManageBinding binding) {
        // Must run first. It creates the adapter that `initItemMove` passes to `StockDragCallback`
        // and that `setData` fills below.
        initRecyclerView();

        mbind.selectAllLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAllSelected();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Before the request, the delete handler copies the symbols of the selected stocks into
        // `symbolList`. `removeStock` later filters by that list rather than by its argument.
        // Nothing is sent when nothing is selected or when `page` is out of range.
        mbind.deleteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addOptionalStockAdapter != null) {
                    if (!StringUtils2.isEmpty(addOptionalStockAdapter.getSelectedStocks())) {
                        selectedDataList = addOptionalStockAdapter.getSelectedStocks();
                        symbolList.clear();
                        for (StockSummaryBean bean : selectedDataList) {
                            symbolList.add(bean.getSymbol());
                        }

                        if (optionalStockPresenter != null) {
                            if (!StringUtils2.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                                if (OptionalStockListUtil.getInstance().getList().size() > page) {
                                    optionalStockPresenter.removeStocksFromGroup(selectedDataList
                                            , String.valueOf(OptionalStockListUtil.getInstance().getList().get(page).getGroupId())
                                            , getActivity());
                                }
                            }

                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mbind.copyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToOtherGroup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Passes this fragment as the callback, so results of the calls made here come back
        // through the `MyStockListCallback` methods below.
        optionalStockPresenter = new UserStockRepository(getContext(), this);

        // Stocks are loaded, and drag support is attached, only when a non-null group exists at
        // `page`. Otherwise the list stays empty and no `ItemTouchHelper` is installed.
        if (!StringUtils2.isEmpty(OptionalStockListUtil.getInstance().getList())) {
            if (OptionalStockListUtil.getInstance().getList().size() > page
                    && OptionalStockListUtil.getInstance().getList().get(page) != null) {

        stockBeanList.clear();
        stockBeanList.addAll(OptionalStockListUtil.getInstance().getList().get(page).getStocks());
        initItemMove();
        if (StringUtils2.isEmpty(stockBeanList)) {
            // An empty group leaves nothing to select, so the select-all row stops taking clicks.
            mbind.selectAllLinear.setClickable(false);
        }
        if (addOptionalStockAdapter != null) {
            addOptionalStockAdapter.setData(stockBeanList, mbind.noStockReminderTv);
        }
            }
        }

        // Builds the copy-target list as every group except the current one. For example, groups
        // [A, B, C] with `page` 1 give [A, C]. The entries are the same objects held in the shared
        // list, so renaming one here also changes it there.
        if (!StringUtils2.isEmpty(OptionalStockListUtil.getInstance().getList())) {
            if (OptionalStockListUtil.getInstance().getList().size() > page) {
                groupsBeanList.clear();
                groupsBeanList.addAll(OptionalStockListUtil.getInstance().getList());
                groupsBeanList.remove(page);
            }
        }
    }

    /**
     * Empties both the adapter's data and its selection state, then fires both listener callbacks
     * with false. This resets the select-all icon and `isAllSelected` and greys out the buttons.
     * It does nothing at all when there is no adapter.
     */
    private void clearData() {
        if (addOptionalStockAdapter != null) {
            addOptionalStockAdapter.stocks.clear();
            addOptionalStockAdapter.selectedStocks.clear();
            addOptionalStockAdapter.selectedCount = 0;
            if (addOptionalStockAdapter.selectionListener != null) {
                addOptionalStockAdapter.selectionListener.onAllSelectedChanged(false);
                addOptionalStockAdapter.selectionListener.onSelectionStateChanged(false);
            }
            addOptionalStockAdapter.notifyDataSetChanged();
            stockBeanList.clear();
            setButtonState(false);
        }
    }

    /**
     * 分组名称修改时调用此方法 更新分组名称
     *
     * @param groupbean 修改后的分组
     */
    public void changeGroupName(MyGroupsBean groupbean) {
        // Renames only the first entry in `groupsBeanList` whose id matches, and skips null
        // entries or entries without an id. The current group is not in that list, so renaming it
        // changes nothing here.
        if (groupbean != null) {
            if (!StringUtils2.isEmpty(groupbean.getGroupId()) && !StringUtils2.isEmpty(groupbean.getGroupName())) {
                for (MyGroupsBean bean : groupsBeanList) {
                    if (bean == null || StringUtils2.isEmpty(bean.getGroupId())) {
                        continue;
                    }
                    if (bean.getGroupId() == groupbean.getGroupId()) {
                        bean.setGroupName(groupbean.getGroupName());
                        break;
                    }
                }
            }
        }
    }

    /**
     * 有被删除的或者被新增的group  更新
     *
     * @param groupsBean 被新增的groupsbean
     * @param groupId    被删除的groupsbean
     * @param isAdd      新增还是删除
     */
    public void addOrRemoveGroup(MyGroupsBean groupsBean, Integer groupId, boolean isAdd) {
        // Adding only appends to the copy targets. Removing also wipes the screen when the removed
        // id is the current group's id, then drops the matching copy target.
        if (isAdd) {
            if (groupsBean != null) {
                groupsBeanList.add(groupsBean);
            }
        } else {
            if (!StringUtils2.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                if (OptionalStockListUtil.getInstance().getList().size() > page) {
                    if (!StringUtils2.isEmpty(groupId) && OptionalStockListUtil.getInstance().getList().get(page).getGroupId() == groupId) {
                        //如果删除的组正好是当前组 清除数据
                        clearData();
                    }
                }
            }
            if (!StringUtils2.isEmpty(groupsBeanList) && !StringUtils2.isEmpty(groupId)) {
                for (MyGroupsBean bean : groupsBeanList) {
                    if (bean == null || StringUtils2.isEmpty(bean.getGroupId())) {
                        continue;
                    }
                    if (bean.getGroupId() == groupId) {
                        // Breaking right after the removal stops the for-each from advancing on a
                        // modified list, which would throw `ConcurrentModificationException`.
                        groupsBeanList.remove(bean);
                        break;
                    }
                }
            }
        }
    }

    private void initRecyclerView() {
        // Uses the application context for the layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.optionStockRv.setLayoutManager(layoutManager);
        addOptionalStockAdapter = new StockManageAdapter(getContext());
        mbind.optionStockRv.setAdapter(addOptionalStockAdapter);
        // Keeps `isAllSelected` equal to the adapter's real state, so the next tap in
        // `clickAllSelected` toggles in the right direction. Any change in selection recolors the
        // buttons through `setButtonState`.
        addOptionalStockAdapter.selectionListener = new StockManageAdapter.OnSelectionChangeListener() {
            @Override
            public void onAllSelectedChanged(boolean selected) {
                if (selected) {
                    mbind.selectAllStateIv.setImageResource(R.mipmap.choose_icon_choose_selected);
                } else {
                    mbind.selectAllStateIv.setImageResource(R.mipmap.choose_icon_choose_default);
                }
                isAllSelected = selected;
            }

            @Override
            public void onSelectionStateChanged(boolean hasSelection) {
                setButtonState(hasSelection);
            }
        };
        // Sends the symbol list reported by the adapter to `topStock` with the current group's id.
        // It skips the call on an empty list, an empty shared list or an out-of-range `page`.
        addOptionalStockAdapter.orderListener = new StockManageAdapter.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(List<String> symbolList) {
                if (optionalStockPresenter != null) {
                    if (!StringUtils2.isEmpty(symbolList)) {
                        if (!StringUtils2.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                            if (OptionalStockListUtil.getInstance().getList().size() > page) {
                                optionalStockPresenter.topStock(symbolList, null
                                        , OptionalStockListUtil.getInstance().getList().get(page).getGroupId(), null);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * With a selection, the copy text uses the title color and the delete text and icon turn red.
     * Without one, all of them fall back to the grey assist color.
     */
    private void setButtonState(boolean selected) {
        if (selected) {
            mbind.copyTv.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_title_text));
            mbind.deleteTv.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_red));
            mbind.deleteStateIv.setImageResource(R.mipmap.choose_icon_delete_red);
        } else {
            mbind.copyTv.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_assist));
            mbind.deleteTv.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_assist));
            mbind.deleteStateIv.setImageResource(R.mipmap.choose_icon_delete_gray);
        }
    }

    /**
     * 设置当前分组的位置
     *
     * @param index 分组位置
     */
    public void setIndex(int index) {
        // Only takes effect on the loaded list if it is called before `initView`. Later calls do
        // not reload the stocks, but later repository calls use the new index.
        page = index;
    }

    private void initItemMove() {
        // The drag callback works on `stockBeanList` and gets a back-reference to its own
        // `ItemTouchHelper` before being attached to the RecyclerView.
        itemMoveHelper = new StockDragCallback(addOptionalStockAdapter, stockBeanList);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemMoveHelper);
        itemMoveHelper.itemTouchHelper = itemTouchHelper;
        itemTouchHelper.attachToRecyclerView(mbind.optionStockRv);

        // After a drag, collects the non-empty symbols in their new order and sends them to
        // `sortStocks` for the current group. The rows are then redrawn even when nothing was
        // sent. `optionalStockPresenter` needs no null check here, because `initView` creates it
        // before calling `initItemMove`.
        itemMoveHelper.listener = new StockDragCallback.StockOrderListener() {
            @Override
            public void onOrderChanged(List<StockSummaryBean> stocks) {
                symbols.clear();

                for (StockSummaryBean bean : stocks) {
                    if (!StringUtils2.isEmpty(bean.getSymbol())) {
                        symbols.add(bean.getSymbol());
                    }
                }

                if (!StringUtils2.isEmpty(symbols)) {
                    if (!StringUtils2.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                        if (OptionalStockListUtil.getInstance().getList().size() > page) {
                            optionalStockPresenter.sortStocks(symbols
                                    , OptionalStockListUtil.getInstance().getList().get(page).getGroupId());
                        }
                    }

                }
                addOptionalStockAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * 复制到其他分组
     */
    private void copyToOtherGroup() {
        // Returns silently with no selection. With no other group to copy into, it shows a toast
        // instead of the dialog.
        if (StringUtils2.isEmpty(addOptionalStockAdapter.getSelectedStocks())) {
            return;
        } else {
            if (StringUtils2.isEmpty(groupsBeanList)) {
                ToastUtils.showToast("没有其他分组，请先新建分组");
                return;
            }

            // The dialog is created once and reused, and its listener is replaced on every call.
            if (optionalGroupDialog == null) {
                optionalGroupDialog = new OptionalGroupDialog(getContext(), true);
            }
            if (optionalGroupDialog != null) {
                optionalGroupDialog.show();

                if (StringUtils2.isEmpty(groupsBeanList)) {
                    return;
                }
                optionalGroupDialog.updateGroups(groupsBeanList
                        , null);

                optionalGroupDialog.listener = new OptionalGroupDialog.GroupSelectListener() {
                    @Override
                    public void onGroupsConfirmed(List<Integer> selectedGroups, StockSummaryBean stockBean) {
                        if (optionalStockPresenter != null) {
                            if (!StringUtils2.isEmpty(selectedGroups)) {
                                if (addOptionalStockAdapter != null) {
                                    if (!StringUtils2.isEmpty(addOptionalStockAdapter.getSelectedStocks())) {
                                        optionalStockPresenter.addStocksToGroup(selectedGroups.get(0)
                                                , addOptionalStockAdapter.getSelectedStocks());
                                    }
                                }
                            }
                        }
                    }
                };
            }
        }

    }

    /**
     * 全选
     */
    private void clickAllSelected() {
        // Toggles from the stored flag and sets the icon directly, then flips `isAllSelected` to
        // match.
        if (isAllSelected) {
            addOptionalStockAdapter.setAllSelected(false);
            mbind.selectAllStateIv.setImageResource(R.mipmap.choose_icon_choose_default);
        } else {
            addOptionalStockAdapter.setAllSelected(true);
            mbind.selectAllStateIv.setImageResource(R.mipmap.choose_icon_choose_selected);
        }
        isAllSelected = !isAllSelected;
    }

    @Override
    public void removeStock(List<StockSummaryBean> beans) {
        // Ignores `beans` and removes every stock whose symbol was recorded in `symbolList` when
        // delete was tapped. For example, [a, b, c] with `symbolList` [b] becomes [a, c].
        // `Iterator.remove` is used so the list can change during the loop.
        Iterator<StockSummaryBean> iterator = stockBeanList.iterator();
        while (iterator.hasNext()) {
            StockSummaryBean stockSummaryBean = iterator.next();
            if (symbolList.contains(stockSummaryBean.getSymbol())) {
                iterator.remove();
            }
        }

        if (itemMoveHelper != null) {
            // Re-points the drag callback at the pruned list so that later drags reorder what is
            // actually shown.
            itemMoveHelper.stocks = stockBeanList;
        }

        if (addOptionalStockAdapter != null) {
            addOptionalStockAdapter.setData(stockBeanList, mbind.noStockReminderTv);
        }

        if (addOptionalStockAdapter != null) {
            // Clears the adapter's selection so that the deleted stocks no longer count as
            // selected.
            addOptionalStockAdapter.getSelectedStocks().clear();
        }

        // Once the group is empty, select-all is disabled and its icon reset.
        if (stockBeanList.size() == 0) {
            mbind.selectAllLinear.setClickable(false);
            mbind.selectAllStateIv.setImageResource(R.mipmap.choose_icon_choose_default);
        }
        setButtonState(false);
    }

    public void getStockList(List<StockSummaryBean> stockSummaryBeans, boolean isSuccess, int type) {

    }

    @Override
    public void getMyStockList(List<MyGroupsBean> groupsBeans, boolean isSuccess, int type) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void clearHistory() {

    }

    public void addStock(StockSummaryBean stockBean) {

    }
}
