/*
 * Unchecked exception that carries a numeric error code next to its message; getErrorCode returns
 * the code given to the constructor.
 */
package com.telrerel.lib_network.exception;

public final class ApiException extends RuntimeException {

    //错误码
    private int mErrorCode;

    public final int getErrorCode(){
        return this.mErrorCode;
    }

    public ApiException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
    }

}
