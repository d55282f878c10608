/*
 * Builds a function that fetches a UserModel from the Koin container reachable through the given
 * ComponentCallbacks, using the optional qualifier and parameters.
 */
package com.briverex.ticker.activity

import android.content.ComponentCallbacks
import com.briverex.ticker.bean.model.UserModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("FunctionName")
internal fun UserModelProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> UserModel
{
    // The lookup runs each time the returned function is called, not when this provider is built.
    return { callbacks.getKoin().get(qualifier, parameters) as UserModel}
}
