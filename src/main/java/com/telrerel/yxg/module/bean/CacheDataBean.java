/*
 * Groups two DataBean sets, mbc and proto. Each set holds a unify string plus lists of market ids,
 * block ids and merch strings. toString prints both sets for logging.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class CacheDataBean {
    private DataBean mbc;
    private DataBean proto;

    public DataBean getMbc() {
        return mbc;
    }

    public void setMbc(DataBean dmbc) {
        this.mbc = dmbc;
    }

    public DataBean getProto() {
        return proto;
    }

    public void setProto(DataBean dproto) {
        this.proto = dproto;
    }

    /**
     * Builds on each DataBean's own toString, so a set that was never assigned prints as null.
     */
    @Override
    public String toString() {
        return "CacheDataBean{" +
                "mbc=" + mbc +
                ", proto=" + proto +
                '}';
    }

    /**
     * DataBean is an inner class, not a static one. Creating it with new therefore needs an
     * enclosing CacheDataBean instance, as in cache.new DataBean().
     */
    public class DataBean {

        private String unify;
        private List<Integer> markets;
        private List<Integer> blocks;
        private List<String> merchs;

        public String getUnify() {
            return unify;
        }

        public List<Integer> getMarkets() {
            return markets;
        }

        public void setMarkets(List<Integer> markets) {
            this.markets = markets;
        }

        public List<Integer> getBlocks() {
            return blocks;
        }

        public void setBlocks(List<Integer> blocks) {
            this.blocks = blocks;
        }

        public List<String> getMerchs() {
            return merchs;
        }

        public void setMerchs(List<String> merchs) {
            this.merchs = merchs;
        }

        public void setUnify(String unify) {
            this.unify = unify;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "unify='" + unify + '\'' +
                    ", markets=" + markets +
                    '}';
        }
    }
}
