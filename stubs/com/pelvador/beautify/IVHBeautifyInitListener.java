package com.pelvador.beautify;

/*
 * Stand-in for the live-video SDK's native beautify module (not available): the result callback of
 * the beautify initialisation.
 */
public interface IVHBeautifyInitListener {

    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
