package com.telrerel.lib_network.callback;

import com.telrerel.lib_network.request.NetStateView;

/**
 * A NetStateView under the name some loaders take: the view shows loading, success and each
 * failure kind.
 */
public interface LoadCallback extends NetStateView {
}
