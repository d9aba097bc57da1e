package com.nornelix.daqiandy.event

/** Posted on "app_new_user"; register is true when the sign-in created a new account. */
data class UserRegisterEvent(var register: Boolean)
