package com.briverex.ticker.ui.fragment.share

import android.graphics.Bitmap
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.PreferenceDelegate
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.io.File

/**
 * A share style of MultiShareStyleFragment: writes its card to a picture file and shares that file.
 * A finished share unlocks the moment shortcut, as sharing the app does.
 */
abstract class BaseShareStyleFragment : ShareBaseFragment() {
    private var sharedApp by PreferenceDelegate("ashaiph7Ierb", false)

    /** Writes the card, as shown now, to a new picture file and hands the file to callback. */
    fun setFileCallback(callback: (File) -> Unit) {
        val bitmap = captureBitmap() ?: return
        val file = File(requireContext().cacheDir, "share_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        callback(file)
    }

    fun share(media: SHARE_MEDIA, file: File) {
        ShareAction(requireActivity()).setPlatform(media).withMedia(UMImage(requireActivity(), file))
            .setCallback(object : UMShareListener {
                override fun onResult(platform: SHARE_MEDIA) {
                    sharedApp = true
                }

                override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                    ToastUtils.showShort(t.message)
                }
            }).share()
    }
}
