/*
 * Runs the short-video publish flow: getUploadAuth fetches an upload credential into
 * pushAuthLiveData, and getUploadShortVideo sends the video id, description, display flag and
 * cover as a multipart form. Both hand their work to BaseViewModel's launch. The upload outcome
 * lands in the plain field updateApiState, and updateResultLiveData only signals that the field
 * can be read.
 */
package com.aliyun.svideo.editor.publish

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.UploadAuthBean
import com.nornelix.base.bean.UploadAuthBody
import com.nornelix.daqiandy.utils.FileRequestBodies
import java.io.File
import okhttp3.MultipartBody

class PublishViewModel : BaseViewModel() {

    private val publishViewRepository by lazy {
        PublishViewRepository()
    }
    var updateResultLiveData = MutableLiveData<Boolean>()

    //上传短视频 0：上传中，1：上传失败，2：上传成功
    var updateApiState = 0

    /**
     * 请求视频上传凭证
     */
    fun getUploadAuth(des: String? = null, vid: Long? = null){
        launch({
            val map = UploadAuthBody(
                des,
                vid
            )
            when (val resData = publishViewRepository.getUploadAuth(map)) {
                is ResState.Success -> {
                    // A success with null data posts nothing, so observers of pushAuthLiveData see
                    // no change.
                    resData.data?.let {
                        pushAuthLiveData.postValue(it)
                    }
                }
                is ResState.Error -> {
                    // On failure a toast message and true on errorLiveData are both posted, so the
                    // screen can stop waiting for a credential.
                    toastStr.postValue(resData.exception.msg)
                    errorLiveData.postValue(true)
                }
            }
        }, {
            errorLiveData.postValue(true)
        }, {
        }, false)
    }

    //短视频更新状态
    var updateAliState = 0

    var pushAuthLiveData = MutableLiveData<UploadAuthBean>()
    var errorLiveData = MutableLiveData<Boolean>(false)


    /**
     * 上传短视频
     * @param vid 视频id
     */
    fun getUploadShortVideo(des:String?, mid: Long?, vid: Long, display: Int = 0, cover: String){
        launch({
            // desc and mid are added only when non-null, while vid and display are always sent;
            // for example des = "hi", mid = null, vid = 42 yields desc=hi, vid=42, display=0 and
            // the cover file.
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            des?.let {
                multipartBody.addFormDataPart("desc", it)
            }
            mid?.let {
                multipartBody.addFormDataPart("mid",mid.toString())
            }
            multipartBody.addFormDataPart("vid", vid.toString())
            multipartBody.addFormDataPart("display",display.toString())
            // The cover path is opened as a file, and its name becomes the part's filename.
            val file = File(cover)
            val requestFile = FileRequestBodies.getRequestBody(file)
            multipartBody.addFormDataPart("cover", file.name, requestFile)

            when (val resData = publishViewRepository.getUploadShortVideo(multipartBody.build())) {
                is ResState.Success -> {
                    updateApiState = 2
                }
                is ResState.Error -> {
                    toastStr.postValue(resData.exception.msg)
                    updateApiState = 1
                }
            }
        }, {
            toastCenterStr.postValue(it.msg)
            updateApiState = 1
        }, {
            // This block only signals that the request finished; the result itself is the 2 or 1
            // set in updateApiState above.
            updateResultLiveData.postValue(true)
        }, false)
    }
}
