/*
 * Shows a license consent dialog that the back key and outside touches cannot cancel, so the user
 * has to pick an answer. The agree and disagree buttons report true or false to the optional
 * listener and then dismiss. The two policy links open WebActivity with a URL and a title from
 * string resources and leave the dialog open. During onCreate, the links in the license text are
 * rebuilt as spans drawn without an underline.
 */
package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.briverex.ticker.R
import com.briverex.ticker.activity.WebActivity
import com.briverex.ticker.databinding.LicenseDialogBinding

/**
 * The listener may be null; then both buttons still dismiss, but the choice is not reported
 * anywhere.
 */
class AgreeLicenseDialog(context: Context, val listener: AgreeListener?) :
    Dialog(context) {
    interface AgreeListener {
        fun onAgreeChoice(agreed: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LicenseDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(root.root)
        // Together with the next line, this makes the agree or disagree button the way to close
        // the dialog, instead of the back key or a touch outside.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        makeUrlSpansNoUnderline(root.txtViewLicense)
        root.btnAgree.setOnClickListener { onAgreeClick(it) }
        root.btnDisagree.setOnClickListener { onDisagreeClick(it) }
        root.txtUserPolicy.setOnClickListener { openUserPolicy(it) }
        root.txtPrivacyPolicy.setOnClickListener { openPrivacyPolicy(it) }
    }

    private fun onAgreeClick(v: View) {
        // The listener is called before dismiss, so it learns the choice while the dialog is still
        // showing.
        listener?.onAgreeChoice(true)
        dismiss()
    }

    private fun onDisagreeClick(v: View) {
        listener?.onAgreeChoice(false)
        dismiss()
    }

    /**
     * Differs from openPrivacyPolicy only in the URL and title resources; the dialog is not
     * dismissed, so it is still there when the user comes back.
     */
    private fun openUserPolicy(v: View) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra(WebActivity.urlKey(), context.getString(R.string.url_agreement))
        intent.putExtra(WebActivity.titleKey(), context.getString(R.string.user_policy))
        context.startActivity(intent)
    }

    private fun openPrivacyPolicy(v: View) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra(WebActivity.urlKey(), context.getString(R.string.url_privacy))
        intent.putExtra(WebActivity.titleKey(), context.getString(R.string.privacy))
        context.startActivity(intent)
    }

    /**
     * Copies the text into a SpannableString so its spans can be changed. Each URLSpan is then
     * swapped for a URLSpanNoUnderline with the same URL and range. With no URL spans the loop is
     * skipped and the copy is set back unchanged.
     */
    private fun makeUrlSpansNoUnderline(textView: TextView) {
        val text = textView.text
        val newStream = SpannableString(text)
        val urlSpans = newStream.getSpans(0, newStream.length, URLSpan::class.java)
        for (span in urlSpans) {
            val start = newStream.getSpanStart(span)
            val end = newStream.getSpanEnd(span)
            // The old span is removed first; the new one takes the saved start and end, so the
            // clickable range stays the same.
            newStream.removeSpan(span)
            val newSpan = URLSpanNoUnderline(span.url)
            newStream.setSpan(newSpan, start, end, 0)
        }
        textView.text = newStream
    }

    private inner class URLSpanNoUnderline(url: String) : URLSpan(url) {
        /**
         * Calls super first to keep the link color and state, then turns off the underline,
         * because ClickableSpan's drawing turns it on.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
