package com.beltezo.android.http.ex;

/**
 * A POST that got no usable reply: no connection, an HTTP status other than 200, or a body that
 * does not parse.
 */
public class HttpPostException extends Exception {

    private final int errorCode;
    private final String errorMessage;

    public HttpPostException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
