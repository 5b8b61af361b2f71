package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CollectionTabBean implements Serializable {

}
