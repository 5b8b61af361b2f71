/*
 * Adds a list of news items to the shared EntityBase response fields; the list can be read and
 * replaced.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import java.io.Serializable;
import java.util.List;

public class NewsEntity extends EntityBase implements Serializable {

    private List<NewsBean> data;

    public List<NewsBean> getData() {
        return data;
    }

    public void setData(List<NewsBean> data) {
        this.data = data;
    }
}
