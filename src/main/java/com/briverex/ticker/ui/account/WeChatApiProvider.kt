/*
 * Stores the inputs for a later Koin lookup of WeChatApi, so resolution waits until the function
 * object is invoked.
 */
package com.briverex.ticker.ui.account

import android.content.ComponentCallbacks
import com.briverex.ticker.api.service.WeChatApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the WeChatApi from the Koin container
class WeChatApiProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> WeChatApi {
    /**
     * The lookup is repeated on each call with the stored nullable qualifier and parameters;
     * instance reuse follows the Koin definition of WeChatApi.
     */
    override fun invoke(): WeChatApi =
            callbacks.getKoin().get<WeChatApi>(WeChatApi::class, qualifier, parameters)
}
