/*
 * How AppActivity shows the action bar over a screen; a screen without it gets the defaults.
 */
package com.app.youzhuang.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActionBarOptions(
    val visible: Boolean = true,
    val title: Int = 0,
    val back: Boolean = false,
    val visibleHome: Boolean = true,
    val visibleNoti: Boolean = false
)
