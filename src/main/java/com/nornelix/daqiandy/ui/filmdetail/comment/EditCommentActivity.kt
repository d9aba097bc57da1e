/*
 * Screen where the user writes a comment on a film, with a title, body text and images, and
 * publishes it through EditCommentViewModel. Publishing needs a login, a non-blank title and 1 to
 * 500 characters of body text, and sends the movie id from the launching intent. saveLiveData
 * reports the result, and on success the activity returns RESULT_OK with PUBLIC_RESULT set to
 * true. Back and the close icon both go through checkBackAlert.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CommentImage
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.ActivityEditCommentBinding
import com.nornelix.daqiandy.widgets.CommonDialogFragment

class EditCommentActivity:BaseMvvmActivity<ActivityEditCommentBinding, EditCommentViewModel>(){

    override val viewModel: EditCommentViewModel by viewModels()

    override fun isShowStatusBar(): Boolean {
        return true
    }

    override fun swipeBackEnable(): Boolean {
        return false
    }



    // Returns true when nothing has been entered; otherwise asks before quitting and returns false
    private fun checkBackAlert():Boolean{
        val imageUrls: MutableMap<String, MutableList<CommentImage>> = LinkedHashMap()
        val title = binding.etEditTitle.text
        if (title.isNullOrBlank()) {
            // The map is filled by getContent and then checked, so images alone count as entered
            // content even when the text is blank.
            val textContent = binding.dllEditContent.getContent(imageUrls)
            if (textContent.isNullOrBlank() && imageUrls.isEmpty()) {
                return true
            }
        }
        CommonDialogFragment.newInstance().show(
            this@EditCommentActivity.supportFragmentManager,
            getString(R.string.comment_check_alert),
            null,
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    // finish() does not pass through onBackPressed, so the dialog is not shown a
                    // second time.
                    finish()
                }

            },
            getString(R.string.comment_keep),
            getString(R.string.comment_quit)
        )
        return false
    }

    override fun onBackPressed() {
        // Otherwise the dialog decides, and super is called only for an empty draft.
        if (checkBackAlert()) {
            super.onBackPressed()
        }
    }

    private fun initObserve(){
        viewModel.saveLiveData.observe(this){
            if (it) {
                toast(R.string.comment_publish_success)
                // The caller can read PUBLIC_RESULT from this intent to tell that a comment was
                // posted.
                setResult(RESULT_OK,Intent().apply { putExtra(PUBLIC_RESULT,true) })
                finish()
            } else {
                toast(R.string.comment_publish_failed)
            }
        }

        viewModel.imagePathLiveData.observe(this){
            // Images chosen through selectHeadImg arrive here and are added to the body editor.
            binding.dllEditContent.addImages(it)
        }

    }

    override fun initData() {
        initObserve()

        // The tool bar is hidden while the title has focus, so the image button is offered only
        // while the body is being edited.
        binding.etEditTitle.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                binding.llEditToolBar.visibility = View.GONE
            }
            else{
                binding.llEditToolBar.visibility = View.VISIBLE
            }
        }

        binding.ivCloseEdit.click {
            if (checkBackAlert()) {
                finish()
            }
        }

        binding.tvPublishBtn.click {
            if (!viewModel.isLogin()) {
                // Login starts and this tap ends here, so the user must tap publish again after
                // logging in.
                LoginModelModel.getInstance().oneKeyLogin(this@EditCommentActivity)
                return@click
            }
            val title = binding.etEditTitle.text; //标题

            if (title.trim().isEmpty()) {
                toast(R.string.comment_input_title)
                return@click
            }

            val imageUrls: MutableMap<String, MutableList<CommentImage>> = LinkedHashMap()
            val textContent = binding.dllEditContent.getContent(imageUrls)
            if (textContent.isNullOrBlank()) {
                toast(R.string.comment_input_text)
                return@click
            }
            // The limit counts only the text returned by getContent, not the images. For example,
            // 501 characters is rejected.
            if (textContent.length > 500) {
                toast(R.string.comment_text_too_long)
                return@click
            }

            // A missing MOVIE_ID gives 0.
            val movieId = intent.getLongExtra(MOVIE_ID, 0L)
            viewModel.publish(movieId, title.trim().toString(), textContent, imageUrls)
        }

        binding.ivEditCommentImages.click {
            viewModel.selectHeadImg(this@EditCommentActivity)
        }
    }


    companion object{
        const val PUBLIC_RESULT = "public_result"
        const val MOVIE_ID = "movie_id"
    }
}
