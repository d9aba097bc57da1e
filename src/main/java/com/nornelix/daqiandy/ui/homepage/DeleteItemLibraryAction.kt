/*
 * Removes a content item from the film library optimistically: the view model's library flag is
 * cleared and a cancel toast is posted before the delete request, and an error result restores the
 * flag and shows the server message.
 */
package com.nornelix.daqiandy.ui.homepage

import androidx.fragment.app.FragmentActivity

import com.nornelix.base.ResState
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent

class DeleteItemLibraryAction(
    private val item: CategoryHomeContent,
    private val viewModel: HomePageViewModel,
    private val context: FragmentActivity
) {
    suspend operator fun invoke() {
        // An item without a redirect id cannot be deleted, so no state or toast changes happen.
        val redirectId = item.redirectId ?: return
        // Mark as removed right away; restored below if the request fails
        viewModel.setItemLibrary(item, false)
        viewModel.toastCenterStr.postValue(context.getString(R.string.home_lib_cancel))

        when (val state = viewModel.deleteFilmLibraryState(redirectId.toString())) {
            is ResState.Success -> {
            }

            is ResState.Error -> {
                viewModel.toastStr.postValue(state.exception.msg)
                viewModel.setItemLibrary(item, true)
            }
        }
    }
}
