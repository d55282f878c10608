@file:OptIn(ExperimentalComposeUiApi::class)

package com.briverex.ticker

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Test side: reads and drives the Compose views of an activity and of a dialog shown over it through
 * their semantics, as accessibility services do.
 */
fun composeNodes(activity: Activity): List<SemanticsNode> {
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
    return (listOfNotNull(activity.window.decorView, dialog)).flatMap { nodesOf(it) }
}

/** The semantics nodes of the Compose views in [view] and under it. */
fun nodesOf(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> {
        // Robolectric draws nothing, so the layout that Compose does while drawing (lazy lists compose
        // their rows then) is run here.
        view.measureAndLayoutForTest()
        descendants(view.semanticsOwner.unmergedRootSemanticsNode)
    }
    is ViewGroup -> (0 until view.childCount).flatMap { nodesOf(view.getChildAt(it)) }
    else -> emptyList()
}

private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { descendants(it) }

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

fun List<SemanticsNode>.texts(): List<String> = flatMap { it.texts() }

/** Taps the nearest clickable node that holds this text. */
fun List<SemanticsNode>.click(text: String) {
    var node: SemanticsNode? = first { text in it.texts() }
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Replaces the text of the first text field. */
fun List<SemanticsNode>.type(text: String) {
    first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    shadowOf(Looper.getMainLooper()).idle()
}
