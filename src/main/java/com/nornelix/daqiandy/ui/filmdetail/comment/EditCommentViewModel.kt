/*
 * ViewModel behind the comment editor: it lets the user pick up to nine images and publishes a
 * film comment with or without them. Picked images come back through selectPicture as local paths
 * on imagePathLiveData. publish either saves the text at once or first uploads each image path as
 * a multipart form, pairs each returned id with its markers' points and size, and then saves. The
 * outcome reaches the UI as true or false on saveLiveData, and server error messages go to the
 * inherited toastStr.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import android.app.Activity
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.CommentImage
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import com.nornelix.daqiandy.utils.FileRequestBodies
import com.nornelix.daqiandy.utils.PictureImageEngineProvider
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class EditCommentViewModel : BaseViewModel() {
    private val editCommentRepository: EditCommentRepository by lazy { EditCommentRepository() }
    var imagePathLiveData = MutableLiveData<List<String>>()
    var saveLiveData = MutableLiveData<Boolean>()

    /**
     * pathMap is keyed by local file path; each key is uploaded once and its list supplies the
     * markers attached to that image.
     */
    fun publish(
        mid: Long,
        title: String,
        content: String,
        pathMap: Map<String, List<CommentImage>>
    ) {
        // With no images there is nothing to upload, so the body is sent with a null image list.
        if (pathMap.isEmpty()) {
            saveComment(SaveFilmCommentBody(null, content, null, mid, title, null))
            return
        }
        // Upload every image first; the comment is saved only if all uploads returned an id.
        launch(block = {
            val imageList = ArrayList<com.nornelix.daqiandy.requestBody.CommentImage>()
            var updateSuccess = true;
            for (key in pathMap.keys) {
                // uploadCommentImage suspends, so uploads run one after another in this coroutine
                // and each callback finishes before the next key starts.
                uploadCommentImage(key) {
                    if (it == null) {
                        updateSuccess = false
                    } else {
                        pathMap.get(key)?.let { list ->
                            for (commentImage in list) {
                                // Entries missing points, width or height are skipped. For
                                // example, a path with three entries where one lacks height adds
                                // two images, both carrying the same uploaded id.
                                commentImage.points?.let { points ->
                                    commentImage.width?.let { width->
                                        commentImage.height?.let { height ->
                                            imageList.add(
                                                com.nornelix.daqiandy.requestBody.CommentImage(
                                                    it,
                                                    points,
                                                    width,
                                                    height
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (updateSuccess) {
                saveComment(SaveFilmCommentBody(null, content, imageList, mid, title, null))
            } else {
                saveLiveData.postValue(false)
            }
        }, error = {
            saveLiveData.postValue(false)
        }, complete = {})

    }

    /**
     * Success posts true, and Error shows its message and posts false. An exception thrown in the
     * block also posts false through the error handler.
     */
    private fun saveComment(body: SaveFilmCommentBody) {
        launch(block = {
            val resState = editCommentRepository.saveComment(body)
            if (resState is ResState.Success) {
                saveLiveData.postValue(true)
            } else if (resState is ResState.Error) {
                toastStr.postValue(resState.exception.msg.toString())
                saveLiveData.postValue(false)
            }
        }, error = {
            saveLiveData.postValue(false)
        }, complete = {})
    }

    /**
     * Sends one form part named "image" that carries the file's own name. The callback gets the
     * parsed id on Success and null on Error.
     */
    private suspend fun uploadCommentImage(path: String, success: (Long?) -> Unit) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        val filename = file.name
        val requestBody: RequestBody = FileRequestBodies.getRequestBody(file)

        builder.addFormDataPart("image", filename, requestBody)
        val multipartBody = builder.build()
        val resState = editCommentRepository.uploadCommentImage(multipartBody)
        if (resState is ResState.Success) {
            resState.data?.toLong()?.let { success(it) }
        } else if (resState is ResState.Error) {
            toastStr.postValue(resState.exception.msg.toString())
            success(null)
        }
    }


    /**
     * The camera is allowed, previews are off, and at most 9 images can be chosen. Cancelling
     * changes nothing, so any earlier selection stays.
     */
    fun selectHeadImg(activity: Activity) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .isCamera(true)
            .maxSelectNum(9)
            .isAndroidQTransform(true)
            .isPreviewImage(false)
            .imageEngine(PictureImageEngineProvider.getImageEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    selectPicture(result)
                }

                override fun onCancel() {
                }
            })
    }


    private fun selectPicture(result: List<LocalMedia>?) {
        var imgList = ArrayList<String>()
        result?.let {
            for (data in it) {
                data ?: continue
                // On Android 10 and later, it reads the path produced by isAndroidQTransform(true)
                // rather than the raw media path.
                val path: String =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) data.androidQToPath else data.path
                imgList.add(path)
            }
        }
        // A null result still posts an empty list, which replaces any previous selection.
        imagePathLiveData.postValue(imgList)
    }


}
