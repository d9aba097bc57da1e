/*
 * Error handler for the logged-in share request, which drops every HandleException.
 */
package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.base.exption.HandleException

private val shareVideoLogin2: suspend (HandleException) -> Unit = {
    // Errors are ignored
}
