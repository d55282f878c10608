// Stand-in for Umeng's remote-config listener (not on Maven Central).
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {
    void onFetchComplete();

    void onActiveComplete();
}
