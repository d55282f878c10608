/*
 * A single shared callback whose invoke does nothing and returns Unit.
 */
package com.briverex.ticker.ui.account

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
