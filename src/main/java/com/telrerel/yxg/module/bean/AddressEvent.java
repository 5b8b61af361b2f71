/*
 * Mutable holder pairing an address, a page number and a state entry from AddressBean's nested
 * region types. All three start unset (null, 0, null) and are filled through setters.
 */
package com.telrerel.yxg.module.bean;

public class AddressEvent {

    private AddressBean addressBean;
    private int page;
    private AddressBean.RegionBean.StateBean stateBean;

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public AddressBean.RegionBean.StateBean getStateBean() {
        return stateBean;
    }

    public void setStateBean(AddressBean.RegionBean.StateBean stateBean) {
        this.stateBean = stateBean;
    }
}
