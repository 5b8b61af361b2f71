/*
 * Connectivity types: none, Wi-Fi, 2G to 4G mobile, or unknown.
 */
package com.telrerel.lib_common.util.net;

// 描述：NetStateChangeReceiver 判断出的网络类型。

public enum NetworkKind {
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_UNKNOWN
}
