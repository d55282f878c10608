package com.briverex.ticker.api.result;

import org.joda.time.Duration;

/**
 * A reminder kept on the server: content, shown duration before its moment.
 */
public class WebAlert {
    public String momentUuid;
    public Duration duration;
    public String content;
}
