/*
 * Wraps a MomentAvatarFragment in a FrameLayout created in code. The card is found again by that
 * container's id, and the share picture comes from it. The moment id reaches this fragment only
 * through the "id" argument set by create.
 */
package com.briverex.ticker.ui.fragment.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.briverex.ticker.R
import com.briverex.ticker.repository.MomentRepository

/** The moment share style: the moment's avatar card (MomentAvatarFragment), whose picture can be changed. */
class MomentShareStyleFragment : BaseShareStyleFragment() {

    companion object {
        fun create(momentId: Long): BaseShareStyleFragment =
            MomentShareStyleFragment().apply { arguments = Bundle().apply { putLong("id", momentId) } }
    }

    private val card: MomentAvatarFragment?
        get() = childFragmentManager.findFragmentById(R.id.frame_layout) as MomentAvatarFragment?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.frame_layout }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment manager restores the card after recreation, so a new one is added
        // only when none is found. This keeps the restored card instead of replacing it.
        if (card == null) {
            // The !! throws if no moment matches the stored id.
            val moment = MomentRepository.findById(requireArguments().getLong("id"))!!
            childFragmentManager.beginTransaction().replace(R.id.frame_layout, MomentAvatarFragment.newInstance(moment)).commit()
        }
    }

    /**
     * This returns null while no card is attached, and setFileCallback then returns without
     * calling its callback.
     */
    override fun captureBitmap(): Bitmap? = card?.captureBitmap()
}
