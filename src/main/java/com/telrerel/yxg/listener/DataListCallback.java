package com.telrerel.yxg.listener;

public interface DataListCallback<T> {

}
