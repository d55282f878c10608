/*
 * Stand-in for Compose Material (androidx.compose.material, Material 2), which no registry here serves:
 * only the members the app calls, each handing on to the served Material 3 (androidx.compose.material3).
 */
package androidx.compose.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.material3.ButtonDefaults as Buttons3
import androidx.compose.material3.MaterialTheme as Theme3

object MaterialTheme {
    /**
     * Yields a Material 3 ColorScheme, not Material 2's Colors, so Material 2 names such as
     * primaryVariant or secondaryVariant do not exist here.
     */
    val colors: ColorScheme
        @Composable get() = Theme3.colorScheme

    val shapes: Shapes
        @Composable get() = Theme3.shapes
}

@Composable
fun MaterialTheme(content: @Composable () -> Unit) = Theme3(content = content)

object ButtonDefaults {
    @Composable
    fun textButtonColors(contentColor: Color = Theme3.colorScheme.primary): ButtonColors =
        Buttons3.textButtonColors(contentColor = contentColor)

    // The content colour stays the Material 3 default instead of following backgroundColor through
    // contentColorFor, as Material 2 does.
    @Composable
    fun buttonColors(backgroundColor: Color = Theme3.colorScheme.primary): ButtonColors =
        Buttons3.buttonColors(containerColor = backgroundColor)

    @Composable
    fun elevation(defaultElevation: Dp, pressedElevation: Dp, disabledElevation: Dp): ButtonElevation =
        Buttons3.buttonElevation(defaultElevation, pressedElevation, disabledElevation = disabledElevation)
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) = androidx.compose.material3.Text(text, modifier, color, fontSize, fontWeight = fontWeight)

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: ButtonElevation? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = Buttons3.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit,
) = androidx.compose.material3.TextButton(
    onClick, modifier, colors = colors, elevation = elevation, contentPadding = contentPadding, content = content
)

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) = androidx.compose.material3.Button(onClick, modifier, colors = colors, content = content)

/**
 * The tint default skips Material 2's LocalContentAlpha and reads Material 3's LocalContentColor.
 */
@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)

@Composable
fun IconButton(onClick: () -> Unit, content: @Composable () -> Unit) =
    androidx.compose.material3.IconButton(onClick, content = content)

@Composable
fun FloatingActionButton(onClick: () -> Unit, content: @Composable () -> Unit) =
    androidx.compose.material3.FloatingActionButton(onClick, content = content)

@Composable
fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?) =
    androidx.compose.material3.Checkbox(checked, onCheckedChange)

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = Theme3.colorScheme.surface,
    content: @Composable () -> Unit,
) = androidx.compose.material3.Surface(modifier, shape, color, content = content)

/**
 * Always single-line here, whereas Material 2's OutlinedTextField defaults singleLine to false.
 */
@Composable
fun OutlinedTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, label: @Composable () -> Unit) =
    androidx.compose.material3.OutlinedTextField(value, onValueChange, modifier, label = label, singleLine = true)

@Composable
fun Scaffold(topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) =
    androidx.compose.material3.Scaffold(topBar = topBar, content = content)

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
) = androidx.compose.material3.AlertDialog(
    onDismissRequest, confirmButton, dismissButton = dismissButton, title = title, text = text
)
