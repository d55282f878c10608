/*
 * Starts the app through the launcher intent, checks that the manifest resolves it to
 * MainActivity, and inspects what the Application and the first screen set up. The consent tests
 * find the AgreeLicenseDialog among the dialogs shown and press its buttons. Agreeing turns
 * analytics on and is remembered for the next start, and declining finishes the activity. In these
 * tests the first open always shows the dialog.
 */
package com.briverex.ticker.activity

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.briverex.ticker.R
import com.briverex.ticker.api.service.AppVersionApi
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.ui.dialog.AgreeLicenseDialog
import com.briverex.ticker.util.WidgetUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app opened as a user opens it, and the licence consent on its first start. */
class MainActivityTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(): MainActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails unless exactly one activity in this package answers the launcher intent.
        val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        assertEquals(MainActivity::class.java.name, name)
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    }

    /**
     * lastOrNull with isShowing skips dismissed dialogs, so a dialog from an earlier open in the
     * same test does not count.
     */
    private fun consentDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AgreeLicenseDialog>().lastOrNull { it.isShowing }

    @Test
    fun openingTheAppStartsItAndShowsTheMainScreen() {
        val activity = open()
        // The Application has started Koin with the API module and made the channels the services post to.
        assertNotNull(GlobalContext.get().get<AppVersionApi>())
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel("CHANNEL_ALERT_ID"))
        assertNotNull(notifications.getNotificationChannel("CHANNEL_REAL_TIME_ID"))
        assertEquals(View.VISIBLE, activity.mBinding.addButton.visibility)
    }

    @Test
    fun agreeingRecordsConsentOnce() {
        val activity = open()
        val dialog = consentDialog()!!
        // Analytics stay off until the user agrees.
        assertFalse(WidgetUtils.isAnalyticsEnabled(app))
        dialog.findViewById<View>(R.id.btn_agree).performClick()
        // Idling lets the work posted by the click run before the dialog, the flag and the setting
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        assertFalse(activity.agreedFlag)
        assertTrue(WidgetUtils.isAnalyticsEnabled(app))
        // The next start asks no more.
        open()
        assertNull(consentDialog())
    }

    @Test
    fun decliningClosesTheApp() {
        val activity = open()
        consentDialog()!!.findViewById<View>(R.id.btn_disagree).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(activity.agreedFlag)
    }
}
