package com.telrerel.lib_network.callback;

/**
 * 网络请求tag
 */
public interface ResultTag {
}
