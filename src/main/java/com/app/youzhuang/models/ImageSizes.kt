/*
 * Holds a width and a height, both zero unless given.
 */
package com.app.youzhuang.models

data class ImageSizes(val width: Int=0, val height: Int=0)
