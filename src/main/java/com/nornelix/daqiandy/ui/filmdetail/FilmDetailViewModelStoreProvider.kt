/*
 * Supplies the activity's ViewModelStore as a Function0, reading it on each invoke, so ViewModels
 * are scoped to that activity.
 */
package com.nornelix.daqiandy.ui.filmdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FilmDetailViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
