package com.briverex.ticker.api.result;

import java.util.List;

/**
 * A failed call: the server's code and message, or the exception that stopped the request.
 */
public class ResultError {
    /** The request threw before a result came back. */
    public static final int CODE_FAIL = 1000;
    /** The server's host could not be resolved. */
    public static final int UNKNOWN_HOST = 1002;
    /** The signed-in user may not change these items; data holds them. */
    public static final int CODE_PERMISSION_DENY = 403;

    public int code;
    public String message;
    public Exception exception;
    public List<Object> data;
}
