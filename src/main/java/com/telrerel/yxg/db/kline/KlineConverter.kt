/*
 * Turns a list of KlineBean into a Gson JSON string and back, with null passing through unchanged
 * in both directions.
 */
package com.telrerel.yxg.db.kline

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Description: converts kline lists to and from JSON
 **/
class KlineConverter {
    /**
     * The TypeToken keeps the generic element type, so Gson builds KlineBean objects rather than
     * plain maps.
     */
    fun convertToEntityProperty(databaseValue: String?): List<KlineBean>? = if (databaseValue == null) null else Gson().fromJson<List<KlineBean>>(
        databaseValue,
        object : TypeToken<List<KlineBean>>() {}.type
    )

    fun convertToDatabaseValue(entityProperty: List<KlineBean>?): String? = if (entityProperty == null) null else Gson().toJson(entityProperty)
}
