/*
 * Runs under Robolectric with native graphics, so views really draw into a bitmap. start resolves
 * the target class and builds it through the Robolectric controller that fits its kind. It then
 * drains the main looper so posted work runs, walks the resulting views for texts, and draws them
 * to a PNG. For Compose content, the text walk hands off to nodesOf in ComposeNodes, which lays
 * the Compose views out first.
 */
package com.briverex.ticker

import android.app.Activity
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The app's start, as the README runs it: `mvn test -Dtest=AppStart [-Dstart.target=NAME]`.
 * Without a name it opens the launcher activity of the manifest, as a user opens the app; a name
 * (relative to com.briverex.ticker, or fully qualified) starts that activity, service or widget.
 * It prints the texts on the screen and writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        com.briverex.ticker.standin.TickerServer.start()
        val app = RuntimeEnvironment.getApplication()
        // A missing or blank property selects the launcher path.
        val name = System.getProperty("start.target").orEmpty().trim()
        val cls = if (name.isEmpty()) {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // first() throws if the manifest declares no launcher activity for the package.
            Class.forName(app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name)
        } else {
            // Names are prefixed with the app package unless they already have three or more
            // dot-separated parts. ".ui.Foo" becomes com.briverex.ticker.ui.Foo,
            // "activity.MainActivity" has two parts and becomes
            // com.briverex.ticker.activity.MainActivity, while "a.b.C" is taken as is.
            Class.forName(if (name.startsWith(".") || !name.contains('.') || name.split('.').size < 3) "com.briverex.ticker." + name.removePrefix(".") else name)
        }
        println("Started: ${cls.name}")
        // A service has no views, so screen is null and nothing is printed or drawn for it.
        val screen: View? = when {
            // setup drives the activity through create, start and resume until visible, so its
            // decor view holds the laid-out content.
            Activity::class.java.isAssignableFrom(cls) ->
                Robolectric.buildActivity(cls.asSubclass(Activity::class.java)).setup().get().window.decorView
            Service::class.java.isAssignableFrom(cls) -> {
                // Starts the service with flags 0 and start id 1.
                Robolectric.buildService(cls.asSubclass(Service::class.java)).create().startCommand(0, 1)
                null
            }
            BroadcastReceiver::class.java.isAssignableFrom(cls) -> {
                // Binding id 1 to the receiver's component gives the update intent a widget id to
                // name; getViewFor then inflates what the provider last pushed for it.
                val manager = shadowOf(AppWidgetManager.getInstance(app))
                val id = 1
                manager.bindAppWidgetId(id, ComponentName(app, cls))
                val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, cls)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
                (cls.getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, update)
                // Drains work the provider posted before its view is read.
                shadowOf(android.os.Looper.getMainLooper()).idle()
                manager.getViewFor(id)
            }
            else -> error("Not an activity, service or widget: ${cls.name}")
        }
        // Drains work posted during activity setup or the service start.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        if (screen != null) {
            texts(screen).forEach { println("  | $it") }
            // A dialog open over the screen is shown, and drawn, in its place.
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            dialog?.let { texts(it).forEach { text -> println("  [dialog] $text") } }
            picture(dialog ?: screen)
        }
    }

    /**
     * Hidden subtrees are skipped whole. Compose roots are checked before ViewGroup because they
     * are ViewGroups too, and walking their children would find no TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> nodesOf(view).texts()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Blank texts are dropped.
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun picture(view: View) {
        // A width of 0 means the view was never laid out, as with a widget view. It is measured
        // 1080 px wide and up to 1920 px tall, so the bitmap gets a real size.
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // ARGB_8888 keeps transparency, so a see-through widget background stays see-through in
        // the PNG.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory the tests run in.
        val file = File("target/start.png")
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.absolutePath}")
    }
}
