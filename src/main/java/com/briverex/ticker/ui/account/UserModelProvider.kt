/*
 * Defers resolving UserModel from the container reached through the stored ComponentCallbacks
 * until the function object is invoked.
 */
package com.briverex.ticker.ui.account

import android.content.ComponentCallbacks
import com.briverex.ticker.bean.model.UserModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the UserModel from the Koin container
class UserModelProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> UserModel {
    /**
     * Every invoke repeats the lookup with the given qualifier and parameters, both nullable;
     * whether one instance is shared depends on its Koin definition.
     */
    override fun invoke(): UserModel =
            callbacks.getKoin().get<UserModel>(UserModel::class, qualifier, parameters)
}
