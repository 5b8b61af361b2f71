/*
 * Keys for settings kept in ConfigStore's shared map and read back through ConfigAccess.
 */
package com.telrerel.lib_network.config;

public enum ConfigKey {

    API_HOST,

    APPLICATION_CONTEXT,

    INTERCEPTORS,

    NET_ERROR_HADNLE,

    NET_URL_CONVERTER,

    NET_HOST_VERIFY,

    NET_EVENTLISTENER,

    NET_DNS,

}
