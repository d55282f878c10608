/*
 * On success, sets the nick on the current user, saves it through userModel, shows it in nickView
 * and closes loading.
 */
package com.briverex.ticker.ui.account

import com.briverex.ticker.api.result.Result

class UpdateNickSuccessHandler(
    private val activity: ProfileActivity,
    private val nick: String
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // 保存nick到数据库、视图
        val currentUser = activity.currentUser!!
        currentUser.nick = nick
        activity.userModel.updateUser(currentUser)
        // Like the read above, this throws if currentUser is null.
        activity.binding.nickView.text = activity.currentUser!!.nick
        // 关闭Loading弹框
        activity.loadingDialog.dismiss()
    }
}
