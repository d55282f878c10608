package com.briverex.ticker.repository

import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.Widget_
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.DBBox

/**
 * The home-screen widgets' settings, by app widget id.
 */
object WidgetRepository {

    fun findWidget(id: Int): Widget? = DBBox.widgetBox.get(id.toLong())

    fun getWidget(id: Int): Widget? = findWidget(id)

    fun save(widget: Widget): Long = DBBox.widgetBox.put(widget)

    /** The medium widgets in the real-time style (any layoutStyle but 2, the holiday style), which tick every second. */
    fun getRealTimeWidgets(): List<Widget> = DBBox.widgetBox.query(
        Widget_.type.equal(WidgetType.intValueOf(WidgetType.MEDIUM)).and(Widget_.layoutStyle.notEqual(2))
    ).build().find()

    fun hasWidget(type: WidgetType, layoutStyle: Int): Boolean = findByStyle(type, layoutStyle).isNotEmpty()

    private fun findByStyle(type: WidgetType, layoutStyle: Int): List<Widget> =
        DBBox.widgetBox.query(
            Widget_.type.equal(WidgetType.intValueOf(type)).and(Widget_.layoutStyle.equal(layoutStyle))
        ).build().find()
}
