package com.briverex.ticker.api.result;

/**
 * One way of signing in bound to the account (phone or WeChat) and its account name.
 */
public class BindType {
    public String type;
    public String account;
}
