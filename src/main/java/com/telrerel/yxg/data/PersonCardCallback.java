package com.telrerel.yxg.data;

public interface PersonCardCallback {

}
