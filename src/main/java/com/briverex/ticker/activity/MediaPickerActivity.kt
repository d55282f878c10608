/*
 * Lets the user choose a moment background across three swipeable tabs in a ViewPager2. The
 * adapter creates each page by position, and TabLayoutMediator labels each tab through
 * setTabTitle. finishWithPick is an Activity extension, so page code can end the picker with a
 * result. The close button finishes without setting one, which leaves the caller with the default
 * canceled result.
 */
package com.briverex.ticker.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.databinding.ActivityMediaPickerBinding
import com.briverex.ticker.ui.fragment.PictureFragment
import com.briverex.ticker.ui.fragment.VideoFragment
import com.briverex.ticker.ui.moment.MomentListFragment

/**
 * Picks a moment's background: a picture or video the server offers (downloaded first) or a
 * moment's picture. Start it for a result; RESULT_OK carries the local file in EXTRA_PATH and the
 * MediaType's name in EXTRA_TYPE.
 */
class MediaPickerActivity : BaseActivity() {
    private lateinit var mBinding: ActivityMediaPickerBinding

    companion object {
        const val EXTRA_PATH = "path"
        const val EXTRA_TYPE = "type"

        /** Ends the picker with the picked file (path) of the given type for its caller. */
        fun Activity.finishWithPick(path: String, type: MediaType) {
            // The type travels as the enum's name, so the caller can rebuild it with
            // MediaType.valueOf.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PATH, path).putExtra(EXTRA_TYPE, type.name))
            finish()
        }
    }

    class PickerPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        /**
         * This count must agree with the positions handled in createFragment and setTabTitle.
         */
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 gives videos, 1 falls to the else branch and gives pictures, and 2 gives
            // the moment list.
            return when(position){
                0-> VideoFragment()
                2 -> MomentListFragment()
                else -> PictureFragment()
            }
        }
    }

    /**
     * Positions outside 0 to 2 leave the tab text unset.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                tab.text = getString(R.string.video)
            }

            1 -> {
                tab.text = getString(R.string.picture)
            }

            2 -> {
                tab.text = getString(R.string.settings)
            }
        }
    }

    private fun onCloseClicked(view: View){
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_media_picker);

        mBinding.viewPager.apply {
            adapter = PickerPagerAdapter(this@MediaPickerActivity)
            // With three pages and a limit of 3, every page stays created once the pager lays out,
            // so switching tabs does not rebuild the fragments.
            offscreenPageLimit = 3
        }
        // attach() must run after the adapter is set, because the mediator reads the adapter's
        // item count to build the tabs.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            setTabTitle(tab,position)
        }.attach();

        // The function reference fits View.OnClickListener because it takes the clicked View as
        // its single parameter.
        mBinding.closeButton.setOnClickListener(::onCloseClicked)

    }
}
