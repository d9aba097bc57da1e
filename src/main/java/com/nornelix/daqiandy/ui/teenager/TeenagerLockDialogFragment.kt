/*
 * One dialog serves four password roles, chosen by the flags passed to show: forwarding a first
 * entry, confirming it with a second entry, checking the stored password, and checking it before
 * removing it. Every entry from the input view goes through one listener, which tests the flags in
 * the order isFirst, isQuit, isNeedPwd, and then falls back to confirmation. Results leave through
 * LiveDataBus channels, not return values. The stored password is an MD5 hash held in
 * TeenagerUtil. A wrong entry shows the error tip in place of the subtitle and keeps the dialog
 * open.
 */
package com.nornelix.daqiandy.ui.teenager

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.Md5Utils
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.databinding.FragmentTeenagerLockDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TeenagerLockDialogFragment : BaseDialogFragment<FragmentTeenagerLockDialogBinding>() {

    lateinit var title: String
    lateinit var subTitle: String

    // 是否是第一次输入密码
    var isFirst: Boolean = false
    /**
     * When true, onResume calls CanceledOnTouchOutside and setBackEnable; when false, both calls
     * are skipped.
     */
    var isOutSide: Boolean = false
    var isNeedPwd: Boolean = false
    /**
     * Quit mode: a correct entry deletes the stored password and posts true on
     * "teenager_pwd_success".
     */
    var isQuit: Boolean = false
    /**
     * Raw, unhashed first entry from the earlier dialog. When it is null and no flag is set, no
     * entry can match, so every entry shows the error tip.
     */
    var firstPwd: String? = null

    private fun startShakeByPropertyAnim(
        view: View?,
        scaleSmall: Float,
        scaleLarge: Float,
        shakeDegrees: Float,
        duration: Long,
    ) {
        if (view == null) {
            return
        }

        val frameCount = 11
        val keyframes = arrayOfNulls<Keyframe>(frameCount)

        // 初始关键帧
        keyframes[0] = Keyframe.ofFloat(0f, 0f)

        // 扇形摇摆关键帧
        for (i in 1..10) {
            val fraction = i / 10f
            val value = if (i % 2 == 1) -shakeDegrees else shakeDegrees
            keyframes[i] = Keyframe.ofFloat(fraction, value)
        }

        // 结束关键帧，回到原位置
        keyframes[frameCount - 1] = Keyframe.ofFloat(1f, 0f)

        val pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, *keyframes)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotate)
        animator.duration = duration
        animator.start()
    }

    /**
     * Hides the soft keyboard attached to the input view before the normal dismiss runs.
     */
    override fun dismiss() {
        SoftKeyBoardUtil.hintKeyBoards(binding.piv)
        super.dismiss()
    }

    override fun initData() {
        super.initData()
        // Recreated by the system (rotation, process restore) without show()'s values: close it.
        if (!::title.isInitialized) {
            dismiss()
            return
        }
        binding.tvTitle.text = title
        binding.tvSetPwdTip.text = subTitle
        binding.piv.setInputListener {
            LogUtils.e("setInputListener====$it")
            // This hash is compared with TeenagerUtil.pwd, which holds the MD5 saved in confirm
            // mode.
            val pwd = Md5Utils.md5(it)
            if (isFirst) {
                // In first-entry mode the raw text is posted, not its hash, and TeenagerActivity
                // opens the confirming dialog with it.
                LiveDataBus.getInstance().getChannel("set_teenager_pwd_first", String::class.java)
                    .postValue(it)
                dismiss()
                return@setInputListener
            } else {

                // Quit mode is checked before isNeedPwd, so it wins when both flags are set.
                if (isQuit) {
                    if (TeenagerUtil.pwd != pwd) {
                        binding.tvErrorTip.visibility = View.VISIBLE
                        binding.tvSetPwdTip.visibility = View.GONE
                    } else {
                        TeenagerUtil.deletePwd()
                        LiveDataBus.getInstance().getChannel("teenager_pwd_success", Boolean::class.java)
                            .postValue(true)
                        dismiss()
                    }
                    return@setInputListener
                }
                // 密码验证是否正确
                if (isNeedPwd) {
                    // Check mode closes the dialog on a correct entry and posts nothing.
                    if (TeenagerUtil.pwd == pwd) {
                        dismiss()
                    } else {
                        binding.tvErrorTip.visibility = View.VISIBLE
                        binding.tvSetPwdTip.visibility = View.GONE
                    }
                    return@setInputListener
                }

                // 验证第一次密码和第二次是否相同，
                if (firstPwd == it) {
                    LiveDataBus.getInstance().getChannel("set_teenager_pwd", Boolean::class.java)
                        .postValue(true)
                    val md5 = Md5Utils.md5(it)
                    TeenagerUtil.savePwd(md5)
                    dismiss()
                } else {
                    // firstPwd stays unchanged, so a further entry is checked against the same
                    // first entry.
                    binding.tvErrorTip.visibility = View.VISIBLE
                    binding.tvSetPwdTip.visibility = View.GONE
                }
            }
        }
        // The coroutine runs on the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed during the 300 ms wait before the keyboard opens.
        lifecycleScope.launch {
            delay(300)
            SoftKeyBoardUtil.showKeyBord(binding.piv, context)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isOutSide) {
            CanceledOnTouchOutside()
            setBackEnable()
        }
        if (dialog != null) {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            val window = dialog!!.window!!
            // Uses the same sizing as the prompt dialog: 236 dp wide, with height following the
            // content.
            window.setLayout(
                DensityUtils.dp2px(context, 236f),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

        }
    }

    fun show(
        manager: FragmentManager,
        title: String,
        subTitle: String,
        firstPwd: String?,
        isFirst: Boolean = false,
        isOutSide: Boolean = false,
        isNeedPwd: Boolean = false,
        isQuit: Boolean = false,
    ) {
        // These must be set before super.show, because initData reads title and subTitle, and
        // closes the dialog when they are unset.
        this.title = title
        this.subTitle = subTitle
        this.isFirst = isFirst
        this.isOutSide = isOutSide
        this.firstPwd = firstPwd
        this.isNeedPwd = isNeedPwd
        this.isQuit = isQuit
        // A fixed tag identifies this dialog in the fragment manager.
        super.show(manager, "TeenagerLockDialogFragment")
    }

    companion object {
        @JvmStatic
        fun newInstance(): TeenagerLockDialogFragment = TeenagerLockDialogFragment()
    }

}
