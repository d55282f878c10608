/*
 * Shows a form for editing a label's title and event list, with save and delete buttons at the
 * bottom of the screen. The title lives in Compose state taken from the view model, and the event
 * count comes from the view model's observed moments list. Saving copies the title and moments
 * onto the selected label, or onto a new one, and stores it through LabelRepository. Deleting only
 * asks for confirmation here and then calls back to the caller.
 */
package com.briverex.ticker.activity

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Label
import com.briverex.ticker.composable.ActionButton
import com.briverex.ticker.composable.BodyText
import com.briverex.ticker.composable.ContentContainer
import com.briverex.ticker.composable.DeleteButton
import com.briverex.ticker.composable.FormButtonField
import com.briverex.ticker.composable.FormTextField
import com.briverex.ticker.composable.TitleText
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.repository.LabelRepository

@Composable
fun LabelEditor(vm: LabelViewModel, onDeleteLabel: () -> Unit) {
    // remember keeps the state object from vm.titleState() across recompositions, so typed text
    // writes straight into it.
    var title by remember { vm.titleState() }
    // Set to true by the delete button and back to false on dismiss, cancel or confirm.
    var isDialogVisible by remember { mutableStateOf(false) }
    val moments by vm.moments.observeAsState()
    val context = LocalContext.current
    ContentContainer {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            FormTextField(label = stringResource(R.string.title), value = title, onValueChange = { title = it })
            // The count shown is the size of the moments list observed from the view model;
            // tapping the field hands control to vm.openEvents().
            FormButtonField(label = stringResource(R.string.events), value = stringResource(R.string.label_event_count, moments!!.size)) {
                vm.openEvents()
            }
            // weight(1f) makes this row take the Column's leftover height, and Alignment.Bottom
            // pins the buttons to its lower edge.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                val label = vm.selectedLabel.value
                // Only an already stored label can be deleted
                if ((label?.id ?: -1L) > 0L) {
                    DeleteButton(
                        text = stringResource(R.string.delete),
                        modifier = Modifier.weight(1f),
                        onClick = { isDialogVisible = true }
                    )
                }
                ActionButton(
                    text = stringResource(R.string.save),
                    modifier = Modifier.weight(1f),
                    onClick = {
                        if (title.isEmpty()) {
                            ToastUtils.showShort(R.string.error_empty_title)
                        } else {
                            // With no selected label, a fresh Label is filled in and saved, so
                            // this button also creates labels.
                            val label = vm.selectedLabel.value ?: Label()
                            label.name = title
                            // The label is attached to DBBox.labelBox before its moments relation
                            // is changed below.
                            DBBox.labelBox.attach(label)
                            // Clearing before adding makes the stored moments match the view
                            // model's list exactly, so events removed in the editor are dropped
                            // and none are added twice.
                            label.moments.clear()
                            label.moments.addAll(vm.moments.value!!)
                            LabelRepository.saveLabel(label)
                            // The screen closes only when the context is an Activity; otherwise
                            // the label is saved and the editor stays open.
                            if (context is Activity) {
                                context.finish()
                            }
                        }
                    }
                )
            }
        }
        // The dialog title is built from the title currently in the text field, which may differ
        // from the stored name.
        if (isDialogVisible) {
            AlertDialog(
                onDismissRequest = { isDialogVisible = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            onDeleteLabel()
                            isDialogVisible = false
                        }
                    ) {
                        // getOkButton() returns composable content that is called with this
                        // button's row scope as its receiver.
                        DialogButtons.instance.getOkButton()(this)
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = { isDialogVisible = false },
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = MaterialTheme.colors.primary.copy(alpha = 0.5f)
                        )
                    ) {
                        DialogButtons.instance.getCancelButton()(this)
                    }
                },
                title = {
                    TitleText(stringResource(R.string.dialog_title_remove_tag, title))
                },
                text = {
                    BodyText(stringResource(R.string.dialog_content_remove_tag))
                }
            )
        }
    }
}
