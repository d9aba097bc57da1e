/*
 * Manages the picture attachments and the sending of a feedback form. A list of entries, where
 * type 0 is the "add" placeholder and type 1 holds a picked image path, is pushed to
 * selectImgLiveData after every change. initData must run first so the placeholder exists. Tapping
 * the placeholder opens the gallery, and its result is appended by selectPicture; tapping an image
 * posts its path to imgBigLiveData. submitQuestion packs the text, channel, version, optional
 * contact and image files into a multipart form, sends it through the repository, and on success
 * resets the list and sets submitLiveData.
 */
package com.nornelix.daqiandy.ui.question

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.QuestionSelectImgBean
import com.nornelix.daqiandy.utils.FileRequestBodies
import com.nornelix.daqiandy.utils.PictureImageEngineProvider
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import java.io.File

class QuestionViewModel : BaseViewModel() {

    val questionRepository: QuestionRepository by lazy {
        QuestionRepository()
    }


    /**
     * Holds at most three entries. The positions passed to the click handlers index straight into
     * this list.
     */
    var selectImgData: MutableList<QuestionSelectImgBean> = mutableListOf()
    var selectImgLiveData = MutableLiveData<List<QuestionSelectImgBean>>()
    var submitLiveData = MutableLiveData<Boolean>()
    var imgBigLiveData = MutableLiveData<String>()
    private fun selectPicture(result:  MutableList<LocalMedia?>) {
        for (media in result) {
            if (media == null) {
                continue
            }
            var path: String ="";
            // On Android Q and later, the path produced by the isAndroidQTransform option is used
            // instead of the raw path, so the upload can open it as a File.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = media.androidQToPath
            } else {
                path = media.path
            }
            selectImgData.add(QuestionSelectImgBean(1, path))
        }

        // Keep at most three entries; the add placeholder sits at index 0
        if (selectImgData.size > 3) {
            // For example, the placeholder plus three picks gives four entries. Removing index 0
            // drops the placeholder and leaves three images, which also tells cliclDeleteItem that
            // the list is full.
            selectImgData.removeAt(0)
        }
        selectImgLiveData.value = selectImgData
    }

    fun cliclDeleteItem(questionActivity: QuestionActivity, position: Int) {
        // No placeholder means the list held three images. The entry is removed before the
        // placeholder is inserted at index 0, because inserting first would shift the position
        // being deleted.
        if(selectImgData.filter { it.type == 0 }.isEmpty()) {
            selectImgData.removeAt(position)
            selectImgData.add(0, QuestionSelectImgBean(0))
        }else{
            selectImgData.removeAt(position)
        }
        selectImgLiveData.value = selectImgData
    }

    fun cliclItem(activity: Activity, position: Int) {
        var data =  selectImgData.get(position)
        if (data.type ==0){
            selectPhoneImg(activity)
        }else{
            imgBigLiveData.value = data.url
        }
    }

    fun initData() {
        if (selectImgData.isEmpty()) {
            selectImgData.add(QuestionSelectImgBean(0))
        }
        selectImgLiveData.value = selectImgData
    }

    fun selectPhoneImg(activity: Activity) {
        // The limit matches the free slots. With only the placeholder (size 1), three may be
        // picked. With the placeholder plus one image, two may be picked. Otherwise one is
        // allowed.
        val limit = if(selectImgData.size == 1){
            3
        }else if(selectImgData.size == 2){
            2
        }else{
            1
        }
        PictureSelector.create(activity) // context
            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .isCamera(true) // 是否显示拍照按钮 true or false
            .maxSelectNum(limit)
            .isEnableCrop(true)
            .isAndroidQTransform(true)
            .isPreviewImage(false)
            .imageEngine(PictureImageEngineProvider.createImageEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>) {
                    selectPicture(result)
                }

                override fun onCancel() {
                }
            })
    }

    fun submitQuestion(context: Context, content: String, phoneStr: String) {
        // Empty content shows a hint and sends nothing.
        if (content.isEmpty()) {
            toastStr.value = context.getString(R.string.question_tip1)
            return
        }
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("content", content)
        val metaData: String = AppUtils.getMetaData(context, "UMENG_CHANNEL")
        builder.addFormDataPart("channel", metaData)
        LogUtils.e("AppUtils.getVersionName(context)===" + AppUtils.getVersionName(context))
        val versionName: String = AppUtils.getVersionName(context)
        builder.addFormDataPart("version", versionName)
        if (phoneStr.isNotEmpty()) builder.addFormDataPart("contact", phoneStr)
        // The placeholder has no file and is skipped. Each image becomes its own "files" part,
        // named after the file.
        for (questionSelectBean in selectImgData) {
            if (questionSelectBean.type  != 0) {
                val file = File(questionSelectBean.url)
                val fileName: String = file.name
                val fileBody = FileRequestBodies.getRequestBody(file)
                builder.addFormDataPart("files", fileName, fileBody)
            }
        }
        val requestbody: MultipartBody = builder.build()

        launch({
            val dataResponse = questionRepository.submitQuestion(requestbody)
            when (dataResponse) {
                is ResState.Success -> {
                    // initData assigns LiveData.value directly, which must happen on the main
                    // thread. The toast and the success flag use postValue, so they can be set
                    // from any thread.
                    withContext(Dispatchers.Main){
                        selectImgData.clear()
                        initData()
                    }
                    toastStr.postValue(context.getString(R.string.question_confirm))
                    submitLiveData.postValue(true)
                }
                is ResState.Error -> {
                    // On error the selected images stay in the list, so the same form can be sent
                    // again.
                    toastStr.postValue(dataResponse.exception.msg)
                    return@launch
                }
            }
        }, {
        }, {
        })
    }

}
