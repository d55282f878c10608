package com.briverex.ticker.util.launchstarter

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * A piece of the app's start that LaunchStarter runs.
 */
abstract class Task : Runnable {
    /** The application. */
    val context: Context get() = Utils.getApp()

    /** Whether LaunchStarter.start returns only once this task is done. */
    open fun needWait(): Boolean = false

    /** Whether this task runs on the thread that calls start, before it returns. */
    open fun runOnMainThread(): Boolean = false
}
