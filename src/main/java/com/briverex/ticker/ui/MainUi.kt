package com.briverex.ticker.ui

/**
 * The floating moment window ("overlap"). Widget actions and the periodic refresh ask it to redraw
 * what it shows; while no window is shown there is nothing to redraw.
 */
class MainUi private constructor() {

    fun refresh() {}

    companion object {
        private val ui by lazy { MainUi() }

        fun getInstance(): MainUi = ui
    }
}
