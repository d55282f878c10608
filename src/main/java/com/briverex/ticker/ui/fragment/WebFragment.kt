/*
 * Shows a web page in a WebView and lets the host run JavaScript in it. The factory stores the
 * address and background colour in arguments. onCreateView creates the binding, and onViewCreated
 * configures the view and loads the stored address. A client shows the loading indicator when a
 * page starts and hides it when it finishes. The url setter and evaluateScript both use the
 * binding, so they work only after onCreateView.
 */
package com.briverex.ticker.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.databinding.WebPageBinding

class WebFragment : BaseFragment() {
    private lateinit var mBinding: WebPageBinding

    companion object {
        /**
         * A bgColor of 0 is a fully transparent ARGB colour.
         */
        fun newInstance(url: String, bgColor: Int = 0) = WebFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putInt("backgroundColor", bgColor)
            }
        }
    }

    // Setting the address loads it into the web view.
    var url: String = ""
        set(value) {
            // The page loads before the field is stored. Before onCreateView this throws, because
            // mBinding is not yet initialised.
            mBinding.webView.loadUrl(value)
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = WebPageBinding.inflate(inflater)
        return mBinding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // An https page will not load http sub-resources.
        mBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        mBinding.webView.settings.blockNetworkImage = false
        mBinding.webView.settings.allowFileAccess = true
        mBinding.webView.settings.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The setting exists only from API 29.
            mBinding.webView.settings.forceDark = WebSettings.FORCE_DARK_AUTO
        }
        mBinding.webView.settings.pluginState = WebSettings.PluginState.ON
        mBinding.webView.webChromeClient = WebChromeClient()
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mBinding.loading.hide()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtils.d("Loading url:$url")
                mBinding.loading.show()
            }
        }
        // Without arguments, no page loads and the WebView keeps its default background.
        arguments?.let {
            val url = it.getString("url", "")
            // An empty or missing address skips loading. Assigning through the property makes its
            // setter start the load.
            if (url.isNotEmpty()) {
                this.url = url
            }
            // A missing key gives 0, which is transparent.
            mBinding.webView.setBackgroundColor(it.getInt("backgroundColor"))
        }
    }

    /**
     * The callback receives the script's result as a JSON-encoded string. Call this only after the
     * view exists.
     */
    fun evaluateScript(script: String, callback: ValueCallback<String>) {
        mBinding.webView.evaluateJavascript(script, callback)
    }
}
