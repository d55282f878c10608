/*
 * Keeps home-screen widgets ticking from a foreground service: periodic coroutines on a
 * main-thread scope redraw real-time and time-progress widgets, and the service stops itself when
 * none exist. Each start command clears the shared list of fully drawn widget ids, prunes invalid
 * widgets and calls restartJobs, which cancels old jobs before relaunching. A receiver reruns
 * restartJobs when the screen turns on, and onDestroy cancels the jobs and scope and unregisters
 * that receiver.
 */
package com.briverex.ticker.service

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.repository.WidgetRepository
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.ext.launchPeriodicAsync
import com.briverex.ticker.widget.TimeProgressMiniWidgetProvider
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.medium.MediumRealTimeWidget
import com.briverex.ticker.widget.medium.ProgressWidgetProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class RealTimeService : Service() {

    /**
     * Each tick reloads the real-time widgets and skips the tick if there are none. Ids found in
     * initedWidgetId get only updateText; others get the full update, so clearing that list forces
     * a complete redraw on the next tick.
     */
    private fun launchUpdateRealTimeWidgetJob(): Deferred<Unit> {
        LogUtils.d("launchUpdateRealTimeWidgetJob")
        return scope.launchPeriodicAsync(UpdateIntervals.UPDATE_INTERVAL) {
            val remoteViews = WidgetRepository.getRealTimeWidgets()
            if (remoteViews.isEmpty()) {
                return@launchPeriodicAsync
            }
            remoteViews.forEach {
                val medium = MediumRealTimeWidget.getInstance(this@RealTimeService)
                if (initedWidgetId.contains(it.id)) {
                    medium.updateText(this@RealTimeService, mAppWidgetManager, it)
                } else {
                    medium.update(it)
                }
            }
        }
    }

    /**
     * Redraws all mini time-progress widgets through updateAll on its own interval, apart from the
     * text-only progress job.
     */
    private fun launchUpdateTimeProgressBgJob(): Deferred<Unit> {
        LogUtils.d("launchUpdateTimeProgressBgJob")
        return scope.launchPeriodicAsync(
            UpdateIntervals.TIME_PROGRESS_BG_UPDATE_INTERVAL
        ) { TimeProgressMiniWidgetProvider.updateAll(this@RealTimeService) }
    }

    /**
     * Unlike the other jobs it passes the interval twice. Each tick updates only the mini
     * time-progress text, so ProgressWidgetProvider widgets are untouched here even though they
     * alone can start this job.
     */
    private fun launchUpdateTimeProgressJob(): Deferred<Unit> {
        LogUtils.d("launchUpdateTimeProgressJob")
        return scope.launchPeriodicAsync(
            UpdateIntervals.TIME_PROGRESS_UPDATE_INTERVAL,
            UpdateIntervals.TIME_PROGRESS_UPDATE_INTERVAL
        ) {
            LogUtils.d("update progress")
            TimeProgressMiniWidgetProvider.getAllId(this@RealTimeService).forEach {
                TimeProgressMiniWidgetProvider.updateProgressText(
                    this@RealTimeService,
                    mAppWidgetManager,
                    it
                )
            }
        }
    }

    /**
     * Cancelling first keeps old jobs from running beside the new ones, and startForeground reuses
     * the same notification id, so one notification is kept. Example: the refresh preference off
     * and no real-time widgets leaves hasWidgetToRefresh false, so the service stops itself.
     */
    private fun restartJobs() {
        cancelJobs()
        startForeground(9997, mNotification)
        var hasWidgetToRefresh = false
        //realtime widget refreshing
        val realTimeTemplate = WidgetRepository.getRealTimeWidgets()
        if (realTimeTemplate.isNotEmpty()) {
            mRealTimeWidgetUpdateJob = launchUpdateRealTimeWidgetJob()
            hasWidgetToRefresh = true
        }

        //miniprogress widget refreshing
        if (realtimeRefresh) {
            // With the preference on, a mini horizontal widget starts both progress jobs, while a
            // ProgressWidgetProvider widget alone starts just the text job.
            val has4MiniTimeHorizontalProgress =
                TimeProgressMiniWidgetProvider.existsWidget(this@RealTimeService)
            val has4TimeProgress = ProgressWidgetProvider.existsWidget(this@RealTimeService)
            if (has4MiniTimeHorizontalProgress) {
                mProgressUpdateBgJob = launchUpdateTimeProgressBgJob()
                hasWidgetToRefresh = true
            }
            if (has4TimeProgress || has4MiniTimeHorizontalProgress) {
                mProgressUpdateJob = launchUpdateTimeProgressJob()
                hasWidgetToRefresh = true
            }
        }

        if (!hasWidgetToRefresh) {
            LogUtils.d("No widgets to refresh, Destroying!")
            stopSelf()
        }
    }

    /**
     * A job that restartJobs did not relaunch keeps its cancelled instance, whose isActive is
     * false, so later calls skip it.
     */
    private fun cancelJobs() {
        if (mProgressUpdateJob.isActive) {
            mProgressUpdateJob.cancel()
        }
        if (mProgressUpdateBgJob.isActive) {
            mProgressUpdateBgJob.cancel()
        }
        if (mRealTimeWidgetUpdateJob.isActive) {
            mRealTimeWidgetUpdateJob.cancel()
        }
    }

    /**
     * Built on first use and shared by onCreate and restartJobs; on Android O and later its tap
     * intent comes from NotificationHelper for the CHANNEL_REAL_TIME_ID channel.
     */
    private val mNotification by lazy {
        NotificationCompat.Builder(this, "CHANNEL_REAL_TIME_ID")
            .setContentTitle(getString(R.string.real_time_update))
            .setContentText(getString(R.string.click_to_hide_notification))
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MIN).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setContentIntent(
                        NotificationHelper.createChannelPendingIntent(
                            this@RealTimeService,
                            "CHANNEL_REAL_TIME_ID"
                        )
                    )
                }
            }.build()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private val mAppWidgetManager by lazy { AppWidgetManager.getInstance(this@RealTimeService) }
    /**
     * SupervisorJob keeps one failing job from cancelling the others; Dispatchers.Main runs every
     * tick on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))

    private var realtimeRefresh by PreferenceDelegate("siegoeX5ued4", false)
    /**
     * Initializers run in declaration order, so these need the scope above and start each job at
     * construction, giving cancelJobs non-null jobs from the outset.
     */
    private var mProgressUpdateJob: Deferred<Unit> = launchUpdateTimeProgressJob()
    private var mProgressUpdateBgJob: Deferred<Unit> = launchUpdateTimeProgressBgJob()
    private var mRealTimeWidgetUpdateJob: Deferred<Unit> = launchUpdateRealTimeWidgetJob()

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        registerReceiver(mScreenOnReceiver, filter)
        // startForegroundService obliges the service to call startForeground soon; below Android O
        // that happens in restartJobs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(9997, mNotification)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("RealTimeService onDestroy")
        cancelJobs()
        scope.cancel()
        unregisterReceiver(mScreenOnReceiver)
    }

    /**
     * This method should be called with
     * [androidx.core.content.ContextCompat.startForegroundService] and initialize the service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("onStartCommand")
        // Clearing the list makes every real-time widget redraw fully on the next tick; invalid
        // widgets are removed before restartJobs decides which jobs to launch.
        initedWidgetId.clear()
        WidgetTools.removeInvalidWidgets(this)
        restartJobs()
        // A null or action-less intent only restarts jobs; the next-moment action also shows a
        // toast and hands the intent to WidgetTools.setNextMoment.
        if (intent != null && !TextUtils.isEmpty(intent.action) &&
            "ACTION_REAL_TIME_WIDGET_NEXT_MOMENT" == intent.action
        ) {
            Toast.makeText(this, getString(R.string.switching), Toast.LENGTH_SHORT).show()
            WidgetTools.setNextMoment(intent, this)
            initedWidgetId.clear() // force new text setup for all widgets
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private val mScreenOnReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_SCREEN_ON == intent.action) {
                restartJobs()
            }
        }
    }

    companion object {
        /**
         * Shared by all service instances and companion callers; cleared on each start command and
         * after the next-moment action.
         */
        val initedWidgetId = ArrayList<Long>()

        /** The real-time widgets drawn in full, whose next ticks only update their text. */
        fun getWidgetIds(): ArrayList<Long> = initedWidgetId

        /**
         * Returns the same live list as getWidgetIds, not a copy.
         */
        fun jobsByWidgetId(): ArrayList<Long> = initedWidgetId

        /** After a real-time widget's settings changed: the service starts again and redraws it in full. */
        fun refreshWidget(context: Context) = startRealTimeService(context)

        /**
         * Mirrors the checks in restartJobs, reading the same preference key locally: any
         * real-time widget suffices, otherwise the preference must be on and a progress widget
         * must exist.
         */
        fun needsRealtimeUpdates(context: Context): Boolean {
            if (WidgetRepository.getRealTimeWidgets().isNotEmpty()) {
                return true
            }
            val realtimeRefresh by PreferenceDelegate("siegoeX5ued4", false)
            return realtimeRefresh && (
                    TimeProgressMiniWidgetProvider.existsWidget(context) ||
                            ProgressWidgetProvider.existsWidget(context))
        }


        fun startRealTimeService(context: Context) {
            ContextCompat.startForegroundService(
                context,
                Intent(context, RealTimeService::class.java)
            )
        }
    }
}
