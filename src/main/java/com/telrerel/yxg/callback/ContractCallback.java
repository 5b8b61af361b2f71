package com.telrerel.yxg.callback;

/**
 * Only a success path is declared; the URL arrives as a plain string.
 */
public interface ContractCallback {

    /**
     * 获取合同
     *
     * @param url 链接
     */
    void getContractUrl(String url);
}
