package com.briverex.ticker.db

import android.os.Looper
import java.time.Duration
import org.junit.Assume
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Base of the tests that need the ObjectBox store: the real store that DBBox opens with the
 * Application's context, emptied before each test. ObjectBox's native library is served for
 * x86_64 only (objectbox-linux), so where it can't load (Arm) these tests are skipped.
 * A JVM loads that library into one class loader only: every test that opens the store must run in
 * Robolectric's default configuration (one sandbox), with no other @Config or @GraphicsMode.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StoreTest {

    @Before
    fun emptyStore() {
        assumeStoreOpens()
        DBBox.store.removeAllObjects()
    }

    /** Runs the main looper until the condition holds (the store's updates, work and image loads finish off it). */
    protected fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    companion object {
        /** Checked once: on x86_64 the store must open (a failure fails the test), elsewhere it may not. */
        private val storeOpens: Boolean by lazy {
            System.getProperty("os.arch") in setOf("amd64", "x86_64") || runCatching { DBBox.store }.isSuccess
        }

        /** Skips the calling test, saying why, where the store can't open; for a test outside this base that needs it. */
        @JvmStatic
        fun assumeStoreOpens() = Assume.assumeTrue(
            "ObjectBox's native library is served for x86_64 only; it can't load on ${System.getProperty("os.arch")}",
            storeOpens
        )
    }
}
