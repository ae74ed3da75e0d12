/*
 * Carries the follow, following and follower totals together with the nested follower list, read
 * by Gson from snake_case keys.
 */
package com.app.youzhuang.models

import com.google.gson.annotations.SerializedName

/**
 * response stays null when follow_list is absent.
 */
data class FollowerListBase(
    @SerializedName("total_follow")
    var totalFollow : Int = 0,

    @SerializedName("total_following")
    var totalFollowing : Int = 0,

    @SerializedName("total_follower")
    var totalFollower : Int = 0,

    @SerializedName("follow_list")
    var response: FollowerList? = null
)
