/*
 * Turns one-shot request events into LiveData results for shipping addresses and goods, and
 * exposes the cached user. Each trigger is a SingleLiveEvent or form. Posting a value runs its
 * mapped lambda, which calls ShoppingRepository with that value and publishes the result through
 * the paired success LiveData.
 */
package com.app.youzhuang.viewmodels

import android.support.core.event.SingleLiveEvent
import android.support.core.extensions.map
import androidx.lifecycle.LiveData
import com.app.youzhuang.app.AppViewModel
import com.app.youzhuang.datasource.AppCache
import com.app.youzhuang.models.GoodPoint
import com.app.youzhuang.models.ShoppingAddress
import com.app.youzhuang.models.User
import com.app.youzhuang.models.form.RegisterForm
import com.app.youzhuang.repositories.AuthRepository
import com.app.youzhuang.repositories.ShoppingRepository

class ShoppingViewModel(
    authRepository: AuthRepository,
    appCache: AppCache,
    mShoppingRepository: ShoppingRepository
) : AppViewModel() {

    val user: LiveData<User> = appCache.userLive

    //region 收货地址的
    /**
     * 获取默认/指定的收货地址
     */
    val getMyShippingAddress: SingleLiveEvent<Int?> = SingleLiveEvent()
    /**
     * A value of 0 asks the repository for the default address; any other value is passed on as
     * the id of a specific address.
     */
    val getMyShippingAddressSuccess: LiveData<ShoppingAddress> = getMyShippingAddress.map(this) {
        if (it != 0) {
            mShoppingRepository.getMyShippingAddress(it!!)
        } else {
            mShoppingRepository.getMyShippingAddress()
        }
    }

    /**
     * 获取收货地址列表
     */
    val mShoppingAddressList: SingleLiveEvent<Void?> = SingleLiveEvent()
    /**
     * The Void trigger carries no data, so every post reloads the whole list. refreshLoading is
     * passed here and in the goods lookup, but not in the address fetch, update or delete.
     */
    val mShoppingAddressListSuccess: LiveData<List<ShoppingAddress>> = mShoppingAddressList.map(
        this, refreshLoading
    ) {
        mShoppingRepository.shoppingAddressList()
    }

    val updateAddressForm = RegisterForm()
    /**
     * The form itself serves as the trigger, so each emission sends the whole form to
     * updateShippingAddress.
     */
    val updateAddressSuccess = updateAddressForm.map(this){
        mShoppingRepository.updateShippingAddress(it)
    }

    val deleteAddress: SingleLiveEvent<Int?> = SingleLiveEvent()
    val deleteAddressSuccess =deleteAddress.map(this){
        mShoppingRepository.deleteShippingAddress(it!!)
    }

    //endregion

    val getGoodListPoint:SingleLiveEvent<Pair<Int,String>> = SingleLiveEvent()
    val getGoodListPointSuccess: LiveData<GoodPoint> = getGoodListPoint.map(this,refreshLoading){
        mShoppingRepository.getGoodList(it!!)
    }

    val changeGoods:SingleLiveEvent<Pair<Pair<Int,String>,Pair<String,String>>> = SingleLiveEvent()
    /**
     * The nested pairs go to changeGoods unchanged, as one argument.
     */
    val changeGoodsSuccess = changeGoods.map(this){
        mShoppingRepository.changeGoods(it!!)
    }

}
