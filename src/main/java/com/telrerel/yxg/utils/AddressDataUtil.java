package com.telrerel.yxg.utils;

import com.telrerel.yxg.module.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The region list (province, city, district) fetched once and shared by the address pickers.
 */
public class AddressDataUtil {
    private static final AddressDataUtil instance = new AddressDataUtil();

    private List<AddressBean> addressList = new ArrayList<>();

    private AddressDataUtil() {
    }

    public static AddressDataUtil getInstance() {
        return instance;
    }

    public List<AddressBean> getAddressList() {
        return addressList;
    }

    /**
     * Replaces the cached list; null empties it.
     */
    public void setAddressList(List<AddressBean> addressList) {
        this.addressList = addressList == null ? new ArrayList<>() : addressList;
    }
}
