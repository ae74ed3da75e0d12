/*
 * The shipping address form, its own trigger.
 */
package com.app.youzhuang.models.form

import androidx.lifecycle.MutableLiveData

/**
 * The form is its own LiveData value; the fields are plain strings, with is_default "0" unless
 * set.
 */
class RegisterForm : MutableLiveData<RegisterForm>() {
    var id = ""
    var mem_Addname = ""
    var mem_Zipcode = ""
    var mem_Addr = ""
    var mem_Addrsub = ""
    var mem_Hp = ""
    var is_default = "0"

    /**
     * Publishes this same instance, so observers read the fields off it, and every call notifies
     * even when nothing changed.
     */
    fun submit() {
        value = this
    }
}
