/*
 * Builds the JSON frames sent to the quote server. Every frame carries reqtype, reqid, session and
 * a data payload. The feature builders fill data with an object or with an array of per-item
 * parameter objects, then wrap it through one of the two frame methods. Null lists passed to the
 * symbol, mark and trade-time builders give an empty array rather than an exception.
 */
package com.telrerel.yxg.finance;

import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.network.net.http.JsonParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行情请求 JSON 帧构造：统一的请求帧 + 各功能特定 payload。
 */
public final class RequestBuilder {

/**
 * 组装一帧完整的请求。
 *
 * @param reqType   请求类型
 * @param reqId     请求编号，按实际需要填写
 * @param session   请求会话ID
 * @param bodyParams 请求数据，或为null
 */
public static JSONObject buildRequestWithObject(int reqType, int reqId, String session, JSONObject bodyParams) {
    JSONObject json = new JSONObject();
    try {
        json.put("reqtype", reqType);
        json.put("reqid", reqId);
        json.put("session", session);
        // A null body stores the two-character string "{}" rather than an empty JSON object, so
        // the serialized frame reads "data":"{}". A JSONException is only logged, and the frame is
        // returned as filled so far.
        json.put("data", bodyParams == null ? "{}" : bodyParams);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    return json;
}

/**
 * 组装一帧完整的请求。
 *
 * @param reqType   请求类型
 * @param reqId     请求编号，按实际需要填写
 * @param session   请求会话ID
 * @param bodyArray 请求数据，或为null
 */
public static JSONObject buildRequestWithArray(int reqType, int reqId, String session, JSONArray bodyArray) {
    JSONObject json = new JSONObject();
    try {
        json.put("reqtype", reqType);
        json.put("reqid", reqId);
        json.put("session", session);
        // This builds the same frame with an array payload, and a null array also becomes the
        // string "{}".
        json.put("data", bodyArray == null ? "{}" : bodyArray);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    return json;
}

/**
 * 请求交易中心合约信息
 *
 * @param param 输入的合约信息
 * @return 返回请求数据的JSONObject对象
 */
public static JSONObject buildSymbolRequest(Parameter param) {
    JsonParams para = new JsonParams();
    // getsyminfo copies Parameter.getSystemInfo, which fetchSymbolsInternal sets to 1 when system
    // info is requested.
    para.putInt("getsyminfo", param.getSystemInfo);

    JSONArray paras = new JSONArray();
    if (param.stocks != null) {
        for (SimpleStock stock : param.stocks) {
            JsonParams tempPara = new JsonParams();
            tempPara.putInt("market", stock.marketId);
            tempPara.putString("code", stock.code);

            paras.put(tempPara.params);
        }
    }
    // symbol holds one {market, code} object per stock, in list order, and is an empty array when
    // stocks is null.
    para.putObject("symbol", paras);

    // Request type 153 is fixed, while reqid and session come from the caller's Parameter.
    return buildRequestWithObject(153, param.reqid, param.session, para.params);
}

/**
 * 按交易日请求分时类数据，reqType 同时作为请求编号
 *
 * @return 返回请求数据的JSONObject对象
 */
static JSONObject buildTrendRequest(SimpleStock stockCode, int reqType, int timeValue0, int timeValue1, String dayTime) {
    JsonParams para = new JsonParams();
    para.putInt("market", stockCode.marketId);
    para.putString("code", stockCode.code);
    para.putInt("timetype", 0);
    para.putInt("timevalue0", timeValue0);
    para.putInt("timevalue1", timeValue1);
    para.putString("day", dayTime);
    // timetype 0 is fixed, and reqType fills both reqtype and reqid. For example, reqType 7 gives
    // "reqtype":7 and "reqid":7.
    return buildRequestWithObject(reqType, reqType, "", para.params);
}

/**
 * 请求交易中心合约标记信息  <p>
 * @param list 合约标记列表
 * @return 返回请求数据的JSONObject对象
 */
public static JSONObject buildMarkRequest(List<SymbolMark> list){
    // Mark frames use request type 200 with reqid 0 and an array payload.
    return buildRequestWithArray(200, 0, "", buildMarkArray(list));
}

/**
 * 批量查询合约的标记，跳过为null的项
 * @param list 合约数组
 */
public static JSONArray buildMarkArray(List<SymbolMark> list){
    JSONArray array = new JSONArray();
    if (list != null && list.size() > 0) {
        for (SymbolMark mark : list) {
            // Null entries are skipped, so a list of three with one null yields two objects. Each
            // object's "type" comes from the mark's pushType.
            if (mark != null) {
                JsonParams params = new JsonParams();
                params.putInt("market", mark.marketId);
                params.putString("code", mark.code);
                params.putInt("type", mark.pushType);
                params.putInt("language", mark.language);
                array.put(params.params);
            }
        }
    }
	return array;
}



    /**
     * 构建请求交易时间段 ID 的 JSON 请求。
     *
     * @param tradeTimeIds 要请求交易时间段的 ID 数组
     * @return 构建完成的 JSONObject
     */
    public static JSONObject buildTradeTimeRequest(int[] tradeTimeIds) {
        JSONArray array = new JSONArray();
        if (tradeTimeIds != null) {
            for (int id : tradeTimeIds) {
                JsonParams params = new JsonParams();
                params.putInt("tradetimeid", id);
                array.put(params.params);
            }
        }
        // Each id becomes one {tradetimeid} object, sent as request type 59 with reqid 1, and a
        // null array gives an empty data array.
        return buildRequestWithArray(59, 1, "", array);
    }
}
