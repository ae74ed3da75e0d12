/*
 * Whether AppActivity shows the main bottom bar under a screen; a screen without it shows it.
 */
package com.app.youzhuang.annotations

@java.lang.annotation.Inherited
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class MainBottomBarOption(val visible: Boolean = true)
