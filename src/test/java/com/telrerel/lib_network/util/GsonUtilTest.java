/*
 * Checks that the shared Gson instance writes a float field as a plain JSON number: 2.5f comes out
 * as 2.5, not quoted and without added digits.
 */
package com.telrerel.lib_network.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GsonUtilTest {
    static class Quote {
        float price = 2.5f;
    }

    @Test
    public void floatFieldIsWrittenAsAJsonNumber() {
        assertEquals("{\"price\":2.5}", GsonUtil.getGson().toJson(new Quote()));
    }
}
