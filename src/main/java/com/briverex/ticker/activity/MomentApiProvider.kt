/*
 * Builds a function that fetches a MomentApi from the Koin container reachable through the given
 * ComponentCallbacks, using the optional qualifier and parameters.
 */
package com.briverex.ticker.activity

import android.content.ComponentCallbacks
import com.briverex.ticker.api.service.MomentApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("FunctionName")
internal fun MomentApiProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> MomentApi
{
    // The lookup runs each time the returned function is called, so the caller decides when it
    // happens.
    return { callbacks.getKoin().get(qualifier, parameters) as MomentApi }
}
