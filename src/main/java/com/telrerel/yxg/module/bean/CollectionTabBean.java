/*
 * Response wrapper whose data is a list of tabs, each a mutable code and name pair, on top of the
 * EntityBase fields. setData keeps the caller's list reference instead of copying it. getData is
 * null until data is set or filled.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class CollectionTabBean extends EntityBase implements Serializable {

    private List<TabBean> data;

    public List<TabBean> getData() {
        return data;
    }

    public void setData(List<TabBean> data) {
        this.data = data;
    }

    public static class TabBean implements Serializable {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
