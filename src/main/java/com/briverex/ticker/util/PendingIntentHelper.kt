package com.briverex.ticker.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.briverex.ticker.R
import com.yalantis.ucrop.UCrop

/**
 * SDK-level checks and the intents and PendingIntents the app's screens, widgets and services use.
 * Every PendingIntent is immutable, as Android 12 and later require.
 */
object PendingIntentHelper {

    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** Dynamic launcher shortcuts exist from Android 7.1. */
    fun isShortcutSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

    /** From Android 8 a service started from the background must go to the foreground. */
    fun needsForegroundService(): Boolean = isAtLeastO()

    fun getService(context: Context, id: Int, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getService(context, id, intent, flags or PendingIntent.FLAG_IMMUTABLE)

    fun getPendingIntent(context: Context, id: Int, intent: Intent, flags: Int): PendingIntent =
        getService(context, id, intent, flags)

    /** A service intent that may start the service from the background (a widget tap). */
    fun getServicePendingIntent(context: Context, id: Int, intent: Intent, flags: Int): PendingIntent =
        if (needsForegroundService()) {
            PendingIntent.getForegroundService(context, id, intent, flags or PendingIntent.FLAG_IMMUTABLE)
        } else {
            getService(context, id, intent, flags)
        }

    /** Starts the launcher activity in a new task, so a changed language or night mode applies. */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** The help and feedback page opens in a browser; without one the row is hidden. */
    fun isFeedbackEnabled(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://")).resolveActivity(context.packageManager) != null

    fun goToMarket(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }

    fun rateApp(activity: Activity) = goToMarket(activity)

    /** Shares the app's store link as text; [onShared] runs once the share sheet is opened. */
    fun shareApp(activity: Activity, onShared: (() -> Unit)? = null) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + activity.packageName
        )
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)))
        onShared?.invoke()
    }

    /** Notifications are gone after a reboot: the moments that show one post it again. */
    fun restoreAfterBoot(context: Context) = NotificationHelper.refresh(context)

    /** How the moment pictures the user picks are cropped. */
    fun cropOptions(): UCrop.Options = UCrop.Options().apply { setCompressionQuality(90) }

    fun pickImageIntent(context: Context): Intent =
        Intent(Intent.ACTION_PICK).setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
}
