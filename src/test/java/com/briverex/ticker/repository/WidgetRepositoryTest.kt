package com.briverex.ticker.repository

import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.StoreTest
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The widgets' store: settings by app widget id, the real-time ones, the moment each shows. */
class WidgetRepositoryTest : StoreTest() {

    @Test
    fun widgetSettings() {
        val archived = Moment().also { it.name = "Archived"; it.archivedAt = DateTime() }
        val active = Moment().also { it.name = "Active" }
        DBBox.momentBox.put(archived, active)
        WidgetRepository.save(Widget().also {
            it.id = 7L
            it.type = WidgetType.MEDIUM
            it.layoutStyle = 2
        })
        // The configuration screen picks the moments of a stored widget.
        WidgetRepository.findWidget(7)!!.also { it.moments.addAll(listOf(archived, active)); WidgetRepository.save(it) }
        WidgetRepository.save(Widget().also { it.id = 8L; it.type = WidgetType.MEDIUM })

        assertEquals(listOf(8L), WidgetRepository.getRealTimeWidgets().map { it.id })
        assertTrue(WidgetRepository.hasWidget(WidgetType.MEDIUM, 2))
        assertFalse(WidgetRepository.hasWidget(WidgetType.SMALL, 2))
        // An archived moment is not shown; with none at all the widget shows a placeholder.
        assertEquals("Active", WidgetRepository.findWidget(7)!!.currentMoment.name)
        assertEquals(-1L, WidgetRepository.getWidget(8)!!.currentMoment.id)
    }
}
