package com.briverex.ticker.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

/**
 * The base of the app's fragments: the host activity, the default shared preferences and short
 * helpers for toasts, starting activities and finding views of the fragment's page.
 */
open class BaseFragment : Fragment() {

    val mActivity: Activity
        get() = requireActivity()

    val mPreferences: SharedPreferences
        get() = getPreferences()

    fun getPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

    fun getFragmentContext(): Context = requireContext()

    fun findCachedView(id: Int): View? = view?.findViewById(id)

    fun showToast(resId: Int) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    }

    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(requireContext(), clazz))
    }
}
