/*
 * Holds a tree of areas for a three-level area picker: an AddressBean has one RegionBean, which
 * lists StateBean entries, and each of those lists CityBean entries. The three row classes report
 * their level through getBeanType. Each node keeps its own select flag, which is the only field
 * with a setter.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.ListItem;
import java.io.Serializable;
import java.util.List;

/**
 * Apart from select, the fields have no setter or constructor, so they are filled only by
 * reflection and otherwise stay null.
 */
public class AddressBean implements Serializable, ListItem {

    private String city;
    private String name;
    private RegionBean region;
    private boolean select;

    /**
     * The level in the area picker: 0 province, 1 city, 2 district.
     */
    @Override
    public int getBeanType() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public RegionBean getRegion() {
        return region;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changing one node's flag leaves its parent and children as they were; nothing here keeps a
     * single selection per level.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * RegionBean groups the StateBean list but is not a ListItem, so it has no level of its own
     * and cannot be a row of the picker.
     */
    public static class RegionBean implements Serializable {

        private String name;
        private boolean select;
        private List<StateBean> state;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Returns the stored list itself and may be null when no states were filled in, so check
         * it before iterating.
         */
        public List<StateBean> getState() {
            return state;
        }

        public static class StateBean implements Serializable, ListItem {

            private List<CityBean> city;
            private String name;
            private String region;
            private boolean select;

            /**
             * The level in the area picker: 0 province, 1 city, 2 district.
             */
            @Override
            public int getBeanType() {
                return 1;
            }

            public List<CityBean> getCity() {
                return city;
            }

            public String getName() {
                return name;
            }

            public String getRegion() {
                return region;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * CityBean is the leaf level: unlike the classes above it, it holds no child list.
             */
            public static class CityBean implements Serializable, ListItem {

                private String city;
                private String name;
                private String region;
                private boolean select;

                /**
                 * The level in the area picker: 0 province, 1 city, 2 district.
                 */
                @Override
                public int getBeanType() {
                    return 2;
                }

                public String getCity() {
                    return city;
                }

                public String getName() {
                    return name;
                }

                public String getRegion() {
                    return region;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
