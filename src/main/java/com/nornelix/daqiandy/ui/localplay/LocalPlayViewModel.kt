/*
 * Fetches the finished downloaded films for a user id and movie id from a lazily created
 * DownloadRepository and publishes the list through finishedData for observers.
 */
package com.nornelix.daqiandy.ui.localplay

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadRepository

class LocalPlayViewModel : BaseViewModel() {
    var finishedData: MutableLiveData<List<FilmEntity>> = MutableLiveData()
    private val downloadRepository: DownloadRepository by lazy {
        DownloadRepository()
    }

    fun getLocalList(context:Context,uid : Long,movieId:String) {
        launch({
            // postValue can be called off the main thread and delivers the list to observers later
            // on the main thread.
            finishedData.postValue( downloadRepository.getFinishedFilms(context,uid,movieId))
        }, {

        }, {

        }, false, false)
    }

}
