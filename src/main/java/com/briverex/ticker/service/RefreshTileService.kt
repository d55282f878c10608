/*
 * Quick Settings tile that shows a toast and enqueues a one-time RefreshWorker through WorkManager
 * when tapped, then puts the tap time in hours and minutes into the tile label.
 */
package com.briverex.ticker.service

import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.briverex.ticker.R
import com.briverex.ticker.service.worker.RefreshWorker
import com.briverex.ticker.util.toHourMinute

import org.joda.time.DateTime

/**
 * 刷新操作
 */
@RequiresApi(Build.VERSION_CODES.N)
class RefreshTileService : TileService() {
    override fun onClick() {
        super.onClick()
        Toast.makeText(this, getString(R.string.refreshing), Toast.LENGTH_SHORT).show()
        //启动刷新
        val request = OneTimeWorkRequest.from(RefreshWorker::class.java)
        WorkManager.getInstance(this).enqueue(request)
        //更改 Title
        qsTile.label = DateTime.now().toHourMinute()
        // Label changes to qsTile show only after updateTile is called.
        qsTile.updateTile()
    }

    /**
     * Each time the tile becomes visible it is reset to the inactive state.
     */
    override fun onStartListening() {
        super.onStartListening()
        with(qsTile) {
            state = Tile.STATE_INACTIVE
            updateTile()
        }
    }
}
