package com.briverex.ticker.ui.focus

/**
 * The focus timer: one at a time, app-wide, on one moment.
 */
class ClockWork private constructor() {

    /** The moment being focused on; 0 when none. */
    var momentId: Long = 0L

    /** A timer runs while it has a moment. */
    val isStarted: Boolean
        get() = momentId != 0L

    fun stop() {
        momentId = 0L
    }

    companion object {
        private val shared by lazy { ClockWork() }

        @JvmStatic
        fun getInstance(): ClockWork = shared
    }
}
