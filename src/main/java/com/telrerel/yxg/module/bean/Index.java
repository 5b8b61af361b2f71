/*
 * Describes one chart indicator: its identity and text fields, its formula content, and lists of
 * parameters, lines and default parameters. copy builds an independent duplicate, and toXmlString
 * writes the indicator as an <index> element with its child lists. getTitle and getTitleWithParam
 * build captions from the name plus parameter defaults read through NumberUtils, while isOften and
 * isMainSkillType turn the often and flag strings into booleans.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class Index extends Node {

    public String parentName;                    //PARENT NODE

    public String id;
    public String name;                    //指标标题
    public String desc;
    public String kind;
    public String password;
    public String hotkey;                    //快捷键
    public String flag;
    public String content;                //指标内容
    public String help;
    public String paramhelp;
    public String time;
    public String often;                    //1为经常使用
    public String protectedStr;
    public String indexStockType;
    public String effectiveTime;
    public String xday;
    public String permitUser;
    public List<Param> paramList;            //指标参数列表
    public List<Line> lineList;                //指标线列表
    public List<DefaultParam> defaultParamList;


    /**
     * True only for the exact string 1; null, empty or any other text gives false.
     */
    public boolean isOften(){
        return "1".equals(often);
    }

    /**
     * Converts flag to a long with NumberUtils.toLong and tests the 0x100000 bit. A flag of
     * 1048576 (0x100000) or 1048577 gives true, while 3 gives false.
     */
    public boolean isMainSkillType() {
        return ((NumberUtils.toLong(flag) & 0x100000) != 0x0);
    }

    /**
     * Deep-copies the three lists by calling copy on each element, so editing the duplicate's
     * parameters or lines leaves this indicator unchanged. A null list stays null in the copy
     * rather than becoming empty, and the String fields are shared, since strings are immutable.
     */
    public Index copy() {
        Index index = new Index();

        index.parentName = this.parentName;
        index.id = this.id;
        index.desc = this.desc;
        index.name = this.name;
        index.kind = this.kind;
        index.password = this.password;
        index.hotkey = this.hotkey;
        index.flag = this.flag;

        index.content = this.content;
        index.help = this.help;
        index.paramhelp = this.paramhelp;
        index.time = this.time;
        index.often = this.often;
        index.protectedStr = this.protectedStr;
        index.indexStockType = this.indexStockType;
        index.effectiveTime = this.effectiveTime;
        index.xday = this.xday;
        index.permitUser = this.permitUser;

        if (paramList != null) {
            index.paramList = new ArrayList<Param>(paramList.size());
            for (Param param : this.paramList) {
                index.paramList.add(param.copy());
            }
        }
        if (lineList != null) {
            index.lineList = new ArrayList<Line>(lineList.size());
            for (Line line : this.lineList) {
                index.lineList.add(line.copy());
            }
        }
        if (defaultParamList != null) {
            index.defaultParamList = new ArrayList<DefaultParam>(defaultParamList.size());
            for (DefaultParam defaultparam : this.defaultParamList) {
                index.defaultParamList.add(defaultparam.copy());
            }
        }

        return index;
    }

    @Override
    public String toXmlString() {
        // Emits attributes in a fixed order across several lines, each break written as CRLF plus
        // four tabs. paramhelp, content and help pass through changeGtLt, the other attributes
        // through isNull, and effectiveTime is written under the attribute name EffectiveTime.
        String str;

        str = "\t\t\t<index";
        str += " id=\"" + isNull(id) + "\"";
        str += " desc=\"" + isNull(desc) + "\"";
        str += " ";

        str += "name=\"" + isNull(name) + "\"";
        str += " kind=\"" + isNull(kind) + "\"";
        str += " ";

        str += "password=\"" + isNull(password) + "\"";
        str += " hotkey=\"" + isNull(hotkey) + "\"";
        str += " ";

        str += "\r\n";
        str += "\t\t\t\t";

        str += "flag=\"" + isNull(flag) + "\"";
        str += " paramhelp=\"" + changeGtLt(paramhelp) + "\"";
        str += " ";

        str += "time=\"" + isNull(time) + "\"";
        str += " often=\"" + isNull(often) + "\"";
        str += " ";

        str += "\r\n";
        str += "\t\t\t\t";

        str += "protectedStr=\"" + isNull(protectedStr) + "\"";
        str += " indexStockType=\"" + isNull(indexStockType) + "\"";
        str += " ";

        str += "EffectiveTime=\"" + isNull(effectiveTime) + "\"";
        str += " xday=\"" + isNull(xday) + "\"";
        str += " ";

        str += "permitUser=\"" + isNull(permitUser) + "\"";
        str += " ";

        str += "\r\n";
        str += "\t\t\t\t";

        str += "content=\"" + changeGtLt(content) + "\"";
        str += " ";

        str += "\r\n";
        str += "\t\t\t\t";

        str += "help=\"" + changeGtLt(help) + "\" >\r\n";

        // Children follow in the order default parameters, parameters, lines, each written by
        // toXmlString(List), before the closing tag.
        str += toXmlString(defaultParamList);

        str += toXmlString(paramList);

        str += toXmlString(lineList);

        str += "\t\t\t</index>\r\n";

        return str;
    }

    public String getTitle(){
        return name + getParamString();
    }

    public boolean hasParams() {
        return paramList != null && paramList.size() > 0;
    }

    /**
     * With defaults 12, 26.5 and 9 the result is (12,26,9), because each default is read as a
     * double and cast to int, which truncates toward zero. With no parameters the result is empty,
     * so getTitle returns just the name.
     */
    private String getParamString() {

        StringBuilder temp = new StringBuilder();
        if (hasParams()) {
            temp.append("(");
            int size = this.paramList.size();
            for (int i = 0; i < size; i++) {
                int num = (int) NumberUtils.toDouble(paramList.get(i).defaultStr);
                temp.append(num);
                if (i != size - 1) {
                    temp.append(",");
                }
            }
            temp.append(")");
        }
        return temp.toString();
    }

    /**
     * For name MA, index 1 and defaults 5 and 10 this gives MA10, with no separator. An index out
     * of range or an empty parameter list yields the empty string.
     */
    public String getTitleWithParam(int index) {
        String title = "";

        int param = getParamBy(index);
        if (param != Integer.MAX_VALUE) {
            title = name + param;
        }

        return title;
    }

    /**
     * Integer.MAX_VALUE marks an index with no parameter. Because a double cast to int saturates,
     * a default at or above that value is also reported as missing.
     */
    private int getParamBy(int index) {
        if (hasParams() && index >= 0 && index < paramList.size()) {
            double d = NumberUtils.toDouble(paramList.get(index).defaultStr);
            return (int) d;
        } else {
            return Integer.MAX_VALUE;
        }
    }
}
