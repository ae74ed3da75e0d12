/*
 * Edits a shipping address: id 0 the default one (blank when there is none), another id that one.
 */
package com.app.youzhuang.views.fragment.profile

import android.support.core.annotations.LayoutId
import android.support.core.extensions.call
import android.support.core.extensions.observe
import android.support.core.extensions.toBundle
import android.support.core.functional.Navigable
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.extensions.navigateUp
import com.app.youzhuang.extensions.show
import com.app.youzhuang.viewmodels.ShoppingViewModel

/**
 * The base class builds this screen from the layout and flags given here, with no main bottom bar.
 */
@LayoutId(R.layout.fragment_edit_address)
@ActionBarOptions(back = true, title = R.string.text_edit_address, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class EditAddressFragment : AppFragment<ShoppingViewModel>() {
    /**
     * The id comes from the bundle that show() builds with id.toBundle(), and loadData sends the
     * same number as the lookup key.
     */
    private val addressId by argument<Int>()

    /**
     * Looks the field up in the fragment's view on each call; requireView() throws if the view is
     * not created yet or is already destroyed.
     */
    private fun field(id: Int) = requireView().findViewById<EditText>(id)

    override fun loadData() {
        super.loadData()
        // Assigning the id starts the lookup, and its answer comes back through
        // getMyShippingAddressSuccess, which is observed below.
        viewModel.getMyShippingAddress.value = addressId
    }

    override fun observeData() {
        super.observeData()
        // A null answer hides Delete, blanks all five fields, unchecks Default and leaves the form
        // id empty, so Save then submits with an empty id. A found address fills the fields, and
        // Default is ticked only when is_default is exactly "1".
        viewModel.getMyShippingAddressSuccess.observe(this) {
            (it != null).show(requireView().findViewById(R.id.btDelete))
            // The form id is the only place the edited address's id is kept, and Delete reads it
            // back from here.
            viewModel.updateAddressForm.id = it?.id?.toString() ?: ""
            field(R.id.etName).setText(it?.addressee)
            field(R.id.etPhone).setText(it?.addressee_mobile)
            field(R.id.etZipcode).setText(it?.zipcode)
            field(R.id.etCity).setText(it?.city)
            field(R.id.etAddress).setText(it?.address)
            requireView().findViewById<CheckBox>(R.id.cbDefault).isChecked = it?.is_default == "1"
        }
        viewModel.updateAddressSuccess.observe(this) { done() }
        viewModel.deleteAddressSuccess.observe(this) { done() }
    }

    override fun setListener() {
        super.setListener()
        requireView().findViewById<Button>(R.id.btSave).setOnClickListener {
            viewModel.updateAddressForm.apply {
                mem_Addname = field(R.id.etName).text.toString()
                mem_Hp = field(R.id.etPhone).text.toString()
                mem_Zipcode = field(R.id.etZipcode).text.toString()
                mem_Addr = field(R.id.etCity).text.toString()
                mem_Addrsub = field(R.id.etAddress).text.toString()
                // Stored as "1" or "0", the same encoding the observer reads back when it ticks
                // the box.
                is_default = if (requireView().findViewById<CheckBox>(R.id.cbDefault).isChecked) "1" else "0"
            }.submit()
        }
        requireView().findViewById<Button>(R.id.btDelete).setOnClickListener {
            viewModel.deleteAddress.value = viewModel.updateAddressForm.id.toInt()
        }
    }

    /**
     * Fires refreshShoppingAddress before leaving, so an open address list reloads through its own
     * observer. Both save and delete end here.
     */
    private fun done() {
        appEvent.refreshShoppingAddress.call()
        navigateUp()
    }

    companion object {
        fun show(nav: Navigable, id: Int) {
            nav.animNavigate(R.id.editAddressFragment, id.toBundle())
        }
    }
}
