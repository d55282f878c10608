/*
 * Builds a function that fetches a UserApi from the Koin container reachable through the given
 * ComponentCallbacks, using the optional qualifier and parameters.
 */
package com.briverex.ticker.activity

import android.content.ComponentCallbacks
import com.briverex.ticker.api.service.UserApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("FunctionName")
internal fun UserApiProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> UserApi
{
    // The lookup runs each time the returned function is called, not when this provider is built.
    return { callbacks.getKoin().get(qualifier, parameters) as UserApi }
}
