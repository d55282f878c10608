package com.example.countdown.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.example.countdown.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.briverex.ticker.api.service.PremiumApi
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.ui.dialog.GuardedDialogFragment
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.util.ext.networkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private val KEY_STATE = "_wxapi_sendauth_resp_state"
    private val KEY_TOKEN = "_wxapi_sendauth_resp_token"
    private val KEY_TYPE = "_wxapi_command_type"
    private val KEY_TRANSACTION = "_wxapi_baseresp_transaction"

    private var type = -1

    /**
     * Resolved from Koin on first use only.
     */
    private val premiumApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PremiumApi>() }
    private val mainScope: CoroutineScope = MainScope()
    private val loadingDialogFragment = GuardedDialogFragment()
    override fun onCreate(bundle: Bundle?) {
        LogUtils.i("WX onCreate")
        super.onCreate(bundle)
        // Falls back to -1 when the command type extra is absent.
        type = intent.extras!!.getInt(KEY_TYPE, -1)
        LogUtils.i("WX Command Type:%d", type)
        val api: IWXAPI = WXApiUtils.getApi(this)
        val intent = intent

        // Sends the WeChat result in the intent to onReq or onResp on this activity.
        api.handleIntent(intent, this@WXPayEntryActivity)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a premium request still running from onResp once the activity is gone.
        mainScope.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onReq(baseReq: BaseReq) {
        LogUtils.i("WX onReq")
    }

    override fun onResp(baseResp: BaseResp) {
        Log.d(TAG, "WX onResp")
        Log.d(TAG, "onResp,errCode=")
        // Only payment results are handled here; any other command type closes the activity with
        // no message.
        if (baseResp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish()
            return
        }
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Toast.makeText(this, R.string.cancel_pay, Toast.LENGTH_SHORT).show()
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                // Read before the request starts, so the widget refresh uses the user current at
                // payment time.
                val user = CoreService.currentUser()
                loadingDialogFragment.show(supportFragmentManager, "LOADING")
                mainScope.launch {
                    networkRequest(
                        block = { premiumApi.getPremiumInfo() },
                        onSuccess = { response ->
                            EventBus.getDefault().post(
                                BusEvent(BusEvent.Type.premiumPurchased(), response.data[0])
                            )
                            Toast.makeText(
                                this@WXPayEntryActivity,
                                R.string.thanks_for_your_support,
                                Toast.LENGTH_SHORT
                            ).show()
                            WidgetUtils.refresh(this@WXPayEntryActivity, user!!)
                        },
                        onFailure = {
                            Toast.makeText(this@WXPayEntryActivity, it.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    )
                    // Runs after executeRequest returns, on both the success and error paths, so
                    // the loading dialog stays up until the premium request is done and the
                    // activity always closes.
                    loadingDialogFragment.dismiss()
                    finish()
                }
            }
            else -> {
                // Any error other than a user cancel closes the activity without a toast.
                finish()

            }
        }
    }

    companion object {
        private val TAG: String = "WX ENTRY"
    }
}
