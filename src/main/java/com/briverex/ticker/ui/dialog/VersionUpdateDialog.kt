package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.allenliu.versionchecklib.v2.builder.b_2
import com.allenliu.versionchecklib.v2.builder.e_2
import com.briverex.ticker.Preference
import com.briverex.ticker.R
import com.briverex.ticker.api.result.AppVersion
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.WidgetUtils
import n.h_2

class VersionUpdateDialog(context: Context, val appVersion: AppVersion) :
    Dialog(context, R.style.AppVersionDialog) {

    init {
        setContentView(R.layout.dialog_new_version)
        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true)
        val tvMsg = findViewById<TextView>(R.id.tv_msg)
        val tvVersion = findViewById<TextView>(R.id.tv_title)
        tvMsg.text = appVersion.updateLog
        tvVersion.text = context.getString(R.string.new_version_detected, appVersion.versionName)
        findViewById<View>(R.id.btn_ignore).setOnClickListener {
            com.allenliu.versionchecklib.v2.a_2.d().a()
            // Stores the version code the user chose to skip
            var ignoreVersion by Preference("Aociezebaij2", 0)
            ignoreVersion = appVersion.versionCode
        }
        findViewById<View>(R.id.btn_go_market).setOnClickListener {
            WidgetUtils.onEvent(context, "UPGRADE_APP")
            PendingIntentHelper.goToMarket(context)
        }
    }

    companion object {

        fun showUpdate(context: Context, appVersion: AppVersion) {
            val builder = e_2.a()
            builder.g(appVersion.fileUrl)
            builder.h(context.getString(R.string.new_version_detected, appVersion.versionName))
            builder.f(appVersion.updateLog)
            // The check response is not used. DownloadListener returns the builder filled from
            // appVersion whatever result arrives.
            com.allenliu.versionchecklib.v2.a_2.d().e().j("https://baidu.com")
                .f(DownloadListener(builder))
                .apply {
                    F(appVersion.versionName)
                    Z(true)
                    Y(true)
                    U { com.blankj.utilcode.util.k0_2.l("cancel") }
                    // Uses this class as the custom dialog, built with the context passed to the
                    // lambda rather than the caller's.
                    J { dialogContext, _ -> VersionUpdateDialog(dialogContext, appVersion) }
                    c(context)
                }
        }

        /**
         * Ignores the request result and returns the same builder every time. Messages passed to
         * a() are dropped.
         */
        class DownloadListener(private val versionBuilder: e_2) : h_2 {
            override fun a(message: String) {

            }

            override fun b(builder: b_2, result: String): e_2? {
                return versionBuilder
            }
        }
    }
}
