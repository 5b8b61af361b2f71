package com.telrerel.lib_network.callback;

/**
 * A FailureCallback under the name some views implement; it receives the same Throwable.
 */
public interface OnFailureListener extends FailureCallback {
}
