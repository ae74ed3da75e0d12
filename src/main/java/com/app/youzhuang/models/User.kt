/*
 * Extends UserDetailModel with mutable profile fields; Gson maps the JSON key nickname_status onto
 * nicknameStatus.
 */
package com.app.youzhuang.models

import com.google.gson.annotations.SerializedName

class User : UserDetailModel() {
    var idx: Int = 0
    @SerializedName("nickname_status") var nicknameStatus: Int = 0
    var nickname: String = ""
    var profile: String = ""
    var headimg_path: String = ""
    var headimg_file: String = ""
    /**
     * Starts as an empty list, so it is never null before being filled.
     */
    var skin_type: ArrayList<String> = ArrayList()
    var bgimage_path: String = ""
    var bgimage_file: String = ""

}
