/*
 * Opens LoginActivity from the given activity, letting other screens reach the login page through
 * the LoginNavigator interface.
 */
package com.briverex.ticker.service

import android.app.Activity
import android.content.Intent

import com.briverex.ticker.ui.account.login.LoginActivity

import navigation.LoginNavigator

/**
 * 一些其他页面需要打开登录页面
 */
class LoginLauncher : LoginNavigator {
    override fun navigateToLogin(context: Activity) {
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }
}
