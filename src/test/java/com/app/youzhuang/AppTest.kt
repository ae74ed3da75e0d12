/*
 * What the tests share: the shop API stand-in, fresh for each test on the port that App was
 * pointed at, the launched app, and a wait for what the app does off the main thread.
 */
package com.app.youzhuang

import android.os.Looper
import android.support.core.extensions.toBundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.app.App
import com.app.youzhuang.app.AppActivity
import com.app.youzhuang.models.User
import java.net.URI
import java.time.Duration
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopapi.ShopApiServer

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var shop: ShopApiServer
    val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun freshShop() {
        server!!.stop()
        shop = ShopApiServer(URI(System.getProperty("shop.endpoint")).port).start()
        server = shop
    }

    /** Starts the app signed in, as sign-in would leave it, and opens [screen] with [args]. */
    fun open(screen: Int? = null, args: Any? = null): AppActivity {
        app.appCache.userLive.value = User().apply { idx = 1 }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        if (screen != null) activity.navController.navigate(screen, args?.toBundle())
        waitFor { activity.navController.currentDestination!!.id == (screen ?: R.id.articleFragment) }
        return activity
    }

    fun AppActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    fun AppActivity.find(id: Int): View = screen().requireView().findViewById(id)

    fun AppActivity.text(id: Int) = (find(id) as TextView).text.toString()

    /** Row [position] of the list as its adapter draws it. */
    fun RecyclerView.row(position: Int): View = adapter!!.let {
        val holder = it.createViewHolder(this, it.getItemViewType(position))
        it.bindViewHolder(holder, position)
        holder.itemView
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    companion object {
        private var server: ShopApiServer? = null

        @BeforeClass
        @JvmStatic
        fun serve() {
            if (server == null) server = ShopApiServer().start().also { System.setProperty("shop.endpoint", it.endPoint) }
        }
    }
}
