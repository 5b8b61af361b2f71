package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class SystemMedalsBean implements Serializable {

}
