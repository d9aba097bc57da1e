/*
 * Backs a report form: it loads report categories, manages up to three attached images, and sends
 * the report, with every result reaching the screen through LiveData. The image list always
 * carries one type-0 "add" slot while fewer than three images are attached. Picker results and
 * delete clicks rebuild that list and republish it. Submission is routed by the `type` property:
 * types 1 and 2 send a multipart form (content, category, targetId and image files), while comment
 * reports (3 and 4) send a small body object. Set `type` and `typeId` before calling initData or
 * submitting, and call selectReportType before a form submit.
 */
package com.nornelix.daqiandy.ui.report

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.QuestionSelectImgBean
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.requestBody.FilmCommentReportBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentReportBody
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

class ReportViewModel : BaseViewModel() {

    val reportRepository by lazy { ReportRepository() }

    var reportTypeList: MutableList<ReportTypeBean> = mutableListOf()
    var reportTypeLiveData: MutableLiveData<List<ReportTypeBean>> = MutableLiveData()
    /**
     * Type-0 entries are the "add" slot and type-1 entries hold a local file path; the slot is
     * kept at index 0 so selectPicture can drop it by index.
     */
    var selectImgData: MutableList<QuestionSelectImgBean> = mutableListOf()

    var selectImgLiveData: MutableLiveData<List<QuestionSelectImgBean>> = MutableLiveData()

    var imgBigLiveData: MutableLiveData<String> = MutableLiveData()

    var submitLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var bottomDialogLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    //举报的类型
    var type = 0
    /**
     * Sent as the form's targetId for types 1 and 2.
     */
    var typeId = 0L //对应的id

    var reportTypeSelect: ReportTypeBean? = null

    var toastStrLiveData: MutableLiveData<String> = MutableLiveData()

    fun initData() {
        // Seeding only an empty list stops a repeated call from adding a second "add" slot.
        if (selectImgData.isEmpty()) {
            selectImgData.add(
                QuestionSelectImgBean(0)
            )
        }
        selectImgLiveData.value = selectImgData
        getReportCategory(type)
    }

    fun getReportCategory(type: Int) {
        launch(block = {
            val reportResp = reportRepository.getReportCategory(type)
            if (reportResp is ResState.Success) {
                val reportList = reportResp.data
                if (reportList != null) {
                    reportTypeList = reportList as MutableList<ReportTypeBean>
                    reportTypeLiveData.postValue(reportTypeList)
                }
            } else if (reportResp is ResState.Error) {
                LogUtils.log("ResState.===${reportResp.exception}")
                // Errors go to the inherited toastStr, not to toastStrLiveData.
                toastStr.postValue(reportResp.exception.msg)
            }
        }, error = {}, complete = {}, false)
    }

    /**
     * 选择了图片的处理
     */
    fun cliclItem(activity: Activity, position: Int) {
        val item: QuestionSelectImgBean = selectImgData[position]
        // Tapping the "add" slot opens the gallery; tapping an image publishes its path for a
        // large preview.
        if (item.type == 0) {
            selectPhoneImg(activity)
        } else {
            imgBigLiveData.value = item.url
        }
    }

    fun cliclDeleteItem(context: Context, position: Int) {
        val list: MutableList<QuestionSelectImgBean> = mutableListOf()
        for (img in selectImgData) {
            if (img.type == 0) {//添加
                list.add(img)
            }
        }
        // No "add" slot means the list is full, so after removing the image a fresh slot is put
        // back at the front. Example: [img, img, img], delete 1 gives [add, img, img]. With a slot
        // present, e.g. [add, img], deleting 1 gives [add].
        if (list.isEmpty()) {
            selectImgData.removeAt(position)
            selectImgData.add(
                0, QuestionSelectImgBean(0)
            )
        } else {
            selectImgData.removeAt(position)
        }
        selectImgLiveData.value = selectImgData
    }

