package com.nornelix.base

import com.nornelix.base.exption.HandleException

/** What a repository call gives its view model: the payload, or the error to show. */
sealed class ResState<out T> {
    data class Success<out T>(val data: T?) : ResState<T>()
    data class Error(val exception: HandleException) : ResState<Nothing>()
}
