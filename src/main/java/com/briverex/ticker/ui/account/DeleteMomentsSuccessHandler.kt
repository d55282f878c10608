/*
 * Ignores the deletion result and simply runs the supplied callback on success.
 */
package com.briverex.ticker.ui.account

import com.briverex.ticker.api.result.Result

class DeleteMomentsSuccessHandler(private val callback: () -> Unit) : (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) = callback()
}
