/*
 * Describes indicator configuration as a JS indicator string, a version string that can be set,
 * and items. Each item has an ind_code and a list of compose entries, each giving an ind_code, an
 * int mode, a strategy string and a list of targets.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ZyIndicatorConfigEntity implements Serializable {

    private List<ItemsBean> items;
    private String js_ind;
    /**
     * The only field with a setter; items and js_ind can only be read.
     */
    private String js_version;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getJs_ind() {
        return js_ind;
    }

    public String getJs_version() {
        return js_version;
    }

    public void setJs_version(String js_version) {
        this.js_version = js_version;
    }

    public static class ItemsBean implements Serializable {

        private List<ComposeBean> compose;
        private String ind_code;

        public List<ComposeBean> getCompose() {
            return compose;
        }

        public String getInd_code() {
            return ind_code;
        }

        /**
         * Nested two levels deep, so it is reached as
         * ZyIndicatorConfigEntity.ItemsBean.ComposeBean.
         */
        public static class ComposeBean implements Serializable {

            private String ind_code;
            private int mode;
            private String strategy;
            private List<String> targets;

            public String getInd_code() {
                return ind_code;
            }

            public int getMode() {
                return mode;
            }

            public String getStrategy() {
                return strategy;
            }

            public List<String> getTargets() {
                return targets;
            }
        }
    }
}
