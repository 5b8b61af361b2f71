/*
 * Models two lists, radars and sectors, that can travel both by Java serialization and through an
 * Android Parcel. Each Parcelable type writes its fields in writeToParcel and reads them back in
 * the same order in its protected Parcel constructor, which its static CREATOR calls; lists go
 * through writeValue and readValue, which also carry null. RadarsBean nests BlocksBean and
 * SensitivitiesBean, both Parcelable, while SectorsBean nests IndicatorScoresBean, which is only
 * Serializable. Two codeX fields carry a SerializedName of code, so Gson reads them from that JSON
 * key.
 */
package com.telrerel.yxg.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HotSelectStockEntity implements Serializable, Parcelable {

    private List<RadarsBean> radars;
    private List<SectorsBean> sectors;

    public HotSelectStockEntity() {
    }

    /**
     * Reads radars then sectors, matching the order in writeToParcel; swapping either side would
     * put one list's data into the other. The class loader lets readValue find the element classes
     * when it rebuilds the lists, and the unchecked casts rely on the writer having stored those
     * element types.
     */
    @SuppressWarnings("unchecked")
    protected HotSelectStockEntity(Parcel in) {
        radars = (List<RadarsBean>) in.readValue(HotSelectStockEntity.class.getClassLoader());
        sectors = (List<SectorsBean>) in.readValue(HotSelectStockEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written with writeValue, so a null list is recorded and comes back as null,
        // and each element is written as a Parcelable.
        dest.writeValue(radars);
        dest.writeValue(sectors);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * The Parcel machinery looks this field up by name to rebuild instances; createFromParcel
     * hands off to the Parcel constructor and newArray returns an array of the given size filled
     * with nulls.
     */
    public static final Creator<HotSelectStockEntity> CREATOR = new Creator<HotSelectStockEntity>() {
        @Override
        public HotSelectStockEntity createFromParcel(Parcel in) {
            return new HotSelectStockEntity(in);
        }

        @Override
        public HotSelectStockEntity[] newArray(int size) {
            return new HotSelectStockEntity[size];
        }
    };

    public List<RadarsBean> getRadars() {
        return radars;
    }

    public List<SectorsBean> getSectors() {
        return sectors;
    }

    public static class RadarsBean implements Serializable, Parcelable {

        /**
         * Public and without a getter, unlike the other fields; it is parcelled first, before
         * blocks.
         */
        public String symbol;
        private List<BlocksBean> blocks;
        /**
         * Gson reads this field from the JSON key code rather than codeX.
         */
        @SerializedName("code")
        private String codeX;
        private String remark;
        private List<SensitivitiesBean> sensitivities;
        private String title;

        public RadarsBean() {
        }

        /**
         * Reads symbol, blocks, codeX, remark, sensitivities and title in exactly the order
         * writeToParcel writes them; a new field must go at the same position on both sides, or
         * later reads shift onto the wrong values.
         */
        @SuppressWarnings("unchecked")
        protected RadarsBean(Parcel in) {
            symbol = in.readString();
            // The class loader from this class resolves the BlocksBean and SensitivitiesBean
            // element classes when the lists are read back.
            blocks = (List<BlocksBean>) in.readValue(RadarsBean.class.getClassLoader());
            codeX = in.readString();
            remark = in.readString();
            sensitivities = (List<SensitivitiesBean>) in.readValue(RadarsBean.class.getClassLoader());
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(symbol);
            dest.writeValue(blocks);
            dest.writeString(codeX);
            dest.writeString(remark);
            dest.writeValue(sensitivities);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RadarsBean> CREATOR = new Creator<RadarsBean>() {
            @Override
            public RadarsBean createFromParcel(Parcel in) {
                return new RadarsBean(in);
            }

            @Override
            public RadarsBean[] newArray(int size) {
                return new RadarsBean[size];
            }
        };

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

        public static class BlocksBean implements Serializable, Parcelable {

            /**
             * Has no SerializedName, unlike RadarsBean.codeX, so Gson reads it from the JSON key
             * codeX.
             */
            private String codeX;
            private String colorHex;
            private String dzCode;
            private String dzMarketId;
            private String flash;
            private String title;
            private String tag;

            public BlocksBean() {
            }

            /**
             * Reads the seven strings in the same order writeToParcel writes them; readString
             * returns null wherever null was written.
             */
            @SuppressWarnings("unchecked")
            protected BlocksBean(Parcel in) {
                codeX = in.readString();
                colorHex = in.readString();
                dzCode = in.readString();
                dzMarketId = in.readString();
                flash = in.readString();
                title = in.readString();
                tag = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(codeX);
                dest.writeString(colorHex);
                dest.writeString(dzCode);
                dest.writeString(dzMarketId);
                dest.writeString(flash);
                dest.writeString(title);
                dest.writeString(tag);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<BlocksBean> CREATOR = new Creator<BlocksBean>() {
                @Override
                public BlocksBean createFromParcel(Parcel in) {
                    return new BlocksBean(in);
                }

                @Override
                public BlocksBean[] newArray(int size) {
                    return new BlocksBean[size];
                }
            };

            public String getCodeX() {
                return codeX;
            }

            public String getColorHex() {
                return colorHex;
            }

            public String getDzCode() {
                return dzCode;
            }

            public String getTag() {
                return tag;
            }

            public String getDzMarketId() {
                return dzMarketId;
            }

            public String getFlash() {
                return flash;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class SensitivitiesBean implements Serializable, Parcelable {

            /**
             * Also has no SerializedName, so Gson matches it to the JSON key codeX.
             */
            private String codeX;
            private String colorHex;
            private String flash;
            private String title;
            private String tag;

            public SensitivitiesBean() {
            }

            /**
             * Reads codeX, colorHex, flash, title and tag in the order writeToParcel writes them;
             * unlike BlocksBean this type has no dzCode or dzMarketId.
             */
            @SuppressWarnings("unchecked")
            protected SensitivitiesBean(Parcel in) {
                codeX = in.readString();
                colorHex = in.readString();
                flash = in.readString();
                title = in.readString();
                tag = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(codeX);
                dest.writeString(colorHex);
                dest.writeString(flash);
                dest.writeString(title);
                dest.writeString(tag);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<SensitivitiesBean> CREATOR = new Creator<SensitivitiesBean>() {
                @Override
                public SensitivitiesBean createFromParcel(Parcel in) {
                    return new SensitivitiesBean(in);
                }

                @Override
                public SensitivitiesBean[] newArray(int size) {
                    return new SensitivitiesBean[size];
                }
            };

            public String getCodeX() {
                return codeX;
            }

            public String getColorHex() {
                return colorHex;
            }

            public String getFlash() {
                return flash;
            }

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }
        }
    }

    public static class SectorsBean implements Serializable, Parcelable {

        private List<IndicatorScoresBean> indicatorScores;
        private String title;

        public SectorsBean() {
        }

        /**
         * Reads indicatorScores before title, matching writeToParcel.
         */
        @SuppressWarnings("unchecked")
        protected SectorsBean(Parcel in) {
            indicatorScores = (List<IndicatorScoresBean>) in.readValue(SectorsBean.class.getClassLoader());
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // IndicatorScoresBean is not Parcelable, so writeValue stores each element of this
            // list through Java serialization; its Serializable implementation is what lets this
            // write succeed.
            dest.writeValue(indicatorScores);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SectorsBean> CREATOR = new Creator<SectorsBean>() {
            @Override
            public SectorsBean createFromParcel(Parcel in) {
                return new SectorsBean(in);
            }

            @Override
            public SectorsBean[] newArray(int size) {
                return new SectorsBean[size];
            }
        };

        public List<IndicatorScoresBean> getIndicatorScores() {
            return indicatorScores;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only Serializable; it reaches a Parcel solely as an element of SectorsBean's list,
         * serialized as a whole object.
         */
        public static class IndicatorScoresBean implements Serializable {

            /**
             * Gson reads this field from the JSON key code.
             */
            @SerializedName("code")
            private String codeX;
            private String colorHex;
            private String scoreTips;

            public String getCodeX() {
                return codeX;
            }

            public String getColorHex() {
                return colorHex;
            }

            public String getScoreTips() {
                return scoreTips;
            }
        }
    }
}
