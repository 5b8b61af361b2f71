/*
 * The single public way to get the four package-private API implementations. Each create method
 * returns a new instance on every call, with no caching.
 */
package com.pelvador.business.impl;

import com.pelvador.business.core.IAccountApi;
import com.pelvador.business.core.IActionNetApi;
import com.pelvador.business.core.IChatApi;
import com.pelvador.business.core.IInteractiveNetApi;

/**
 * 业务接口的实现
 */
public final class PelvadorNetApiFactory {

    private PelvadorNetApiFactory() {
    }

    public static IAccountApi createAccountApi() {
        return new AccountInternalApi();
    }

    public static IChatApi createChatApi() {
        return new ChatInternalApi();
    }

    public static IInteractiveNetApi createInteractiveApi() {
        return new InteractiveInternalApi();
    }

    public static IActionNetApi createActionApi() {
        return new ActionInternalApi();
    }
}
