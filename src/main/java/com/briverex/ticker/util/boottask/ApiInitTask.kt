package com.briverex.ticker.util.boottask

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.util.C
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.briverex.ticker.util.launchstarter.Task
import kotlin.random.Random

class ApiInitTask : Task(), KoinComponent {
    override fun run() {
        // Every argument is the first value of a generator seeded with 10000
        C().c(
            Random(10000).nextInt(),
            Random(10000).nextInt(),
            Random(10000).nextInt(),
            Random(10000).nextInt(),
            Random(10000).nextInt()
        )
        val server = context.getString(R.string.server_host)
        Api.init(
            context,
            server,
            context.getString(R.string.oss_endpoint),
            context.getString(R.string.oss_bucket),
        ) { result, shouldToast ->
            onApiResult(result, shouldToast)
        }
        CoreService.listen()
    }

    override fun needWait(): Boolean {
        return true
    }

    private fun onApiResult(result: ResultError, shouldToast: Boolean) {
        // Every error is logged, including the ones that end up shown without a toast.
        LogUtils.e(result.code.toString() + ":" + result.message)
        val msg = when (result.code) {
            // 1003 and 401 both sign the user out and clear the cached user before the expiry
            // message is built; once signed out, the further calls refused with them (also those
            // answered at the same time on other threads) say nothing.
            1003, 401 -> {
                synchronized(ApiInitTask::class.java) {
                    if (!CoreService.isLoggedIn()) return
                    CoreService.logout()
                }
                mUserModel.updateUser(null)
                context.getString(R.string.user_info_expired)
            }
            ResultError.UNKNOWN_HOST -> context.getString(R.string.check_your_connection)
            // Permission denial returns early, so no toast appears even when shouldToast is true.
            ResultError.CODE_PERMISSION_DENY -> return
            else -> result.message
        }
        if (shouldToast)
            ToastUtils.showShort(msg)
    }

    private val mUserModel: UserModel by inject()
}
