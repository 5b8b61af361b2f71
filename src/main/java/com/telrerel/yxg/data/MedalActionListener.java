package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.MedalListRespBean;

/**
 * The wear / take-off button of the medal detail dialog.
 */
public interface MedalActionListener {

    void onItemClick(MedalListRespBean bean, int position);
}
