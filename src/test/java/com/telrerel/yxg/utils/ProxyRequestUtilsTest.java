/*
 * Parses a proxied request's fields with Gson and takes the authentication parameters
 * ProxyRequestUtils hands out. It then forces garbage collection and checks that the map's entries
 * and the parsed headers are still there.
 */
package com.telrerel.yxg.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.telrerel.yxg.module.bean.ProxyParamsBean;

import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fields of a proxied request, parsed from JSON, kept until the request is built. */
@RunWith(RobolectricTestRunner.class)
public class ProxyRequestUtilsTest {

    @Test
    public void theAuthenticationFieldsAndHeadersOutlastAGarbageCollection() throws Exception {
        ProxyParamsBean paramsBean = new Gson().fromJson(
                "{\"reqType\":\"post\",\"url\":\"api/v2/a\",\"hasAuthentication\":true,\"headers\":{\"Content-Type\":\"application/x-www-form-urlencoded\"}}",
                ProxyParamsBean.class);
        // The map is a WeakHashMap, so an entry whose key is not strongly held elsewhere may
        // disappear after a collection.
        WeakHashMap<String, Object> authenticationParams = ProxyRequestUtils.getAuthenticationParams();
        // Three collections with short pauses give the collector chances to clear weak keys before
        // the checks.
        for (int i = 0; i < 3; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertEquals("yxg", authenticationParams.get("bizName"));
        assertEquals("zms", authenticationParams.get("appName"));
        assertEquals("application/x-www-form-urlencoded", paramsBean.getHeaders().get("Content-Type"));
    }
}
