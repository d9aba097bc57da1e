/*
 * Lets the user pick a server environment from a spinner and, on confirm, switches the app's
 * server setting and restarts the process. initData fills the spinner from ServerConfig.envNames
 * and records the position of the current domain in selectIndex. The OK listener compares the
 * chosen entry with that position. Only a real change clears the stored time difference, writes
 * ServerConfig.domainType and relaunches the app. onResume fixes the dialog at 267 by 160 dp.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.DisplayMetrics
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.FragmentBuildConfigDialogBinding
import com.mobile.auth.gatewayauth.utils.ReflectionUtils

class BuildConfigDialogFragment : BaseDialogFragment<FragmentBuildConfigDialogBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = BuildConfigDialogFragment()
    }

    /**
     * Position of the current domain's name within envNames, set by buildSpinnerGroup; it stays -1
     * when no name matches, and then any valid choice counts as a change.
     */
    var selectIndex = -1

    private fun buildSpinnerGroup(spinnerGroup: Spinner) {
        val array: List<String> = ServerConfig.envNames
        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, array)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerGroup.setAdapter(adapter)
        val domain: ServerUrlBean = ServerConfig.domain
        val length = array.size
        if (length > 0) {
            for (i in 0 until length) {
                // Names are compared exactly and the first match wins, so with duplicate names
                // only the earliest is preselected.
                if (domain.name == array[i]) {
                    selectIndex = i
                    break
                }
            }
        }
        if (selectIndex >= 0) {
            spinnerGroup.setSelection(selectIndex)
        }
    }

    private fun updateBaseUrl() {
        val item: String = binding.spinnerServer.selectedItem as String
        val domainNameList: List<String> = ServerConfig.envNames
        var targetIndex = -1
        val length = domainNameList.size
        if (length > 0) {
            for (i in 0 until length) {
                if (item == domainNameList[i]) {
                    targetIndex = i
                    break
                }
            }
        }
        // The selected item comes from envNames, so it is normally found; if it is not, nothing
        // changes.
        if (targetIndex < 0) {
            return
        }
        // Picking the environment already in use does nothing, so no restart happens.
        if (selectIndex == targetIndex) {
            return
        }
        // Spinner position maps to an environment: 1 is UAT, 2 is DEV, and 0 or any other index is
        // PRO, so envNames must be listed in that order.
        val targetDomain: ServerConfig.DomainType = when (targetIndex) {
            1 -> {
                ServerConfig.DomainType.UAT
            }

            2 -> {
                ServerConfig.DomainType.DEV
            }

            else -> {
                ServerConfig.DomainType.PRO
            }
        }
        AndroidHttpConfig.deleteDifferenceTime()
        ServerConfig.domainType = targetDomain
        // If the fragment is detached, context is null and the method returns after domainType was
        // already written, so the app is not restarted.
        restart(context ?: return)
    }

    override fun initData() {
        buildSpinnerGroup(binding.spinnerServer)
    }

    override fun initListener() {
        // OK applies the choice first, which may kill the process, and only then dismisses.
        binding.ok.setOnClickListener {
            updateBaseUrl()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        //设置点击空白处是否关闭
        CanceledOnTouchOutside()
        //设置点击返回键是否关闭
        setBackEnable()
        //设置弹窗宽高
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val window: Window = dialog!!.window!!
            window.setLayout(
                DensityUtils.dp2px(context, 267f),
                DensityUtils.dp2px(context, 160f)
            )
        }
    }

    /**
     * Starts the package's launch activity in a fresh task that replaces the existing one, then
     * kills this process so the app comes back up with the new server setting. The !! throws if
     * the package has no launch intent.
     */
    fun restart(context: Context) {
        val intent: Intent =
            context.packageManager.getLaunchIntentForPackage(ReflectionUtils.getApplication().packageName)!!
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        Process.killProcess(Process.myPid())
    }
}
