package com.telrerel.yxg.view.widget.video.flowlayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's search history, newest first, at most MAX_RECORDS entries, kept in the app's
 * preferences under the user's name.
 */
public class SearchRecordsDao {
    private static final String PREFS_NAME = "search_records";
    private static final int MAX_RECORDS = 10;

    public interface OnRecordsChangedListener {
        void onRecordsChanged();
    }

    /** Told after every change to the stored records. */
    public OnRecordsChangedListener recordsChangedListener;

    private final SharedPreferences prefs;
    private final String key;

    public SearchRecordsDao(Context context, String username) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.key = "records_" + (username == null ? "" : username);
    }

    /**
     * Puts the record first (moving it there when already stored) and drops the oldest beyond
     * the limit. Blank records are ignored.
     */
    public synchronized void saveRecord(String record) {
        if (TextUtils.isEmpty(record) || record.trim().isEmpty()) {
            return;
        }
        List<String> records = getRecords();
        records.remove(record);
        records.add(0, record);
        while (records.size() > MAX_RECORDS) {
            records.remove(records.size() - 1);
        }
        prefs.edit().putString(key, new JSONArray(records).toString()).apply();
        if (recordsChangedListener != null) {
            recordsChangedListener.onRecordsChanged();
        }
    }

    /**
     * The stored records, newest first (a new list).
     */
    public synchronized List<String> getRecords() {
        List<String> records = new ArrayList<>();
        String json = prefs.getString(key, null);
        if (json == null) {
            return records;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                records.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return records;
    }

    public synchronized void deleteAllRecords() {
        prefs.edit().remove(key).apply();
        if (recordsChangedListener != null) {
            recordsChangedListener.onRecordsChanged();
        }
    }
}
