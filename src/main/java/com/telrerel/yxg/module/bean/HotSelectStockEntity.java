package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class HotSelectStockEntity implements Serializable {

    private List<RadarsBean> radars;
    private List<SectorsBean> sectors;

    public List<RadarsBean> getRadars() {
        return radars;
    }

    public List<SectorsBean> getSectors() {
        return sectors;
    }

    public static class RadarsBean implements Serializable {

        public String symbol;
        private List<BlocksBean> blocks;
        private String codeX;
        private String remark;
        private List<SensitivitiesBean> sensitivities;
        private String title;

        public List<BlocksBean> getBlocks() {
            return blocks;
        }

        public String getCodeX() {
            return codeX;
        }

        public String getRemark() {
            return remark;
        }

        public List<SensitivitiesBean> getSensitivities() {
            return sensitivities;
        }

        public String getTitle() {
            return title;
        }

        public static class BlocksBean implements Serializable {

            private String colorHex;
            private String dzCode;
            private int dzMarketId;
            private String flash;
            private String title;

            public String getColorHex() {
                return colorHex;
            }

            public String getDzCode() {
                return dzCode;
            }

            public int getDzMarketId() {
                return dzMarketId;
            }

            public String getFlash() {
                return flash;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class SensitivitiesBean implements Serializable {

            private String colorHex;
            private String flash;
            private String title;

            public String getColorHex() {
                return colorHex;
            }

            public String getFlash() {
                return flash;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    public static class SectorsBean implements Serializable {

        private String indicatorScores;
        private String title;

        public String getIndicatorScores() {
            return indicatorScores;
        }

        public String getTitle() {
            return title;
        }
    }
}
