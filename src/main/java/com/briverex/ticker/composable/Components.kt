/*
 * Shared Compose pieces that give the screens one look. Container places content inside
 * MaterialTheme on a Surface that fills the screen, and ContentContainer builds on it by adding
 * top padding. The text helpers fix the font size and weight for each role. ClickableSurface,
 * Clickable and LabelCard make tappable areas, and the form and button helpers are built from
 * these.
 */
package com.briverex.ticker.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A Compose screen: the theme, on a surface that fills it. */
@Composable
fun Container(content: @Composable () -> Unit) {
    // Helpers below that read MaterialTheme shapes and colors pick up this theme when they are
    // placed inside it.
    MaterialTheme {
        Surface(Modifier.fillMaxSize(), content = content)
    }
}

/** A screen's content under its bar. */
@Composable
fun ContentContainer(content: @Composable () -> Unit) {
    Container {
        Box(Modifier.padding(top = 16.dp)) { content() }
    }
}

@Composable
fun TopBarTitle(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the 16 dp vertical padding is added after whatever the
    // caller set.
    Text(text, modifier.padding(vertical = 16.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun TitleText(text: String) {
    Text(text, fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun BodyText(text: String) {
    Text(text, fontSize = 14.sp)
}

@Composable
fun NameText(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun DetailText(text: String, fontWeight: FontWeight = FontWeight.Medium, color: Color = Color.Unspecified) {
    Text(text, color = color, fontSize = 14.sp, fontWeight = fontWeight)
}

@Composable
fun ActionLabel(title: String, color: Color) {
    Text(title, color = color, fontSize = 12.sp)
}

/** A full-width rounded card that runs onClick when tapped. */
@Composable
fun ClickableSurface(onClick: () -> Unit, content: @Composable () -> Unit) {
    // clip runs before clickable, which keeps the press ripple inside the rounded shape. The
    // padding sits inside the surface, so the whole card, padding included, is the tap target.
    Surface(
        Modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium).clickable(onClick = onClick),
        MaterialTheme.shapes.medium,
        MaterialTheme.colors.surfaceVariant
    ) {
        Box(Modifier.padding(16.dp)) { content() }
    }
}

@Composable
fun Clickable(onClick: () -> Unit, content: @Composable () -> Unit) {
    // Here the padding comes after clickable, so the 8 dp around the content is tappable too.
    Box(Modifier.clip(MaterialTheme.shapes.small).clickable(onClick = onClick).padding(8.dp)) { content() }
}

@Composable
fun LabelCard(title: String, subTitle: String, onClick: () -> Unit) {
    ClickableSurface(onClick) {
        Column {
            NameText(title)
            DetailText(subTitle, FontWeight.Normal)
        }
    }
}

@Composable
fun FormTextField(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label) })
}

/** A form row whose value is picked elsewhere: tapping it runs onClick. */
@Composable
fun FormButtonField(label: String, value: String, onClick: () -> Unit) {
    // The value becomes the card's bold title and the label its subtitle, so the chosen value
    // shows above its label.
    LabelCard(value, label, onClick)
}

@Composable
fun ActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(onClick, modifier) { Text(text) }
}

@Composable
fun DeleteButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Works like ActionButton, but uses the theme's error color as the button background.
    Button(onClick, modifier, ButtonDefaults.buttonColors(MaterialTheme.colors.error)) { Text(text) }
}
