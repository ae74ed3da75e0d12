/*
 * Describes one goods item, which can go through Java serialization.
 */
package com.app.youzhuang.models

import java.io.Serializable

/**
 * id, name and image_path have no defaults and must be supplied; points and gold are held as
 * strings.
 */
data class Good(
    val id: String,
    var type: Int = 0,
    var activityId: String = "",
    val name: String,
    val image_path: String,
    val image: String = "",
    val image_file: String = "",
    val points: String = "",
    val gold: String = "",
    val stock: Int = 0,
    val image_detail: String = "",
    val image_detail_file: String = ""
) : Serializable
