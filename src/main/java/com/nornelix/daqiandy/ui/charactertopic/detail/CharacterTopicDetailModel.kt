/*
 * Loads one character's detail by id through the repository inside launch. A success with non-null
 * data is stored in detail and posted to detailLiveDate for the activity to observe. An error
 * posts its message to toastStr, and a success with null data changes nothing.
 */
package com.nornelix.daqiandy.ui.charactertopic.detail

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.FilmWorkerDetailBean
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicRepository

class CharacterTopicDetailModel : BaseViewModel() {

    /**
     * Reading this before a successful load throws UninitializedPropertyAccessException.
     */
    lateinit var detail: FilmWorkerDetailBean

    var id: Long = 0

    var detailLiveDate = MutableLiveData<FilmWorkerDetailBean>()

    private val characterTopicRepository by lazy { CharacterTopicRepository() }

    fun getWorksDetail() {
        launch(
            block = {
                val state = characterTopicRepository.getWorksDetail(id.toString())
                when (state) {
                    is ResState.Success -> {
                        // Null data exits the launch block early, so nothing is posted.
                        detail = state.data ?: return@launch
                        // postValue delivers the value on the main thread, whichever thread this
                        // block runs on.
                        detailLiveDate.postValue(detail)


                    }

                    is ResState.Error -> {
                        toastStr.postValue(state.exception.msg)
                    }
                }
            },
            error = { },
            complete = { }
        )

    }

}
