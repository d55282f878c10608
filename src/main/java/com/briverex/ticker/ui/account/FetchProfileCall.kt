package com.briverex.ticker.ui.account

/**
 * 获取用户资料
 */
suspend fun ProfileActivity.fetchProfileCall() = userApi.getProfile()
