/*
 * Loads the ranked list for a tag and movie type, and routes row taps to the film detail screen.
 * getTagRank runs the repository call inside launch. On success it posts the list to
 * ranksLiveData, which the activity observes; on error it posts the message to toastStr.
 */
package com.nornelix.daqiandy.ui.filmrank

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.FilmTagRankBean
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity

class FilmRankViewModel: BaseViewModel() {
    private val filmRankViewModel: FilmRankRepository by lazy { FilmRankRepository() }

    var ranksLiveData = MutableLiveData<List<FilmTagRankBean>>()

    fun clickItem(filmRankActivity: FilmRankActivity, filmTagRankBean: FilmTagRankBean) {
        FilmDetailActivity.open(filmRankActivity, filmTagRankBean.id)
    }

    fun getTagRank(tagId: Long, movieType: Int) {
        var param = HashMap<String, String>().apply {
            // Every value is sent as a string, so tagId 42 and movieType 1 become "42" and "1".
            put("tagId", tagId.toString())
            put("movieType", movieType.toString())
            put("clientType", "1")
        }
        launch(
            block = {
                val state: ResState<List<FilmTagRankBean>> = filmRankViewModel.getTagRank(param)
                if(state is ResState.Success) {
                    // A success with null data posts nothing, so the screen keeps whatever list it
                    // already shows.
                    state.data?.let { ranksLiveData.postValue(it) }
                } else if(state is ResState.Error) {
                    toastStr.postValue(state.exception.msg)
                }
            },
            {},
            {},
            false
        )
    }


}
