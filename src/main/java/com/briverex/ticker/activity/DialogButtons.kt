/*
 * Provides OK and Cancel button labels as composable lambdas using the platform's localized
 * strings, kept private in the companion and reached through the getters.
 */
package com.briverex.ticker.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class DialogButtons {

    companion object {
        val instance = DialogButtons()

        /**
         * The RowScope receiver lets these fill a Material button's content slot directly.
         */
        private val okButton: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = android.R.string.ok))
        }

        private val cancelButton: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = android.R.string.cancel))
        }
    }

    fun getOkButton() = okButton
    fun getCancelButton() = cancelButton

}
