/*
 * Loads the server's media of the page's type into a three-column grid. Tapping an item's cover
 * downloads its file into app-specific external storage. The item's downloadProgress field is both
 * the progress shown and a lock: -1 means idle, and any higher value means a download is running.
 * Each change is followed by notifyItemChanged so the adapter redraws that row. VideoFragment
 * reuses all of this by overriding type.
 */
package com.briverex.ticker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.briverex.ticker.R
import com.briverex.ticker.activity.MediaPickerActivity.Companion.finishWithPick
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.Media
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.api.service.MomentApi
import com.briverex.ticker.databinding.FragmentMediaBinding
import com.briverex.ticker.ui.adapter.MediaAdapter
import com.briverex.ticker.util.ext.networkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.File

/**
 * The media picker's page of the pictures the server offers as a moment's background: tapping one
 * downloads it, showing its progress, and hands the file back to the picker's caller.
 */
open class PictureFragment : BaseFragment() {
    /**
     * This value picks both the list requested from the server and the storage folder, which is
     * named after it in lowercase, for example PICTURE gives "picture".
     */
    open val type = MediaType.PICTURE

    private val momentApi: MomentApi by inject()

    val adapter = MediaAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMediaBinding.inflate(inflater, container, false)
        binding.mediaList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.mediaList.adapter = adapter
        // Only taps on the cover image start a download. Taps on other children of the item are
        // ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.img_cover) download(adapter.getItem(position), position)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is scoped to viewLifecycleOwner, so the request is cancelled if the view is
        // destroyed before it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            networkRequest({ momentApi.getMedia(type) }, { adapter.setList(it.data) })
        }
    }

    private fun download(media: Media, position: Int) {
        // One download at a time per item.
        if (media.downloadProgress > -1) return
        // Setting 0 before anything else claims the item, so a second tap while the download runs
        // returns at the guard above.
        media.downloadProgress = 0
        adapter.notifyItemChanged(position)
        // The file name is the last path segment of the URL, for example ".../bg/sky.jpg" gives
        // "sky.jpg". The same URL always maps to the same target file.
        val target = File(requireContext().getExternalFilesDir(type.name.lowercase()), media.url.substringAfterLast('/'))
        viewLifecycleOwner.lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                // Any exception from the download becomes null here and is handled below as a
                // failure.
                runCatching {
                    // The callback runs on the IO dispatcher. Each new progress value is posted to
                    // the main thread, and values equal to the current one are skipped.
                    Api.download(media.url, target) { progress ->
                        if (progress != media.downloadProgress) launch(Dispatchers.Main) {
                            media.downloadProgress = progress
                            adapter.notifyItemChanged(position)
                        }
                    }
                }.getOrNull()
            }
            // Progress is reset on both success and failure, so the item shows idle again and can
            // be tapped once more.
            media.downloadProgress = -1
            adapter.notifyItemChanged(position)
            if (file == null) return@launch showToast(R.string.error_load_failed)
            mActivity.finishWithPick(file.absolutePath, type)
        }
    }
}
