/*
 * Resolves a UserApi from the Koin container reachable through the given component callbacks. As a
 * Function0 it can serve as a lazy initializer, so the lookup runs only when the lazy value is
 * first read.
 */
package com.briverex.ticker.ui.account.bind

import android.content.ComponentCallbacks
import com.briverex.ticker.api.service.UserApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [UserApi] from Koin for lazy injection. */
class UserApiProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) :
    Function0<UserApi> {
    override fun invoke(): UserApi {
        // The stored qualifier and parameters pass through unchanged; null for both selects the
        // default UserApi definition.
        return callbacks.getKoin().get(UserApi::class, qualifier, parameters)
    }
}
