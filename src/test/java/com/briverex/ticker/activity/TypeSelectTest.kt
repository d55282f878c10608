/*
 * Drives MainActivity through adding a moment. The add button opens TypeSelectDialog, and picking
 * the anniversary button closes it. Only the Snackbar action that follows starts AddActivity,
 * which carries the picked type as the "type" extra. The test inherits StoreTest's store emptying
 * and its skip.
 */
package com.briverex.ticker.activity

import android.os.Looper
import android.view.View
import com.briverex.ticker.R
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.ui.dialog.TypeSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Adding a moment, first half: the add button (under the free tier's cap, which reads the store), the type dialog, the toast's action opening AddActivity. */
class TypeSelectTest : StoreTest() {

    @Test
    fun pickedTypeReachesAddActivityThroughTheToast() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.mBinding.addButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is TypeSelectDialog && dialog.isShowing)

        dialog.findViewById<View>(R.id.btn_anniversary)!!.performClick()
        assertFalse(dialog.isShowing)
        // Runs what the pick posted to the main thread, so the check below sees any start it could
        // have made.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // The action view is found by Material's Snackbar action id.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AddActivity::class.java.name, started.component!!.className)
        assertEquals("ANNIVERSARY", started.getStringExtra("type"))
    }
}
