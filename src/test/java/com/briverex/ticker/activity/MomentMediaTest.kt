/*
 * Stores a moment, opens MomentActivity on its id, and follows one of its buttons into the next
 * screen, built from the intent the moment screen started. The share test presses the share
 * screen's extra button and reads the send intent carried inside the started intent to find the
 * cached picture. The picker test gives TickerServer two pictures and a video, picks one, and
 * passes the picker's result back to the moment screen to check the stored background. Opened
 * activities are closed after each test.
 */
package com.briverex.ticker.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.ui.fragment.PictureFragment
import com.briverex.ticker.ui.fragment.share.ShareActivity
import org.joda.time.LocalDate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** A stored moment's share picture, and the background picker against the server stand-in. */
class MomentMediaTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        TickerServer.start()
    }

    @After
    fun close() {
        opened.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /**
     * Saved before it is returned, so the moment has an id for the intent extra.
     */
    private fun moment() = Moment().also {
        it.name = "Trip"
        it.note = "Pack early"
        it.solarDate = LocalDate.now().plusDays(10)
        MomentRepository.saveMoment(it)
    }

    /** The moment screen, with the screen its button opens from there. */
    private fun <T : Activity> fromMomentScreen(button: Int, type: Class<T>): Pair<MomentActivity, T> {
        val screen = open(MomentActivity::class.java, Intent(app, MomentActivity::class.java).putExtra("id", moment().id))
        screen.findViewById<View>(button).performClick()
        // peekNextStartedActivity reads the intent without taking it off the moment screen's
        // record.
        return screen to open(type, shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun sharingAMomentHandsOnItsPictureAndUnlocksTheShortcut() {
        val activity = fromMomentScreen(R.id.btn_share, ShareActivity::class.java).second
        // Two seconds of looper time let the share screen's posted work run before the button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.btn_more).performClick()
        // The started intent wraps the send intent in its EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The stream URI's last path segment is taken as a file name in the app's cache directory,
        // and that file must not be empty.
        val picture = File(app.cacheDir, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!)
        assertTrue(picture.length() > 0)
        // Sharing leaves this boolean preference set to true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ashaiph7Ierb", false))
    }

    @Test
    fun pickerListsTheServersPicturesAndSetsTheOneDownloadedAsTheBackground() {
        // The second array is the first cut or padded to 100 bytes, so the downloaded file can be
        // matched to picked1 by its bytes.
        val pictures = listOf(png(), png().copyOf(100))
        pictures.forEachIndexed { i, bytes -> TickerServer.addMedia("PICTURE", "picked$i.png", bytes) }
        // A video with a cover is served as well, and the picture page must leave it out.
        TickerServer.addMedia("VIDEO", "picked.mp4", ByteArray(64), png())
        val (screen, activity) = fromMomentScreen(R.id.btn_background, MediaPickerActivity::class.java)
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so f1 is the
        // second page, here a PictureFragment.
        val page = activity.supportFragmentManager.findFragmentByTag("f1") as PictureFragment
        // The list may hold other entries too, so only URLs containing /picked are counted until
        // both server pictures are in.
        until { page.adapter.data.count { "/picked" in it.url } == 2 }
        assertTrue(page.adapter.data.all { it.type == MediaType.PICTURE })
        val position = page.adapter.data.indexOfFirst { it.url.endsWith("picked1.png") }
        val list = page.requireView() as RecyclerView
        // Scrolling and idling lay out the row at that position so it has a view holder to click.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.img_cover).performClick()
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Robolectric does not deliver the result by itself, so the picker's result intent is
        // handed to the moment screen, whose result handling stores the background.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        val background = MomentRepository.findAll().single().bgPicturePath
        // The stored background file holds exactly picked1's bytes, which shows the picked picture
        // is the one downloaded.
        assertArrayEquals(pictures[1], File(background).readBytes())
    }
}
