package com.briverex.ticker.ui.account

/**
 * Does nothing; for call sites that need a () -> Unit.
 */
internal object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
