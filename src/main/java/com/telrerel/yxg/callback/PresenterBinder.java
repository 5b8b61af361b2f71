package com.telrerel.yxg.callback;

/**
 * Presenter绑定接口
 * 用于将Presenter与View进行绑定，建立关联关系
 * 
 * @param <T> Presenter类型
 */
public interface PresenterBinder<T> {
    
    /**
     * 设置Presenter
     * 将具体的Presenter实例与View进行绑定
     * 
     * @param presenter Presenter实例
     */
    void setPresenter(T presenter);
}
