/*
 * Parses an indicator JSON object into IndexName and Lines, each line carrying style strings and
 * Data rows with up to four values and a text, all kept as strings. fromJsonString appends to
 * Lines without clearing it, so parsing twice into one instance doubles the lines. Any error is
 * logged and ends parsing, keeping the lines added so far.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.stock.JsonBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KlineIndexBean extends JsonBean {

    public String IndexName;
    public ArrayList<IndexLines> Lines;


    /**
     * Lines starts empty rather than null, as does Data in each IndexLines.
     */
    public KlineIndexBean() {
        Lines = new ArrayList<IndexLines>();
    }

    public static class IndexLines extends JsonBean {
        // 线显示
        public String LName;
        // 线类型
        public String LType;
        // 点样式，很少有
        public String DStyle;
        // 颜色
        public String LColor;
        // 线粗细
        public String LThick;
        // 附加数据
        public String EData;
        // 显示线的个数
        public String ValueNum;

        // 描述数据
        public ArrayList<IndexLineData> Data;

        public IndexLines() {
            Data = new ArrayList<IndexLineData>();
        }
    }

    public static class IndexLineData extends JsonBean {

        public String Value1;
        public String Value2;
        public String Value3;
        public String Value4;
        public String ValueText;
    }

    @Override
    public void fromJsonString(String str) {
        try {
            JSONObject jsonObj = new JSONObject(str);
            IndexName = jsonObj.getString("IndexName");
            JSONArray arrays = jsonObj.getJSONArray("Lines");
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject subobj = (JSONObject) arrays.get(i);
                IndexLines line = new IndexLines();
                // These casts need string values: a missing key throws JSONException and a number,
                // such as an unquoted LType, throws ClassCastException, both caught below.
                line.LName = (String) subobj.get("LName");
                line.LType = (String) subobj.get("LType");
                line.DStyle = (String) subobj.get("DStyle");
                line.LColor = (String) subobj.get("LColor");
                line.LThick = (String) subobj.get("LThick");
                line.EData = subobj.getString("EData");
                // getString converts numbers to text, and optString gives an empty string when
                // ValueNum is absent.
                line.ValueNum = subobj.optString("ValueNum");

                JSONArray lineArray = subobj.getJSONArray("Data");
                for (int j = 0; j < lineArray.length(); j++) {
                    JSONObject lineobj = (JSONObject) lineArray.get(j);
                    IndexLineData indData = new IndexLineData();

                    // isNull is true for an absent key or JSON null, so such values stay null.
                    if (!lineobj.isNull("Value1")) {
                        indData.Value1 = lineobj.getString("Value1");
                    }
                    if (!lineobj.isNull("Value2")) {
                        indData.Value2 = lineobj.getString("Value2");
                    }
                    if (!lineobj.isNull("Value3")) {
                        indData.Value3 = lineobj.getString("Value3");
                    }
                    if (!lineobj.isNull("Value4")) {
                        indData.Value4 = lineobj.getString("Value4");
                    }
                    if (!lineobj.isNull("ValueText")) {
                        indData.ValueText = lineobj.getString("ValueText");
                    }
                    line.Data.add(indData);
                }
                Lines.add(line);
            }

        } catch (Exception e) {
            // The line being parsed is dropped, since it is added only after its Data loop ends.
            LogUtils.log("KlineIndexBean", "fromJsonString exception" + e.getMessage());
        }
    }
}
