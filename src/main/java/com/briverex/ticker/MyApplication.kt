package com.briverex.ticker

import android.app.Application

class MyApplication : Application() {

    companion object {
        /** MomentTextBuilder builds its text flexibly (short units dropped once days exist) unless this says otherwise. */
        @JvmStatic
        fun isFlexibleBuildDisabled() = false
    }
}
