/*
 * Keeps two shared composable icon lambdas, a close icon and a check icon, in the companion
 * object, and the instance getters return those same lambdas rather than new ones.
 */
package com.briverex.ticker.activity

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.briverex.ticker.R

class ActionIcons {

    companion object {
        val instance = ActionIcons()
        /**
         * Drawn at 32 dp in the theme's primary colour, while the check icon keeps its default
         * size and uses onPrimary for content on a primary background.
         */
        val closeIcon = @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_white_24dp),
                contentDescription = "",
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colors.primary,
            )
        }

        val checkIcon = @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_white_24dp),
                contentDescription = "",
                tint = MaterialTheme.colors.onPrimary,
            )
        }
    }

    fun getCloseIcon() = closeIcon
    fun getCheckIcon() = checkIcon

}
