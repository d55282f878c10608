/*
 * Drives each widget as a launcher would. An id is bound to a provider with a size, the provider
 * gets an update broadcast, the settings screen opens with that id, and a style is picked and
 * saved. The drawn RemoteViews are then read back from Robolectric's AppWidgetManager shadow.
 * Moments, holidays and widget records go through the repositories of the store that StoreTest
 * supplies, so providers and screens can find them. Taps on drawn views start AppService or
 * RealTimeService, and the test runs those intents itself with Robolectric's service controller.
 */
package com.briverex.ticker.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.ui.adapter.MomentAdapter
import com.briverex.ticker.widget.mini.MiniWidgetConfig
import org.robolectric.shadows.ShadowDialog
import android.os.Bundle
import android.os.Looper
import androidx.preference.PreferenceManager
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.briverex.ticker.R
import com.briverex.ticker.bean.Huangli
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.ProgressWidget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.db.repository.HuangLiRepository
import com.briverex.ticker.db.repository.ProgressWidgetRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.WidgetRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.service.RealTimeService
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.widget.banner.BannerPictureWidget
import com.briverex.ticker.widget.banner.BannerWidgetProvider
import com.briverex.ticker.widget.banner.BannerWidgetConfig
import com.briverex.ticker.widget.large.ListWidget
import com.briverex.ticker.widget.medium.MediumHolidayWidget
import com.briverex.ticker.widget.medium.MediumRealTimeWidget
import com.briverex.ticker.widget.small.SmallCalendarWidget
import com.briverex.ticker.widget.small.SmallImageWidget
import com.briverex.ticker.widget.large.LargeWidgetProvider
import com.briverex.ticker.widget.large.ListWidgetConfig
import com.briverex.ticker.widget.large.ListWidgetService
import com.briverex.ticker.widget.medium.MediumWidgetConfig
import com.briverex.ticker.widget.medium.ProgressWidgetConfigActivity
import com.briverex.ticker.widget.medium.ProgressWidgetProvider
import com.briverex.ticker.widget.mini.MiniProgressConfig
import com.briverex.ticker.widget.small.SmallWidgetConfig
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The widgets as the launcher places them, their settings screens and their taps. */
class WidgetTest : StoreTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow binds ids to providers and keeps the view last drawn for each id, which
     * getViewFor returns.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    private fun moment(name: String, date: LocalDate) = Moment().also {
        it.name = name
        it.type = MomentType.COUNTDOWN
        it.solarDate = date
        // Saved at once, so the provider or settings screen that runs next can list it.
        MomentRepository.saveMoment(it)
    }

    /** The launcher binds the id with its size on the home screen (dp). */
    private fun bind(provider: Class<out AppWidgetProvider>, id: Int) {
        widgets.bindAppWidgetId(id, ComponentName(app, provider))
        // Min and max width are both 250 dp, so only the height varies, from 110 to 250.
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 250)
        })
    }

    /** The launcher places the widget and sends the provider its update. */
    private fun place(provider: Class<out AppWidgetProvider>, id: Int): View {
        bind(provider, id)
        // A new provider is made from its no-argument constructor; onReceive passes the update
        // action on to the provider's update for the listed id.
        provider.getDeclaredConstructor().newInstance().onReceive(
            app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
        // Work the provider posts to the main looper runs before the view is read.
        shadowOf(Looper.getMainLooper()).idle()
        return widgets.getViewFor(id)
    }

    /** The settings screen the launcher opens for a new widget: pick a style, make [changes], save. */
    private fun <T : Activity> configure(screen: Class<T>, id: Int, style: Int, changes: (T) -> Unit = {}) {
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, screen)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // setup() takes the screen through create, start and resume, as a launcher's start would.
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        activity.findViewById<View>(R.id.view_style).performClick()
        (ShadowDialog.getLatestDialog().findViewById<View>(R.id.img_preview).parent.parent as ViewGroup).getChildAt(style).performClick()
        // Runs after the style is picked, so the style does not reset the changes made here.
        changes(activity)
        activity.findViewById<View>(R.id.btn_ok).performClick()
        // The launcher keeps a new widget only when its settings screen ends with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Ticks [names] in the moment dialog a row opened, and confirms. */
    private fun pick(vararg names: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // Lets the dialog load its list before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.moment_list)
        // Positions come from the adapter's data as loaded. A name that is not shown gives -1, and
        // the !! below then fails.
        val shown = (list.adapter as MomentAdapter).data.map { it.name }
        names.forEach {
            // A RecyclerView has no view holders until it is measured and laid out. This is redone
            // before each click because a click may change the rows. 1000 by 2000 px holds the few
            // rows used here.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(shown.indexOf(it))!!.itemView.performClick()
        }
        dialog.findViewById<View>(R.id.confirm_button).performClick()
    }

    /** Each test has its own Application: the shared renderers of an earlier one are let go. */
    @Before
    fun freshRenderers() = listOf(
        SmallImageWidget::class.java, SmallCalendarWidget::class.java, BannerPictureWidget::class.java,
        ListWidget::class.java, MediumRealTimeWidget::class.java, MediumHolidayWidget::class.java
    ).forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun smallWidgetAndItsStyles() {
        val trip = moment("Trip", LocalDate.now().plusDays(10))
        var view = place(ImageWidgetProvider::class.java, 11)
        val stored = WidgetRepository.findWidget(11)!!
        assertEquals(WidgetType.SMALL, stored.type)
        assertEquals("Trip", view.text(R.id.tv_title))

        // The clipboard style: the days alone, in the style's default size.
        configure(SmallWidgetConfig::class.java, 11, 1)
        view = widgets.getViewFor(11)
        // The clock is not fixed in these tests, so the expected days come from the same builder
        // rather than a literal number.
        assertEquals(MomentTextBuilder(app).setMoment(trip).countDaysRemaining().toString(), view.text(R.id.tv_days))
        // 32 is the size the clipboard style writes to the record.
        assertEquals(32, WidgetRepository.findWidget(11)!!.fontSize)
        // The provider stored the record first: the style's colour is still filled in.
        assertEquals(Color.parseColor("#FFFFC455"), WidgetRepository.findWidget(11)!!.bgColor)
    }

    @Test
    fun bannerShowsTheMomentAndItsNote() {
        Moment().also {
            it.name = "Exam"
            it.note = "Room 4"
            it.solarDate = LocalDate.now().plusDays(3)
            MomentRepository.saveMoment(it)
        }
        place(BannerWidgetProvider::class.java, 12)
        // The pure-colour style, in its half-transparent colour.
        configure(BannerWidgetConfig::class.java, 12, 0)
        val text = widgets.getViewFor(12).text(R.id.tv_title)
        // The title holds the name and, after a line break, the note. The message argument prints
        // the whole text if the check fails.
        assertTrue(text, text.contains("Exam") && text.endsWith("\nRoom 4"))
        assertEquals(app.getColor(R.color.half_transparent), WidgetRepository.findWidget(12)!!.bgColor)
    }

    @Test
    fun mediumHolidayStyleAndRealTimeService() {
        moment("Trip", LocalDate.now().plusDays(10))
        HuangLiRepository.put(Huangli().also {
            it.localDate = LocalDate.now().plusDays(5)
            // A holiday five days ahead, so the widget's holiday day count must read 5.
            it.status = 1
            it.term = "Autumn break"
        })
        // Only bound, so nothing is drawn until the settings screen saves.
        bind(MediumWidgetProvider::class.java, 13)
        // Holiday is the second style offered; it draws as layoutStyle 2.
        configure(MediumWidgetConfig::class.java, 13, 1)
        assertEquals(2, WidgetRepository.findWidget(13)!!.layoutStyle)
        val view = widgets.getViewFor(13)
        assertEquals("5", view.text(R.id.tv_vacation_days))
        assertTrue(view.text(R.id.tv_vacation_name).contains("Autumn break"))
        // Only the real-time style needs the per-second service.
        assertFalse(RealTimeService.needsRealtimeUpdates(app))
        configure(MediumWidgetConfig::class.java, 13, 0)
        assertTrue(RealTimeService.needsRealtimeUpdates(app))
        // Saving the real-time style also starts RealTimeService.
        assertEquals(RealTimeService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun listWidgetRowsFollowTheSortButton() {
        moment("Later", LocalDate.now().plusDays(30))
        moment("Another", LocalDate.now().plusDays(2))
        // Saved but not picked below, so it must not appear in the rows even though it is the
        // soonest.
        moment("Unpicked", LocalDate.now().plusDays(1))
        bind(LargeWidgetProvider::class.java, 14)
        configure(ListWidgetConfig::class.java, 14, 0) {
            // The click opens the moment dialog that pick works in.
            it.binding.composeView.performClick()
            pick("Later", "Another")
        }
        // The adapter intent ListWidget.update hands the list, naming the widget.
        val rows = Robolectric.buildService(ListWidgetService::class.java).create().get()
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 14))
        fun names(): List<String> {
            // Reloads the rows, so each call sees the sort that the last AppService run stored.
            rows.onDataSetChanged()
            return (0 until rows.count).map {
                // Each row's RemoteViews is applied into a throwaway FrameLayout so its name can
                // be read.
                rows.getViewAt(it).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_name).text.toString()
            }
        }
        // By date: Another, 2 days ahead, comes before Later, 30 days ahead.
        assertEquals(listOf("Another", "Later"), names())
        // The sort button: by date (the default), then by name, then by creation.
        widgets.getViewFor(14).findViewById<View>(R.id.list_widget_btn_sort).performClick()
        // The tap started AppService. Its intent is run twice below, and each run moves the sort
        // one step.
        val sort = shadowOf(app).nextStartedService
        Robolectric.buildService(AppService::class.java, sort).create().startCommand(0, 1)
        // By name: Another sorts before Later, which here is the same order as by date.
        assertEquals(listOf("Another", "Later"), names())
        Robolectric.buildService(AppService::class.java, sort).create().startCommand(0, 2)
        // By creation: Later was saved first, so it now leads.
        assertEquals(listOf("Later", "Another"), names())
    }

    @Test
    fun miniWidgetShowsTheMomentsItsScreenPickedInTurn() {
        moment("First", LocalDate.now().plusDays(1))
        moment("Second", LocalDate.now().plusDays(2))
        moment("Third", LocalDate.now().plusDays(3))
        // Placed first, so the widget record exists before the screen opens.
        place(MiniWidgetProvider::class.java, 15)
        // The pure style, two of the three moments, a larger font and rounder corners.
        configure(MiniWidgetConfig::class.java, 15, 1) {
            it.binding.composeView.performClick()
            pick("First", "Third")
            // The stored size is 18 plus the seek bar's value, 40 here; the corner radius is
            // stored as set.
            it.binding.includeFontSize.seekBar.progress = 22
            it.binding.includeCornerRadius.seekBar.progress = 12
        }
        val stored = WidgetRepository.findWidget(15)!!
        assertEquals(listOf("First", "Third"), stored.moments.map { it.name })
        assertEquals(18 + 22, stored.fontSize)
        assertEquals(12, stored.bgCornerRadius)
        assertEquals(Color.parseColor("#FF5597FF"), stored.bgColor)
        var view = widgets.getViewFor(15)
        // The first picked moment is the one shown first.
        assertEquals("First", view.text(R.id.tv_title))

        view.findViewById<View>(R.id.tv_title).performClick()
        // The title tap started AppService. Running its intent moves the widget to the next picked
        // moment, skipping the unpicked Second.
        Robolectric.buildService(AppService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        view = widgets.getViewFor(15)
        assertEquals("Third", view.text(R.id.tv_title))
    }

    @Test
    fun miniProgressWidgetFallsBackWithoutItsMoment() {
        bind(TimeProgressMiniWidgetProvider::class.java, 16)
        configure(MiniProgressConfig::class.java, 16, 0)
        val view = widgets.getViewFor(16)
        // Style 0 titles the widget with the first entry of time_progress_widget_title, and its
        // value ends in a percent sign.
        assertEquals(app.resources.getStringArray(R.array.time_progress_widget_title)[0], view.text(R.id.tv_title))
        assertTrue(view.text(R.id.tv_value).endsWith("%"))

        // A moment's progress with no moment linked falls back to today's.
        ProgressWidgetRepository.put(ProgressWidgetRepository.get(16)!!.also { it.progressType = 4 })
        TimeProgressMiniWidgetProvider.update(app, 16)
        // After the update, the stored type has been reset to 0 rather than kept at 4.
        assertEquals(0, ProgressWidgetRepository.get(16)!!.progressType)
    }

    @Test
    fun progressBarsShowTheMomentItsScreenPicked() {
        bind(ProgressWidgetProvider::class.java, 17)
        configure(ProgressWidgetConfigActivity::class.java, 17, 0)
        var view = widgets.getViewFor(17)
        assertTrue(view.text(R.id.tv_year_value).endsWith("%"))
        // Readable on its white card, each row named.
        assertEquals(Color.DKGRAY, view.findViewById<TextView>(R.id.tv_year_value).currentTextColor)
        // Entry 3 of the dashboard titles names the year row.
        assertEquals(app.resources.getStringArray(R.array.time_progress_widget_dashboard_titles)[3], view.text(R.id.tv_year))
        // Hidden until a moment is picked for the custom row.
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_custom).visibility)

        // The custom row lists the time-progress moments; half opacity, square corners.
        moment("Trip", LocalDate.now().plusDays(3))
        // The helper saves moments as COUNTDOWN, so Exam's type is changed and saved again to make
        // it a time-progress moment.
        moment("Exam", LocalDate.now().plusDays(3)).also { it.type = MomentType.TIME_PROGRESS; MomentRepository.saveMoment(it) }
        configure(ProgressWidgetConfigActivity::class.java, 17, 0) {
            // Opens the moment dialog for the custom row.
            it.binding.itemCustomProgress.root.performClick()
            pick("Exam")
            it.binding.itemAlpha.alphaSeekBar.progress = 128
            it.binding.itemRadius.seekBar.progress = 0
        }
        val stored = ProgressWidgetRepository.get(17)!!
        // The alpha seek bar's 128 and the radius of 0 are stored as set.
        assertEquals(128, stored.backgroundAlpha)
        assertEquals(0, stored.cornerRadius)
        view = widgets.getViewFor(17)
        // With Exam picked, the custom row shows and names it.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_custom).visibility)
        assertEquals("Exam", view.text(R.id.tv_custom))
    }

    @Test
    fun realTimeServiceTicksTheWidgets() {
        val trip = moment("Trip", LocalDate.now().plusDays(10))
        bind(MediumWidgetProvider::class.java, 18)
        configure(MediumWidgetConfig::class.java, 18, 0)
        bind(TimeProgressMiniWidgetProvider::class.java, 19)
        configure(MiniProgressConfig::class.java, 19, 0)
        // Widget 19 is linked to Trip with progressType 4, so it has a moment and keeps that type.
        ProgressWidgetRepository.put(ProgressWidgetRepository.get(19)!!.also { it.progressType = 4; it.moment.target = trip })
        TimeProgressMiniWidgetProvider.update(app, 19)
        // Committed before the service starts, so its first tick can read it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("siegoeX5ued4", true).commit()

        val service = Robolectric.buildService(RealTimeService::class.java).create().startCommand(0, 1)
        // The first tick draws the real-time widget in full, the next ones only its text; the
        // minute's text refresh passes over the moment-progress widget.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Widget ids are kept as Long, hence 18L.
        assertTrue(RealTimeService.initedWidgetId.contains(18L))
        assertEquals("Trip", widgets.getViewFor(18).text(R.id.tv_title))
        // After the ticks, widget 19 still shows its linked moment.
        assertEquals("Trip", widgets.getViewFor(19).text(R.id.tv_title))
        // Ends the service's lifecycle before the test returns.
        service.destroy()
    }
}
