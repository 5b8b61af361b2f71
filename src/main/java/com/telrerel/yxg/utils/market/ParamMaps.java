package com.telrerel.yxg.utils.market;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide settings the server hands out at run time (quote permissions, socket addresses).
 */
public class ParamMaps {

    public static final Map<String, Object> paramMaps = Collections.synchronizedMap(new HashMap<>());
}
