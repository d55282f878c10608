// Stand-in for CheckVersionLib's download builder (the library is not on Maven Central): no request leaves this machine;
// the mission asks its listener for the dialog data with an empty response and shows the version dialog.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class DownloadBuilder {
    private final String requestUrl;
    private final RequestVersionListener listener;
    private String apkName;
    private boolean showDownloadingDialog;
    private boolean showNotification;
    private OnCancelListener onCancelListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private Dialog dialog;

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.listener = listener;
    }

    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        this.showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    /**
     * Only the custom dialog is shown: no APK is downloaded, and the apk name, downloading-dialog
     * and notification settings are stored but never read.
     */
    public void executeMission(Context context) {
        UIData data = listener.onRequestVersionSuccess(this, "");
        // With no custom dialog listener nothing is shown, unlike the library, which falls back to
        // its built-in version dialog.
        if (data == null || customVersionDialogListener == null) {
            return;
        }
        dialog = customVersionDialogListener.getCustomVersionDialog(context, data);
        dialog.setOnCancelListener(d -> {
            if (onCancelListener != null) onCancelListener.onCancel();
        });
        AllenVersionChecker.register(this);
        dialog.show();
    }

    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
