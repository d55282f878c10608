package com.briverex.ticker.ui.account

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.result.BindType
import com.briverex.ticker.api.result.Result

internal class BindInfoCallback(private val activity: ProfileActivity) :
        (Result<BindType>) -> Unit {
    override fun invoke(data: Result<BindType>) {
        data.apply {
            // One JSON string is both saved and logged, so they always match.
            val json = GsonUtils.toJson(data.data)
            activity.saveBindInfo(json)
            LogUtils.d(json)
            activity.updateBindTypes(data.data)
        }
    }
}
