/*
 * Lets the user create, rename, delete and drag to reorder their optional-stock groups. The list
 * starts as a copy of the groups held by the OptionalStockListUtil singleton and is shown through
 * GroupManageAdapter. User actions go to MyGroupsRepository with this fragment passed as the
 * GroupChangeCallback. addGroup, removeGroup and changeGroup update the local list, give it back
 * to the adapter and forward the same change to an OptionalStockManageFragment found in the same
 * fragment manager. initView creates the repository and the StatusViewManager that these paths
 * use, so it must run first.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.GroupManageBaseBinding;
import com.telrerel.yxg.callback.GroupChangeCallback;
import com.telrerel.yxg.callback.ObjectCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.search.MyGroupsRepository;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.market.optional.GroupManageAdapter;
import com.telrerel.yxg.view.widget.market.GroupDragCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OptionalGroupManageFragment extends BaseFragment<GroupManageBaseBinding> implements GroupChangeCallback {


    /**
     * Created at the end of initView, after the recycler listeners are wired, so those listeners
     * check it for null before use.
     */
    private MyGroupsRepository mOptionalGroupPresenter;
    /**
     * Sibling fragment looked up by getTargetFragment on the first group change and cached
     * afterwards; every add, remove and rename is forwarded to it so both screens stay in step.
     */
    private OptionalStockManageFragment mOptionalStockManageFragment;
    private GroupManageAdapter groupManageAdapter;
    /**
     * Local working list of groups; the drag callback is given this same list instance, and the
     * adapter is handed it again after each change.
     */
    private List<MyGroupsBean> groupsBeanList = new ArrayList<>();
    private StatusViewManager statusViewManager;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_manage;
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // statusViewManager is created in initView, so this relies on initView having run.
        statusViewManager.onDestroy();
    }

    @Override
    protected void initView(GroupManageBaseBinding bindView) {
        // Copies the singleton's groups into a separate list, so adding or removing here changes
        // only this list, while the group objects themselves stay shared.
        if(!StringUtils2.isEmpty(OptionalStockListUtil.getInstance().getList())){
            groupsBeanList.addAll(OptionalStockListUtil.getInstance().getList());
        }
        mbind.newGroupLinear.setOnClickListener(v -> {
            showNewGroupDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Must follow the copy above: initRecyclerView and initItemMove read groupsBeanList to
        // decide whether to show groups and whether to attach dragging.
        initRecyclerView();
        mOptionalGroupPresenter = new MyGroupsRepository(getContext(), this);
        statusViewManager = new StatusViewManager(getContext(),mbind.helpFrame);
    }


    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.groupManageRecycler.setLayoutManager(layoutManager);
        groupManageAdapter = new GroupManageAdapter(getContext());
        mbind.groupManageRecycler.setAdapter(groupManageAdapter);
        initItemMove();
        if(!StringUtils2.isEmpty(groupsBeanList)){
            groupManageAdapter.setGroups(groupsBeanList);
        }
        groupManageAdapter.actionListener = new GroupManageAdapter.OnGroupActionListener() {
            @Override
            public void onGroupDelete(final MyGroupsBean bean) {
                if (bean == null){
                    return;
                }
                String showStr = getContext().getApplicationContext().getString(R.string.str_delete_group_tip);
                // Deletion is requested from the dialog's onPrepare step; the local list is left
                // alone here and changes only when removeGroup is called.
                DialogUtils.showSimpleDialog(getContext(), showStr, new TwoStepCallback() {
                    @Override
                    public void onPrepare() {
                        if (mOptionalGroupPresenter != null) {
                            mOptionalGroupPresenter.removeGroup(bean.getGroupId(), statusViewManager, OptionalGroupManageFragment.this);
                        }
                    }
                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onGroupEdit(final MyGroupsBean bean) {
                if (bean == null || StringUtils2.isEmpty(bean.getGroupName())){
                    return;
                }
                // The dialog is prefilled with the current name; a null or empty result leaves the
                // group unchanged.
                DialogUtils.showNewGroupDialog(getContext(), bean.getGroupName(), new ObjectCallback() {
                    @Override
                    public void onCallbackResult(Object result) {
                        if (result == null){
                            return;
                        }
                        String newName = result.toString();
                        if (mOptionalGroupPresenter != null && !StringUtils2.isEmpty(newName)) {
                            mOptionalGroupPresenter.changeGroup(bean.getGroupId(), newName, statusViewManager, OptionalGroupManageFragment.this);
                        }
                    }
                });
            }
        };
    }

    private void initItemMove(){
        // Dragging is wired only if groups exist when the view is built; this is the only place an
        // ItemTouchHelper is attached to the recycler.
        if(StringUtils2.isEmpty(groupsBeanList)){
            return;
        }
        GroupDragCallback dragCallback = new GroupDragCallback(groupManageAdapter, groupsBeanList);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        dragCallback.itemTouchHelper = itemTouchHelper;
        itemTouchHelper.attachToRecyclerView(mbind.groupManageRecycler);
        dragCallback.listener = new GroupDragCallback.GroupOrderListener() {
            @Override
            public void onOrderChanged(List<MyGroupsBean> groupsBeanList) {
                if(mOptionalGroupPresenter != null && !StringUtils2.isEmpty(groupsBeanList)){
                    // The whole reordered list is sent to the repository, not just the moved item.
                    mOptionalGroupPresenter.moveGroups(groupsBeanList,OptionalGroupManageFragment.this);
                }
            }
        };
    }

    public void addGroup(MyGroupsBean group) {
        if (group == null ){
            return;
        }
        // New groups are appended at the end of the list.
        groupsBeanList.add(group);
        if (groupManageAdapter != null && !StringUtils2.isEmpty(groupsBeanList)){
            groupManageAdapter.setGroups(groupsBeanList);
        }
        if (mOptionalStockManageFragment == null) {
            mOptionalStockManageFragment = (OptionalStockManageFragment) getTargetFragment(OptionalStockManageFragment.class);
        }
        // Forwards the addition as (group, null, true); removeGroup calls the same method as
        // (null, id, false).
        mOptionalStockManageFragment.addOrRemoveGroup(group, null,true);
    }



    /**
     * Scans the fragments the fragment manager currently holds and returns the first whose class
     * is exactly cls, so subclasses do not match; returns null when there is no manager or no
     * match.
     */
    public Fragment getTargetFragment(Class cls) {
        if (getFragmentManager() == null){
            return null;
        }
        List<Fragment> fragmentList = getFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment.getClass() == cls) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public void removeGroup(Integer intValue) {
        // Removes only the first group with a matching id; breaking right after the remove keeps
        // the for-each from advancing over a modified list, which would throw
        // ConcurrentModificationException.
        for (MyGroupsBean bean:groupsBeanList
        ) {
            if(bean != null && bean.getGroupId() == intValue){
                groupsBeanList.remove(bean);
                break;
            }
        }
        if (groupManageAdapter != null && groupsBeanList != null){
            groupManageAdapter.setGroups(groupsBeanList);
        }
        if (mOptionalStockManageFragment == null) {
            mOptionalStockManageFragment = (OptionalStockManageFragment)getTargetFragment(OptionalStockManageFragment.class);
        }
        mOptionalStockManageFragment.addOrRemoveGroup(null,intValue,false);
    }

    public void changeGroup(MyGroupsBean control) {
        // Both id and name must be present; the new name is written into the first matching bean
        // in place, and the adapter then gets the same list again.
        if (control == null || StringUtils2.isEmpty(control.getGroupId()) || StringUtils2.isEmpty(control.getGroupName())){
            return;
        }
        for (MyGroupsBean bean:groupsBeanList
        ) {
            if(bean != null && bean.getGroupId() == control.getGroupId()){
                bean.setGroupName(control.getGroupName());
                break;
            }
        }
        if (groupManageAdapter != null && groupsBeanList != null){
            groupManageAdapter.setGroups(groupsBeanList);
        }
        if (mOptionalStockManageFragment == null) {
            mOptionalStockManageFragment = (OptionalStockManageFragment)getTargetFragment(OptionalStockManageFragment.class);
        }
        mOptionalStockManageFragment.changeGroupName(control);
    }

    private void showNewGroupDialog() {
        // Opens the dialog with an empty name; the result is cast to String, and a non-empty name
        // goes to the repository with this fragment as the callback.
        DialogUtils.showNewGroupDialog(getContext(), "", new ObjectCallback() {
            @Override
            public void onCallbackResult(Object result) {
                if (result == null){
                    return;
                }
                String groupName = (String) result;
                if (mOptionalGroupPresenter != null && !StringUtils2.isEmpty(groupName)) {
                    mOptionalGroupPresenter.addGroup(getContext(), groupName, OptionalGroupManageFragment.this);
                }
            }
        });
    }
}
