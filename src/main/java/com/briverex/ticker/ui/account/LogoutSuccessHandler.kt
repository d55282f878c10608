package com.briverex.ticker.ui.account

import com.blankj.utilcode.util.k0_2
import com.briverex.ticker.api.result.Result

object LogoutSuccessHandler : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // Only logs; no local state changes here.
        k0_2.l("Log out success")
    }
}
