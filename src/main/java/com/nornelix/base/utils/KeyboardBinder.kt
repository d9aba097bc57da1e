/*
 * Detects the soft keyboard by watching global layout passes of a registered view and comparing
 * the root height with the visible window frame, minus status bar and navigation bar heights. bind
 * registers the view and installs open and close callbacks that slide the view up just enough to
 * clear the keyboard and back to zero. isKeyboardOpened keeps the state between passes so each
 * callback fires once per transition. unregisterView removes the listener again, and the companion
 * helpers measure system bars and show or hide the input method.
 */
package com.nornelix.base.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * bind's open callback dereferences activity with !!, so an instance built without an activity
 * throws the first time the keyboard opens after bind.
 */
class KeyboardBinder(private var activity: Activity? = null) : ViewTreeObserver.OnGlobalLayoutListener {
    private var mRootView: View? = null
    /**
     * Open and close callbacks fire only when the computed height crosses the 300 px threshold,
     * not on every layout pass.
     */
    private var isKeyboardOpened = false
    private var onKeyboardOpened: ((Int) -> Unit)? = null
    private var onKeyboardClosed: (() -> Unit)? = null
    private var onKeyboardChanged: ((Int) -> Unit)? = null



    /**
     * Keeps the view so unregisterView removes the listener from the same tree it was added to.
     */
    private fun registerView(view: View?): KeyboardBinder {
        mRootView = view
        mRootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
        return this
    }
    /**
     * 键盘关闭
     */
    private fun setKeyboardClosedListener(listener: () -> Unit): KeyboardBinder {
        onKeyboardClosed = listener
        return this
    }

    /**
     * 键盘开启
     */
    private fun setKeyboardOpenListener(listener: (Int) -> Unit): KeyboardBinder {
        onKeyboardOpened = listener
        return this
    }

    fun bind(view: View): KeyboardBinder {
        // Clearing leftover translation makes view.y equal the layout position used by the open
        // callback.
        view.translationY = 0f
        return registerView(view)
            .setKeyboardOpenListener {
                val top = view.y
                // Free space below the view is the decor height minus the view's bottom edge:
                // decor 2000, y 1400 and height 200 leave 400 px.
                val viewHigh = activity!!.window.decorView.height - top - view.height
                // Only the part of the keyboard that would cover the view is applied: a 700 px
                // keyboard with 400 px free moves the view to -300, while a keyboard that fits in
                // the free space moves nothing.
                val translationY = it - viewHigh
                if (translationY > 0.0f) {
                    translationYView(view, -translationY)
                }
            }
            .setKeyboardClosedListener {
                translationYView(view, 0f)
            }
    }

    private fun translationYView(view: View, translationY: Float) {
        // Starting from the current translation lets a partial shift continue smoothly to the
        // target over 150 ms.
        val animator = ObjectAnimator.ofFloat(view, "translationY", view.translationY, translationY)
        animator.duration = 150L
        animator.start()
    }

    override fun onGlobalLayout() {
        mRootView?.let {

            val r = Rect()
            it.getWindowVisibleDisplayFrame(r)
            // Root 2400, visible frame 1500 and status bar 80 give 820, and a visible 120 px
            // navigation bar brings the keyboard height to 700.
            var resultHeight =
                (it.rootView.height - (r.bottom - r.top) - getStatusBarHeight(it.context))
            resultHeight -= getNavigationBarHeight(it.context, this.activity?.window)
            onKeyboardChanged?.invoke(resultHeight)
            //判断高度差是否大于键盘高度
            if (!isKeyboardOpened && resultHeight > 300) {
                isKeyboardOpened = true
                onKeyboardOpened?.invoke(resultHeight)
            } else if (isKeyboardOpened && resultHeight < 300) {
                isKeyboardOpened = false
                onKeyboardClosed?.invoke()
            }
        }
    }

    fun unregisterView() {
        // Call this before the view or activity goes away, since the tree observer keeps this
        // binder and its callbacks.
        mRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }


