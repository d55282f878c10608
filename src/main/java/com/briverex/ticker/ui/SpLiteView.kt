package com.briverex.ticker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The anniversary layout's divider view (fragment_anniversary); it draws its background only. */
class SpLiteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
