/*
 * Defers resolving PremiumModel until invoked, reaching the container through the stored
 * ComponentCallbacks rather than holding a resolved instance.
 */
package com.briverex.ticker.ui.account

import android.content.ComponentCallbacks
import com.briverex.ticker.bean.model.PremiumModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the PremiumModel from the Koin container
class PremiumModelProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> PremiumModel {
    /**
     * The lookup runs again on every call with the qualifier and parameters as given; reuse of one
     * instance depends on the Koin definition.
     */
    override fun invoke(): PremiumModel =
            callbacks.getKoin().get<PremiumModel>(PremiumModel::class, qualifier, parameters)
}
