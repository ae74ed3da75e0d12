/*
 * The launcher: hosts the navigation graph of every screen, the action bar and the main bottom bar
 * (article list of all categories, profile), shows each screen's bar options, and hands activity
 * and permission results back to whoever asked for them.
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
import com.app.youzhuang.views.fragment.community.article.ArticleDetailFragment
import com.app.youzhuang.views.fragment.community.article.ArticleFragment
import com.app.youzhuang.views.fragment.notification.NotificationFragment
import com.app.youzhuang.views.fragment.notification.NotificationSwitchFragment
import com.app.youzhuang.views.fragment.profile.EditAddressFragment
import com.app.youzhuang.views.fragment.profile.EditProfileFragment
import com.app.youzhuang.views.fragment.profile.ProfileFragment
import com.app.youzhuang.views.fragment.profile.SettingFragment
import com.app.youzhuang.views.fragment.profile.collection.CollectionFragment
import com.app.youzhuang.views.fragment.profile.creation.CreationFragment
import com.app.youzhuang.views.fragment.profile.event.EventFragment
import com.app.youzhuang.views.fragment.profile.follow.FollowFragment
import com.app.youzhuang.views.fragment.profile.order.OrderDetailFragment
import com.app.youzhuang.views.fragment.profile.order.OrderFragment
import com.app.youzhuang.views.fragment.profile.point_mall.ConfirmOrderFragment
import com.app.youzhuang.views.fragment.profile.point_mall.PointMallFragment
import com.app.youzhuang.views.fragment.profile.point_mall.ShippingAddressFragment
import com.app.youzhuang.views.fragment.profile.score.ScoreFragment
import com.app.youzhuang.views.fragment.webview.WebviewFragment

class AppActivity : AppCompatActivity() {
    lateinit var navController: NavController
    private val results = HashMap<Int, (Intent?) -> Unit>()
    private var requests = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        val host = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.navHost, it).setPrimaryNavigationFragment(it).commitNow()
            }
        navController = host.navController
        val provider = navController.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        mapOf(
            R.id.articleFragment to ArticleFragment::class, R.id.profileFragment to ProfileFragment::class,
            R.id.articleDetailFragment to ArticleDetailFragment::class, R.id.notificationSwitchFragment to NotificationSwitchFragment::class,
            R.id.notificationFragment to NotificationFragment::class, R.id.settingFragment to SettingFragment::class,
            R.id.editProfileFragment to EditProfileFragment::class, R.id.editAddressFragment to EditAddressFragment::class,
            R.id.collectionFragment to CollectionFragment::class, R.id.creationFragment to CreationFragment::class,
            R.id.eventFragment to EventFragment::class, R.id.scoreFragment to ScoreFragment::class,
            R.id.orderFragment to OrderFragment::class, R.id.orderDetailFragment to OrderDetailFragment::class,
            R.id.followFragment to FollowFragment::class, R.id.pointMallFragment to PointMallFragment::class,
            R.id.confirmOrderFragment to ConfirmOrderFragment::class, R.id.shippingAddressFragment to ShippingAddressFragment::class,
            R.id.webviewFragment to WebviewFragment::class
        ).forEach { (id, screen) -> graph.addDestination(fragments.createDestination().also { it.id = id; it.className = screen.java.name }) }
        graph.startDestination = R.id.articleFragment
        navController.setGraph(graph, getString(R.string.text_all).toBundle())

        val tabs = NavOptions.Builder().setPopUpTo(R.id.articleFragment, false).setLaunchSingleTop(true).build()
        findViewById<View>(R.id.btArticle).setOnClickListener { navController.popBackStack(R.id.articleFragment, false) }
        findViewById<View>(R.id.btProfile).setOnClickListener { navController.navigate(R.id.profileFragment, null, tabs) }
    }

    /** Applies the screen's ActionBarOptions and MainBottomBarOption, or their defaults. */
    fun applyOptions(screen: Fragment) {
        val bar = screen.javaClass.getAnnotation(ActionBarOptions::class.java) ?: ActionBarOptions()
        supportActionBar!!.apply {
            if (bar.visible) show() else hide()
            setTitle(if (bar.title != 0) bar.title else R.string.app_name)
            setDisplayHomeAsUpEnabled(bar.back)
        }
        val bottom = screen.javaClass.getAnnotation(MainBottomBarOption::class.java) ?: MainBottomBarOption()
        findViewById<View>(R.id.bottomBar).visibility = if (bottom.visible) View.VISIBLE else View.GONE
    }

    fun showLoading(loading: Boolean) {
        findViewById<View>(R.id.progress).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onSupportNavigateUp() = navController.navigateUp()

    fun startForResult(intent: Intent, callback: (Intent?) -> Unit) {
        results[++requests] = callback
        startActivityForResult(intent, requests)
    }

    /** Runs [granted] at once if [permission] is held, else once the user grants it. */
    fun requestPermission(permission: String, granted: () -> Unit) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return granted()
        results[++requests] = { granted() }
        ActivityCompat.requestPermissions(this, arrayOf(permission), requests)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = results.remove(requestCode)
        if (resultCode == RESULT_OK) callback?.invoke(data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = results.remove(requestCode)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) callback?.invoke(null)
    }
}
