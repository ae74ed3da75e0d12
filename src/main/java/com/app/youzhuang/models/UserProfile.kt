/*
 * A user's profile with the counters the profile screen shows.
 */
package com.app.youzhuang.models

data class UserProfile(
    val userInfo: User? = null,
    val followingCount: Int = 0,
    val followerCount: Int = 0,
    val hit_cnt: Int = 0
)
