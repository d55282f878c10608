package com.briverex.ticker.api.result;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to every call: code 0 is success, otherwise message tells why; data holds
 * the items.
 */
public class Result<T> {
    public int code;
    public String message;
    public List<T> data = new ArrayList<>();

    public boolean isOK() {
        return code == 0;
    }
}
