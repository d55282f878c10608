package com.briverex.ticker.api.result.enums;

/**
 * The kind of a Media item.
 */
public enum MediaType {
    PICTURE, VIDEO
}
