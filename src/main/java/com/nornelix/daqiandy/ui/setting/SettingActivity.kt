/*
 * Runs the settings screen: clicks on the bound rows are passed to SettingViewModel, and observers
 * on its LiveData update labels, show the update prompt or close the screen. initData wires
 * listeners and observers once, and onResume asks the view model to reload each time the screen
 * returns, which feeds those observers. The device and log-off rows need READ_PHONE_STATE and go
 * through PermissionsDispatcher, whose rationale, denial and never-ask-again callbacks are the
 * annotated methods below. Two LiveDataBus events send the user to MainActivity and close this
 * screen.
 */
package com.nornelix.daqiandy.ui.setting

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivitySettingBinding
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.teenager.TeenagerActivity
import com.nornelix.daqiandy.ui.teenager.TeenagerLockDialogFragment
import com.nornelix.daqiandy.ui.update.UpdateFragment
import com.nornelix.daqiandy.utils.AppUpdateUtil
import com.nornelix.daqiandy.widgets.CommonDialogFragment

/**
 * The annotation makes PermissionsDispatcher provide the openDeviceWithPermissionCheck,
 * openLogOffWithPermissionCheck and two-argument onRequestPermissionsResult helpers that this
 * class calls.
 */
@RuntimePermissions
class SettingActivity : BaseMvvmActivity<ActivitySettingBinding, SettingViewModel>() {

    /**
     * Kept between version emissions so later ones reuse the same dialog, and so onDestroy can
     * dismiss it.
     */
    var updateFragment: UpdateFragment? = null

    override val viewModel: SettingViewModel by viewModels()

    private fun initListener() {
        binding.title.llBack.click {
            finish()
        }
        binding.tvLogout.click {
            // Only the confirm button triggers logout, and no cancel listener is passed.
            CommonDialogFragment.newInstance().show(
                supportFragmentManager,
                getString(R.string.setting_exit),
                cancelListener = null,
                confirmListener = object : CommonDialogFragment.ConfirmListener {
                    override fun confirm() {
                        viewModel.logout(this@SettingActivity)
                    }
                },
                btnCancelText = getString(R.string.setting_exit_cancel),
                confirmText = getString(R.string.setting_exit_yes)
            )

        }
        binding.sitTeenager.click {
            // A null value, before the first load, counts as not true and opens the lock dialog.
            if (viewModel.teenagerLiveData.value == true) {
                startActivity(Intent(this, TeenagerActivity::class.java))
            } else {
                TeenagerLockDialogFragment.newInstance().show(supportFragmentManager,  getString(R.string.teenager_quit),  getString(R.string.teenager_quit_tip),  null, false, false, false,  true)
            }
        }
        binding.sitDevice.click {
            // openDevice runs only after READ_PHONE_STATE is granted; otherwise the rationale or
            // denial callbacks take over.
            this.openDeviceWithPermissionCheck()
        }
        binding.sitTrash.click {
            viewModel.clearTrash(this)
        }
        binding.sitUpdate.click {
            viewModel.updateVersion(this)
        }

        binding.sitPrivacyPolicy.click {
            // The integer picks the document: 0 for the privacy-policy row, 1 for the agreement
            // row below.
            viewModel.openAgreement(this, 0)

        }
        binding.sitAgreement.click {
            viewModel.openAgreement(this, 1)
        }
        binding.sitLogOff.click {
            this.openLogOffWithPermissionCheck()
        }
    }


    private fun initObserve() {
        viewModel.backActivity.observe(this) {
            finish()
        }
        viewModel.loginLiveData.observe(this) {
            // INVISIBLE rather than GONE keeps the button's layout space when logged out.
            binding.tvLogout.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        // True shows the teenager_start_pre label, the same state in which a click opens
        // TeenagerActivity.
        viewModel.teenagerLiveData.observe(this){
            if (it) {
                binding.sitTeenager.setRightArrowTxt(getString(R.string.teenager_start_pre))
            } else {
                binding.sitTeenager.setRightArrowTxt(getString(R.string.teenager_started))
            }
        }
        LiveDataBus.getInstance().with("set_teenager_pwd", Boolean::class.java)
            .observe(this) {
                // Marks the mode as off before restarting MainActivity and closing this screen.
                viewModel.teenagerLiveData.value = false
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        LiveDataBus.getInstance().with("teenager_pwd_success", Boolean::class.java)
            .observe(this) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        viewModel.cacheSizeLiveData.observe(this) {
            binding.sitTrash.setRightText(it)
        }
        viewModel.versionLiveData.observe(this) {
            // Type 0 hands the download URL straight to AppUpdateUtil with no dialog; any other
            // type shows UpdateFragment with the whole version object.
            if (it.updateType == 0) {
                AppUpdateUtil.update(this, it.downloadUrl)
            } else {
                if (updateFragment == null) {
                    updateFragment = UpdateFragment.newInstance()
                }
                // Skips a repeat emission while the dialog is already up, so the same fragment is
                // not shown twice.
                if (updateFragment?.dialog != null && updateFragment?.dialog?.isShowing == true) return@observe
                updateFragment?.show(supportFragmentManager, it)
            }
        }
    }

    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.setting_title)
        binding.sitUpdate.setRightArrowTxt(AppUtils.getVersionName(this))
        initListener()
        initObserve()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-visible update dialog so it does not outlive this activity.
        if (updateFragment?.dialog != null && updateFragment?.dialog?.isShowing==true){
            updateFragment?.dismiss()
        }
    }


    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    fun onPermissionDenied() {
        // A logged-in user gets a toast; otherwise denial sends them to LoginActivity.
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    fun onPermissionNeverAskAgain() {
        // After never-ask-again the app cannot request again, so confirm opens this app's system
        // details page to grant the permission by hand.
        CommonDialogFragment.newInstance()
            .show(supportFragmentManager, getString(R.string.permission_tip5),
                cancelListener = object : CommonDialogFragment.CancelListener {
                    override fun cancel() {
                        if (viewModel.isLogin()) {
                            toast(getString(R.string.permission_denied))
                        } else {
                            startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
                        }
                    }
                }, confirmListener = object : CommonDialogFragment.ConfirmListener {
                    override fun confirm() {
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri =
                            Uri.fromParts("package", AppUtils.getPackageName(this@SettingActivity), null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }, confirmText = getString(R.string.permission_setting)
            )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to PermissionsDispatcher, which then runs the pending openDevice or
        // openLogOff, or the denial or never-ask-again callback.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so login, teenager and cache values are fresh after returning
        // from the screens this one opens.
        viewModel.initData(this)
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun openDevice() {
        viewModel.openDevice(this)
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun openLogOff() {
        viewModel.openLogOff(this)
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    fun showRationalePermission(request: PermissionRequest) {
        // Confirm calls proceed, which shows the system permission request; cancel ends the
        // request, which leads to onPermissionDenied.
        CommonDialogFragment.newInstance()
            .show(supportFragmentManager, getString(R.string.permission_tip5),
                cancelListener = object : CommonDialogFragment.CancelListener {
                    override fun cancel() {
                        request.cancel()
                    }
                }, confirmListener = object : CommonDialogFragment.ConfirmListener {
                    override fun confirm() {
                        request.proceed()
                    }
                }, confirmText = getString(R.string.permission_show)
            )
    }

}
