package com.telrerel.lib_network.callback;

/**
 * An ErrorCallback under the name some views implement; it receives the same code and message.
 */
public interface OnErrorListener extends ErrorCallback {
}
