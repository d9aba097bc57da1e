/*
 * Supplies the activity's default ViewModel factory as a Function0, reading it on each invoke, for
 * any code that expects a factory-producing lambda.
 */
package com.nornelix.daqiandy.ui.filmdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FilmDetailViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
