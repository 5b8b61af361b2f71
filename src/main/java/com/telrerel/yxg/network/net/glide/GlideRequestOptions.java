/*
 * RequestOptions subtype whose apply and clone return GlideRequestOptions, so chained option calls
 * and copies keep the subtype that GlideRequestManager stores.
 */
package com.telrerel.yxg.network.net.glide;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public final GlideRequestOptions apply(BaseRequestOptions<?> options) {
        // Forwards to applyRequestOptions, which calls super.apply and so does not recurse here.
        return applyRequestOptions(options);
    }

    public final GlideRequestOptions applyRequestOptions(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}
