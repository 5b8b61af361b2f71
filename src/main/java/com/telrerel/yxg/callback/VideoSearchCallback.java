/*
 * Delivers the list of videos returned by a video search, in one call.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.SearchVideoList;

import java.util.List;

public interface VideoSearchCallback {

    void onSearchVideo(List<SearchVideoList> searchVideoLists);
}
