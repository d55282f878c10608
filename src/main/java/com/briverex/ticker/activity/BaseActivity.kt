package com.briverex.ticker.activity

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.briverex.ticker.R
import com.briverex.ticker.ui.dialog.DialogHolder
import com.briverex.ticker.util.LocaleManager

/**
 * The base of the app's activities: the fragment host, the system bar colour and the shared loading
 * dialog.
 */
open class BaseActivity : AppCompatActivity() {

    val activity: Activity
        get() = this

    val mFragmentManager: FragmentManager
        get() = supportFragmentManager

    /** Shows [fragment] in the layout's frame_layout container, in place of the one there. */
    fun replaceFragment(fragment: Fragment) {
        mFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit()
    }

    fun initSystemBar(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(LocaleManager.applyStoredLanguage(newBase))

    fun showLoading() {
        DialogHolder.showDialog()
    }

    fun dismissLoading() {
        DialogHolder.dismissDialog()
    }
}
