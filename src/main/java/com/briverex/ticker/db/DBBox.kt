/*
 * Opens one ObjectBox store for the app and hands out a Box for each entity type, which the
 * repositories use for reads and writes.
 */
package com.briverex.ticker.db

import com.blankj.utilcode.util.Utils
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.Huangli
import com.briverex.ticker.bean.ImageSwatch
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.MyObjectBox
import com.briverex.ticker.bean.ProgressWidget
import com.briverex.ticker.bean.TimeSpan
import com.briverex.ticker.bean.Widget
import io.objectbox.Box
import io.objectbox.BoxStore

/**
 * The ObjectBox store and a box for each entity the repositories use.
 */
object DBBox {
    /** Opened on first use, with the Application's context. */
    val store: BoxStore by lazy { MyObjectBox.builder().androidContext(Utils.getApp()).build() }

    /**
     * Each box is a getter, so every access calls store.boxFor again. The first access to any box
     * opens the store, which needs Utils.getApp to return the Application by then. Kotlin's lazy
     * is synchronized by default, so concurrent first accesses build the store only once.
     */
    val momentBox: Box<Moment> get() = store.boxFor(Moment::class.java)
    val labelBox: Box<Label> get() = store.boxFor(Label::class.java)
    val timeSpanBox: Box<TimeSpan> get() = store.boxFor(TimeSpan::class.java)
    val calendarEventBox: Box<CalendarEvent> get() = store.boxFor(CalendarEvent::class.java)
    val alertBox: Box<Alert> get() = store.boxFor(Alert::class.java)
    val widgetBox: Box<Widget> get() = store.boxFor(Widget::class.java)
    val progressWidgetBox: Box<ProgressWidget> get() = store.boxFor(ProgressWidget::class.java)
    val huangLiBox: Box<Huangli> get() = store.boxFor(Huangli::class.java)
    val imageSwatchBox: Box<ImageSwatch> get() = store.boxFor(ImageSwatch::class.java)
}
