/*
 * Packages a deferred Koin lookup of UserApi as a function object, so nothing is resolved until
 * invoke is called.
 */
package com.briverex.ticker.ui.account

import android.content.ComponentCallbacks
import com.briverex.ticker.api.service.UserApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the UserApi from the Koin container
class UserApiProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> UserApi {
    /**
     * Each call looks UserApi up again with the stored qualifier and parameters, either possibly
     * null; the Koin definition decides instance reuse.
     */
    override fun invoke(): UserApi =
            callbacks.getKoin().get<UserApi>(UserApi::class, qualifier, parameters)
}
