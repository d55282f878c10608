package com.briverex.ticker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A plain view of the anniversary layout (fragment_anniversary), showing its background. */
class SpLiteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
