/*
 * Single callback that hands back a loaded general details bean.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.GeneralDetailsBean;

public interface GeneralDetailsCallback {
    void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean);
}
