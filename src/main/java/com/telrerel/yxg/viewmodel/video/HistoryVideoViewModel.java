package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.ViewModel;

/**
 * Study history of the replay page. The page keeps a reference but asks nothing of it.
 */
public class HistoryVideoViewModel extends ViewModel {

}
