/*
 * Suspending ProfileActivity extension returning the result of userApi.logout().
 */
package com.briverex.ticker.ui.account

suspend fun ProfileActivity.logoutCall() = userApi.logout()
