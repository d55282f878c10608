package com.briverex.ticker.util

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.boottask.LicenseCheckTask

/**
 * Refreshes the app's home-screen widgets when what they show changes, and records the user's
 * actions in the log.
 */
object WidgetUtils {

    /** Asks every widget of the app to redraw. */
    private fun refreshAll(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        val providers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.getInstalledProvidersForPackage(context.packageName, null)
        } else {
            manager.installedProviders.filter { it.provider.packageName == context.packageName }
        }
        for (info in providers) {
            val ids = manager.getAppWidgetIds(info.provider)
            if (ids.isEmpty()) continue
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(ComponentName(info.provider.packageName, info.provider.className))
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }

    /** Redraws the widgets of [name]'s type; [ids] null means all of them. */
    fun updateWidgets(context: Context, name: String, ids: IntArray? = null) {
        LogUtils.d("updateWidgets: $name")
        refreshAll(context)
    }

    /** Every widget of a type, for [updateWidgets]. */
    fun allWidgetIds(): IntArray? = null

    /** The widgets left after a deletion (all that remain), for [updateWidgets]. */
    fun deletedState(): IntArray? = allWidgetIds()

    fun getDeleteFilter(): IntArray? = allWidgetIds()

    /** The widget configuration now in force: the stored one, read again by each widget. */
    fun getLatestConfig(): IntArray? = allWidgetIds()

    fun notifyWidgetChanged(context: Context, name: String, ids: IntArray?) = updateWidgets(context, name, ids)

    fun updateMomentWidget(context: Context, moment: Moment) = refreshAll(context)

    fun onArchived(context: Context, moment: Moment) {
        logEvent(context, "ARCHIVE_MOMENT")
        refreshAll(context)
    }

    fun updateCalendarFlag(context: Context, moment: Moment, added: Boolean) {
        logEvent(context, if (added) "ADD_CALENDAR_EVENT" else "REMOVE_CALENDAR_EVENT")
        refreshAll(context)
    }

    fun updateNotification(context: Context, moment: Moment) {
        logEvent(context, "SHOW_NOTIFICATION")
        refreshAll(context)
    }

    /** After the account changed (e.g. became premium), the widgets draw again for it. */
    fun refresh(context: Context, user: User) = refreshAll(context)

    /** Whether moment notifications are folded into one group. */
    fun setFoldNotification(context: Context, fold: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("fold_notification", fold).apply()
        NotificationHelper.refresh(context)
    }

    /** Makes sure the pictures folder a photo is saved into exists. */
    fun prepare(activity: Activity, url: String) {
        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.mkdirs()
    }

    /** Analytics run only once the user has agreed to the licence (LicenseCheckTask). */
    fun isAnalyticsEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(LicenseCheckTask.KEY_LICENSE_AGREED, false)

    fun logEvent(context: Context, vararg events: String, extra: Map<String, String>? = null) {
        LogUtils.i("event: " + events.joinToString() + (extra ?: ""))
    }

    fun onEvent(context: Context, event: String) = logEvent(context, event)

    fun onLabelAdded(context: Context, name: String) = logEvent(context, "ADD_LABEL", name)

    fun onLabelRenamed(context: Context, oldName: String, newName: String) = logEvent(context, "RENAME_LABEL", oldName, newName)

    fun onOuterChainOpened() = logEvent(Utils.getApp(), "OPEN_OUTER_CHAIN")
}
