/*
 * Shows a dialog asking the user to accept the user agreement and privacy policy, with both titles
 * inside the body text as tappable, recoloured links that open WebViewActivity. The caller passes
 * listeners through show(). The cancel button only notifies cancelListener. The confirm button
 * first runs agreenPolicy, which sets up UMConfigure, a notification channel with
 * PushServiceFactory registration, and UmInitConfig; it then notifies confirmListener and
 * dismisses. Analytics and push setup therefore run only after the user taps confirm, and onResume
 * sizes the dialog window each time it resumes.
 */
package com.nornelix.daqiandy.widgets

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.nornelix.base.ext.click
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.UmInitConfig
import com.nornelix.daqiandy.databinding.FragmentPrivacyPolicyBinding
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.umeng.commonsdk.UMConfigure

class PrivacyPolicyFragment : BaseDialogFragment<FragmentPrivacyPolicyBinding>() {
    /**
     * Both listeners are set by show() and may stay null, in which case the buttons skip that
     * callback.
     */
    var confirmListener: ConfirmListener? = null
    var cancelListener: CancelListener? = null

    interface ConfirmListener {
        fun confirm()
    }

    interface CancelListener {
        fun cancel()
    }

    override fun initData() {
        super.initData()
        val app_name = resources.getString(R.string.app_name)

        // content ends right before the two titles, so its length is the start offset of every
        // span below.
        val content =
            "欢迎使用“$app_name”我们非常重视您的个人信息和隐私保护。在使用“$app_name”服务之前，请仔细阅读我们的"
        val fullContent = content +
                    "《用户协议》《隐私政策》我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。"


        val sb = SpannableString(fullContent)


        val clickUserAgreement = object : ClickableSpan() {
            // Does nothing while AppConfig.agreement is null.
            override fun onClick(p0: View) {
                //用户协议
                AppConfig.agreement?.let { WebViewActivity.open(context, it.value, "用户协议") }
            }

            // Not calling super drops ClickableSpan's default link colour and underline; the
            // colour comes from the ForegroundColorSpan added below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }


        val clickPrivacyPolicy = object : ClickableSpan() {
            override fun onClick(p0: View) {
                //隐私协议
                AppConfig.agreementPrivacyPolicy?.let {
                    WebViewActivity.open(
                        context,
                        it.value,
                        "隐私协议"
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // Each title, brackets included, is 6 characters, e.g. 《用户协议》, so with content length n
        // the first span covers [n, n+6) and the second [n+6, n+12); changing either title's text
        // length means changing these offsets.
        sb.setSpan(clickUserAgreement, content.length, content.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(clickPrivacyPolicy, content.length + 6, content.length + 6 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFE291")),
            content.length,
            content.length + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFE291")),
            content.length + 6,
            content.length + 6 + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = sb
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTitle.text = app_name + resources.getString(R.string.privacy_policy_title)

        binding.tvCancel.click {
            cancelListener?.cancel()
        }
        // agreenPolicy calls requireActivity, so it has to run before dismiss(), and the SDKs are
        // set up before the caller is told of consent.
        binding.tvConfirm.click {
            agreenPolicy()
            confirmListener?.confirm()
            dismiss()
        }

    }

    /**
     * Stores the listeners before showing, so they are in place when the button handlers from
     * initData fire; the dialog uses the fixed tag "PrivacyPolicyFragment".
     */
    fun show(
        transaction: FragmentManager,
        cancelListener: CancelListener?,
        confirmListener: ConfirmListener?
    ) {
        this.confirmListener = confirmListener
        this.cancelListener = cancelListener
        super.show(transaction, "PrivacyPolicyFragment")
    }

    /**
     * The channel passed to UMConfigure is read from the UMENG_CHANNEL meta-data; push setup
     * follows, and UmInitConfig runs last with the host activity.
     */
    private fun agreenPolicy() {
        //友盟统计的sdk初始化
        val channel = AppUtils.getMetaData(DqApplication.getInstance(), "UMENG_CHANNEL")
        UMConfigure.init(
            DqApplication.getInstance(),
            "YOUR_UMENG_APP_KEY",
            channel, UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        initCloudChannel(DqApplication.getInstance())

        val activity = requireActivity()
        UmInitConfig.init(activity)
    }

    /**
     * 创建阿里通知渠道
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val id = "1"
        val name = "notification channel"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mNotificationManager =
            DqApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channel id "1" is the id notifications must name to use this channel; creating the same
        // id again does not add a second channel.
        var mChannel: NotificationChannel? = NotificationChannel(id, name, importance)
        mChannel!!.description = "notification description"
        mChannel.enableLights(true)
        mChannel.lightColor = Color.RED
        mChannel.enableVibration(true)
        mChannel.vibrationPattern = longArrayOf(
            100,
            200,
            300,
            400,
            500,
            400,
            300,
            200,
            400
        )
        mNotificationManager.createNotificationChannel(mChannel)
    }

    /**
     * 阿里云推送 初始化
     */
    private fun initCloudChannel(applicationContext: Context) {
        // The channel is created before push registration starts.
        createNotificationChannel()
        PushServiceFactory.init(applicationContext)
        val pushService = PushServiceFactory.getCloudPushService()
        // The registration result is only logged; a failure does not affect the dialog flow.
        pushService.register(applicationContext, object : CommonCallback {
            override fun onSuccess(response: String) {
                //注册成功
                LogUtils.e("init cloudchannel success")
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                //注册失败
                LogUtils.e("init cloudchannel failed -- errorcode:$errorCode -- errorMessage:$errorMessage")
            }
        })

    }

    companion object {

        @JvmStatic
        fun newInstance() =
            PrivacyPolicyFragment()
    }

    override fun onResume() {
        super.onResume()
        CanceledOnTouchOutside()

        // Once the dialog window exists, its width is fixed to 276dp in pixels and its height
        // follows the content.
        dialog?.let {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            val window: Window = it.window!!
            val width: Int = DensityUtils.dp2px(context, 276f)
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }
}
