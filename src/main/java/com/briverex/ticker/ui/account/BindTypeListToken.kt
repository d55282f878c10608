package com.briverex.ticker.ui.account

import com.google.gson.reflect.TypeToken
import com.briverex.ticker.api.result.BindType

/**
 * Subclassing TypeToken keeps MutableList<BindType> available to Gson despite generic erasure.
 */
class BindTypeListToken : TypeToken<MutableList<BindType>>() {}
