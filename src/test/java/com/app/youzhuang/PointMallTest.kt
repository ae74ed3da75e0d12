/*
 * Drives the points mall from the product list to a paid order against the shop server, whose data
 * sets the names, prices and order ids checked here. buy() opens the mall, presses Buy on one row
 * and waits for order confirmation. The other tests pay there, get refused, or change the address
 * through the list and editor screens.
 */
package com.app.youzhuang

import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.app.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PointMallTest : AppTest() {
    /**
     * Waits until the list shows exactly count rows, then returns it.
     */
    private fun AppActivity.rows(list: Int, count: Int) = (find(list) as RecyclerView).also { rv -> waitFor { rv.adapter!!.itemCount == count } }

    private fun AppActivity.names(count: Int) = rows(R.id.rvProduct, count).let { rv -> (0 until count).map { rv.row(it).findViewById<TextView>(R.id.tvName).text.toString() } }

    private fun AppActivity.at(screen: Int) = waitFor { navController.currentDestination!!.id == screen }

    /** Opens the mall in [mode] and buys its row [row] into order confirmation. */
    private fun buy(mode: Int, row: Int) = open(R.id.pointMallFragment, mode to "a1").also {
        // Mode 0 lists three rows and mode 1 lists two. Each pair passes the mode and a second
        // string as the screen's argument.
        it.rows(R.id.rvProduct, if (mode == 0) 3 else 2).row(row).findViewById<View>(R.id.btBuy).performClick()
        it.at(R.id.confirmOrderFragment)
    }

    @Test
    fun listsThePrizeThenTheGoodsOfEachMode() {
        // Row 0 is the prize in both modes, followed by that mode's goods.
        assertEquals(listOf("幸运小样", "保湿面膜", "精华液"), open(R.id.pointMallFragment, 0 to "").names(3))
        assertEquals(listOf("幸运小样", "口红礼盒"), open(R.id.pointMallFragment, 1 to "a1").names(2))
    }

    @Test
    fun payingExchangesTheGoodAndShowsTheOrder() {
        val activity = buy(0, 1)
        // Waiting for the default address's addressee means confirmation has loaded before paying.
        waitFor { activity.text(R.id.etName) == "张三" }
        assertEquals(listOf("保湿面膜", "100", "积分"), listOf(R.id.tvProductName, R.id.tvPoint, R.id.tvUnit).map { activity.text(it) })
        activity.find(R.id.btPay).performClick()
        activity.at(R.id.orderDetailFragment)
        assertEquals("交易成功", ShadowToast.getTextOfLatestToast())
        assertEquals("保湿面膜", activity.text(R.id.tvProductName))
        // Values are read as strings, so the server's record matches whether ids were sent as
        // numbers or as text. Exactly one order must exist.
        assertEquals("{goods_id=101, address_id=1}", shop.orders.map { it.asJsonObject.entrySet().associate { e -> e.key to e.value.asString } }.single().toString())
    }

    @Test
    fun aRefusedExchangeShowsItsMessage() {
        // Mode 1 row 0 is the prize. The server refuses it, the toast shows its message, and the
        // screen stays on confirmation.
        val activity = buy(1, 0)
        waitFor { activity.text(R.id.etName) == "张三" }
        activity.find(R.id.btPay).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "已兑完" }
        activity.at(R.id.confirmOrderFragment)
    }

    @Test
    fun withoutAddressTheAddedOneIsUsed() {
        // Removing address 1 first leaves none, so confirmation shows the add layout and paying is
        // refused with a toast.
        app.shoppingRepository.deleteShippingAddress(1)
        val activity = buy(0, 1)
        waitFor { activity.find(R.id.layoutAddAddress).visibility == View.VISIBLE }
        activity.find(R.id.btPay).performClick()
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast())
        activity.find(R.id.layoutAddAddress).performClick()
        // The editor opens blank. Saving goes back to confirmation, which then shows the new city
        // and street joined together.
        activity.at(R.id.editAddressFragment)
        listOf(R.id.etName to "李四", R.id.etPhone to "13900000000", R.id.etZipcode to "100000", R.id.etCity to "北京市", R.id.etAddress to "长安街2号")
            .forEach { (field, value) -> (activity.find(field) as EditText).setText(value) }
        activity.find(R.id.btSave).performClick()
        activity.at(R.id.confirmOrderFragment)
        waitFor { activity.text(R.id.etAddress) == "北京市长安街2号" }
    }

    @Test
    fun anEditedAddressIsListedAndPickedAndADeletedOneLeaves() {
        val activity = buy(0, 1)
        waitFor { activity.text(R.id.etName) == "张三" }
        activity.find(R.id.layoutAddress).performClick()
        activity.at(R.id.shippingAddressFragment)
        activity.rows(R.id.rvAddress, 1).row(0).findViewById<View>(R.id.btEdit).performClick()
        activity.at(R.id.editAddressFragment)
        // The editor fills from the server asynchronously, so the name is awaited before it is
        // overwritten.
        waitFor { activity.text(R.id.etName) == "张三" }
        (activity.find(R.id.etName) as EditText).setText("王五")
        activity.find(R.id.btSave).performClick()
        activity.at(R.id.shippingAddressFragment)
        // The list refetches after the save, so the rows are re-read until the new name appears.
        waitFor { activity.rows(R.id.rvAddress, 1).row(0).findViewById<TextView>(R.id.tvName).text.startsWith("王五") }
        activity.rows(R.id.rvAddress, 1).row(0).performClick()
        activity.at(R.id.confirmOrderFragment)
        waitFor { activity.text(R.id.etName) == "王五" }

        activity.find(R.id.layoutAddress).performClick()
        activity.at(R.id.shippingAddressFragment)
        activity.rows(R.id.rvAddress, 1).row(0).findViewById<View>(R.id.btEdit).performClick()
        activity.at(R.id.editAddressFragment)
        // Delete shows only once the address has loaded. Deleting returns to a list with no rows.
        waitFor { activity.find(R.id.btDelete).visibility == View.VISIBLE }
        activity.find(R.id.btDelete).performClick()
        activity.at(R.id.shippingAddressFragment)
        activity.rows(R.id.rvAddress, 0)
    }
}
