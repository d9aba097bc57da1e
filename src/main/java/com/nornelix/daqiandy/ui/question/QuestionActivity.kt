/*
 * Lets the user type a question of up to 300 characters and a phone number, pick images in a
 * horizontal list, and submit them. initData sets up the fields and the adapter, then wires
 * listeners and observers, and only then asks the view model to load its data. Taps on images pass
 * a camera permission check before selectImg runs. LiveData from the view model fills the image
 * list, opens the enlarged-image overlay and closes the screen after a submit.
 */
package com.nornelix.daqiandy.ui.question

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.utils.MaxLengthInputFilter
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.QuestionImgAdapter
import com.nornelix.daqiandy.bean.QuestionSelectImgBean
import com.nornelix.daqiandy.databinding.ActivityQuestionBinding
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@RuntimePermissions
class QuestionActivity : BaseMvvmActivity<ActivityQuestionBinding, QuestionViewModel>() {

    /**
     * Created by the viewModels delegate, so it is scoped to this activity and survives
     * configuration changes.
     */
    override val viewModel: QuestionViewModel by viewModels()
    /**
     * Assigned in initData before initListener and initObserver run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questionImgAdapter: QuestionImgAdapter

    companion object {
        fun open(context: Context) {
            val intent = Intent(context, QuestionActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun initListener() {

        binding.title.llBack.click {
            finish()
        }

        // Goes through the generated check, so selectImg runs only once the camera permission is
        // held, either at once or after the user grants it.
        questionImgAdapter.setOnItemClickListener { _, _, position ->
            selectImgWithPermissionCheck(position)
        }

        questionImgAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.cliclDeleteItem(this, position)
        }

        // Any emission closes the screen; the emitted value is ignored.
        viewModel.submitLiveData.observe(this) {
            finish()
        }

        binding.tvCommit.click {
            // Both fields are trimmed first, so input made only of spaces is sent as an empty
            // string.
            viewModel.submitQuestion(this, binding.etQuestion.text.trim().toString(), binding.etPhone.text.trim().toString())
        }

        // Tapping the overlay hides it again, undoing what the imgBigLiveData observer shows.
        binding.llImgBig.click {
            binding.llImgBig.visibility = View.GONE
        }
    }

    private fun initObserver() {

        viewModel.selectImgLiveData.observe(this) {
            questionImgAdapter.setList(it)
        }

        viewModel.imgBigLiveData.observe(this) {
            binding.imgBig.loadCommonNet(this, it)
            binding.llImgBig.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.question_title)

        // The 300 limit matches the counter text set in afterTextChanged.
        binding.etQuestion.filters = arrayOf(MaxLengthInputFilter(this, 300))

        binding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The counter uses the trimmed text, so "  hi " shows 2/300.
                val questionStr = binding.etQuestion.text.trim().toString()
                binding.tvNum.text = "${questionStr.length}/300"
            }

        })

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val phoneStr = binding.etPhone.text.trim().toString()
                // INVISIBLE keeps the tip's space in the layout, so the views below it do not jump
                // as the user types.
                if (phoneStr.isNotEmpty()) {
                    binding.tvPhoneTip.visibility = View.INVISIBLE
                } else {
                    binding.tvPhoneTip.visibility = View.VISIBLE
                }
            }

        })

        // The adapter starts empty; its rows arrive later through selectImgLiveData.
        val questionSelectImgBeanList = arrayListOf<QuestionSelectImgBean>()
        questionImgAdapter = QuestionImgAdapter(questionSelectImgBeanList)
        binding.rlvImg.adapter = questionImgAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.rlvImg.layoutManager = linearLayoutManager

        // Show the keyboard for the question field after a short delay
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the delayed keyboard call is cancelled if the activity is
            // destroyed first.
            delay(300)
            SoftKeyBoardUtil.showKeyBord(binding.etQuestion, this@QuestionActivity)
        }

        // Must follow the adapter setup, because both init methods use questionImgAdapter.
        initListener()
        initObserver()
        viewModel.initData()
    }

    /**
     * Marks this as needing CAMERA; callers use selectImgWithPermissionCheck so that it is not
     * called without the permission.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun selectImg(position: Int) {
        viewModel.cliclItem(this, position)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the dispatcher's two-argument extension, which runs or drops the
        // stored image request.
        onRequestPermissionsResult(requestCode, grantResults)
    }

}
