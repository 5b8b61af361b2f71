package com.telrerel.yxg.callback;

/**
 * 键提供者接口
 * 
 */
public interface KeyProvider {
    /**
     * 获取键
     * 
     * @return 键
     */
    String getKey();
}
