package com.briverex.ticker.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A row of the label list: a label and the number of moments it marks. */
data class LabelItem(val id: Long, val name: String, val eventCount: Int)

/** The label list: LabelConfigActivity posts the rows, LabelScreen shows them. */
class LabelConfigViewModel : ViewModel() {
    val labelItems = MutableLiveData<List<LabelItem>>()

    fun getLabels(): LiveData<List<LabelItem>> = labelItems
}
