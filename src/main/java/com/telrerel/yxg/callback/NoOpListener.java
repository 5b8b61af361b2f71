package com.telrerel.yxg.callback;

/**
 * 空监听器接口
 * 用于标记空监听器
 * 
 */
public interface NoOpListener {
}
