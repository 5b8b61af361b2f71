package com.telrerel.yxg.callback;

/**
 * 空处理器接口
 * 用于标记空处理器
 * 
 */
public interface NoOpHandler {
}
