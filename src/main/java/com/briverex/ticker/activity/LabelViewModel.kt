package com.briverex.ticker.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.LabelRepository

/** The label editor: the stored label being edited (none for a new one), its title and its moments. */
class LabelViewModel : ViewModel() {
    val selectedLabel = mutableStateOf<Label?>(null)
    val moments = MutableLiveData<List<Moment>>(emptyList())

    /** Set by openEvents: LabelEditActivity then lets the user pick the moments. */
    val pickingEvents = MutableLiveData(false)
    private val title = mutableStateOf("")

    fun titleState(): MutableState<String> = title

    fun load(id: Long) {
        val label = LabelRepository.findLabel(id) ?: return
        selectedLabel.value = label
        title.value = label.name
        moments.value = label.moments.toList()
    }

    fun openEvents() {
        pickingEvents.value = true
    }
}
