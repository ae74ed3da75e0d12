/*
 * The users of a follow list.
 */
package com.app.youzhuang.models

data class FollowerList(var list: List<User>? = null)
