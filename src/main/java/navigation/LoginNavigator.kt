package navigation

import android.app.Activity

/** Opens the login screen for pages outside the account. */
interface LoginNavigator {
    fun navigateToLogin(context: Activity)
}