    companion object {


        /**
         * Looks up the platform status_bar_height dimension by name; it returns 0 when the
         * resource is missing, below Lollipop, or on any exception.
         */
        private fun getStatusBarHeight(context: Context): Int {
            var result = 0
            try {
                val resourceId = context.resources.getIdentifier(
                    "status_bar_height",
                    "dimen", "android"
                )
                if (resourceId > 0) {
                    result = context.resources.getDimensionPixelSize(resourceId)
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    result = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        /**
         * Checks whether the device has a navigation bar.
         */
        fun checkDeviceHasNavigationBar(context: Context): Boolean {
            val resources = context.resources
            // Starts from the framework config_showNavigationBar boolean, taken as false when the
            // resource id is not found.
            val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
            //获取状态
            var hasNavigationBar = if (id > 0) resources.getBoolean(id) else false
            //判断是否有虚拟按键
            try {
                // Reads the qemu.hw.mainkeys system property through reflection; 1 forces no
                // navigation bar, 0 forces one, and any other value or a failure keeps the config
                // result.
                val c = Class.forName("android.os.SystemProperties")
                val m = c.getMethod("get", String::class.java)
                val str = m.invoke(c, "qemu.hw.mainkeys") as String
                if ("1" == str) {
                    hasNavigationBar = false
                } else if ("0" == str) {
                    hasNavigationBar = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return hasNavigationBar
        }

        /**
         * is system ui is visible
         * @param window activity?.window
         * @return[BooleanArray]BooleanArray[0]:isShowStatusBar? BooleanArray[1]:isShowNavigationBar?
         */
        private fun isSystemUiVisible(window: Window?): BooleanArray {
            var arr = booleanArrayOf(true, true)
            if (window == null) {
                return arr
            }
            val attrs = window.attributes
            if (attrs != null) {
                //statusBar
                arr[0] = (attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN

                //navigationBar
                val decorView = window.decorView as ViewGroup
                // The infix and and or bind tighter than == here, so the bar is visible when
                // neither the window nor the decor visibility has HIDE_NAVIGATION and the window
                // draws system bar backgrounds.
                arr[1] =
                    attrs.systemUiVisibility or decorView.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0 && attrs.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0
            }
            // Reads the decor view's private last inset fields by reflection; any field that
            // cannot be read leaves that inset at 0.
            val decorView = window.decorView
            val decorViewClass = decorView.javaClass
            var mLastBottomInset = 0
            try {
                val mLastBottomInsetField = decorViewClass.getDeclaredField("mLastBottomInset")
                mLastBottomInsetField.isAccessible = true
                mLastBottomInset = mLastBottomInsetField.getInt(decorView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var mLastRightInset = 0
            try {
                val mLastRightInsetField = decorViewClass.getDeclaredField("mLastRightInset")
                mLastRightInsetField.isAccessible = true
                mLastRightInset = mLastRightInsetField.getInt(decorView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var mLastLeftInset = 0
            try {
                val mLastLeftInsetField = decorViewClass.getDeclaredField("mLastLeftInset")
                mLastLeftInsetField.isAccessible = true
                mLastLeftInset = mLastLeftInsetField.getInt(decorView)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // When the bottom inset is 0, a positive right inset, or else a left one, counts
            // instead, so a bar reported at the side also counts.
            if (mLastBottomInset == 0 && mLastRightInset > 0) {
                mLastBottomInset = mLastRightInset
            } else if (mLastBottomInset == 0 && mLastLeftInset > 0) {
                mLastBottomInset = mLastLeftInset
            }
            // The navigation bar counts as visible only if the flags allow it and some inset is
            // positive; with a null window both entries stay true.
            arr[1] = arr[1] and (mLastBottomInset > 0)
            return arr
        }

        /**
         * getNavigationBarHeight
         * @param context Context
         * @param activityWindow window
         */
        fun getNavigationBarHeight(context: Context, activityWindow: Window? = null): Int {
            // With no window, isSystemUiVisible reports true, so only the device check decides
            // whether the navigation bar height is subtracted.
            return if (checkDeviceHasNavigationBar(context) && isSystemUiVisible(activityWindow)[1]) {
                val resources = context.resources
                val resourceId = resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen", "android"
                )
                //获取NavigationBar的高度
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }


        //弹出
        fun openKeyBoard(view: View?) {
            if (view != null) {
                try {
                    // A missing service fails the cast and is printed and ignored, like any other
                    // failure here.
                    val inputMethodManager =
                        view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(view, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //收起
        fun closeKeyBoard(view: View?) {
            if (view != null) {
                try {
                    val inputMethodManager =
                        view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Closes the input method through the window token the view is attached to.
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
