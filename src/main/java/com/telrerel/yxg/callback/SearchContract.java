/*
 * Binds a search view to a presenter that returns keyword matches directly and records searches.
 * The view supplies its Context and shows the results or an empty state.
 */
package com.telrerel.yxg.callback;

import android.content.Context;

import com.telrerel.yxg.module.bean.SearchBean;

import java.util.List;

public interface SearchContract {

    interface SearchPresenter {
        List<SearchBean> searchByKeyword(final String keyword);

        void recordSearch(final int[] list, final String keyword);
    }


    interface SearchView extends PresenterBinder<SearchPresenter> {
        Context getViewContext();

        void searchSuccess(final List<SearchBean> list);

        void setEmpty();
    }
}
