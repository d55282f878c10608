/*
 * Shows the view model's labels as a padded, spaced lazy list of cards, each showing a label's
 * name and event count and opening that label's edit screen when tapped.
 */
package com.briverex.ticker.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.composable.ContentContainer
import com.briverex.ticker.composable.LabelCard

@Composable
fun LabelScreen(vm: LabelConfigViewModel) {
    // observeAsState yields null until the LiveData emits, so an empty list is shown until labels
    // arrive.
    val labels = vm.getLabels().observeAsState()
    ContentContainer {
        LabelList(list = labels.value ?: emptyList())
    }
}

@Composable
fun LabelList(list: List<LabelItem>) {
    // Read once here so each card's click lambda can capture it to start the edit activity.
    val context = LocalContext.current
    LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        items(list) {
            LogUtils.d("${it.name}-${it.eventCount}")
            LabelCard(
                title = it.name,
                subTitle = stringResource(R.string.label_event_count, it.eventCount),
                onClick = { LabelEditActivity.start(context, it.id) }
            )
        }
    }
}
