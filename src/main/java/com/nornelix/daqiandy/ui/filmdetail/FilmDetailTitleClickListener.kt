/*
 * Handles a tap on the tab title at a fixed index. It moves the indicator through the fragment
 * container helper and then switches the activity to that fragment.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView

internal class FilmDetailTitleClickListener(
    private val activity: FilmDetailActivity,
    private val index: Int
) : Function1<ScaleTransitionPagerTitleView, Unit> {
    /**
     * The tapped title view itself is not used; only the stored index is.
     */
    override fun invoke(titleView: ScaleTransitionPagerTitleView) {
        activity.mFragmentContainerHelper.handlePageSelected(
            index,
            true
        )
        activity.changeFragmentByIndex(index)
    }
}
