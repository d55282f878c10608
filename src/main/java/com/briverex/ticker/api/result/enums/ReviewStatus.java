package com.briverex.ticker.api.result.enums;

/**
 * The server's review of a public moment.
 */
public enum ReviewStatus {
    REVIEWING, APPROVED
}
