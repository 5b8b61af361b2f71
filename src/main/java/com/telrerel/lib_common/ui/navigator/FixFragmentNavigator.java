/*
 * Switches bottom-tab fragments by hiding and showing them instead of replacing them, tagging each
 * fragment with its destination id so it is created only once. navigate hides the current primary
 * fragment, shows or creates the target, makes it primary, commits, then pushes the entry onto the
 * navigator state. popBackStack hides the fragments of the popped entries, shows the entry before
 * them, commits at once, then pops the state. Fragments are never removed from the
 * FragmentManager.
 */
package com.telrerel.lib_common.ui.navigator;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.List;

// 描述：底部 tab 的 fragment 导航：已创建的 fragment 用 hide/show 切换而不是重建，
// 页面因此保留数据，并通过 onHiddenChanged 得知自己是否可见。

@Navigator.Name("fragment")
public class FixFragmentNavigator extends FragmentNavigator {
    private final Context context;
    private final FragmentManager manager;
    private final int containerId;

    public FixFragmentNavigator(Context context, FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void navigate(List<NavBackStackEntry> entries, NavOptions navOptions, Navigator.Extras navigatorExtras) {
        // A transaction committed after the state is saved would throw, so the navigation is
        // dropped and the entry is not pushed.
        if (manager.isStateSaved()) {
            return;
        }
        for (NavBackStackEntry entry : entries) {
            Destination destination = (Destination) entry.getDestination();
            // 以目的地 id 为 tag，同一个 tab 只创建一次
            String tag = String.valueOf(destination.getId());
            Fragment fragment = manager.findFragmentByTag(tag);
            Fragment current = manager.getPrimaryNavigationFragment();
            FragmentTransaction ft = manager.beginTransaction();
            if (current != null && current != fragment) {
                ft.hide(current);
            }
            if (fragment == null) {
                // Arguments are only applied when the fragment is created; later navigation to the
                // same tab shows the existing fragment with its first arguments.
                fragment = manager.getFragmentFactory().instantiate(context.getClassLoader(), destination.getClassName());
                fragment.setArguments(entry.getArguments());
                ft.add(containerId, fragment, tag);
            } else {
                ft.show(fragment);
            }
            // The primary fragment is what the next navigate call reads as current and hides.
            ft.setPrimaryNavigationFragment(fragment);
            ft.setReorderingAllowed(true);
            ft.commit();
            getState().push(entry);
        }
    }

    @Override
    public void popBackStack(NavBackStackEntry popUpTo, boolean savedState) {
        // tab 不进 FragmentManager 的回退栈，只出导航自己的栈，并切换 fragment 的显示
        List<NavBackStackEntry> backStack = getState().getBackStack().getValue();
        int index = backStack.indexOf(popUpTo);
        // When popUpTo is the first entry (0) or is not in the stack (-1), fragment visibility is
        // left unchanged and only the navigator state pops.
        if (index > 0 && !manager.isStateSaved()) {
            Fragment previous = manager.findFragmentByTag(String.valueOf(backStack.get(index - 1).getDestination().getId()));
            FragmentTransaction ft = manager.beginTransaction();
            // Hides every fragment from the popped entry to the top of the stack, keeping the one
            // about to be shown.
            for (int i = index; i < backStack.size(); i++) {
                Fragment popped = manager.findFragmentByTag(String.valueOf(backStack.get(i).getDestination().getId()));
                if (popped != null && popped != previous) {
                    ft.hide(popped);
                }
            }
            if (previous != null) {
                ft.show(previous);
                ft.setPrimaryNavigationFragment(previous);
            }
            ft.setReorderingAllowed(true);
            // Runs the transaction synchronously, so visibility has already changed when the state
            // pops below.
            ft.commitNow();
        }
        // The state pops even when the fragment transaction was skipped.
        getState().pop(popUpTo, savedState);
    }
}
