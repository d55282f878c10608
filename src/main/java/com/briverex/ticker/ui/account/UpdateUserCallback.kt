package com.briverex.ticker.ui.account

import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.service.core.impl.CoreService

internal class UpdateUserCallback(private val activity: ProfileActivity) :
        (Result<User>) -> Unit {
    override fun invoke(result: Result<User>) {
        // The fetched user carries no token, so the one of the signed-in user is kept
        val accessToken = CoreService.currentUser()?.accessToken
        // Only the first user in the list is used; an empty list throws here.
        result.data[0].apply {
            this.accessToken = accessToken
        }.let {
            activity.userModel.updateUser(it)
        }
    }
}
