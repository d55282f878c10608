package com.briverex.ticker.ui.fragment.share

import android.graphics.Bitmap
import androidx.fragment.app.Fragment

/** A card that can be shared as a picture. */
abstract class ShareBaseFragment : Fragment() {
    /** The card as it is shown now, or null while it has no picture. */
    abstract fun captureBitmap(): Bitmap?
}
