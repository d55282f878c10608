/*
 * Passes five ints to c on a new C.
 */
package com.briverex.ticker.activity

import com.briverex.ticker.util.C
import kotlin.random.Random

internal suspend fun momentOnCreateCoroutine()
{
    // Each Random(10000) is freshly seeded with 10000, so all five arguments are equal on every
    // call.
    C().c(
        Random(10000).nextInt(),
        Random(10000).nextInt(),
        Random(10000).nextInt(),
        Random(10000).nextInt(),
        Random(10000).nextInt()
    )
}
