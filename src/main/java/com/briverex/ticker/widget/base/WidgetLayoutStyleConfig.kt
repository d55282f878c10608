package com.briverex.ticker.widget.base

/**
 * One layout style a widget offers in its configuration screen: its preview, name and stored
 * layoutStyle, with the settings that style can change.
 */
class WidgetLayoutStyleConfig(
    val previewImageDrawable: Int,
    val name: String,
    val layoutStyle: Int,
    vararg val flags: Boolean,
    val canFlexibleConfig: Boolean = false,
    val canSetTextColor: Boolean = false,
    val canDisplayName: Boolean = false,
    val canDisplayDate: Boolean = false,
    val canDisplayNote: Boolean = false,
    val canDisplayUnit: Boolean = false,
    val canTransparent: Boolean = false,
    val canFullScreen: Boolean = false,
    val canSwitchMoment: Boolean = false,
    val hasCustomName: Boolean = false,
    val hasDescription: Boolean = false,
    val hasColorPicker: Boolean = false,
    val hasTextFontSize: Boolean = false,
    val hasBgCornerRadius: Boolean = false,
    val hasIcon: Boolean = false,
    val hasDate: Boolean = false,
    val hasBackground: Boolean = false,
    val hasTitle: Boolean = false,
    val hasFormat: Boolean = false,
    val hasBottomSubTitle: Boolean = false,
    val hasTextAlignment: Boolean = false,
    val hasTextColorAlpha: Boolean = false,
    val universalTitleStyle: Boolean = false,
    val isProgress: Boolean = false,
    val fontSizeArray: IntRange? = null,
    val fontSizeRange: IntRange? = null,
    val progressTextSizeRange: IntRange? = null,
    val iconRange: IntRange? = null,
    val defaultAlpha: IntRange? = null
) {
    constructor(
        previewImageId: Int, name: String, styleId: Int,
        f1: Boolean, f2: Boolean, f3: Boolean, f4: Boolean, f5: Boolean, f6: Boolean, f7: Boolean, f8: Boolean, f9: Boolean
    ) : this(previewImageId, name, styleId, f1, f2, f3, f4, f5, f6, f7, f8, f9, defaultAlpha = null)
}
