/*
 * Profile editing screen. It fills the avatar, nickname and gender from the view model's user
 * config, then follows the view model's later changes: a new avatar path, the nickname edit mode,
 * and a successful update that closes the screen. The gender chosen in the bottom sheet arrives
 * over LiveDataBus on the select_gender key and is stored on the view model before it is shown.
 * Choosing an avatar goes through UserMessageActivityPermissionsDispatcher, which needs this
 * activity to pass on its permission results. Save sends the trimmed nickname together with the
 * rest of the view model's current state.
 */
package com.nornelix.daqiandy.ui.usermessage

import android.Manifest
import android.view.View
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.ext.loadResImage
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityUserMessageBinding
import com.nornelix.daqiandy.ui.usermessage.frg.GenderSelectBottomFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * Edit my profile: avatar, nickname and gender, sent together by "save".
 */
@RuntimePermissions
class UserMessageActivity : BaseMvvmActivity<ActivityUserMessageBinding, UserMessageViewModel>() {

    override val viewModel: UserMessageViewModel by viewModels()

    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.user_message_title)
        binding.title.llBack.click { finish() }

        viewModel.mUserConfig.observe(this) { user ->
            binding.imgHead.loadCircleImageNet(this, user.userImg, R.mipmap.icon_user_head)
            binding.tvNickName.text = user.nickname
            binding.edNickName.setText(user.nickname)
            showGender(user.gender)
        }
        viewModel.headImgPath.observe(this) {
            binding.imgHead.loadCircleImageNet(this, it, R.mipmap.icon_user_head)
        }
        viewModel.nicknameState.observe(this) {
            // A true nicknameState means editing: the read-only nickname hides and the edit box
            // shows, and false swaps them back.
            binding.tvNickName.visibility = if (it) View.GONE else View.VISIBLE
            binding.edNickName.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Only true closes the screen; a failed update leaves it open.
        viewModel.updateSuccess.observe(this) { if (it) finish() }
        // The sheet posts 0 for man and 1 for woman; the profile stores 1 and 2.
        LiveDataBus.get().with("select_gender", Int::class.java).observe(this) {
            viewModel.gender = it + 1
            showGender(viewModel.gender)
        }

        // The avatar and the update row both open the same image picker, and both go through the
        // permission check.
        binding.imgHead.click { UserMessageActivityPermissionsDispatcher.selectImageWithPermissionCheck(this) }
        binding.llUpdate.click { UserMessageActivityPermissionsDispatcher.selectImageWithPermissionCheck(this) }
        binding.tvNickName.click { viewModel.updateNickName(this) }
        binding.rlGender.click {
            GenderSelectBottomFragment.newInstance().show(supportFragmentManager, "GenderSelectBottomFragment")
        }
        binding.tvSave.click {
            // Leading and trailing spaces are removed before the nickname is sent.
            viewModel.updateUserMsg(this, binding.edNickName.text.trim().toString())
        }
        // The edit box starts hidden, so the read-only nickname shows until the view model
        // switches on edit mode.
        binding.edNickName.visibility = View.GONE
        viewModel.getUserMsg()
    }

    private fun showGender(gender: Int) {
        // Only 1 and 2 show an icon; any other value, such as 0, hides it.
        binding.imgGender.visibility = if (gender == 1 || gender == 2) View.VISIBLE else View.GONE
        if (gender == 1) binding.imgGender.loadResImage(this, R.drawable.ic_man)
        if (gender == 2) binding.imgGender.loadResImage(this, R.drawable.ic_woman)
    }

    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun selectImage() {
        viewModel.selectHeadImg(this)
    }

    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onPermissionDenied() {
        toast(getString(R.string.permission_tip))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // super runs first, then the dispatcher, which ignores every request code but its own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        UserMessageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }
}
