package com.telrerel.yxg.listener;

public interface ChatMessageCallback {

}
