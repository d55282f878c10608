package com.briverex.ticker.service.core.bean

/**
 * An app-wide EventBus message: what happened (code) and what it carries (data).
 */
class BusEvent @JvmOverloads constructor(val code: Int, val data: Any? = null) {

    object Action {
        @JvmStatic
        fun signIn() = 101
    }

    object Type {
        @JvmStatic
        fun bindSuccess() = 102

        @JvmStatic
        fun loginCancel() = 103

        @JvmStatic
        fun premiumPurchased() = 104
    }

    companion object {
        const val SHORTCUT_CHANGED = 105
    }
}
