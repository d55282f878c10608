package com.briverex.ticker.service;

import kotlin.Metadata;

/**
 * 通知常量
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0010\b\n\u0002\b\u0004\"\u0016\u0010\u0003\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\u00a8\u0006\u0004", d2 = {"",
        "a", "I", "FOREGROUND_NOTIFICATION_ID", "7_6_5_KU_ANRelease"}, k = 2, mv = {1, 5, 1})
public final class NotificationConstants {
    public static final int FOREGROUND_NOTIFICATION_ID = 9999;
}
