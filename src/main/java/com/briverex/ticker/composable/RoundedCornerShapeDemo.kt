/*
 * Composable that only constructs a rounded-corner shape with an 8 dp radius on all four corners.
 */
package com.briverex.ticker.composable

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun RoundedCornerShapeDemo(){
    val shape = RoundedCornerShape(CornerSize(8.dp))
}
