/*
 * Shows a web page under a toolbar: onCreate binds the layout, takes the toolbar title and page
 * address from the intent, and finishes the activity when the navigation button is tapped.
 */
package com.briverex.ticker.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.databinding.ActivityWebBinding

/**
 * Shows the page at the "url" extra, with the "title" extra in the toolbar.
 */
class WebActivity : BaseActivity() {

    private lateinit var mBinding: ActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web)
        mBinding.toolbar.title = intent.getStringExtra(titleKey())
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        // If the url extra is missing, an empty string is loaded instead of passing null to
        // loadUrl.
        mBinding.webView.loadUrl(intent.getStringExtra(urlKey()).orEmpty())
    }

    /**
     * Callers put their extras under these keys, and onCreate reads them back by the same keys.
     */
    companion object extraKeys {
        fun urlKey() = "url"

        fun titleKey() = "title"
    }
}
