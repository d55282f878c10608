/*
 * Shows one of three screens chosen by an integer extra: 2 or a missing extra shows the about
 * screen, 3 the settings screen, 4 the numeral-typeface screen with its own title, and any other
 * value shows only the toolbar. act() builds the launching intent. onCreate styles the toolbar,
 * reads the extra and adds the matching fragment. onSaveInstanceState records the class names of
 * attached fragments, so a recreated activity does not add a second copy.
 */
package com.briverex.ticker.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.briverex.ticker.R
import com.briverex.ticker.databinding.ActivityBaseFragmentBinding
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.ui.fragment.AboutFragment
import com.briverex.ticker.ui.fragment.FontSettingFragment
import com.briverex.ticker.ui.fragment.SettingsFragment
import com.briverex.ticker.util.C
import com.briverex.ticker.util.PendingIntentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

open class CommonFragmentActivity : BaseActivity() {
    /**
     * Created on first use, so only the fragment for the requested type is ever built.
     */
    private val mAboutFragment: AboutFragment by lazy {
        AboutFragment()
    }

    private val mFontFragment: FontSettingFragment by lazy {
        FontSettingFragment()
    }


    private val mPreferencesFragment: SettingsFragment by lazy {
        SettingsFragment()
    }

    private lateinit var mBinding: ActivityBaseFragmentBinding


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With exactly one fragment attached, back closes the activity directly rather than going
     * through the default back handling.
     */
    override fun onBackPressed() {
        if (mFragmentManager.fragments.size == 1) {
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_fragment)

        lifecycleScope.launch( Dispatchers.IO ){
            PendingIntentHelper
            C().c(Random(10000).nextInt(),Random(10000).nextInt(),Random(10000).nextInt(),Random(10000).nextInt(),Random(10000).nextInt())
        }

        this.initSystemBar(this, AppConstants.defaultColor);


        mBinding.toolbar.setBackgroundColor(AppConstants.defaultColor)


        mBinding.toolbar.setTitleTextColor(Color.WHITE)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        setSupportActionBar(mBinding.toolbar)

        // On a fresh start there is no saved state and the list is empty, so the fragment is
        // always added. After recreation the fragment manager restores the saved fragments itself,
        // and a matching class name here skips a second replace.
        val tags = savedInstanceState?.getStringArray("fragments")?: Array<String>(0){""}
        // A missing extra defaults to 2, the about screen.
        val type = intent.getIntExtra(EXTRA_TYPE, 2)
        if (type == 2) {
            if (!tags.contains(mAboutFragment.javaClass.name)) replaceFragment(
                mAboutFragment
            )
        } else if (type == 3) {
            if (!tags.contains(mPreferencesFragment.javaClass.name)) replaceFragment(
                mPreferencesFragment
            )
        } else if (type == 4) {
            title = getString(R.string.change_numerals_typeface)
            if (!tags.contains(mFontFragment.javaClass.name)) replaceFragment(mFontFragment)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under "fragments", the same key onCreate reads back.
        val tags = supportFragmentManager.fragments.map { it.javaClass.name }.toTypedArray()
        outState.putStringArray("fragments", tags)
    }

    companion object {
        const val EXTRA_TYPE = "EXTRA_TYPE"

        /**
         * Example: act(context, 3) opens the settings screen, and act(context, 7) opens a screen
         * with only the toolbar.
         */
        fun act(context: Context, type: Int) {
            val intent = Intent(context, CommonFragmentActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }
}
