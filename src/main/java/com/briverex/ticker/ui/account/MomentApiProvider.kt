/*
 * Wraps a Koin lookup in a function object, so resolving MomentApi is deferred until the first
 * invoke.
 */
package com.briverex.ticker.ui.account

import android.content.ComponentCallbacks
import com.briverex.ticker.api.service.MomentApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the MomentApi from the Koin container
class MomentApiProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> MomentApi {
    /**
     * Each call repeats the lookup with the stored qualifier and parameters, both possibly null;
     * whether the same instance returns depends on the Koin definition.
     */
    override fun invoke(): MomentApi =
            callbacks.getKoin().get<MomentApi>(MomentApi::class, qualifier, parameters)
}
