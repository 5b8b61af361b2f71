/*
 * Response wrapper whose data holds two int flags, is_collection and placed_status, on top of the
 * EntityBase fields. Both can be read and written. Each reads 0 when never set, and getData
 * returns null until data is set or filled.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;

public class CollectionEntity extends EntityBase implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * These are ints, not booleans, so callers compare them against specific numbers rather
         * than testing true or false.
         */
        private int is_collection;
        private int placed_status;

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public int getPlaced_status() {
            return placed_status;
        }

        public void setPlaced_status(int placed_status) {
            this.placed_status = placed_status;
        }
    }
}
