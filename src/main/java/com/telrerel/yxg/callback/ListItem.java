/*
 * Lets a list element report its bean type as an int value.
 */
package com.telrerel.yxg.callback;

public interface ListItem {

    int getBeanType();
}
