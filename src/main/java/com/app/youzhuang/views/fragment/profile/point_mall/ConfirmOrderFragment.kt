/*
 * Shows the confirmation screen for redeeming one mall item and sends the exchange through
 * ShoppingViewModel. The Good comes from the fragment arguments, and loadData fills the product
 * views and starts the shipping-address fetch. An address can come back from the view model or
 * from the app-wide selection event. Either way it swaps between the add-address and address
 * layouts and is stored for the pay button. A successful exchange pops this screen and opens the
 * order detail with the same good and address.
 */
package com.app.youzhuang.views.fragment.profile.point_mall

import android.support.core.annotations.LayoutId
import android.support.core.extensions.observe
import android.support.core.extensions.toBundle
import android.support.core.functional.Navigable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.extensions.navigateUp
import com.app.youzhuang.models.Good
import com.app.youzhuang.models.OrderDetailBundle
import com.app.youzhuang.models.ShoppingAddress
import com.app.youzhuang.viewmodels.ShoppingViewModel
import com.app.youzhuang.views.fragment.profile.EditAddressFragment
import com.app.youzhuang.views.fragment.profile.order.OrderDetailFragment
import com.app.youzhuang.widgets.image.AppImageView

@LayoutId(R.layout.fragment_confirm_order)
@ActionBarOptions(back = true, title = R.string.text_confirm_order, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class ConfirmOrderFragment : AppFragment<ShoppingViewModel>() {
    /**
     * Stays null until an address result or selection arrives. A null result does not reset it, so
     * the last non-null address stays in use.
     */
    private var address: ShoppingAddress? = null
    /**
     * Read lazily from the argument bundle under the Good class name, so the first access must
     * happen after the arguments are set.
     */
    private val good: Good by lazy {
        arguments?.get(Good::class.java.name) as Good
    }

    override fun loadData() {
        super.loadData()
        // Assigning any value starts the address request. The answer comes back through
        // getMyShippingAddressSuccess below.
        viewModel.getMyShippingAddress.value = 0
        // Type 1 selects the gold-coin unit and the gold price. Any other type selects the points
        // unit and the points price.
        requireView().findViewById<TextView>(R.id.tvUnit).text = if (good.type==1) "金币" else "积分"
        // The trailing if applies only to the file name, so the URL is base + image_path + image
        // for type 1, or base + image_path + image_file otherwise.
        val url = "https://api.mall.example" + good.image_path + if (good.type==1) good.image else good.image_file
        requireView().findViewById<AppImageView>(R.id.ivAvatar).setImageUrl(url)
        requireView().findViewById<TextView>(R.id.tvProductName).text = good.name
        requireView().findViewById<TextView>(R.id.tvPoint).text = if (good.type==1) good.gold else good.points
    }

    override fun observeData() {
        super.observeData()
        // Another screen can fire this event, and it re-runs the same fetch as loadData.
        appEvent.refreshShoppingAddress.observe(this){
            viewModel.getMyShippingAddress.value = 0
        }
        // Handles a picked address the same way as a fetched one. A null value only shows the
        // add-address prompt.
        appEvent.refreshSelectShoppingAddress.observe(this){
            if (it!=null){
                requireView().findViewById<LinearLayout>(R.id.layoutAddAddress).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layoutAddress).visibility = View.VISIBLE
                address = it
                requireView().findViewById<TextView>(R.id.etName).text = it.addressee
                requireView().findViewById<TextView>(R.id.etPhone).text = it.addressee_mobile
                requireView().findViewById<TextView>(R.id.etAddress).text = it.city+it.address
            }else{
                requireView().findViewById<LinearLayout>(R.id.layoutAddAddress).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layoutAddress).visibility = View.GONE
            }
        }
        // Loading is switched off before navigation. Then the screen is popped and the order
        // detail opens with the good and the address captured so far.
        viewModel.changeGoodsSuccess.observe(this){
            toast("交易成功")
            viewModel.loading.postValue(false)
            navigateUp()
            OrderDetailFragment.show(this, OrderDetailBundle(good,address))
        }
        viewModel.getMyShippingAddressSuccess.observe(this){
            if (it!=null){
                requireView().findViewById<LinearLayout>(R.id.layoutAddAddress).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layoutAddress).visibility = View.VISIBLE
                address = it
                requireView().findViewById<TextView>(R.id.etName).text = it.addressee
                requireView().findViewById<TextView>(R.id.etPhone).text = it.addressee_mobile
                requireView().findViewById<TextView>(R.id.etAddress).text = it.city+it.address
            }else{
                requireView().findViewById<LinearLayout>(R.id.layoutAddAddress).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layoutAddress).visibility = View.GONE
            }
        }
    }

    override fun setListener() {
        super.setListener()
        //新增地址
        requireView().findViewById<LinearLayout>(R.id.layoutAddAddress).setOnClickListener {
            // The tap opens the address editor with an argument of 0.
            EditAddressFragment.show(this,0)
        }
        //编辑地址
        requireView().findViewById<LinearLayout>(R.id.layoutAddress).setOnClickListener {
            // Opens the address list. A picked address is expected to return through
            // refreshSelectShoppingAddress.
            ShippingAddressFragment.show(this)
        }
        //立即支付
        requireView().findViewById<Button>(R.id.btPay).setOnClickListener {
            // The payload is (type, activityId) paired with (good id, address id as a string).
            val id = address?.id ?: return@setOnClickListener toast("请添加收货地址")
            viewModel.changeGoods.value = Pair(good.type,good.activityId) to Pair(good.id,id.toString())
        }
    }

    companion object{
        /**
         * Navigates with the Good packed as the argument bundle that the lazy good property reads
         * back.
         */
        fun show(nav: Navigable, good: Good){
            nav.animNavigate(R.id.confirmOrderFragment, good.toBundle())
        }
    }

}
