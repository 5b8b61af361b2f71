package com.telrerel.yxg.viewmodel.video;

public class GeneralDetailsModel {

}
