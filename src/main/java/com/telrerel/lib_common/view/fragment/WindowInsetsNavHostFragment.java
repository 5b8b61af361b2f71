/*
 * NavHostFragment whose container is a WindowInsetsFrameLayout, so every destination it hosts
 * receives window insets.
 */
package com.telrerel.lib_common.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

/**
 * 以{@link WindowInsetsFrameLayout}作为容器的NavHostFragment
 */
public class WindowInsetsNavHostFragment extends NavHostFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowInsetsFrameLayout containerView = new WindowInsetsFrameLayout(inflater.getContext());
        // The container takes this fragment's id, so destination fragments added under that id are
        // placed in it.
        containerView.setId(getId());
        return containerView;
    }


}
