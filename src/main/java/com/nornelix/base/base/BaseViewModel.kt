/*
 * Gives page ViewModels a shared way to run coroutine work with a delayed loading spinner, error
 * toasts and global sync calls. launch counts loading requests and posts a main-thread message 300
 * ms later that shows or hides the spinner through loadingLiveData. It then runs the block on the
 * IO dispatcher, and its finally step hides the spinner once the count reaches zero. The
 * security-key and server-time calls reuse launch without a spinner, and onCleared calls the
 * statistics hook that subclasses override.
 */
package com.nornelix.base.base

import com.nornelix.base.user.UserManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornelix.base.ResState
import com.nornelix.base.bean.GlobalRepository
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.exption.HandleException
import com.nornelix.base.exption.HandleExceptionUtil
import com.nornelix.base.statistics.GData
import com.nornelix.base.utils.FormatUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

open class BaseViewModel : ViewModel() {
    companion object {
        private const val TAG = "BaseViewModel"
    }

    private var loginState = false

    val toastStr = SingleLiveEvent<String>()
    val toastCenterStr = SingleLiveEvent<String>()

    val loadingLiveData = SingleLiveEvent<Boolean>()
    var isLoading = true
    /**
     * Counts loading-enabled launch calls still running; the spinner is hidden only when this
     * drops back to zero.
     */
    private val loadingCount = AtomicInteger(0)

    /** 页面统计轨迹 */
    val gData = GData()


    /**
     * Bound to the main looper, so the show-or-hide decision runs on the UI thread whichever
     * thread posted the message; each loading launch posts its own what = 1 message.
     */
    private val loadingHandle = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    LogUtils.e("handle===end===$isLoading")
                    // The 300 ms delay means a request finishing earlier has already cleared
                    // isLoading, so the spinner is never shown and only a hide is posted.
                    if (isLoading) {
                        startLoad()
                    } else {
                        endLoad()
                    }
                }
            }
        }
    }
    /**
     * Created on first use, so pages that never sync global data don't build a repository.
     */
    val globalRepository by lazy { GlobalRepository() }

    /**
     * Uses postValue so it can be called from the IO coroutine in launch as well as from the main
     * thread.
     */
    open fun endLoad() {
        loadingLiveData.postValue(false)
    }

    /**
     * Runs silently, with no spinner, no toast and an empty error callback; the key is stored only
     * on Success with non-null data.
     */
    fun getGlobalSecurityKey() {
        launch(block = {
            val resState = globalRepository.getSecurityKey()


            if (resState is ResState.Success) {
                resState.data.apply {
                    this?.let {
                        //存储securityKey
                        AndroidHttpConfig.saveSecurityKey(it)
                    }
                }
            }
        }, error = {
        }, complete = {
        }, loading = false, toastAble = false)

    }

    fun getGlobalSystemTime() {
        LogUtils.e("getGlobalSystemTime")
        launch(block = {
            val resState = globalRepository.getSystemTime()
            if (resState is ResState.Success) {
                resState.data.apply {
                    this?.let {
                        // An exception while converting the value is caught and logged, so the
                        // stored difference stays unchanged.
                        try {
                            if (FormatUtils.isNumeric(it)) {
                                LogUtils.e("同步时间===$it")
                                //服务器系统时间
                                val serverTime = it.toLong()
                                //手机系统时间
                                val phoneTime = System.currentTimeMillis()
                                // Positive when the server clock is ahead; for example, server
                                // 1000500 and phone 1000000 give 500 ms.
                                val differenceTime = serverTime - phoneTime
                                LogUtils.e("differenceTime==${differenceTime}")
                                AndroidHttpConfig.saveDifferenceTime(differenceTime)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.d(e)
                        }

                    }
                }
            }
        }, error = {
        }, complete = {
        }, loading = false, toastAble = true)

    }


    /**
     * 检测是否登录
     */
    fun isLogin(): Boolean {
        val userInfo = UserManager.getUser()
        // Login is judged from the stored user's token; loginState is not read here.
        return userInfo?.token != null
    }

    /**
     * 设置登录状态
     */
    fun setLogin(isLogin: Boolean) {
        this.loginState = isLogin
    }

    /**
     * The block runs in viewModelScope, so it is cancelled when the ViewModel is cleared; complete
     * runs from finally after success or failure.
     */
    fun launch(
            block: suspend () -> Unit,
            error: suspend (HandleException) -> Unit,
            complete: suspend () -> Unit,
            loading: Boolean = true,
            toastAble: Boolean = true
    ) {
        if (loading) {
            loadingCount.incrementAndGet()
            isLoading = true
            loadingHandle.sendMessageDelayed(loadingHandle.obtainMessage().apply {
                this.what = 1
            }, 300)
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                LogUtils.d(e)
                // Converts any exception into one HandleException type for the error callback, and
                // when toastAble is set its msg is posted as a toast.
                val catchException = HandleExceptionUtil.errorHandle(e)
                error(catchException)
                if (toastAble) {
                    toastStr.postValue(catchException.msg!!)
                }
            } finally {
                // When the last loading request ends, isLoading is cleared before endLoad so a
                // still-pending delayed message also hides the spinner.
                if (loading && loadingCount.decrementAndGet() == 0) {
                    isLoading = false
                    endLoad()
                }
                // Runs after the count is updated, so if this was the last loading request the
                // hide has already been posted.
                complete()
            }
        }
    }

    /**
     * Called only from the delayed handler message, and only while isLoading is still set.
     */
    open fun startLoad() {
        loadingLiveData.postValue(true)
    }

    /**
     * 页面关闭时的统计数据，页面的ViewModel按需重写
     */
    open fun putStatisticsCloseData() {
    }

    override fun onCleared() {
        super.onCleared()
        // Cleared when its page closes for good (not on a configuration change).
        putStatisticsCloseData()
    }
}
