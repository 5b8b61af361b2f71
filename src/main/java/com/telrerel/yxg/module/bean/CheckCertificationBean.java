/*
 * Certification status: an int auth, which can be changed through setAuth, plus an ext object of
 * six read-only strings. Those strings are address, district, ID card number, name, work company
 * and work position. ext has no setter, so it stays null unless it is filled from outside, for
 * example by deserialization. Check it before reading any of the six fields.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CheckCertificationBean implements Serializable {

    private int auth;
    private CertificationInfoBean ext;

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public CertificationInfoBean getExt() {
        return ext;
    }

    public static class CertificationInfoBean implements Serializable {

        private String address;
        private String district;
        private String id_card;
        private String name;
        private String work_company;
        private String work_position;

        public String getAddress() {
            return address;
        }

        public String getDistrict() {
            return district;
        }

        public String getId_card() {
            return id_card;
        }

        public String getName() {
            return name;
        }

        public String getWork_company() {
            return work_company;
        }

        public String getWork_position() {
            return work_position;
        }
    }
}
