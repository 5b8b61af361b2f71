/*
 * Holds one y value as a string; toXmlString emits it as an indented self-closing line element,
 * and copy builds a new Line with the same y.
 */
package com.telrerel.yxg.module.bean;

public class Line extends Node {

    // <line y="0" />
    public String y; // 目前这个是字符串

    @Override
    public String toXmlString() {
        String result = "";
        result += "\t\t\t\t" + "<line y=\"" + isNull(y) + "\" />"
                + " \r\n";
        return result;
    }

    public Line copy() {
        Line line=new Line();
        line.y=y;
        return line;
    }
}
