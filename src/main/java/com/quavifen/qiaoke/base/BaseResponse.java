/*
 * Holds one server reply: a status code, a message and a typed payload; the field names match the
 * envelope keys.
 */
package com.quavifen.qiaoke.base;

/**
 * The server's envelope: {status_code, message, data}.
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;
    public static final int ERROR = 400;

    private int status_code;
    private String message;
    private T data;

    /**
     * Only 200 counts as success, and error() matches only 400, so for any other code both return
     * false.
     */
    public boolean success() {
        return status_code == SUCCESS;
    }

    public boolean error() {
        return status_code == ERROR;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
