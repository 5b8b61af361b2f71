/*
 * Form carrying a list of config keys; the list stays null until a caller assigns it.
 */
package com.telrerel.yxg.module.form;

import java.util.List;

public class CommonAppConfigForm {

    public List<String> configKeys;

}
