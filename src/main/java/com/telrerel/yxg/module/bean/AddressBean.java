package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {

    private String city;
    private String name;
    private RegionBean region;
    private boolean select;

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

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class RegionBean implements Serializable {

        public static class StateBean implements Serializable {

            private List<CityBean> city;
            private String name;
            private String region;
            private boolean select;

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

            public static class CityBean implements Serializable {

                private String city;
                private String name;
                private String region;
                private boolean select;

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
