/*
 * Holds the LifecycleOwner that the presenters assign to each request's lifecycleOwner.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

public final class RequestContext {
    public LifecycleOwner owner;

    public RequestContext(LifecycleOwner owner) {
        this.owner = owner;
    }
}
