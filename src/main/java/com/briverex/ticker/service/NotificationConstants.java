/*
 * Holds one fixed int id, 9999, for the foreground notification.
 */
package com.briverex.ticker.service;

/**
 * 通知常量
 */
public final class NotificationConstants {
    public static final int FOREGROUND_NOTIFICATION_ID = 9999;
}
