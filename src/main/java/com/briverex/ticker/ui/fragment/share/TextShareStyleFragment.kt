/*
 * Builds a text share card from its arguments and can render that card to a bitmap. create() packs
 * image, days, name and note into the arguments. onCreateView reads them back into the binding and
 * adds today's date and the app name, and captureBitmap draws the inflated root into a new bitmap.
 */
package com.briverex.ticker.ui.fragment.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.briverex.ticker.R
import com.briverex.ticker.databinding.FragmentShareMomentBinding
import com.briverex.ticker.util.ImageLoader
import org.joda.time.LocalDate

/** The text share style: the moment's picture, name, days and note on a card, dated today. */
class TextShareStyleFragment : BaseShareStyleFragment() {
    lateinit var mBinding: FragmentShareMomentBinding

    companion object {
        fun create(image: String, days: Int, name: String?, note: String?): BaseShareStyleFragment =
            TextShareStyleFragment().apply {
                arguments = bundleOf("image" to image, "days" to days, "name" to name, "note" to note)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentShareMomentBinding.inflate(inflater, container, false)
        val args = requireArguments()
        ImageLoader.with(mBinding.logo).load(args.getString("image")).into(mBinding.logo)
        mBinding.titleView.text = args.getString("name")
        // A missing "days" argument reads as 0 and shows as "0".
        mBinding.dayView.text = args.getInt("days").toString()
        mBinding.subtitleView.setText(R.string.share_days)
        mBinding.noteView.text = args.getString("note")
        // LocalDate.toString() prints ISO form, e.g. "2024-03-09" style yyyy-MM-dd.
        mBinding.shareDateView.text = LocalDate.now().toString()
        mBinding.footerView.setText(R.string.app_name)
        return mBinding.root
    }

    /**
     * Must run after onCreateView, since mBinding is lateinit. Gives null until the root is laid
     * out with a non-zero size, because createBitmap rejects zero sizes; a 720x1280 root gives a
     * 720x1280 ARGB_8888 bitmap.
     */
    override fun captureBitmap(): Bitmap? = mBinding.root.takeIf { it.width > 0 && it.height > 0 }?.let {
        Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) }
    }
}
