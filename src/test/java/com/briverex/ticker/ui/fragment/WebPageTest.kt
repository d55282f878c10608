/*
 * Checks that WebActivity shows the URL and title passed in its extras and closes from the
 * toolbar's back arrow. It also checks that WebFragment loads its URL argument, applies its
 * background colour, refuses mixed content and reloads when url is set. Loads are read from
 * Robolectric's ShadowWebView rather than from real rendering.
 */
package com.briverex.ticker.ui.fragment

import android.content.Intent
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.briverex.ticker.R
import com.briverex.ticker.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page, in its activity as the about page opens it, and as a fragment with its arguments. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun webActivityShowsTheGivenPageUnderItsTitle() {
        // Extras are keyed by WebActivity's own urlKey and titleKey.
        val intent = Intent(app, WebActivity::class.java)
            .putExtra(WebActivity.urlKey(), app.getString(R.string.url_privacy))
            .putExtra(WebActivity.titleKey(), app.getString(R.string.privacy))
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.privacy), activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(app.getString(R.string.url_privacy), shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // The toolbar's back arrow closes the page.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        // The back arrow is taken as the toolbar's only ImageButton child; single() fails if there
        // are none or several.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webFragmentLoadsItsUrlArgumentOnlyWhenGiven() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // toInt() is needed because 0xFF000000 is above Int.MAX_VALUE and so is a Long literal in
        // Kotlin.
        val page = WebFragment.newInstance("file:///android_asset/license.html", 0xFF000000.toInt())
        val empty = WebFragment.newInstance("")
        // Both fragments go into the same container in one transaction, committed at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).add(android.R.id.content, empty).commitNow()
        val web = shadowOf(page.requireView().findViewById<WebView>(R.id.mWebView))
        assertEquals("file:///android_asset/license.html", web.lastLoadedUrl)
        assertEquals(0xFF000000.toInt(), web.backgroundColor)
        // A secure page loads no script or other resource over plain connections.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.requireView().findViewById<WebView>(R.id.mWebView).settings.mixedContentMode)
        // Created with an empty URL, the fragment loads nothing, so lastLoadedUrl stays null.
        assertNull(shadowOf(empty.requireView().findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
        // Setting url on the shown fragment loads it in the same WebView, seen through the shadow
        // taken earlier.
        page.url = "file:///android_asset/privacy.html"
        assertEquals("file:///android_asset/privacy.html", web.lastLoadedUrl)
    }
}
