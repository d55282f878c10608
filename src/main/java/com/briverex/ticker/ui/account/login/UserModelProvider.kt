/*
 * Resolves a UserModel from the Koin container reachable through the given component callbacks.
 * CodeLoginActivity passes itself with null qualifier and parameters and wraps this in a
 * synchronized lazy.
 */
package com.briverex.ticker.ui.account.login

import android.content.ComponentCallbacks
import com.briverex.ticker.bean.model.UserModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [UserModel] from Koin for lazy injection. */
class UserModelProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) :
    Function0<UserModel> {
    override fun invoke(): UserModel {
        // The lazy delegate calls this once and then caches the result.
        return callbacks.getKoin().get(UserModel::class, qualifier, parameters)
    }
}
