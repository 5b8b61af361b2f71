/*
 * Groups Broker entries under one level value; list stays null until filled.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class BrokerList {

    public int level;

    public List<Broker> list;
}
