/*
 * A param node of the indicator XML. Public string fields hold its attributes, toXmlString writes
 * them as one element, and copy duplicates the values into a new Param.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class Param extends Node implements Serializable {

    public String bshow;
    public String defaultStr;
    public String desc;
    /**
     * Carried into copies but not written to the XML.
     */
    public boolean isDeleted;
    public String markView;
    /**
     * min, max and step stay strings; no numeric parsing or range check happens here.
     */
    public String max;
    public String min;
    public String name;
    public String selected;
    public String step;
    public String titleView;
    public String unit;
    public String userclr;

    @Override
    public String toXmlString() {
        String output = "";
        // One self-closing param element, four tabs deep and ended with CRLF.
        output += "\t\t\t\t<param name=\"" + isNull(name) + "\" desc=\"" + isNull(desc) + "\" ";
        // isNull turns null attributes into empty strings, so all eleven attributes are always
        // written. For example, with name "MA" and all else null, this yields <param name="MA"
        // desc="" min="" ... userclr="" /> followed by a space and CRLF.
        output += "min=\"" + isNull(min) + "\" max=\"" + isNull(max) + "\" step=\"" + isNull(step) + "\" ";
        output += "default=\"" + isNull(defaultStr) + "\" unit=\"" + isNull(unit) + "\" ";
        output += "bshow=\"" + isNull(bshow) + "\" selected=\"" + isNull(selected) + "\" userclr=\"" + isNull(userclr) + "\" /> \r\n";
        return output;
    }

    /**
     * A copy of the parameter values.
     */
    public Param copy() {
        // A fresh object, so later field assignments on the copy do not touch this node; the
        // strings are shared, which is harmless since they are immutable.
        Param param = new Param();
        param.bshow = bshow;
        param.defaultStr = defaultStr;
        param.desc = desc;
        param.isDeleted = isDeleted;
        param.max = max;
        param.min = min;
        param.name = name;
        param.selected = selected;
        param.step = step;
        param.unit = unit;
        param.userclr = userclr;
        return param;
    }
}
