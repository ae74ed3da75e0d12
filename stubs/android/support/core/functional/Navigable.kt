/*
 * Stand-in for the android.support.core library (no registry serves it): whatever can navigate.
 */
package android.support.core.functional

import androidx.navigation.NavController

interface Navigable {
    val navController: NavController
}
