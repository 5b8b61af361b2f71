/*
 * Opens the MoreRankingListActivity screen through this subclass. It packs a Field built from a
 * field type and a SimpleStock into the "object" extra, along with the "title" string. The
 * area/category overload uses field type 3, and the two-argument SimpleStock overload uses 1.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrerel.yxg.module.bean.Field;
import com.telrerel.yxg.module.bean.SimpleStock;

public class SymbolListActivity extends MoreRankingListActivity {

    public static void start(Context mContext, int area, int category, String titleText) {
        SimpleStock simpleStock = new SimpleStock(area, category);
        start(mContext, simpleStock, titleText, 3);
    }

    public static void start(Context mContext, SimpleStock simple, String titleText) {
        start(mContext, simple, titleText, 1);
    }

    public static void start(Context mContext, SimpleStock simple, String titleText, int fieldType) {
        Intent intent = new Intent(mContext, SymbolListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start call work from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        Field field = new Field(fieldType, 0, 0, simple);
        bundle.putSerializable("object", field);
        bundle.putString("title", titleText);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
