/*
 * Models an XML data group: scalar attributes, a list of index groups and a code-to-Index map. It
 * renders itself as XML through toXmlString.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Group extends Node {
    public String version;
    /* 对应app参数 */
    public String app;
    /* 对应data参数 */
    public String data;
    /* 对应codetype参数 */
    public String codetype;

    /* 对应name参数 */
    public String name;
    public List<IndexGroup> indexGroupList = new ArrayList<>();
    public Map<String, Index> mIndexMap = new HashMap<>();

    /**
     * 根据指数的代码返回指数
     *
     * @param code 指数代码
     */
    public Index findIndexBy(String code) {
        // Looks only in mIndexMap, which is filled separately from indexGroupList; an unknown code
        // yields null.
        return mIndexMap.get(code);
    }

    @Override
    public String toXmlString() {
        // Builds the document by string concatenation with CRLF line breaks; each attribute value
        // passes through the inherited isNull helper first.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\r\n";
        xml += "<XMLDATA version=\"" + isNull(version) + "\" ";
        xml += "app=\"" + isNull(app) + "\" ";
        xml += "data=\"" + isNull(data) + "\" ";
        xml += "codetype=\"" + isNull(codetype) + "\"> " + "\r\n";

        xml += "\t<group1 name=\"" + isNull(name) + "\">\r\n";
        xml += toXmlString(indexGroupList);
        xml += "\t</group1>\r\n";

        xml += "</XMLDATA>";
        return xml;
    }

}
