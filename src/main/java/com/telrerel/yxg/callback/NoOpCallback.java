package com.telrerel.yxg.callback;

/**
 * 空回调接口
 * 
 */
public interface NoOpCallback {
}
