/*
 * Resolves an SmsApi from the Koin container reachable through the given component callbacks. As a
 * Function0 it can serve as a lazy initializer, so the lookup runs only when the lazy value is
 * first read.
 */
package com.briverex.ticker.ui.account.bind

import android.content.ComponentCallbacks
import com.briverex.ticker.api.service.SmsApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [SmsApi] from Koin for lazy injection. */
class SmsApiProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) :
    Function0<SmsApi> {
    override fun invoke(): SmsApi {
        // The stored qualifier and parameters pass through unchanged; null for both selects the
        // default SmsApi definition.
        return callbacks.getKoin().get(SmsApi::class, qualifier, parameters)
    }
}
