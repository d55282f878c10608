/*
 * Lists the pictures of active moments in a three-column grid and returns the tapped one to the
 * picker's caller as a picture.
 */
package com.briverex.ticker.ui.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.briverex.ticker.activity.MediaPickerActivity.Companion.finishWithPick
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.databinding.FragmentMediaBinding
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.adapter.PictureAdapter
import com.briverex.ticker.util.getImageOrDefault

/**
 * The media picker's third page: the pictures the moments already have; tapping one hands it back
 * to the picker's caller.
 */
class MomentListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMediaBinding.inflate(inflater, container, false)
        val adapter = PictureAdapter()
        // Moments without a usable image all resolve to the same default picture URI, so
        // distinct() shows that picture once. Moments sharing an image also collapse to one cell.
        adapter.setList(MomentRepository.findActive().map { it.getImageOrDefault(requireContext()) }.distinct())
        // position indexes the adapter's own list, which is the deduplicated list set just above.
        adapter.setOnItemClickListener { _, _, position ->
            requireActivity().finishWithPick(adapter.getItem(position), MediaType.PICTURE)
        }
        binding.mediaList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.mediaList.adapter = adapter
        return binding.root
    }
}
