/*
 * Request form adding an int limit and a type string to BaseApiForm.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

public class EmojiForm extends BaseApiForm {

    public int limit;
    public String type;

}
