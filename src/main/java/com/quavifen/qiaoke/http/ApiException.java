package com.quavifen.qiaoke.http;

/**
 * A response whose status is neither success nor error, such as a missing or unknown token.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
