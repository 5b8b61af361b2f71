// Stand-in for DanmakuFlameMaster (not served): a data source holding a JSON array of comments.
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.parser.IDataSource;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONSource implements IDataSource<JSONArray> {
    private JSONArray mJSONArray;

    public JSONSource(String json) throws JSONException {
        mJSONArray = new JSONArray(json);
    }

    public JSONSource(JSONArray array) {
        mJSONArray = array;
    }

    @Override
    public JSONArray data() {
        return mJSONArray;
    }

    @Override
    public void release() {
        mJSONArray = null;
    }
}
