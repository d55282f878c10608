/*
 * Suspends the calling coroutine for five seconds, then returns.
 */
package com.briverex.ticker.activity

import kotlinx.coroutines.delay

internal suspend fun momentShowComponentsCoroutine()
{
    // If the coroutine is cancelled during the wait, delay throws CancellationException.
    delay(5000)
}
