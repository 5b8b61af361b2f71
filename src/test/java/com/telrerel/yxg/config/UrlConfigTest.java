/*
 * Checks that each of UrlConfig's five base URLs reads back its BuildConfig default at first and,
 * after its isXxxUrlSwitched call stores a new value, reads back that value. After the test the
 * same setters are called with the defaults, so later tests in the process see the defaults again.
 */
package com.telrerel.yxg.config;

import static org.junit.Assert.assertEquals;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.BuildConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each base URL: the BuildConfig default until a switch is stored, then the stored one. */
@RunWith(RobolectricTestRunner.class)
public class UrlConfigTest {
    /** The store outlives a test: later tests expect the defaults. */
    @After
    public void restoreDefaults() {
        UrlConfig.isApiUrlSwitched(BuildConfig.API_URL);
        UrlConfig.isCmsUrlSwitched(BuildConfig.CMS_URL);
        UrlConfig.isQyCmsUrlSwitched(BuildConfig.QY_CMS);
        UrlConfig.isChatUrlSwitched(BuildConfig.CHAT_URL);
        UrlConfig.isCrmUrlSwitched(BuildConfig.CRM_URL);
    }

    @Test
    public void eachSwitchIsReadBackByItsGetter() {
        // The application is handed to AppContext first, as the app does at start, before any
        // getter or switch runs.
        AppContext.init(RuntimeEnvironment.getApplication());
        assertEquals(BuildConfig.API_URL, UrlConfig.getApiUrl());
        assertEquals(BuildConfig.CMS_URL, UrlConfig.getCmsUrl());
        assertEquals(BuildConfig.QY_CMS, UrlConfig.getQyCmsUrl());
        assertEquals(BuildConfig.CHAT_URL, UrlConfig.getChatUrl());
        assertEquals(BuildConfig.CRM_URL, UrlConfig.getCrmUrl());

        // Each base gets its own path, so a getter that reads another base's stored value shows up
        // as a mismatch.
        UrlConfig.isApiUrlSwitched("http://127.0.0.1:1/api/");
        UrlConfig.isCmsUrlSwitched("http://127.0.0.1:1/cms/");
        UrlConfig.isQyCmsUrlSwitched("http://127.0.0.1:1/qy/");
        UrlConfig.isChatUrlSwitched("http://127.0.0.1:1/chat/");
        UrlConfig.isCrmUrlSwitched("http://127.0.0.1:1/crm/");
        assertEquals("http://127.0.0.1:1/api/", UrlConfig.getApiUrl());
        assertEquals("http://127.0.0.1:1/cms/", UrlConfig.getCmsUrl());
        assertEquals("http://127.0.0.1:1/qy/", UrlConfig.getQyCmsUrl());
        assertEquals("http://127.0.0.1:1/chat/", UrlConfig.getChatUrl());
        assertEquals("http://127.0.0.1:1/crm/", UrlConfig.getCrmUrl());
    }
}
