/*
 * Builds two flat clickable list rows, each a TextButton wrapping a Row with a circular tinted
 * icon, a weighted middle area that takes the leftover width, and a trailing element.
 * TitledIconButton ends with a square swatch filled with the caller's color. LabeledButton ends
 * with a value text and can place an optional description under its title. Both share the same
 * spacing and icon sizes, so a layout change should be made in both. The two preview functions
 * call them with sample arguments and empty click handlers.
 */
package com.briverex.ticker.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.briverex.ticker.R

/**
 * The color argument only fills the trailing swatch; the icon tint stays fixed.
 */
@Composable
fun TitledIconButton(
    title: String,
    @DrawableRes icon: Int,
    color: Color,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // CornerSize(50) means 50 percent, which turns the 40dp white background into a
            // circle. The padding after it insets the drawn icon by 8dp to 24dp, and the tint
            // replaces the drawable's own colors.
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        Color.White,
                        shape = MaterialTheme.shapes.small.copy(CornerSize(50))
                    )
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.black_space_shuttle_2))
            )
            // weight(1f) gives the title all the width left after the 40dp icon, the 36dp swatch
            // and two 8dp gaps, which pushes the swatch to the end.
            NameText(
                text = title,
                modifier = Modifier.weight(1f)
            )

            // Clipping before the background makes the fill follow the theme's small-shape
            // corners.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(MaterialTheme.shapes.small)
                    .background(color)
            )
        }
    }
}

@Composable
fun FontColorPreview() {
    TitledIconButton("字体颜色", R.drawable.ic_chevron_right, Color.Black) {}
}

/**
 * 带Label 的按钮
 */
@Composable
fun LabeledButton(
    title: String,
    @DrawableRes icon: Int,
    value: String,
    desc: String? = null,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        Color.White,
                        shape = MaterialTheme.shapes.small.copy(CornerSize(50))
                    )
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.black_space_shuttle_2))
            )

            // The weighted Column keeps the value text at the trailing edge.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NameText(
                    text = title
                )
                // With a null desc only the title is shown, and the 40dp icon still sets the
                // minimum row height.
                desc?.let {
                    // 80% alpha of onSurface draws the description lighter than the title.
                    DetailText(
                        text = it,
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
                    )
                }
            }
            // The value is not weighted, so it keeps its natural width and a long value narrows
            // the Column.
            NameText(
                text = value
            )
        }
    }
}

@Composable
fun TagPreview() {
    LabeledButton("标签", R.drawable.ic_tag_multiple_outline, "全部", "描述文字") {}
}
