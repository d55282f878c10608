/*
 * Shows the share-style fragment for one moment and lets two buttons share its result to WeChat or
 * the system share sheet. start() puts the moment id in the "id" extra, and onCreate hands that id
 * to MultiShareStyleFragment.
 */
package com.briverex.ticker.ui.fragment.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Shares a moment (extra "id") as a picture: its share styles (MultiShareStyleFragment) above the
 * targets, WeChat and the system share sheet.
 */
class ShareActivity : BaseActivity() {

    companion object {
        fun start(context: Context, momentId: Long) =
            context.startActivity(Intent(context, ShareActivity::class.java).putExtra("id", momentId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        // After a recreation the fragment manager still holds the fragment in frame_layout, so
        // that one is reused and no second one is added; a missing extra gives id 0.
        val styles = mFragmentManager.findFragmentById(R.id.frame_layout) as MultiShareStyleFragment?
            ?: MultiShareStyleFragment.newInstance(intent.getLongExtra("id", 0)).also { replaceFragment(it) }
        // Each click asks the fragment to observe its share result and passes that result to
        // shareToMedia with the button's target; both listeners capture the same fragment
        // instance.
        fun shareTo(media: SHARE_MEDIA) = View.OnClickListener { styles.observeShareResult { styles.shareToMedia(media, it) } }
        findViewById<View>(R.id.btn_wechat).setOnClickListener(shareTo(SHARE_MEDIA.WEIXIN))
        findViewById<View>(R.id.btn_more).setOnClickListener(shareTo(SHARE_MEDIA.MORE))
    }
}
