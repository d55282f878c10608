package com.briverex.ticker.util.transformation

/** Rounds the corners with the given radius in pixels; a radius of half the size makes a circle. */
class RoundedTransformation(radius: Int) : CornerTransformation(radius)

/** Rounds the corners with the given radius in pixels, the picture [margin] pixels in from each edge. */
class RoundedCornersTransformation(radius: Int, private val margin: Int) : CornerTransformation(radius)
