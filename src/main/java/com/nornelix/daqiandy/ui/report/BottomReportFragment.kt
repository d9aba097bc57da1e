/*
 * A bottom sheet that lists report categories for one report type. showReport stores the title,
 * type, target id and listener before showing the sheet, and initView relies on them. initView
 * asks the view model for the categories and fills the list when they arrive. Tapping an item
 * submits a report for the target with that category's value and notifies the listener. The sheet
 * closes when the view model's dialog flag turns true, and toasts come from the view model too.
 */
package com.nornelix.daqiandy.ui.report

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.view.BaseBootSheetDialogMvvmFragment
import com.nornelix.daqiandy.adapter.BottomSelectListAdapter
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.databinding.FragmentReportBinding
import com.nornelix.daqiandy.ext.itemClick

class BottomReportFragment : BaseBootSheetDialogMvvmFragment<FragmentReportBinding, ReportViewModel>() {

    companion object {

        /**
         * These kinds go to the view model both when loading categories and when submitting a
         * report.
         */
        const val TYPE_FILE = 1
        const val TYPE_SHORT = 2
        const val TYPE_FILE_COMMENT = 3
        const val TYPE_SHORT_COMMENT = 4

        @JvmStatic
        fun newInstance(): BottomReportFragment {
            return BottomReportFragment().apply { }
        }
    }

    var listener: SelectListener? = null

    /**
     * Must be set through showReport before the view is created; initView reads it and closes the
     * sheet if it is unset.
     */
    lateinit var title: String
    var type: Int = TYPE_FILE
    /**
     * When this is null, a tap submits nothing; showReport itself refuses to show the sheet with a
     * null id.
     */
    var targetId: Long? = null


    override val viewModel: ReportViewModel by viewModels()

    override fun initView() {
        // Recreated by the system (rotation, process restore) without showReport()'s values: close it.
        if (!::title.isInitialized) {
            dismiss()
            return
        }
        binding.title.text = title
        // The list starts empty; categories arrive later through setList when reportTypeLiveData
        // emits.
        val ls = ArrayList<BottomSelectItemBean>()
        val bottomSelectListAdapter = BottomSelectListAdapter(ls)
        binding.rlvList.adapter = bottomSelectListAdapter
        binding.rlvList.layoutManager = LinearLayoutManager(context)
        bottomSelectListAdapter.itemClick { _, _, position ->
            val item = bottomSelectListAdapter.data[position]
            // Inside run, this is the non-null target id passed on as the report target.
            targetId?.run {
                viewModel.submitCommentReport(type, this, item.value)
            }
            listener?.select(ls[position])
        }
        viewModel.getReportCategory(type)
        viewModel.reportTypeLiveData.observe(this, Observer {
            val list = ArrayList<BottomSelectItemBean>()
            // Each category must have a non-null name and id, since the !! operator throws
            // otherwise.
            it?.forEach { dto ->
                list.add(BottomSelectItemBean(dto.name!!, dto.id!!))
            }
            bottomSelectListAdapter.setList(list)
        })
        viewModel.bottomDialogLiveData.observe(this, Observer {
            // Only a true value closes the sheet; false is ignored.
            if (it) {
                dismiss()
            }
        })
        viewModel.toastStrLiveData.observe(this, Observer {
            toastCenter(it)
        })
    }


    fun showReport(manager: FragmentManager, title: String, type: Int, targetId: Long?, listener: SelectListener? = null) {
        // With a null target id nothing is stored and the sheet is never shown.
        targetId ?: return
        this.title = title
        this.type = type
        this.targetId = targetId
        this.listener = listener
        // The fixed tag identifies this sheet in the FragmentManager.
        super.show(manager, "BottomReportFragment")
    }

    interface SelectListener {
        fun select(position: BottomSelectItemBean)
    }
}
