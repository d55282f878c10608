/*
 * Builds a function that fetches the UiModeManager system service from the given activity.
 */
package com.briverex.ticker.activity

import android.app.UiModeManager
import android.content.Context

@Suppress("FunctionName")
internal fun UiModeManagerProvider(activity: MainActivity): () -> UiModeManager
{
    // If getSystemService returns null, the non-null cast throws.
    return { activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager }
}
