/*
 * Holds what is needed to look up SmsApi later, so resolution happens only when the function
 * object is invoked.
 */
package com.briverex.ticker.ui.account

import android.content.ComponentCallbacks
import com.briverex.ticker.api.service.SmsApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the SmsApi from the Koin container
class SmsApiProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> SmsApi {
    /**
     * Every invoke performs a fresh Koin get with the stored nullable qualifier and parameters; a
     * single or factory definition decides instance reuse.
     */
    override fun invoke(): SmsApi =
            callbacks.getKoin().get<SmsApi>(SmsApi::class, qualifier, parameters)
}
