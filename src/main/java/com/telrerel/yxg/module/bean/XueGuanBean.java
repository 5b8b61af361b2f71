/*
 * Holds one current entry in xueguan_info and a list of entries in xueguan_list, both of type
 * XueguanListBean. Each entry carries a code, name, icon, start-page logo, a select flag and two
 * tab lists, collection_tab_list and index_tab_list, whose Tab items give a code and a name.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XueGuanBean implements Serializable {

    private XueguanListBean xueguan_info;
    private List<XueguanListBean> xueguan_list;

    public XueguanListBean getXueguan_info() {
        return xueguan_info;
    }

    public List<XueguanListBean> getXueguan_list() {
        return xueguan_list;
    }

    public static class XueguanListBean implements Serializable {

        /**
         * Declared as ArrayList rather than List, so the setters accept only ArrayList instances;
         * a List from Arrays.asList must first be copied with new ArrayList<>(...).
         */
        private ArrayList<Tab> collection_tab_list;
        private String icon_url;
        private ArrayList<Tab> index_tab_list;
        private String name;
        /**
         * Starts false and is the only boolean; setSelect changes it per entry, so marking one
         * entry selected does not clear the others.
         */
        private boolean select;
        private String start_page_logo;
        /**
         * Has both a getter and a setter, unlike icon_url and start_page_logo, which are
         * read-only.
         */
        private String xueguan_code;

        public ArrayList<Tab> getCollection_tab_list() {
            return collection_tab_list;
        }

        public void setCollection_tab_list(ArrayList<Tab> collection_tab_list) {
            this.collection_tab_list = collection_tab_list;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public ArrayList<Tab> getIndex_tab_list() {
            return index_tab_list;
        }

        public void setIndex_tab_list(ArrayList<Tab> index_tab_list) {
            this.index_tab_list = index_tab_list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getStart_page_logo() {
            return start_page_logo;
        }

        public String getXueguan_code() {
            return xueguan_code;
        }

        public void setXueguan_code(String xueguan_code) {
            this.xueguan_code = xueguan_code;
        }

        public static class Tab implements Serializable {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
