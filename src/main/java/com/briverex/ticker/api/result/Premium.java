package com.briverex.ticker.api.result;

import org.joda.time.DateTime;

/**
 * The account's premium, valid until expireAt.
 */
public class Premium {
    public DateTime expireAt;
}
