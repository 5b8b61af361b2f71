/*
 * Turns a JSON array of comment objects into a Danmakus collection for the flame danmaku player.
 * parse takes the array from a JSONSource, parseArray walks it, and parseObject converts each
 * object into the shared collection. Entries that fail to parse are skipped, so one bad entry does
 * not stop the rest of the list.
 */
package com.telrerel.yxg.view.widget.danmu;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonDanmakuParser extends BaseDanmakuParser {

    /**
     * Null or empty input yields an empty collection. An element that is not a JSON object throws;
     * it is logged and the loop moves to the next element.
     */
    private Danmakus parseArray(JSONArray dataArray) {
        Danmakus danmakus = new Danmakus();
        if (dataArray == null || dataArray.length() == 0) {
            return danmakus;
        }
        for (int i = 0; i < dataArray.length(); i++) {
            try {
                JSONObject element = dataArray.getJSONObject(i);
                if (element != null) {
                    danmakus = parseObject(element, danmakus);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return danmakus;
    }

    private Danmakus parseObject(JSONObject elem, Danmakus danmakus) {
        if (danmakus == null) {
            danmakus = new Danmakus();
        }
        if (elem == null || elem.length() == 0) {
            return danmakus;
        }
        // The loop runs exactly once, so continue only skips this object and index is always 0.
        for (int j = 0; j < 1; j++) {
            try {
                final String c = elem.getString("c");
                // "c" is read as "seconds,color,type,size". An entry with fewer than four
                // fields is skipped.
                final String[] values = c.split(",");
                if (values.length >= 4) {
                    final int type = Integer.parseInt(values[2]);
                    // Type 7 entries are dropped.
                    if (type == 7) {
                        continue;
                    }
                    // Example: "1.5,16777215,1,25" gives a time of 1500 ms. The color keeps the
                    // low 24 bits and forces full alpha, here 0xffffffff, which is -1.
                    final long time = (long) (Float.parseFloat(values[0]) * 1000);
                    final int color = (int) ((0x00ffffffL & Integer.parseInt(values[1])) | 0xff000000L);
                    float textSize = Float.parseFloat(values[3]);
                    BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type, mContext);
                    if (item != null) {
                        item.setTime(time);
                        // The size is scaled by display density minus 0.6, so size 25 at density 3
                        // becomes 60.
                        item.textSize = textSize * (mDispDensity - 0.6f);
                        item.textColor = color;
                        // Only opaque black (0xff000000, which is -0x1000000) gets a white (-1)
                        // shadow; every other color, such as the white above, gets a black one.
                        item.textShadowColor = color <= -0x1000000 ? -1 : -0x1000000;
                        // A missing "m" gives the text "....".
                        DanmakuUtils.fillText(item, elem.optString("m", "...."));
                        item.index = j;
                        item.setTimer(mTimer);
                        danmakus.addItem(item);
                    }
                }
            } catch (JSONException e) {
                // A missing "c" or a non-numeric field skips the entry without logging.
                continue;
            } catch (NumberFormatException e) {
                continue;
            }
        }
        return danmakus;
    }

    @Override
    public IDanmakus parse() {
        // Any other source, or none, yields an empty collection.
        if (mDataSource != null && mDataSource instanceof JSONSource) {
            JSONSource jsonSource = (JSONSource) mDataSource;
            return parseArray(jsonSource.data());
        }
        return new Danmakus();
    }

}
