/*
 * Calls startTiming directly; playVideoUrl invokes it inside a Main dispatcher context.
 */
package com.nornelix.daqiandy.ui.filmdetail

fun FilmDetailViewModel.startTimingOnMain() {
    startTiming()
}
