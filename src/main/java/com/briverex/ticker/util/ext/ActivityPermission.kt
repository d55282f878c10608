/*
 * Checks one runtime permission for an Activity through ContextCompat and asks the system for it
 * only when it is not yet granted.
 */
package com.briverex.ticker.util.ext

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

internal fun Activity.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

internal fun Activity.requestPermissionIfNeeded(permission: String, requestCode: Int = 1) {
    if (!isPermissionGranted(permission)) {
        // The user's answer comes back in the Activity's permission-result callback, tagged with
        // requestCode.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(permission),
            requestCode
        )
    }
}
