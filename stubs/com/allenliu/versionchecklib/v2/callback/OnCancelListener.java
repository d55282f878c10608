// Stand-in for CheckVersionLib's cancel callback (the library is not on Maven Central).
package com.allenliu.versionchecklib.v2.callback;

public interface OnCancelListener {
    void onCancel();
}
