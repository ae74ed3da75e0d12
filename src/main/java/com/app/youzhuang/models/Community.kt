/*
 * Holds one community post as a data class: post text, author nickname and image path, attached
 * file lists, and the heart, comment, collection and hit counters, which are nullable strings and,
 * with is_heart and is_store, reassignable in place.
 */
package com.app.youzhuang.models

import java.io.Serializable

/**
 * Java serialization also writes each non-null field, so list elements and whatever value topics
 * holds must be Serializable too.
 */
data class Community(
    val idx: Int,
    val mem_No: Int,
    val title: String,
    val content: String,
    val files: ArrayList<String>?,
    val imagesizes: ArrayList<ImageSizes>?,
    val file: String?,
    val topics: Any?,
    val files_old: String,
    val kewords: String,
    val product_idxs: ArrayList<String>?,
    val status: String,
    val mem_Nick: String,
    val mem_SaveFileNm: String,
    val mem_FilePath: String,
    val file_path: String,
    var heart_cnt: String?,
    var comment_cnt: String?,
    var collection_cnt: String?,
    val review_cnt: String?,
    var is_heart: Boolean,
    var is_store: Boolean,
    val save_type: Boolean,
    val created_at: String,
    var hit_cnt: String?
): Serializable
