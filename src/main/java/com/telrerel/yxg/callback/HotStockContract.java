package com.telrerel.yxg.callback;

public interface HotStockContract {

}
