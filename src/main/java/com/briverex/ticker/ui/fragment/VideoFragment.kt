package com.briverex.ticker.ui.fragment

import com.briverex.ticker.api.result.enums.MediaType

/** The media picker's page of the videos the server offers as a moment's background. */
class VideoFragment : PictureFragment() {
    override val type = MediaType.VIDEO
}
