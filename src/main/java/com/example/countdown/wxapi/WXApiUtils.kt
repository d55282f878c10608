package com.example.countdown.wxapi

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The WeChat SDK's entry that hands WeChat's answers to this app's WeChat activities. */
object WXApiUtils {
    fun getApi(context: Context): IWXAPI = WXAPIFactory.createWXAPI(context, null)
}
