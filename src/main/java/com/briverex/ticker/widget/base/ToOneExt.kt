package com.briverex.ticker.widget.base

import io.objectbox.relation.ToOne

// The forms in which the progress widgets read their linked moment (a ToOne).

operator fun <T> ToOne<T>.component1(): T? = target

val <T> ToOne<T>.isEmpty: Boolean get() = isNull

fun <T> ToOne<T>.get(): T = target
