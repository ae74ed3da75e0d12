/*
 * The launcher: the navigation graph, the action bar and the main bottom bar, and activity and permission results.
 */
package com.app.youzhuang.app

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.core.extensions.toBundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption

/**
 * The one activity that hosts every screen; screens call back into it for bar options, the loading
 * spinner, activity results and permission requests.
 */
class AppActivity : AppCompatActivity() {
    lateinit var navController: NavController
    /**
     * Pending callbacks keyed by request code. Activity results and permission requests draw codes
     * from the same counter, so the two kinds never share a code; each entry is removed when its
     * result arrives, whatever that result is.
     */
    private val results = HashMap<Int, (Intent?) -> Unit>()
    private var requests = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        // Reuses a NavHostFragment the fragment manager already holds and creates one only when
        // there is none; commitNow attaches it at once, before its navController is read on the
        // next line.
        val host = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.navHost, it).setPrimaryNavigationFragment(it).commitNow()
            }
        navController = host.navController
        val provider = navController.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        // The graph is built in code, so a new screen becomes reachable only once it is added to
        // the list below.
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        // Each screen under views.fragment is the destination of the id named like its class.
        listOf(
            "community.article.ArticleFragment", "community.article.ArticleDetailFragment", "profile.ProfileFragment",
            "notification.NotificationSwitchFragment", "notification.NotificationFragment", "profile.SettingFragment",
            "profile.EditProfileFragment", "profile.EditAddressFragment", "profile.collection.CollectionFragment",
            "profile.creation.CreationFragment", "profile.event.EventFragment", "profile.score.ScoreFragment",
            "profile.order.OrderFragment", "profile.order.OrderDetailFragment", "profile.follow.FollowFragment",
            "profile.point_mall.PointMallFragment", "profile.point_mall.ConfirmOrderFragment",
            "profile.point_mall.ShippingAddressFragment", "webview.WebviewFragment"
        ).forEach { screen ->
            graph.addDestination(fragments.createDestination().also {
                it.className = "com.app.youzhuang.views.fragment.$screen"
                // The id comes from the class name's last segment with its first letter
                // lowercased: "profile.point_mall.PointMallFragment" gives "pointMallFragment",
                // looked up as R.id.pointMallFragment; getIdentifier returns 0 when no such id
                // exists.
                it.id = resources.getIdentifier(screen.substringAfterLast('.').replaceFirstChar(Char::lowercaseChar), "id", packageName)
            })
        }
        // The start destination must be set before setGraph; the text_all string, wrapped by
        // toBundle, becomes the article list's first argument.
        graph.startDestination = R.id.articleFragment
        navController.setGraph(graph, getString(R.string.text_all).toBundle())

        // Pops back to the article screen, keeping it, and launches single top, so repeated taps
        // on the profile tab never stack copies and Back from the profile returns to the articles.
        val tabs = NavOptions.Builder().setPopUpTo(R.id.articleFragment, false).setLaunchSingleTop(true).build()
        // The article tab pops to the start destination instead of navigating, so it never adds a
        // back stack entry.
        findViewById<View>(R.id.btArticle).setOnClickListener { navController.popBackStack(R.id.articleFragment, false) }
        findViewById<View>(R.id.btProfile).setOnClickListener { navController.navigate(R.id.profileFragment, null, tabs) }
    }

    /** Applies the screen's ActionBarOptions and MainBottomBarOption, or their defaults. */
    fun applyOptions(screen: Fragment) {
        // ActionBarOptions() carries the declared defaults (shown, app_name title, no back arrow);
        // only visible, title and back are applied here.
        val bar = screen.javaClass.getAnnotation(ActionBarOptions::class.java) ?: ActionBarOptions()
        supportActionBar!!.apply {
            if (bar.visible) show() else hide()
            // A title of 0 means none was given, so the app name is shown.
            setTitle(if (bar.title != 0) bar.title else R.string.app_name)
            setDisplayHomeAsUpEnabled(bar.back)
        }
        // MainBottomBarOption is @Inherited, so ArticleDetailFragment gets BlankFragment's visible
        // = false; ActionBarOptions is not inherited, so each screen declares its own or gets the
        // defaults.
        val bottom = screen.javaClass.getAnnotation(MainBottomBarOption::class.java) ?: MainBottomBarOption()
        findViewById<View>(R.id.bottomBar).visibility = if (bottom.visible) View.VISIBLE else View.GONE
    }

    fun showLoading(loading: Boolean) {
        findViewById<View>(R.id.progress).visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The up arrow enabled by the back option pops the navigation stack.
     */
    override fun onSupportNavigateUp() = navController.navigateUp()

    fun startForResult(intent: Intent, callback: (Intent?) -> Unit) {
        // Pre-increment makes the first code 1 and the next 2; the callback is stored before the
        // launch so the result always finds it.
        results[++requests] = callback
        startActivityForResult(intent, requests)
    }

    /** Runs [granted] at once if [permission] is held, else once the user grants it. */
    fun requestPermission(permission: String, granted: () -> Unit) {
        // When the permission is already held, the block runs at once and nothing is stored.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return granted()
        // Wrapped because stored callbacks take an Intent?; permission results pass null, which
        // this wrapper ignores.
        results[++requests] = { granted() }
        ActivityCompat.requestPermissions(this, arrayOf(permission), requests)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The entry is removed before the result code is checked, so a canceled result drops the
        // callback without running it.
        val callback = results.remove(requestCode)
        if (resultCode == RESULT_OK) callback?.invoke(data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = results.remove(requestCode)
        // An empty grantResults counts as not granted, and with several permissions every one must
        // be granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) callback?.invoke(null)
    }
}
