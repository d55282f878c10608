// Stand-in for the DataRangers (AppLog) SDK's logger interface (not on Maven Central).
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
