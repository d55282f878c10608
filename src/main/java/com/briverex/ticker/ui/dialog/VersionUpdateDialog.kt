/*
 * Runs an update check through AllenVersionChecker and shows a custom dialog that describes a new
 * app version. showUpdate fills a UIData with the download URL, title and change log, and
 * DownloadListener hands that same UIData back when the request succeeds. The checker then builds
 * a VersionUpdateDialog through the custom dialog listener. The dialog's buttons either cancel the
 * checker's missions and remember the skipped version, or open the app market.
 */
package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.api.result.AppVersion
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.WidgetUtils
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener

class VersionUpdateDialog(context: Context, val appVersion: AppVersion) :
    Dialog(context, R.style.AppVersionDialog) {

    init {
        setContentView(R.layout.dialog_new_version)
        setCanceledOnTouchOutside(true)
        val tvMsg = findViewById<TextView>(R.id.tv_msg)
        val tvVersion = findViewById<TextView>(R.id.tv_title)
        tvMsg.text = appVersion.updateLog
        // The title and message come from appVersion itself, not from the UIData built in
        // showUpdate.
        tvVersion.text = context.getString(R.string.new_version_detected, appVersion.versionName)
        findViewById<View>(R.id.btn_ignore).setOnClickListener {
            // Stops every mission held by the checker singleton before the skipped version is
            // recorded.
            AllenVersionChecker.getInstance().cancelAllMission()
            // Stores the version code the user chose to skip
            var ignoreVersion by PreferenceDelegate("Aociezebaij2", 0)
            // The assignment goes through PreferenceDelegate's setter, and 0 is the value read
            // back when nothing has been stored.
            ignoreVersion = appVersion.versionCode
        }
        findViewById<View>(R.id.btn_go_market).setOnClickListener {
            WidgetUtils.onEvent(context, "UPGRADE_APP")
            PendingIntentHelper.goToMarket(context)
        }
    }

    companion object {

        fun showUpdate(context: Context, appVersion: AppVersion) {
            val builder = UIData.create()
            builder.setDownloadUrl(appVersion.fileUrl)
            builder.setTitle(context.getString(R.string.new_version_detected, appVersion.versionName))
            builder.setContent(appVersion.updateLog)
            AllenVersionChecker.getInstance().requestVersion().setRequestUrl("https://baidu.com")
                .request(DownloadListener(builder))
                .apply {
                    // The downloaded APK is named after versionName.
                    setApkName(appVersion.versionName)
                    setShowNotification(true)
                    setShowDownloadingDialog(true)
                    setOnCancelListener { LogUtils.d("cancel") }
                    // The UIData argument passed by the checker is ignored, and each call creates
                    // a new dialog.
                    setCustomVersionDialogListener { dialogContext, _ -> VersionUpdateDialog(dialogContext, appVersion) }
                    executeMission(context)
                }
        }

        /**
         * Ignores the request result and returns the same builder every time. Failure messages
         * are dropped.
         */
        class DownloadListener(private val versionBuilder: UIData) : RequestVersionListener {
            override fun onRequestVersionFailure(message: String) {

            }

            override fun onRequestVersionSuccess(builder: DownloadBuilder, result: String): UIData? {
                return versionBuilder
            }
        }
    }
}
