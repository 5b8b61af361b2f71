package com.telrerel.yxg.callback;

/**
 * 占位回调空接口
 * 
 */
public interface PlaceholderCallback {
}
