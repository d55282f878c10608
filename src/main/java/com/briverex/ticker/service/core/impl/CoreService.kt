package com.briverex.ticker.service.core.impl

import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.model.UserModel
import org.koin.core.context.GlobalContext

/**
 * The account on this device: who is signed in, kept by the app's UserModel.
 */
class CoreService private constructor() {

    companion object {
        private val userModel: UserModel
            get() = GlobalContext.get().get()

        /** The signed-in user, or null. */
        @JvmStatic
        fun currentUser(): User? = userModel.user.value

        /** Signs the user out on this device; calls then go without a token. */
        @JvmStatic
        fun logout() = userModel.updateUser(null)
    }
}
