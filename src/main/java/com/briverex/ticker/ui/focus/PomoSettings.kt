package com.briverex.ticker.ui.focus

/**
 * The pomodoro settings, kept as one object in the preference "eHaew9EoPhee4": the minutes of a
 * pomodoro and of the break before the next one, whether the next one starts by itself, and
 * whether the focus screen keeps the display on while a clock runs.
 */
data class PomoSettings(
    var workMinutes: Int = 25,
    var breakMinutes: Int = 5,
    var isAutoNext: Boolean = false,
    var isKeepScreenOn: Boolean = false
)
