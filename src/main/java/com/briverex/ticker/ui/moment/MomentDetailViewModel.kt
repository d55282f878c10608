package com.briverex.ticker.ui.moment

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Moment_
import com.briverex.ticker.db.DBBox
import io.objectbox.android.ObjectBoxLiveData

/**
 * The moment screen's state, shared by its activity and panels: the moment of the screen's "id"
 * extra as the store holds it (each save shows at once), a tick each second while a count runs,
 * and the panel's colours.
 */
class MomentDetailViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {

    val moments: LiveData<List<Moment>> =
        ObjectBoxLiveData(DBBox.momentBox.query(Moment_.id.equal(handle.get<Long>("id") ?: 0L)).build())

    val ticks = MutableLiveData<Unit>()

    val iconColor: Int
        get() = ContextCompat.getColor(getApplication(), R.color.moment_function_icon)

    val backgroundColor: Int
        get() = ContextCompat.getColor(getApplication(), R.color.moment_functions_background)

    fun tick() {
        ticks.value = Unit
    }
}
