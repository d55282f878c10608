package com.briverex.ticker

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.api.apiModule
import com.briverex.ticker.util.boottask.ApiInitTask
import com.briverex.ticker.util.boottask.DataMigrationTask
import com.briverex.ticker.util.boottask.FontInitTask
import com.briverex.ticker.util.boottask.LicenseCheckTask
import com.briverex.ticker.util.boottask.LockScreenTask
import com.briverex.ticker.util.boottask.ThemeColorTask
import com.briverex.ticker.util.LabelRegistry
import com.briverex.ticker.util.LocaleManager
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.util.launchstarter.LaunchStarter
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // One Koin context per application instance (a test host may create several in one process).
        stopKoin()
        startKoin {
            androidContext(this@MyApplication)
            modules(apiModule)
        }
        createNotificationChannels()
        LabelRegistry.refreshLabelNames(LocaleManager.applyStoredLanguage(this))
        // The store (DBBox) opens on first use. Theme colour and font come before any screen, the
        // API before any call.
        LaunchStarter.getInstance()
            .addTask(ThemeColorTask())
            .addTask(FontInitTask())
            .addTask(ApiInitTask())
            .addTask(DataMigrationTask())
            .addTask(LockScreenTask())
            // What needs the user's consent starts only once it is given (AgreeChoiceHandler runs it then).
            .apply { if (WidgetUtils.isAnalyticsEnabled(this@MyApplication)) addTask(LicenseCheckTask()) }
            .start()
    }

    /** The channels that the services and workers post to by id. */
    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(
            NotificationChannel("CHANNEL_REAL_TIME_ID", getString(R.string.channel_real_time), NotificationManager.IMPORTANCE_LOW)
        )
        manager.createNotificationChannel(
            NotificationChannel("CHANNEL_ALERT_ID", getString(R.string.channel_alert), NotificationManager.IMPORTANCE_HIGH)
        )
        manager.createNotificationChannel(
            NotificationChannel("CHANNEL_LOCK_SCREEN_ID", getString(R.string.channel_lock_screen), NotificationManager.IMPORTANCE_MIN)
        )
    }

    companion object {
        /** MomentTextBuilder builds its text flexibly (short units dropped once days exist) unless this says otherwise. */
        @JvmStatic
        fun isFlexibleBuildDisabled() = false
    }
}
