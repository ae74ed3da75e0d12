/*
 * The base of the user models.
 */
package com.app.youzhuang.models

import java.io.Serializable

open class UserDetailModel : Serializable
