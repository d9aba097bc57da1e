/*
 * Base activity whose onCreate optionally makes the status bar transparent, sets up swipe-back
 * through BGASwipeBackHelper, inflates the subclass's view binding by reflection and then calls
 * initData. Touches hide the soft keyboard, and back presses go through the swipe-back helper.
 * getResources rescales density with AutoSize against a 375 or 528 dp design width unless
 * cancelAdapt is set.
 */
package com.nornelix.base.base

import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.github.xubo.statusbarutils.StatusBarUtils
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.SoftKeyBoardUtil
import java.lang.reflect.ParameterizedType
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), BGASwipeBackHelper.Delegate {

    lateinit var mSwipeBackHelper: BGASwipeBackHelper

    abstract fun initData()

    lateinit var binding: VB

    /**
     * 是否取消屏幕适配
     */
    var cancelAdapt: Boolean = false

    /**
     * 判断是否支持右滑手势关闭页面
     */
    open fun swipeBackEnable(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any content is set; a subclass keeps the status
        // bar by overriding isShowStatusBar to return true.
        if (!isShowStatusBar()) {
            StatusBarUtils.setStatusBarTransparen(this)
        }
        // The lateinit helper is created before setLayout and initData, so onBackPressed and the
        // swipe callbacks can rely on it.
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        setLayout()
        // initData runs after binding is assigned, so subclasses may use binding views there.
        initData()
    }

    /**
     * 设置是否显示状态栏
     */
    open fun isShowStatusBar() = false

    private fun setLayout() {
        // The binding class is the direct superclass's first type argument. For example,
        // LoginActivity : BaseActivity<ActivityLoginBinding>() resolves ActivityLoginBinding and
        // calls its static inflate(LayoutInflater). A subclass whose direct parent is not
        // parameterized fails the cast and ends in the rethrown exception.
        try {
            // 获取需要加载的viewbinding 类型
            val tClass =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            // 利用反射拿到 inflate
            val method = (tClass as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            // 执行 inflate，拿到viewbinding
            binding = method.invoke(null, LayoutInflater.from(this)) as VB
            setContentView(binding.root)
        } catch (e: Exception) {
            e.printStackTrace()
            // The cause is only printed; callers see this generic exception and onCreate stops
            // here.
            throw (Exception("viewBinding is error"))
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Reached only for touches that no view consumed, so tapping empty space closes the
        // keyboard.
        SoftKeyBoardUtil.hideSoftKeyboard(this)
        return super.onTouchEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checked only on ACTION_DOWN, before any view sees the event; SoftKeyBoardUtil decides
        // from the focused view and the event whether to hide the keyboard.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (SoftKeyBoardUtil.isShouldHideKeyBord(
                    view,
                    ev
                ) && view != null
            ) SoftKeyBoardUtil.hintKeyBoards(view)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initSwipeBackFinish() {
        //新建SwipeBackHelper对象
        mSwipeBackHelper = BGASwipeBackHelper(this, this)
        mSwipeBackHelper.setSwipeBackEnable(true)
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true)
        mSwipeBackHelper.setIsWeChatStyle(true)
        mSwipeBackHelper.setIsNeedShowShadow(true)
        mSwipeBackHelper.setIsShadowAlphaGradient(true)
        // Only left-edge drags are tracked, and 0.3f is the threshold the helper applies to a
        // swipe.
        mSwipeBackHelper.setSwipeBackThreshold(0.3f)
        mSwipeBackHelper.setIsNavigationBarOverlap(false)
    }

    override fun onBackPressed() {
        // When isSliding() returns true the press is consumed with nothing else done. Otherwise backward()
        // replaces the default back handling.
        if (mSwipeBackHelper.isSliding()) {
            return
        }
        mSwipeBackHelper.backward()
    }

    override fun onSwipeBackLayoutSlide(slideOffset: Float) {

    }

    override fun onSwipeBackLayoutCancel() {
    }

    override fun onSwipeBackLayoutExecuted() {
        // Called once the swipe gesture completes; swipeBackward closes this page.
        mSwipeBackHelper.swipeBackward()
    }

    override fun getResources(): Resources {
        // When cancelAdapt is set, all rescaling is skipped and the system resources are returned.
        if (cancelAdapt) {
            return super.getResources()
        }
        // Density is converted only on the main thread; other threads get the resources as they
        // currently stand.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            val designWidth: Float
            val screenWidth = AutoSizeConfig.getInstance().screenWidth
            val screenHeight = AutoSizeConfig.getInstance().screenHeight
            designWidth =
                if (DeviceInfoUtils.isPad(this)) {
                    528f
                } else {
                    375f
                }
            // The last argument is true when the screen is taller than wide. For example, a 1080 x
            // 2340 phone gives a design width of 375 with true, and a landscape pad gives 528 with
            // false.
            AutoSizeCompat.autoConvertDensity(
                super.getResources(),
                designWidth,
                screenWidth < screenHeight
            )
        }
        return super.getResources()
    }

    override fun isSupportSwipeBack(): Boolean {
        // The helper consults this, so subclasses turn swipe-back off by overriding
        // swipeBackEnable.
        return swipeBackEnable()
    }
}