    private fun selectPicture(result: List<LocalMedia?>) {
        for (media in result) {
            if (media == null) continue
            val fullpath: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) media.androidQToPath else media.path
            selectImgData.add(QuestionSelectImgBean(1, fullpath))
        }
        // Reaching four entries means the picks filled the list, so the leading "add" slot is
        // dropped. Example: [add] plus 3 picks gives 4 entries and becomes three images. [add]
        // plus 1 pick gives [add, img] and is kept.
        if (selectImgData.size > 3) selectImgData.removeAt(0)
        selectImgLiveData.value = selectImgData
    }

    fun selectPhoneImg(activity: Activity) {
        // The limit is the number of free slots. Size 1 (only the "add" slot) allows 3 and size 2
        // allows 2. Otherwise 1 is allowed, which with the "add" slot present means two images are
        // already attached.
        var selectLimit = 1
        if (selectImgData.size == 1) {
            selectLimit = 3
        } else if (selectImgData.size == 2) {
            selectLimit = 2
        }

        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .isCamera(true)
            .maxSelectNum(selectLimit) // 最大图片选择数量
            .isEnableCrop(true)
            .isAndroidQTransform(true)
            .isPreviewImage(false)
            .imageEngine(PictureImageEngineProvider.createImageEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // Picks land in selectPicture, which trims and republishes the list; a cancel
                // leaves the list unchanged.
                override fun onResult(result: MutableList<LocalMedia?>) {
                    selectPicture(result)
                }

                override fun onCancel() {}
            })
    }

    fun submitReportFormActivity(reportStr: String) {

        // Type 1 is sent as a film report and type 2 goes through saveShortVideoReport; any other
        // value sends nothing. Comment reports go through submitCommentReport instead.
        when (type) {
            1 -> {
                filmReport(reportStr)
            }

            2 -> {
                submitReport(reportStr)
            }
        }
    }

    /**
     * 选择种类
     */
    fun selectReportType(reportTypeBean: ReportTypeBean) {
        reportTypeSelect = reportTypeBean
    }

    /**
     * This `type` parameter shadows the property. Only 3 and 4 send a request.
     */
    fun submitCommentReport(type: Int, targetId: Long, categoryId: Int) {
        if (type == 3) {//电影评论
            filmCommentReport(categoryId, targetId)
        } else if (type == 4) { //短视频评论
            shortVideoReport(categoryId, targetId)
        }
    }

    /**
     * 电影评论举报
     */
    fun filmCommentReport(categoryId: Int, filmCommentId: Long) {
        val body = FilmCommentReportBody(categoryId, filmCommentId)
        // The complete callback posts true for the bottom dialog whether the request succeeded or
        // failed.
        launch(block = {
            val bodyResp = reportRepository.filmCommentReport(body)
            if (bodyResp is ResState.Success) {
                toastStrLiveData.postValue("投诉成功")
            } else if (bodyResp is ResState.Error) {
                toastStrLiveData.postValue(bodyResp.exception.msg!!)
            }
        }, error = {}, complete = {
            bottomDialogLiveData.postValue(true)
        })
    }

    /**
     * 短视频举报
     */
    private fun shortVideoReport(categoryId: Int, shortVideoCommentId: Long) {
        val body = ShortVideoCommentReportBody(categoryId, shortVideoCommentId)
        launch(block = {
            val bodyResp = reportRepository.saveShortVideoCommentReport(body)
            if (bodyResp is ResState.Success) {
                toastStrLiveData.postValue("投诉成功")
            } else if (bodyResp is ResState.Error) {
                toastStrLiveData.postValue(bodyResp.exception.msg!!)
            }
        }, error = {}, complete = {
            bottomDialogLiveData.postValue(true)
        })
    }

    /**
     * 电影举报
     */
    fun filmReport(reportStr: String) {
        // Checks run in order: a category first, then non-empty text. Each failure shows a
        // centered toast and returns before any request is built.
        if (reportTypeSelect == null) {
            toastCenterStr.postValue("请选择举报的类型")
            return
        }

        if (reportStr.isEmpty()) {
            toastCenterStr.postValue("请输入举报内容")
            return
        }

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("content", reportStr)
        builder.addFormDataPart("categoryId", reportTypeSelect?.id.toString())
        builder.addFormDataPart("targetId", typeId.toString())
        // Only image entries (type != 0) become "images" parts, each named after its file; the
        // "add" slot is skipped.
        for (i in selectImgData.indices) {
            val images = selectImgData[i] as QuestionSelectImgBean
            if (images.type != 0) {
                val file = File(images.url)
                val fileName = file.name
                val fileBody = FileRequestBodies.getRequestBody(file)
                builder.addFormDataPart("images", fileName, fileBody)
            }
        }

        val body = builder.build()

        launch(block = {
            val bodyResp = reportRepository.filmReport(body)
            if (bodyResp is ResState.Success) {
                // initData sets LiveData.value, which must happen on the main thread, so the reset
                // is switched to Main. Clearing first makes initData re-seed a single "add" slot.
                withContext(Dispatchers.Main) {
                    selectImgData.clear()
                    initData()
                }
                submitLiveData.postValue(true)
            } else if (bodyResp is ResState.Error) {
                toastStr.postValue(bodyResp.exception.msg)
            }
        }, error = {}, complete = {

        })
    }

    /**
     * Builds the same validated multipart form as filmReport but sends it through
     * saveShortVideoReport; on success it resets the images the same way.
     */
    fun submitReport(reportStr: String) {
        if (reportTypeSelect == null) {
            toastCenterStr.postValue("请选择举报的类型")
            return
        }

        if (reportStr.isEmpty()) {
            toastCenterStr.postValue("请输入举报内容")
            return
        }

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("content", reportStr)
        builder.addFormDataPart("categoryId", reportTypeSelect?.id.toString())
        builder.addFormDataPart("targetId", typeId.toString())
        for (i in selectImgData.indices) {
            val images = selectImgData[i] as QuestionSelectImgBean
            if (images.type != 0) {
                val file = File(images.url)
                val fileName = file.name
                val fileBody = FileRequestBodies.getRequestBody(file)
                builder.addFormDataPart("images", fileName, fileBody)
            }
        }
        val body = builder.build()
        launch(block = {
            val bodyResp = reportRepository.saveShortVideoReport(body)
            if (bodyResp is ResState.Success) {
                withContext(Dispatchers.Main) {
                    selectImgData.clear()
                    initData()
                }
                submitLiveData.postValue(true)
            } else if (bodyResp is ResState.Error) {
                toastStr.postValue(bodyResp.exception.msg)
            }
        }, error = {}, complete = {

        })
    }

    /**
     * Only logs; the lazily created repository needs no explicit release here.
     */
    override fun onCleared() {
        super.onCleared()
        LogUtils.error("onCleared")
    }


}
