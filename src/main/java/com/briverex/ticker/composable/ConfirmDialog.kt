/*
 * Shows a Material alert dialog with a title, a message and two text buttons, and passes every tap
 * or dismissal straight to the caller's callbacks. It keeps no state of its own, so the caller
 * closes it by no longer composing it.
 */
package com.briverex.ticker.composable

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * The default button labels are the platform's ok and cancel strings, resolved during composition
 * so they follow the device locale.
 */
@Composable
fun confirmDialog(
    title: String,
    message: String,
    onDismissRequest: () -> Unit,
    confirmText: String = stringResource(android.R.string.ok),
    onConfirmClick: () -> Unit,
    dismissText: String = stringResource(android.R.string.cancel),
    onDismissClick: () -> Unit
) {
    // Back presses and outside taps reach onDismissRequest, not onDismissClick, so the caller can
    // handle them differently.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { TitleText(text = title) },
        text = { BodyText(text = message) },
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                // The confirm label keeps the default text-button colours.
                Text(text = confirmText)
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismissClick,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.primary.copy(alpha = 0.5f)
                )
            ) {
                // The dismiss label is drawn in the primary colour at 50% alpha, so it looks
                // weaker than the confirm label.
                Text(text = dismissText)
            }
        }
    )
}
