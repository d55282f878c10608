/*
 * Shows one moment as two share-style pages in a ViewPager2 and sends share requests to whichever
 * page is visible. onViewCreated loads the moment named by the "id" argument and builds a
 * text-style page and a moment-style page into the fragments list. It then schedules timed page
 * switches. observeShareResult and shareToMedia index fragments by the pager's current item, so
 * they need onViewCreated to have run first.
 */
package com.briverex.ticker.ui.fragment.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.umeng.socialize.bean.SHARE_MEDIA
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.FragmentMultiShareStyleBinding
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.fragment.BaseFragment
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getImageOrDefault
import java.io.File
import kotlinx.coroutines.delay

class MultiShareStyleFragment : BaseFragment() {

    lateinit var mBinding: FragmentMultiShareStyleBinding

    lateinit var moment: Moment

    lateinit var mAdapter: FragmentStateAdapter

    /**
     * Index 0 holds the text-style page and index 1 the moment-style page; adapter positions and
     * the pager's currentItem both index this list.
     */
    val fragments by lazy { mutableListOf<BaseShareStyleFragment>() }

    /**
     * Stored under the given preference key with default true, so the extra flip in showInFirst
     * happens until a run clears it.
     */
    var isFirst by PreferenceDelegate("multi_share_first_show", true)

    lateinit var countdownBuilder: MomentTextBuilder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentMultiShareStyleBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to id 1 when the argument is absent; the !! throws if the repository finds no
        // moment.
        val id = requireArguments().getLong("id", 1L)
        moment = MomentRepository.findById(id)!!
        countdownBuilder = MomentTextBuilder(requireContext())
            .setMoment(moment)
            .setFlexibleBuild(true)
            .setAppendName(true)
        fragments.add(
            TextShareStyleFragment.create(
                moment.getImageOrDefault(
                    requireActivity()
                ),
                countdownBuilder.countDaysRemaining(),
                moment.name,
                moment.note
            )
        )
        fragments.add(MomentShareStyleFragment.create(moment.id))

        mAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                // Fixed at 2 to match the two pages added above.
                return 2
            }
        }
        mBinding.viewPager.adapter = mAdapter

        // Opens on page 1, then returns to page 0 800 ms after STARTED; showInFirst's delays run
        // from the same point.
        mBinding.viewPager.currentItem = 1
        lifecycleScope.launchWhenStarted {
            delay(800)
            mBinding.viewPager.currentItem = 0
        }
        showInFirst()

    }

    // On the first show, flips to the second page and back once more.
    fun showInFirst() {
        if (!isFirst) return
        lifecycleScope.launchWhenStarted {
            delay(500)
            mBinding.viewPager.currentItem = 1
        }
        lifecycleScope.launchWhenStarted {
            delay(1500)
            mBinding.viewPager.currentItem = 0
            // Cleared only after the last switch runs, so tearing down the view before then keeps
            // the flag true for the next show.
            isFirst = false
        }
    }

    companion object {

        /**
         * The id goes into the arguments and is read back in onViewCreated.
         */
        fun newInstance(id: Long) = MultiShareStyleFragment().apply {
            arguments = Bundle().apply {
                putLong("id", id)
            }
        }
    }

    fun observeShareResult(action: (File) -> Unit) {
        // The callback is set on the page visible now; switching pages afterwards does not move
        // it.
        fragments[mBinding.viewPager.currentItem].setFileCallback { action(it) }
    }

    fun shareToMedia(media: SHARE_MEDIA, file: File) {
        fragments[mBinding.viewPager.currentItem].share(media, file)
    }

}
