/*
 * What the tests share: the shop API stand-in, fresh for each test on the port that App was
 * pointed at, the launched app, and a wait for what the app does off the main thread.
 */
package com.app.youzhuang

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.app.youzhuang.app.App
import com.app.youzhuang.app.AppActivity
import com.app.youzhuang.models.User
import java.net.URI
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

    /** Starts the app on its main screen, signed in as sign-in would leave it when [user] is given. */
    fun launch(user: User? = null): AppActivity {
        if (user != null) app.appCache.userLive.value = user
        return Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    fun AppActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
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
