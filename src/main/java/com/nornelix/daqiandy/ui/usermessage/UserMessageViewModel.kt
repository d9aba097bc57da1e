/*
 * Drives the user profile screen: it exposes the cached user, lets the user pick one avatar image
 * of at most 2 MB, and submits gender, nickname and avatar as a multipart form. gender and
 * headImgPath are shared state, and they must be set before updateUserMsg for those parts to be
 * sent. On success the cached user is patched, saved and posted on the "update_user_msg" bus
 * channel, and updateSuccess becomes true; failures go to toastStr.
 */
package com.nornelix.daqiandy.ui.usermessage

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.utils.AppLogger
import com.nornelix.daqiandy.utils.FileRequestBodies
import com.nornelix.daqiandy.utils.PictureImageEngineProvider
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File
import okhttp3.MultipartBody
import com.nornelix.base.user.UserManager

class UserMessageViewModel : BaseViewModel() {


    private val userMessageRepository: UserMessageRepository by lazy {
        UserMessageRepository()
    }

    /**
     * 更新昵称状态
     */
    val nicknameState = MutableLiveData<Boolean>()

    /**
     * 性别
     */
    var gender = -1

    /**
     * 头像地址
     */
    val headImgPath = MutableLiveData<String>()

    /**
     * 用户信息
     */
    var mUserConfig = MutableLiveData<User>()

    /**
     * 更新用户信息成功
     */
    var updateSuccess = MutableLiveData<Boolean>()

    /**
     * Copies the stored user into mUserConfig with setValue, which must happen on the main thread.
     */
    fun getUserMsg() {
        val user = UserManager.getUser()
        mUserConfig.value = user
    }

    /**
     * 选择头像
     */
    fun selectHeadImg(activity: UserMessageActivity) {
        // Opens the gallery for a single image, with the camera allowed and cropping and
        // compression on; only onResult acts, so cancelling leaves headImgPath as it was.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .isCamera(true)				            // 是否显示拍照按钮
            .maxSelectNum(1)				            // 最大图片选择数量
            .isEnableCrop(true)                         // 是否裁剪
            .isCompress(true)                           // 是否压缩
            .isAndroidQTransform(true)                  // 针对 Android Q 下裁剪的是否进行转码处理
            .isPreviewImage(false)                      // 是否预览图片
            .imageEngine(PictureImageEngineProvider.provide())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    selectPicture(result)
                }

                override fun onCancel() {

                }
            })
    }

    private fun selectPicture(result: List<LocalMedia>) {
        val localMedia = result[0]
        if (localMedia != null) {
            // 打印日志信息
            LogUtils.e("是否压缩:" + localMedia.isCompressed)
            LogUtils.e("压缩:" + localMedia.compressPath)
            LogUtils.e("原图:" + localMedia.path)
            LogUtils.e("是否裁剪:" + localMedia.isCut)
            LogUtils.e("裁剪:" + localMedia.cutPath)
            LogUtils.e("是否开启原图:" + localMedia.isOriginal)
            LogUtils.e("原图路径:" + localMedia.originalPath)
            LogUtils.e("Android Q 特有Path:" + localMedia.androidQToPath)

            // 是否压缩
            val mIfCompress = localMedia.isCompressed
            // 是否裁剪
            val mIfCut = localMedia.isCut
            // Prefers the compressed file, then the cropped one, then the Android Q copy on API 29
            // and up, then the original; for example, an image cropped but not compressed on
            // Android 10 gives cutPath.
            val path: String?
            path = if (mIfCompress) {
                localMedia.compressPath
            } else if (mIfCut) {
                localMedia.cutPath
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                localMedia.androidQToPath
            } else {
                localMedia.path
            }
            // 查询文件大小并校验  上传文件不能大于2M
            try {
                // A null path makes File throw; the catch only logs, so headImgPath keeps its old
                // value.
                val file = File(path)
                var fileSize = AppLogger.getFileSize(file)
                val formatSize = AppLogger.formatSize(fileSize)
                LogUtils.e("path==" + path + "   formatSize==" + formatSize)
                // The limit is 2*1024*1024 = 2,097,152; a larger file shows a toast and returns
                // before headImgPath changes.
                if (fileSize > 2*1024*1024){
                    toastStr.postValue("图片太大，只能上传不超过2M的图片")
                    return
                }
                headImgPath.value = path
            } catch (e: Exception) {
                LogUtils.d(e)
            }
        }
    }


    /**
     * 点击更新昵称
     */
    fun updateNickName(activity: UserMessageActivity) {
        // Only sets nicknameState to true for observers; nothing is sent to the server here.
        nicknameState.value = true
    }

    /**
     * 更新昵称/性别/头像
     */
    fun updateUserMsg(activity: UserMessageActivity, nickname : String ) {
        // Adds only the fields that are set: gender when above 0, so the initial -1 is skipped, a
        // non-empty nickname, and the avatar if headImgPath holds a path; for example, gender 1
        // alone gives a one-part form.
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        //不为空再去添加参数
        if (gender > 0){
            multipartBodyBuilder.addFormDataPart("gender", gender.toString())
        }
        if (nickname.isNotEmpty()){
            multipartBodyBuilder.addFormDataPart("nickname", nickname)
        }
        headImgPath.value?.let {
            val avatarFile = File(it)
            //添加 头像 参数
            val requestBody = FileRequestBodies.getRequestBody(avatarFile)
            multipartBodyBuilder.addFormDataPart("avatarFile", avatarFile.name, requestBody)
        }

        val body = multipartBodyBuilder.build()
        launch({
            // A ResState.Error and a failure passed to the second lambda both end up as a toastStr
            // message.
            when (val s = userMessageRepository.updateUserMsg(body)){
                is ResState.Success ->{
                    // Applies the same conditions as the form, so only the fields that were sent
                    // change in the cached user.
                    val user = UserManager.getUser()
                    if (gender > 0){
                        user.gender = gender
                    }
                    if (nickname.isNotEmpty()){
                        user.nickname = nickname
                    }
                    // A non-null returned string becomes userImg, and a null one keeps the old
                    // image.
                    s.data?.let {
                        user.userImg = s.data
                    }

                    // Saved before the bus post and updateSuccess, so listeners that read
                    // UserManager see the new values.
                    UserManager.saveUser(user)
                    LiveDataBus.getInstance().channel("update_user_msg",User::class.java).postValue(user)
                    updateSuccess.postValue(true)
                }
                is ResState.Error -> {
                    toastStr.postValue(s.exception.msg)
                }
            }
        }, {
            toastStr.postValue(it.msg)
        }, {

        })
    }
}
