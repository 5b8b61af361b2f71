package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;

/**
 * Result of sending a message to topic circles: code 0 means it was sent.
 */
public class ShareRequestBean extends EntityBase implements Serializable {

}
