/*
 * Three periods in milliseconds; the time-progress pair come to 60 seconds and 330 seconds, five
 * and a half minutes.
 */
package com.briverex.ticker.service;

/**
 * 更新频率
 */
public final class UpdateIntervals {
    /**
     * 默认1秒更新一次
     */
    public static final long UPDATE_INTERVAL = 1000L;
    public static final long TIME_PROGRESS_UPDATE_INTERVAL = 60000L;
    public static final long TIME_PROGRESS_BG_UPDATE_INTERVAL = 330000L;
}
