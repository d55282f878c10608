package com.briverex.ticker.service.worker.sync

import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.AlertRepository
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.standin.TickerServer
import org.greenrobot.eventbus.EventBus
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** F8: the sync workers, run by WorkManager, against the server stand-in. */
class SyncTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TickerServer.start()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
    }

    /** Waits, delivering the main thread's messages, for a callback call's list. */
    private fun <T> await(block: (Api.ResultsCallback<T>) -> Unit): List<T> {
        var out: List<T>? = null
        block(object : Api.ResultsCallback<T> {
            override fun onSuccess(list: List<T>) { out = list }
            override fun onFailure(error: ResultError) { throw AssertionError(error.message) }
        })
        while (out == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return out!!
    }

    /** Signs in by SMS code as the app does: the user goes out on the bus as a sign-in. */
    private fun signIn(phone: String) {
        await<Any> { UserApi.getInstance().getVerifyCode(app, phone, it) }
        val user = await<User> { UserApi.getInstance().smsLogin(app, phone, TickerServer.sentCode(phone), it) }[0]
        EventBus.getDefault().post(BusEvent(BusEvent.Action.signIn(), user))
        assertEquals(user.id, CoreService.currentUser()!!.id)
    }

    private fun run(worker: Class<out ListenableWorker>) {
        val request = OneTimeWorkRequest.from(worker)
        WorkManager.getInstance(app).enqueue(request)
        while (WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.isFinished != true) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(request.id).get().state)
    }

    /** A moment as the add screen saves it: marked for upload. */
    private fun moment(name: String) = Moment().apply {
        this.name = name
        solarDate = LocalDate.now()
        needUpdate = true
    }.also { MomentRepository.saveMoment(it) }

    @Test
    fun uploadsMomentsAndLabelsThenDownloadsLabelsAndAlerts() {
        signIn("13800000001")
        val party = moment("Party")
        val trip = moment("Trip")
        LabelRepository.saveLabel(Label().apply { name = "Fun"; moments.add(trip) })
        run(UploadMomentWorker::class.java)
        assertTrue(MomentRepository.findNeedUpdate().isEmpty())
        run(UploadLabelWorker::class.java)
        TickerServer.addAlert("13800000001", trip.uuid, 3_600_000, "Pack")

        // A new device: the labels bring their moments back, then the alerts find them.
        com.briverex.ticker.db.DBBox.store.removeAllObjects()
        run(DownloadLabelWorker::class.java)
        run(DownloadAlertWorker::class.java)
        val label = LabelRepository.findLabelByName("Fun")!!
        assertEquals(listOf(trip.uuid), label.moments.map { it.uuid })
        assertFalse(MomentRepository.existsByUuid(party.uuid))
        val alert = AlertRepository.findByMomentUuid(trip.uuid)!!
        assertEquals(Duration.standardHours(1), alert.duration)
        assertEquals("Pack", alert.content)
    }

    @Test
    fun signedOutUploadsNothingAndAnotherAccountsMomentGetsANewUuid() {
        val shared = moment("Shared")
        run(UploadMomentWorker::class.java)
        assertTrue(MomentRepository.findByUuid(shared.uuid)!!.needUpdate)

        signIn("13800000002")
        run(UploadMomentWorker::class.java)
        assertFalse(MomentRepository.findByUuid(shared.uuid)!!.needUpdate)

        // Another account sends a moment under the same uuid: the server refuses it and the app
        // gives its copy a uuid of its own, to be sent again.
        MomentRepository.findByUuid(shared.uuid)!!.let { it.needUpdate = true; MomentRepository.saveMoment(it) }
        signIn("13800000003")
        run(UploadMomentWorker::class.java)
        assertFalse(MomentRepository.existsByUuid(shared.uuid))
        val renewed = MomentRepository.findNeedUpdate().single()
        assertEquals("Shared", renewed.name)
        assertNotEquals(shared.uuid, renewed.uuid)
        assertNotNull(renewed.id)
    }

    @Test
    fun uploadsAMomentsImageAndKeepsItsAddress() {
        signIn("13800000004")
        val file = java.io.File(app.cacheDir, "party.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val party = moment("Party").apply { image = file.absolutePath }.also { MomentRepository.saveMoment(it) }
        run(UploadImageWorker::class.java)
        val url = MomentRepository.findByUuid(party.uuid)!!.image
        assertTrue(url, url.startsWith("http"))
        assertEquals(listOf<Byte>(1, 2, 3), java.net.URL(url).readBytes().toList())
    }
}
