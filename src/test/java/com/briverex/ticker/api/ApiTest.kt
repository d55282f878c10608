/*
 * Exercises the API layer against TickerServer. A coroutine call is made signed in, then signed
 * out by token failures, then sent to a host that never resolves; the other tests cover an upload
 * followed by a download with progress, a body that is not a result, and the Gson date adapters.
 * setUp starts the server, Koin and ApiInitTask, then installs a failure listener that records
 * each error before handing it to the previous listener. That lets a test check both a call's
 * result and what the listener saw. Calls run on a background coroutine or through a callback
 * while the test thread idles the main looper, where callbacks arrive.
 */
package com.briverex.ticker.api

import android.os.Looper
import com.briverex.ticker.R
import com.briverex.ticker.api.oss.OssFile
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.UnionDate
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.enums.ClientType
import com.briverex.ticker.api.service.AppVersionApi
import com.briverex.ticker.api.service.UserApi
import com.briverex.ticker.api.UserApi as LegacyUserApi
import com.briverex.ticker.api.utils.GsonUtil
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.util.boottask.ApiInitTask
import com.briverex.ticker.standin.TickerServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch

/** The API layer against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every ResultError the failure listener receives, in arrival order; tests read the last one.
     */
    private val errors = mutableListOf<ResultError>()

    @Before
    fun setUp() {
        TickerServer.start()
        // Koin's global context outlives a single test and cannot be started twice, so the module
        // is loaded only by the first test in the JVM.
        if (GlobalContext.getOrNull() == null) startKoin { modules(apiModule) }
        ApiInitTask().run()
        // Read before init replaces the listener, so the wrapper below can still delegate to it.
        val signOut = Api.failureListener
        init(app.getString(R.string.server_host)) { e, toast -> errors.add(e); signOut.onFailure(e, toast) }
    }

    /**
     * Defaults to the current Api.failureListener, so pointing at another host keeps the recording
     * wrapper from setUp; the errors checks after such calls rely on that.
     */
    private fun init(host: String, listener: Api.FailureListener = Api.failureListener) =
        Api.init(app, host, app.getString(R.string.oss_endpoint), app.getString(R.string.oss_bucket), listener)

    /** Runs a call off the main thread while the main looper delivers its callbacks. */
    private fun <T> call(block: suspend () -> T): T {
        // On Dispatchers.IO the test thread stays free to idle the main looper; blocking the main
        // thread instead would starve the callbacks posted there.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // await rethrows any failure of block, which is how a failing call reaches runCatching in
        // the caller.
        return runBlocking { result.await() }
    }

    /** Runs a callback call and waits, delivering the main thread's messages, for its list. */
    private fun <T> callback(block: (Api.ResultsCallback<T>) -> Unit): List<T> {
        var out: List<T>? = null
        block(object : Api.ResultsCallback<T> {
            override fun onSuccess(list: List<T>) { out = list }
            // Unlike the shared await helper, a failure ends the wait with an empty list instead
            // of failing the test, and there is no timeout.
            override fun onFailure(error: ResultError) { out = emptyList() }
        })
        while (out == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return out!!
    }

    @Test
    fun resultsErrorsAndUnreachableHost() {
        val phone = "13800000001"
        callback<Any> { LegacyUserApi.getInstance().getVerifyCode(app, phone, it) }
        // Indexing [0] throws on the empty list a failed login gives, so a sign-in failure still
        // stops the test here.
        val user = callback<User> { LegacyUserApi.getInstance().smsLogin(app, phone, TickerServer.sentCode(phone), it) }[0]
        val userModel = GlobalContext.get().get<UserModel>()
        // Makes the signed-in user current for the profile call below.
        userModel.updateUser(user)
        val profile = call { Api.create(UserApi::class.java).getProfile() }
        assertEquals(true, profile.isOK())
        assertEquals(user.id, profile.data[0].id)

        // An expired token (1003) and no token (401) both sign the user out.
        for ((signedIn, code) in listOf(User().apply { accessToken = "expired" } to 1003, User() to 401)) {
            userModel.updateUser(signedIn)
            assertEquals(code, call { Api.create(UserApi::class.java).getProfile() }.code)
            assertEquals(code, errors.last().code)
            // Delivers anything the failure posted to the main thread before the signed-out user
            // is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(null, userModel.user.value)
        }

        // A name under .invalid never resolves, so the call fails before reaching any server.
        init("http://nowhere.invalid/")
        val unreachable = call { Api.create(AppVersionApi::class.java).checkUpgrade(ClientType.ANDROID, 122) }
        // The result carries 1001 while the listener is told UNKNOWN_HOST, so the two codes differ
        // for the same failure.
        assertEquals(1001, unreachable.code)
        assertEquals(ResultError.UNKNOWN_HOST, errors.last().code)
    }

    @Test
    fun downloadReportsProgress() {
        // 50,000 bytes of 0..255 repeated, since toByte wraps, so a truncated or shifted copy
        // fails the comparison.
        val file = File.createTempFile("picture", ".jpg").apply { writeBytes(ByteArray(50_000) { it.toByte() }) }
        val uploaded = CountDownLatch(1)
        val ossFile = OssFile().apply { this.file = file; uuid = "u1" }
        OssApi.getInstance().uploadOssFiles(app, listOf(ossFile), "moment", object : Api.BatchResultsCallback<OssFile> {
            override fun onProgress(position: Int, total: Int, item: OssFile) = Unit
            override fun onFailure(position: Int, error: ResultError) = Unit
            override fun onFinish() = uploaded.countDown()
        })
        // The download reads ossFile.url after the upload, so the test waits for onFinish first.
        uploaded.await()
        val progress = mutableListOf<Int>()
        val copy = Api.download(ossFile.url, File.createTempFile("copy", ".jpg")) { progress.add(it) }
        assertEquals(file.readBytes().toList(), copy.readBytes().toList())
        // The last progress value reported is 100 once the whole body is written.
        assertEquals(100, progress.last())
        // An empty file is copied with no progress to tell.
        TickerServer.addMedia("PICTURE", "empty.jpg", ByteArray(0))
        progress.clear()
        assertEquals(0L, Api.download("http://localhost:${TickerServer.PORT}/oss/media/empty.jpg", File.createTempFile("empty", ".jpg")) { progress.add(it) }.length())
        assertEquals(emptyList<Int>(), progress)
    }

    @Test
    fun aBodyThatIsNoResultFailsTheCallWithoutCrashingTheApp() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions that reach no other handler on any thread. The original handler is
        // restored in finally so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            // A proxy's error page where the version answer should be.
            TickerServer.addMedia("PAGE", "version", "<html>Bad gateway</html>".toByteArray())
            // Pointing the base URL at the media folder makes the upgrade check get the page
            // stored above.
            init("http://localhost:${TickerServer.PORT}/oss/media/")
            assertTrue(runCatching { call { Api.create(AppVersionApi::class.java).checkUpgrade(ClientType.ANDROID, 122) } }.isFailure)
            // Gives background threads time to report a late crash to the handler.
            Thread.sleep(200)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun gsonDateAdaptersRoundTrip() {
        val gson = GsonUtil.getGson()
        fun <T> trip(value: T, type: Class<T>): T = gson.fromJson(gson.toJson(value), type)
        val now = DateTime.now()
        assertEquals(now, trip(now, DateTime::class.java))
        assertEquals(Duration.standardMinutes(25), trip(Duration.standardMinutes(25), Duration::class.java))
        assertEquals(20260214, trip(UnionDate(20260214), UnionDate::class.java).value)
        // A date is read in Shanghai's zone and written at the default zone's midnight, so it comes back whole only
        // where that midnight falls on the same day in Shanghai.
        val zone = DateTimeZone.getDefault()
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"))
        try {
            assertEquals(LocalDate(2026, 2, 14), trip(LocalDate(2026, 2, 14), LocalDate::class.java))
        } finally {
            DateTimeZone.setDefault(zone)
        }
        assertEquals(LocalTime(9, 30), trip(LocalTime(9, 30), LocalTime::class.java))
    }
}
