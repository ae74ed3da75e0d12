/*
 * The order just placed: its good and the address it goes to.
 */
package com.app.youzhuang.views.fragment.profile.order

import android.support.core.annotations.LayoutId
import android.support.core.extensions.toBundle
import android.support.core.functional.Navigable
import android.widget.TextView
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.app.AppViewModel
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.models.OrderDetailBundle

@LayoutId(R.layout.fragment_order_detail)
@ActionBarOptions(back = true, title = R.string.text_order_detail, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class OrderDetailFragment : AppFragment<AppViewModel>() {
    /**
     * Comes from the bundle that show() builds with order.toBundle().
     */
    private val order by argument<OrderDetailBundle>()

    /**
     * The views are filled once, when they are made; nothing here reloads the order.
     */
    override fun initView() {
        super.initView()
        // A missing good leaves the name empty instead of failing.
        requireView().findViewById<TextView>(R.id.tvProductName).text = order.good?.name
        // The address is drawn on two lines: addressee and mobile split by a space, then city and
        // address joined with no separator. For example, 北京市 and 长安街2号 give 北京市长安街2号. With no
        // address, the view is left empty.
        requireView().findViewById<TextView>(R.id.tvAddress).text = order.shoppingAddress?.let {
            "${it.addressee} ${it.addressee_mobile}\n${it.city}${it.address}"
        }
    }

    companion object {
        fun show(nav: Navigable, order: OrderDetailBundle) {
            nav.animNavigate(R.id.orderDetailFragment, order.toBundle())
        }
    }
}
