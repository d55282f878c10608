/*
 * ObjectBox entity holding five on/off switches for the moment detail screen, all off by default.
 * Its id stays null until the first put assigns one.
 */
package com.briverex.ticker.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Display settings of the moment detail screen.
 */
@Entity
class DetailSettings {
    @Id
    var id: Long? = null
    var animateBackground: Boolean = false
    var autoRotatePicture: Boolean = false
    var transparentOverlap: Boolean = false
    var blurBackgroundPicture: Boolean = false
    var oledMode: Boolean = false
}
