package com.nornelix.daqiandy.ui.shortvideo

/**
 * Completion callback with no arguments; it changes no state.
 */
private val shareVideoLogin3: suspend () -> Unit = {
    // Nothing to do on completion
}
