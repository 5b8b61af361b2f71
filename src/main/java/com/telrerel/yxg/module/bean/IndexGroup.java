/*
 * Writes a named indicator group as a group2 XML element wrapping the XML of its indexList.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class IndexGroup extends Node {

    /** 指标组名称 */
    public String name;

    public List<Index> indexList;

    @Override
    public String toXmlString() {
        String result = "";
        result += "\t\t<group2 name=\"" + isNull(name) + "\">\r\n";
        result += toXmlString(indexList);
        result += "\t\t</group2> \r\n";
        return result;
    }
}
