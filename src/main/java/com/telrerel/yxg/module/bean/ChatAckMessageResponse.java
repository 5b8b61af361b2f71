/*
 * Declares no members of its own, so everything it carries comes from EntityBase.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class ChatAckMessageResponse extends EntityBase {
}
