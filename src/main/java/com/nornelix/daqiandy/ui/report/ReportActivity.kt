/*
 * Runs the report screen, where the user picks a report category from a grid, types up to 300
 * characters, attaches images and submits. initData copies the report type and target id from the
 * launch intent into ReportViewModel. It then builds the two adapters, calls viewModel.initData
 * and subscribes to LiveData for report types, picked images, a full-size preview and submission
 * success. A tap on an image slot first passes through the camera permission check and then
 * reaches the view model. A successful submit shows a toast and closes the screen.
 */
package com.nornelix.daqiandy.ui.report

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.click
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.MaxLengthInputFilter
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.QuestionImgAdapter
import com.nornelix.daqiandy.adapter.ReportTypeAdapter
import com.nornelix.daqiandy.databinding.ActivityReportBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@RuntimePermissions
class ReportActivity : BaseMvvmActivity<ActivityReportBinding, ReportViewModel>() {
    override val viewModel: ReportViewModel by viewModels()
    private lateinit var questionImgAdapter: QuestionImgAdapter
    private lateinit var reportTypeAdapter: ReportTypeAdapter

    companion object {
        /**
         * Intent extra key for the report kind, written by open and read back in initData.
         */
        private var TYPE = "type"
        const val TYPE_FILE = 1
        const val TYPE_SHORT = 2
        const val TYPE_FILE_COMMENT = 3
        const val TYPE_SHORT_COMMENT = 4
        const val TYPE_ID = "type_id"

        /**
         * type should be one of the TYPE_* constants; when shortVideoId is left null, initData
         * reads the id back as 0L.
         */
        fun open(context: Context, type: Int, shortVideoId: Long? = null) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(TYPE_ID, shortVideoId)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // A launch without this extra yields 0, which matches none of the TYPE_* constants.
        val type = intent.getIntExtra(TYPE, 0)
        viewModel.type = type
        val typeId = intent.getLongExtra(TYPE_ID, 0L)
        viewModel.typeId = typeId
        binding.title.tvTitle.text = getString(R.string.report_title)
        // The filter caps input at 300 characters, while the counter below shows the trimmed
        // length, so "  hi " displays 2/300.
        binding.etQuestion.filters = arrayOf(MaxLengthInputFilter(this, 300))
        binding.etQuestion.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    val content = binding.etQuestion.text.trim().toString()
                    binding.tvNum.text = "${content.length}/300"
                }
            },
        )
        // Both adapters are lateinit and initListener uses them, so these two calls must run
        // before it or an UninitializedPropertyAccessException follows.
        initRecycleView()
        initTypeRecycleView()
        viewModel.initData()
        initListener()
        initObserver()
        // Each emission replaces the whole category list in the adapter.
        viewModel.reportTypeLiveData.observe(this) {
            reportTypeAdapter.setList(it)
        }
    }

    private fun initListener() {
        binding.title.llBack.click {
            finish()
        }
        // Taps are routed through the generated permission check, so selectImg runs with this
        // position only once camera permission is held.
        questionImgAdapter.setOnItemClickListener { _, _, position ->
            selectImgWithPermissionCheck(position)
        }
        // Child-view taps hand the position to the view model; any updated list comes back through
        // selectImgLiveData.
        questionImgAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.cliclDeleteItem(
                this,
                position,
            )
        }
        // Any emission counts as success; the value itself is ignored.
        viewModel.submitLiveData.observe(this) {
            toastCenter(getString(R.string.report_sucess_tip))
            finish()
        }
        binding.tvCommit.click {
            // The raw, untrimmed text is sent, unlike the trimmed length shown in the counter.
            viewModel.submitReportFormActivity(binding.etQuestion.text.toString())
        }
        // Tapping the preview overlay hides it; the next imgBigLiveData emission shows it again.
        binding.llImgBig.click {
            binding.llImgBig.visibility = View.GONE
        }
        reportTypeAdapter.itemClick { _, _, position ->
            reportTypeAdapter.setSelectPosition(position)
            val reportBean = reportTypeAdapter.data[position]
            viewModel.selectReportType(reportBean)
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

    private fun initRecycleView() {
        questionImgAdapter = QuestionImgAdapter(ArrayList())
        binding.rlvImg.adapter = questionImgAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rlvImg.layoutManager = linearLayoutManager
        // The keyboard opens 300 ms after setup; lifecycleScope cancels this if the activity is
        // destroyed first.
        lifecycleScope.launch {
            delay(300)
            SoftKeyBoardUtil.showKeyBord(binding.etQuestion, this@ReportActivity)
        }
    }

    fun initTypeRecycleView() {
        reportTypeAdapter = ReportTypeAdapter(ArrayList())
        binding.rlvReport.adapter = reportTypeAdapter
        // The grid uses 4 columns on a pad and 3 otherwise.
        val layoutManager = if (DeviceInfoUtils.isPad(this)) {
            GridLayoutManager(this, 4)
        } else {
            GridLayoutManager(this, 3)
        }
        binding.rlvReport.layoutManager = layoutManager

        // The decoration's span count must match the layout manager's, so it repeats the same pad
        // check with 10dp and 12dp spacing.
        val itemDecoration = if (DeviceInfoUtils.isPad(this)) {
            GridSpacingItemDecoration(4, DensityUtils.dp2px(this, 10f), DensityUtils.dp2px(this, 12f), true)
        } else {
            GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 10f), DensityUtils.dp2px(this, 12f), true)
        }
        binding.rlvReport.addItemDecoration(
            itemDecoration,
        )
    }

    /**
     * The annotation drives the permission dispatcher; from the image list this runs only once
     * CAMERA is granted.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun selectImg(position: Int) {
        viewModel.cliclItem(this, position)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the dispatcher's two-argument extension so a stored image request is resumed
        // or dropped.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
