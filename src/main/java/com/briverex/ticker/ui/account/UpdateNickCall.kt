/*
 * Suspending ProfileActivity extension forwarding the new nick to userApi.updateNick.
 */
package com.briverex.ticker.ui.account

suspend fun ProfileActivity.updateNickCall(nick: String) = userApi.updateNick(nick)
