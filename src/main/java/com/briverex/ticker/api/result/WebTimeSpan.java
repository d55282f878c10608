package com.briverex.ticker.api.result;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * A focus session as the server keeps it, joined to its moment by momentUuid.
 */
public class WebTimeSpan {
    public String uuid;
    public String momentUuid;
    public DateTime startAt;
    public DateTime finishAt;
    public Duration duration;
}
