package com.briverex.ticker.ui

import com.briverex.ticker.bean.Moment

/**
 * The moment the app is showing at present, if any.
 */
class CurrentMomentManager private constructor() {

    private var current: Moment? = null

    fun current(): Moment? = current

    fun close() {
        current = null
    }

    companion object {
        private val shared by lazy { CurrentMomentManager() }

        @JvmStatic
        fun getInstance(): CurrentMomentManager = shared
    }
}
