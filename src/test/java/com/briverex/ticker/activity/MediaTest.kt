/*
 * Opens PhotoViewerActivity on a picture that TickerServer serves, presses its save button, and
 * checks the file written under the public Pictures folder and the toast that reports it.
 * Downloads and writes run off the main thread, so the file-level until keeps delivering
 * main-looper messages while it polls, and png supplies a small encoded image for the server to
 * hold. Each activity opened through open is closed after the test. The storage permissions are
 * granted or denied per test to reach the saved, failed and refused paths.
 */
package com.briverex.ticker.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.UtilsTransActivity4MainProcess
import com.briverex.ticker.R
import com.briverex.ticker.standin.TickerServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Delivers the main thread's messages until done says so (downloads run on their own threads). */
internal fun until(done: () -> Boolean) {
    // Ten seconds of wall time in all; check throws with "timed out", so a download that never
    // ends fails the test instead of hanging it.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}

/**
 * An 8 by 8 RGB image, all black as BufferedImage starts zeroed, encoded as PNG through ImageIO.
 */
internal fun png(): ByteArray = ByteArrayOutputStream().also {
    ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it)
}.toByteArray()

private fun toast(): String? = ShadowToast.getLatestToast()?.let { toast ->
    ShadowToast.getTextOfLatestToast() ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}

/** The photo viewer against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built through open is kept here and closed in close, so no activity
     * outlives its test.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun setUp() {
        TickerServer.start()
    }

    @After
    fun close() {
        // Closing takes each activity through destroy, and the idle then drains whatever those
        // callbacks posted.
        opened.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * When from is given, the activity is built from the intent that from last started, which is
     * how one screen hands its extras to the next.
     */
    private fun <T : Activity> open(type: Class<T>, from: Activity? = null): T =
        Robolectric.buildActivity(type, from?.let { shadowOf(it).nextStartedActivity }).also { opened.add(it) }.setup().get()

    /** The viewer as PhotoViewerActivity.start opens it on a picture the server holds. */
    private fun viewer(name: String): PhotoViewerActivity {
        // The picture is added before the viewer opens, so the URL built from TickerServer.PORT
        // resolves.
        TickerServer.addMedia("PICTURE", "$name.png", png())
        val from = open(AppCompatActivity::class.java)
        PhotoViewerActivity.start(from, "http://localhost:${TickerServer.PORT}/oss/media/$name.png", name)
        return open(PhotoViewerActivity::class.java, from)
    }

    /**
     * A saved picture is expected in an itime folder inside the public Pictures directory, with a
     * .jpg name although the source is a PNG.
     */
    private fun saved(name: String) = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "itime/$name.jpg")

    @Test
    fun photoViewerSavesThePictureToTheGallery() {
        shadowOf(app).grantPermissions(*storage)
        val activity = viewer("sea")
        activity.findViewById<android.view.View>(R.id.btn_save).performClick()
        // Waits for both the written file and the toast, as they need not arrive together.
        until { saved("sea").length() > 0 && toast() != null }
        assertEquals(app.getString(R.string.saved_in, saved("sea").absolutePath), toast())
    }

    @Test
    fun aPictureThatCanNotBeWrittenIsNotReportedSaved() {
        shadowOf(app).grantPermissions(*storage)
        // A file stands where the viewer's folder goes, then where the pictures folder goes.
        val pictures = saved("x").parentFile!!.parentFile!!
        // In the first round an empty file takes the itime folder's place, and in the second it
        // takes the Pictures folder's place, so making the folder fails at a different depth each
        // time.
        for (inTheWay in listOf(saved("x").parentFile!!, pictures)) {
            // Cleared each round so the blocking file from the previous round is gone.
            pictures.deleteRecursively()
            inTheWay.parentFile!!.mkdirs()
            inTheWay.writeText("")
            // Reset so the toast checked is the one from this round's save.
            ShadowToast.reset()
            viewer("cliff").findViewById<android.view.View>(R.id.btn_save).performClick()
            until { toast() != null }
            assertEquals(app.getString(R.string.error_load_failed), toast())
        }
        // Removes the blocking file left by the last round.
        pictures.delete()
    }

    @Test
    fun refusedStoragePermissionSavesNothing() {
        shadowOf(app).denyPermissions(*storage)
        val activity = viewer("hill")
        activity.findViewById<android.view.View>(R.id.btn_save).performClick()
        // With permission denied, the save goes through blankj's permission activity, which is
        // built from the intent the viewer started and answered with every permission denied.
        val ask = open(UtilsTransActivity4MainProcess::class.java, activity)
        val request = shadowOf(ask).lastRequestedPermission
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Half a second of looper time lets anything the refusal posts run before checking that
        // there is no file and no toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(saved("hill").exists())
        assertTrue(toast() == null)
    }
}
