/*
 * Describes one parameter by name, description, min, max and default text, all kept as strings. It
 * can render itself as an XML element or make a copy of itself.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class DefaultParam extends Node implements Serializable {
    public String name;
    public String desc;
    public String min;
    public String max;
    public String defaultStr;

    /**
     * Builds a self-closing defaultparam element, indented with four tabs and ended by CRLF. Each
     * attribute value goes through the inherited isNull before it is concatenated in.
     */
    @Override
    public String toXmlString() {
        String output = "";
        output += "\t\t\t\t<defaultparam name=\"" + isNull(name) + "\" desc=\"" + isNull(desc) + "\" ";
        output += "min=\"" + isNull(min) + "\" max=\"" + isNull(max) + "\" ";
        output += "default=\"" + isNull(defaultStr) + "\" /> \r\n";
        return output;
    }

    /**
     * Copies only the five fields declared in this class into a new instance.
     */
    public DefaultParam copy(){
        DefaultParam defaultParam = new DefaultParam();
        defaultParam.name = name;
        defaultParam.desc = desc;
        defaultParam.min = min;
        defaultParam.max = max;
        defaultParam.defaultStr = defaultStr;
        return defaultParam;
    }
}
