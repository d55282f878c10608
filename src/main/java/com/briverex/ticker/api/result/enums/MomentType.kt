package com.briverex.ticker.api.result.enums

/** What a moment counts; stored and sent by its name. */
enum class MomentType {
    COUNT, COUNTDOWN, BIRTHDAY, ANNIVERSARY, TIME_USAGE, TIME_PROGRESS
}
