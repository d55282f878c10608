package com.briverex.ticker.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.ext.targetDateTime
import com.briverex.ticker.util.target.MomentNotificationTarget

/**
 * The moments pinned to the notification shade, each on a channel of its own and under its id, and
 * the notification of the app's foreground service.
 */
object NotificationHelper {

    private const val CHANNEL_APP_SERVICE_ID = "CHANNEL_APP_SERVICE_ID"

    interface NotificationListener {
        fun onNotificationCreated(notification: Notification)
    }

    private fun channelId(moment: Moment) = "CHANNEL_MOMENT_" + moment.uuid

    fun createChannel(moment: Moment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId(moment), moment.name, NotificationManager.IMPORTANCE_LOW)
            Utils.getApp().getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    /** The moment's countdown text with its picture; a counting moment shows a running clock since its time. */
    fun createNotification(moment: Moment, bitmap: Bitmap, isCounting: Boolean): Notification {
        val context = Utils.getApp()
        val text = MomentTextBuilder(context).setMoment(moment).setPersistRecurrent(false).buildText()
        return NotificationCompat.Builder(context, channelId(moment))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(moment.name)
            .setContentText(text)
            .setLargeIcon(bitmap)
            .setWhen(moment.targetDateTime().millis)
            .setUsesChronometer(isCounting)
            .setShowWhen(isCounting)
            .setOngoing(true)
            .apply {
                // Folded (WidgetUtils.setFoldNotification), the moments' notifications form one group.
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("fold_notification", false)) {
                    setGroup("moments")
                }
            }
            .setContentIntent(context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                PendingIntent.getActivity(context, moment.id?.toInt() ?: 0, it, PendingIntent.FLAG_IMMUTABLE)
            })
            .build()
    }

    /** Posts again the notification of every moment that shows one, e.g. after a change or a restart. */
    fun refresh(context: Context) {
        for (moment in MomentRepository.findNotifiable()) {
            createChannel(moment)
            val listener = object : NotificationListener {
                override fun onNotificationCreated(notification: Notification) {
                    NotificationManagerCompat.from(context).notify(moment.id!!.toInt(), notification)
                }
            }
            // Glide starts a load into a target on the main thread only.
            Handler(Looper.getMainLooper()).post {
                ImageLoader.with(context).asBitmap().load(moment.getImageOrDefault(context))
                    .override(150, 150).error(R.mipmap.ic_launcher)
                    .into(MomentNotificationTarget(moment, !moment.targetDateTime().isAfterNow, listener))
            }
        }
    }

    fun cancel(context: Context, id: Long?) {
        if (id != null) NotificationManagerCompat.from(context).cancel(id.toInt())
    }

    fun cancelNotification(context: Context, id: Long) = cancel(context, id)

    fun hasNotificationPermission(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the app's notification settings, where the user can allow them. */
    fun requestNotificationPermission(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The notification that keeps AppService in the foreground (id NotificationConstants.FOREGROUND_NOTIFICATION_ID). */
    fun createForegroundNotification(context: Context): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_APP_SERVICE_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN)
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(context, CHANNEL_APP_SERVICE_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setContentIntent(createChannelPendingIntent(context, CHANNEL_APP_SERVICE_ID))
                }
            }
            .build()
    }

    /** Opens the settings of a notification channel, so a service's notification can be silenced there. */
    fun createChannelPendingIntent(context: Context, channelId: String): PendingIntent {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        return PendingIntent.getActivity(context, channelId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
    }

    object ChannelHelper {
        fun getChannelPendingIntent(context: Context, channelId: String): PendingIntent =
            createChannelPendingIntent(context, channelId)
    }
}
