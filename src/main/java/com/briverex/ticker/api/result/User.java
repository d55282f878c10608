package com.briverex.ticker.api.result;

/**
 * An account as the server returns it; accessToken is set by the sign-in calls.
 */
public class User {
    public Long id;
    public String nick;
    public String accessToken;
}
