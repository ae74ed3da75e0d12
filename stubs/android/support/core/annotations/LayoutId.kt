/*
 * Stand-in for the android.support.core library (no registry serves it): the layout a screen
 * inflates.
 */
package android.support.core.annotations

@java.lang.annotation.Inherited
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LayoutId(val value: Int)
