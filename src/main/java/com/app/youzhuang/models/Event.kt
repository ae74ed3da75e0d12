/*
 * Holds one event record as Gson reads it from JSON keys prefixed ban_, plus an enrollment flag.
 */
package com.app.youzhuang.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument construction is possible; start and end dates
 * stay raw strings, not parsed.
 */
data class Event(
    @SerializedName("ban_No")
    var id : Int = 0,

    @SerializedName("ban_Title")
    var title : String = "",

    @SerializedName("ban_Content")
    var content : String = "",

    @SerializedName("ban_Url")
    var actionUrl : String = "",

    @SerializedName("ban_ImgPath")
    var filePath : String = "",

    @SerializedName("ban_SaveFileNm")
    var fileName : String = "",

    @SerializedName("ban_StartDt")
    var startDate : String = "",

    @SerializedName("ban_EndDt")
    var endDate : String = "",

    @SerializedName("is_enroll")
    var isEnroll : Boolean = false
)
