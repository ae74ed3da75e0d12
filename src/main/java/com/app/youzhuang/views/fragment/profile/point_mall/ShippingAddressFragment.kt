/*
 * The shipping addresses: a row is picked for the order, its edit opens the editor.
 */
package com.app.youzhuang.views.fragment.profile.point_mall

import android.support.core.annotations.LayoutId
import android.support.core.extensions.call
import android.support.core.extensions.observe
import android.support.core.functional.Navigable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.extensions.navigateUp
import com.app.youzhuang.models.ShoppingAddress
import com.app.youzhuang.viewmodels.ShoppingViewModel
import com.app.youzhuang.views.fragment.profile.EditAddressFragment

@LayoutId(R.layout.fragment_shipping_address)
@ActionBarOptions(back = true, title = R.string.text_shipping_address, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class ShippingAddressFragment : AppFragment<ShoppingViewModel>() {
    /**
     * This is the list the adapter reads. It is replaced whole, never changed in place, and it is
     * empty (zero rows) until the first answer arrives.
     */
    private var addresses: List<ShoppingAddress> = emptyList()

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.rvAddress).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter reads addresses on every call, so swapping the list and calling
            // notifyDataSetChanged is enough to redraw.
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = addresses.size

                // A bare holder; the row's views are looked up again on every bind.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
                    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)) {}

                // Listeners are set on each bind, so a recycled row acts for the address now drawn
                // in it.
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val address = addresses[position]
                    holder.itemView.findViewById<TextView>(R.id.tvName).text = "${address.addressee} ${address.addressee_mobile}"
                    // City and street are joined with no space, e.g. 北京市 + 长安街2号.
                    holder.itemView.findViewById<TextView>(R.id.tvAddress).text = address.city + address.address
                    // Picking a row hands the address to whoever observes
                    // refreshSelectShoppingAddress, then goes back without changing the list.
                    holder.itemView.setOnClickListener {
                        appEvent.refreshSelectShoppingAddress.value = address
                        navigateUp()
                    }
                    // Opens the editor on this address's id. A save or delete there fires
                    // refreshShoppingAddress, which the observer below turns into a reload.
                    holder.itemView.findViewById<View>(R.id.btEdit).setOnClickListener { EditAddressFragment.show(this@ShippingAddressFragment, address.id) }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.mShoppingAddressList.call()
    }

    override fun observeData() {
        super.observeData()
        // A null answer counts as no addresses. adapter!! relies on initView having set the
        // adapter before any answer is observed.
        viewModel.mShoppingAddressListSuccess.observe(this) {
            addresses = it ?: emptyList()
            requireView().findViewById<RecyclerView>(R.id.rvAddress).adapter!!.notifyDataSetChanged()
        }
        // Refetches after the editor saves or deletes, so the list shows the change when the user
        // comes back.
        appEvent.refreshShoppingAddress.observe(this) { viewModel.mShoppingAddressList.call() }
    }

    companion object {
        fun show(nav: Navigable) {
            nav.animNavigate(R.id.shippingAddressFragment)
        }
    }
}
