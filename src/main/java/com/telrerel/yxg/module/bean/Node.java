package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the indicator definition XML (group, index, param, line). Each node writes itself as
 * XML; a parent writes its children in list order.
 */
public abstract class Node implements Serializable {

    /**
     * This node as XML text, ending with CRLF.
     */
    public abstract String toXmlString();

    /**
     * The XML of every node in the list, in order; "" for a null or empty list. Null entries are
     * skipped.
     */
    public String toXmlString(List<? extends Node> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Node node : nodes) {
            if (node != null) {
                sb.append(node.toXmlString());
            }
        }
        return sb.toString();
    }

    /**
     * An attribute value: "" for null, otherwise the value itself.
     */
    public static String isNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * An attribute value with the XML special characters escaped (&amp;, &lt;, &gt;, &quot;);
     * "" for null.
     */
    public static String changeGtLt(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
