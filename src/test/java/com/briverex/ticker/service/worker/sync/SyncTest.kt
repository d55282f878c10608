package com.briverex.ticker.service.worker.sync

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import com.briverex.ticker.R
import com.briverex.ticker.activity.AddActivity
import com.briverex.ticker.activity.MediaPickerActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.AlertRepository
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.util.WorkScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** Sync as the app starts it (a sign-in, a save, the periodic refresh) against the server stand-in. */
class SyncTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val workManager get() = WorkManager.getInstance(app)

    @Before
    fun setUp() {
        TickerServer.start()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // Work that other tests started and left behind is not this test's.
        workManager.cancelAllWork().result.get()
    }

    private fun syncWork() = listOf("SYNC", "UPLOAD").flatMap { workManager.getWorkInfosForUniqueWork(it).get() }

    /** The sync work the app has started is done. */
    private fun synced() = syncWork().all { it.state.isFinished }

    /** Signs in by SMS code as the sign-in screen does, then waits for the sync the sign-in starts. */
    private fun signIn(phone: String) {
        com.briverex.ticker.api.signIn(phone)
        until { synced() }
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Adds a moment through the add screen. */
    private fun add(name: String, fill: AddActivity.() -> Unit = {}): Moment {
        val activity = Robolectric.buildActivity(AddActivity::class.java).setup().get()
        activity.mBinding.nameEdit.setText(name)
        activity.fill()
        activity.mBinding.btnSave.performClick()
        return DBBox.momentBox.all.single { it.name == name }
    }

    @Test
    fun addedMomentsReachTheServerAndComeBackOnAFreshDevice() {
        signIn("13800000001")
        add("Party")
        // Trip with a new label from the label row and a picture of this device from the cover row.
        val picture = File(app.cacheDir, "trip.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val trip = add("Trip") {
            mBinding.rltAddTag.performClick()
            dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            dialog().findViewById<EditText>(R.id.editTagName)!!.setText("Fun")
            repeat(2) {
                dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            mBinding.mRippleImage.performClick()
            val picker = shadowOf(this).nextStartedActivityForResult.intent
            shadowOf(this).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra(MediaPickerActivity.EXTRA_PATH, picture.absolutePath))
        }
        until { synced() && MomentRepository.findNeedUpdate().isEmpty() }
        assertEquals(listOf("Party", "Trip"), TickerServer.momentNames("13800000001"))
        TickerServer.addAlert("13800000001", trip.uuid, 3_600_000, "Pack")

        // Another device: an empty store, the same account signing in.
        CoreService.logout()
        DBBox.store.removeAllObjects()
        signIn("13800000001")
        until { AlertRepository.findByMomentUuid(trip.uuid) != null }
        val back = LabelRepository.findLabelByName("Fun")!!.moments.single()
        assertEquals(trip.uuid, back.uuid)
        assertEquals(listOf<Byte>(1, 2, 3), URL(back.image).readBytes().toList())
        assertEquals("Pack", AlertRepository.findByMomentUuid(trip.uuid)!!.content)
    }

    @Test
    fun signedOutAnAddedMomentIsNotSent() {
        signIn("13800000002")
        CoreService.logout()
        val before = syncWork().map { it.id }
        val secret = add("Secret")
        assertEquals(before, syncWork().map { it.id })
        // The periodic refresh's upload: the workers send nothing either.
        WorkScheduler.enqueueSync(app, false)
        until { syncWork().map { it.id } != before && synced() }
        assertTrue(MomentRepository.findByUuid(secret.uuid)!!.needUpdate)
        assertEquals(emptyList<String>(), TickerServer.momentNames("13800000002"))
    }

    @Test
    fun aMomentAnotherAccountHoldsGetsANewUuidToBeSentAgain() {
        signIn("13800000003")
        val shared = add("Shared")
        until { synced() && !MomentRepository.findByUuid(shared.uuid)!!.needUpdate }

        // Changed here while another account is signed in: the server refuses it, and the app
        // gives its copy a uuid of its own, to be sent again.
        CoreService.logout()
        signIn("13800000004")
        MomentRepository.findByUuid(shared.uuid)!!.let { it.needUpdate = true; MomentRepository.saveMoment(it) }
        until { synced() && !MomentRepository.existsByUuid(shared.uuid) }
        val renewed = MomentRepository.findNeedUpdate().single()
        assertEquals("Shared", renewed.name)
        assertNotEquals(shared.uuid, renewed.uuid)
    }
}
