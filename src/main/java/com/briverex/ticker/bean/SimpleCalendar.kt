package com.briverex.ticker.bean

/** A calendar of the system calendar provider. */
data class SimpleCalendar(val id: Int, val name: String)
