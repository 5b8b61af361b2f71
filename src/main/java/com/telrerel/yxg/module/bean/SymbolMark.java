/*
 * Identifies one security subscription by market id, code and push type, which are the only fields
 * that equality, hashing and ordering use; sortId, idtype and language ride along but never affect
 * them.
 */
package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

import java.io.Serializable;

/**
 * Symbol mark
 */
public class SymbolMark implements KeyProvider, Serializable, Comparable<SymbolMark> {

    public int marketId;
    public int sortId = 0;
    public String code;
    public int idtype = 1;
    public int pushType = 1;
    public int language = 0;

    public SymbolMark(int marketId, String code) {
        this.marketId = marketId;
        this.code = code;
    }

    @Override
    public final String getKey() {
        return Stocks.getKey(marketId, code);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SymbolMark) {
            SymbolMark item = (SymbolMark) obj;
            // Needs a non-empty code, so marks with a null or empty code are never equal here,
            // even to themselves.
            return marketId == item.marketId && !TextUtils.isEmpty(code) && code.equals(item.code) && pushType == item.pushType;
        }
        // Other types fall back to Object identity.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Example: marketId 1, null code and pushType 1 give 1*31 + 0 = 31, then 31*31 + 1 = 962.
        int result = marketId;
        result = 31 * result + (code == null ? 0 : code.hashCode());
        result = 31 * result + pushType;
        return result;
    }

    /**
     * Orders by marketId, then code, then pushType; for instance (1, "A") sorts before (1, "B"),
     * and both sort before (2, "A").
     */
    @Override
    public int compareTo(SymbolMark item) {
        if (equals(item)) {
            return 0;
        }
        if (marketId != item.marketId) {
            return marketId < item.marketId ? -1 : 1;
        }
        // When exactly one code is null, that mark sorts first; two nulls fall through to
        // pushType.
        if (code == null || item.code == null) {
            if (code != item.code) {
                return code == null ? -1 : 1;
            }
        } else {
            int c = code.compareTo(item.code);
            if (c != 0) {
                return c;
            }
        }
        if (pushType != item.pushType) {
            return pushType < item.pushType ? -1 : 1;
        }
        return 0;
    }
}
