package com.briverex.ticker.util

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import biweekly.Biweekly
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.worker.sync.UploadMomentWorker
import com.briverex.ticker.standin.TickerServer
import com.briverex.ticker.ui.dialog.ICalendarDialog
import org.greenrobot.eventbus.EventBus
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** C1-C3: the system calendar, the iCalendar subscription and the birthday import. */
class CalendarTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs in by SMS code against the server stand-in, as the login screen does. */
    private fun signIn(phone: String) {
        var user: User? = null
        UserApi.getInstance().getVerifyCode(app, phone, object : Api.ResultsCallback<Any> {
            override fun onSuccess(list: List<Any>) = UserApi.getInstance().smsLogin(app, phone, TickerServer.sentCode(phone), object : Api.ResultsCallback<User> {
                override fun onSuccess(list: List<User>) { user = list[0] }
                override fun onFailure(error: ResultError) = throw AssertionError(error.message)
            })
            override fun onFailure(error: ResultError) = throw AssertionError(error.message)
        })
        while (user == null) { idle(); Thread.sleep(5) }
        EventBus.getDefault().post(BusEvent(BusEvent.Action.signIn(), user))
    }

    private fun moment(name: String) = Moment().apply {
        this.name = name
        initialize()
        solarDate = LocalDate.now().plusDays(3)
        needUpdate = true
    }.also { MomentRepository.saveMoment(it) }

    @Test
    fun iCalendarAddressServesTheSignedInUsersSyncedMoments() {
        TickerServer.start()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        signIn("13900000012")
        moment("Party")
        moment("Trip")
        val upload = OneTimeWorkRequest.from(UploadMomentWorker::class.java)
        WorkManager.getInstance(app).enqueue(upload)
        while (WorkManager.getInstance(app).getWorkInfoById(upload.id).get()?.state?.isFinished != true) { idle(); Thread.sleep(5) }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ICalendarDialog(activity).apply { show() }
        val message = dialog.findViewById<TextView>(R.id.message_text).text.toString()
        assertTrue(message, message.endsWith(dialog.address))
        // No calendar app here takes the webcal address, so it is copied.
        dialog.findViewById<TextView>(R.id.button_text).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(dialog.address, clipboard.primaryClip!!.getItemAt(0).text)

        val feed = Biweekly.parse(URL(dialog.address).readText()).first()
        assertEquals(setOf("Party", "Trip"), feed.events.map { it.summary.value }.toSet())
    }
}
