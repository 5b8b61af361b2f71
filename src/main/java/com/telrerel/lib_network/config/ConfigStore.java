/*
 * Holds network settings in one static map shared by the whole process. ConfigAccess reads the
 * map, and ApiFactory reads it once when it first builds the client.
 */
package com.telrerel.lib_network.config;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

public final class ConfigStore {
    public final static HashMap<Object,Object> configMap = new HashMap<>();
    private final static ArrayList<Interceptor> interceptors = new ArrayList<>();

    static final class InstanceHolder{
        private final static ConfigStore INSTANCE = new ConfigStore();
    }

    public static ConfigStore getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public static HashMap<Object,Object> getConfigMap(){
        return configMap;
    }

    /**
     * Appends to the shared list and stores that same list again under INTERCEPTORS. It returns
     * this so calls chain, and it must run before the client is first built.
     */
    public final ConfigStore addInterceptor(Interceptor interceptor){

        interceptors.add(interceptor);
        configMap.put(ConfigKey.INTERCEPTORS, interceptors);

        return this;
    }

    /**
     * Unchecked cast: a missing key gives null, and a wrong expected type fails with
     * ClassCastException where the caller uses the result.
     */
    static <T> T get(Object key){
        configMap.get(key);
        return (T) configMap.get(key);
    }

}
