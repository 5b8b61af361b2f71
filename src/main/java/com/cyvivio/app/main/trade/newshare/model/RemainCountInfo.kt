/*
 * Holds click counts with an id, account and time. Only remainClickCount is exposed as a public
 * field; the rest stay private.
 */
package com.cyvivio.app.main.trade.newshare.model

class RemainCountInfo {
    private var id: Int = 0
    private var account:String = ""
    private var totalClickCount: Int = 0
    @JvmField
    var remainClickCount: Int = 0
    private var time: String = ""

    /**
     * Two instances are equal only when all five fields match, including the private ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemainCountInfo) return false

        if (id != other.id) return false
        if (account != other.account) return false
        if (totalClickCount != other.totalClickCount) return false
        if (remainClickCount != other.remainClickCount) return false
        if (time != other.time) return false

        return true
    }

    /**
     * Mixes the same five fields with the usual multiplier 31, so instances equal under equals
     * always share a hash code.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + account.hashCode()
        result = 31 * result + totalClickCount
        result = 31 * result + remainClickCount
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemainCountInfo(id=$id, account=$account, totalClickCount=$totalClickCount, remainClickCount=$remainClickCount, time=$time)"
    }

}
