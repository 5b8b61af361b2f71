package com.telrerel.yxg.viewmodel.person;

public class OnOffMedalInfoPresenter {

}
