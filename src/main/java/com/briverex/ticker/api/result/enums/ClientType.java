package com.briverex.ticker.api.result.enums;

/**
 * The kind of client a call comes from.
 */
public enum ClientType {
    ANDROID
}
