package com.telrerel.yxg.callback;

/**
 * 空观察者接口
 * 用于标记空观察者
 * 
 */
public interface NoOpObserver {
}
