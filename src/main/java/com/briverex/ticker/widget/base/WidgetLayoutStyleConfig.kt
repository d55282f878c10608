package com.briverex.ticker.widget.base

/**
 * One layout style a widget offers in its configuration screen: its preview, name and stored
 * layoutStyle, with the settings that style can change. The callers say which in three ways: the
 * positional flags (in order: background colour, alpha, font size, text colour, background
 * picture, one no row reads, blur, corner radius, the moment, the list's moments), the can* and
 * the has* names; the getters below read them for the settings rows.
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
    fontSizeRange: IntRange? = null,
    val progressTextSizeRange: IntRange? = null,
    val iconRange: IntRange? = null,
    val defaultAlpha: IntRange? = null
) {
    val title get() = name
    val previewImage get() = previewImageDrawable
    val fontSizeRange: IntRange = fontSizeRange ?: fontSizeArray ?: progressTextSizeRange ?: 0..72
    val cornerRadiusRange = 0..20

    private fun flag(index: Int) = flags.getOrElse(index) { false }
    val backgroundColor get() = flag(0) || hasColorPicker || canFullScreen
    val backgroundAlpha get() = flag(1) || canTransparent || hasBackground || isProgress
    val fontSize get() = flag(2) || hasTextFontSize && !isProgress || fontSizeArray != null
    val backgroundImage get() = flag(4) || hasBackground || canFlexibleConfig && !canFullScreen
    val backgroundBlur get() = flag(6) || backgroundImage
    val backgroundHeight get() = backgroundBlur
    val cornerRadius get() = flag(7) || hasBgCornerRadius || canFlexibleConfig || hasBackground || isProgress
    val moment get() = flag(8) || flag(9) || hasDescription || canSwitchMoment || isProgress
    val timeProgressType get() = isProgress

    constructor(
        previewImageDrawable: Int, name: String, layoutStyle: Int,
        backgroundColor: Boolean, backgroundAlpha: Boolean, fontSize: Boolean, textColor: Boolean, backgroundImage: Boolean,
        unreadFlag: Boolean, backgroundBlur: Boolean, cornerRadius: Boolean, moment: Boolean
    ) : this(
        previewImageDrawable, name, layoutStyle, backgroundColor, backgroundAlpha, fontSize, textColor, backgroundImage,
        unreadFlag, backgroundBlur, cornerRadius, moment, defaultAlpha = null
    )
}
