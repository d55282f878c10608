package com.briverex.ticker.service;

import kotlin.Metadata;

/**
 * 更新频率
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0010\t\n\u0002\b\b\"\u0016\u0010\u0003\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0016\u0010\u0005\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0016\u0010\u0007\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\u00a8\u0006\b", d2 = {"",
        "a", "J", "UPDATE_INTERVAL", "b", "TIME_PROGRESS_UPDATE_INTERVAL", "c", "TIME_PROGRESS_BG_UPDATE_INTERVAL",
        "7_6_5_KU_ANRelease"}, k = 2, mv = {1, 5, 1})
public final class UpdateIntervals {
    /**
     * 默认1秒更新一次
     */
    public static final long UPDATE_INTERVAL = 1000L;
    public static final long TIME_PROGRESS_UPDATE_INTERVAL = 60000L;
    public static final long TIME_PROGRESS_BG_UPDATE_INTERVAL = 330000L;
}
