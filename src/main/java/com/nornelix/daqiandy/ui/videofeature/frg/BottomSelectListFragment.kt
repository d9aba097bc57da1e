/*
 * A bottom sheet that shows a title over a vertical list of items and hands the tapped item to a
 * listener supplied by the caller. Callers are expected to use show(...), which fills the three
 * lateinit fields before the sheet is added. initView then binds the title, adapter and layout
 * manager. A row tap passes the matching item to the listener and closes the sheet. newInstance
 * only constructs the fragment and sets no fields.
 */
package com.nornelix.daqiandy.ui.videofeature.frg

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.adapter.BottomSelectListAdapter
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.databinding.FragmentBottomSelectListBinding
import com.nornelix.daqiandy.ext.itemClick
import kotlin.jvm.JvmStatic

class BottomSelectListFragment : BaseBootSheetDialogFragment<FragmentBottomSelectListBinding>() {

    lateinit var title: String
    lateinit var list: List<BottomSelectItemBean>
    lateinit var listener: SelectListener

    override fun initView() {
        // Recreated by the system (rotation, process restore) without show()'s values: close it.
        if (!::title.isInitialized) {
            dismiss()
            return
        }
        binding.title.text = title
        val adapter = BottomSelectListAdapter(list)
        binding.rlvList.adapter = adapter
        val mLayoutManager = LinearLayoutManager(activity)
        binding.rlvList.layoutManager = mLayoutManager

        // The adapter was built from this same list, so the row position indexes straight into it.
        adapter.itemClick { _, _, position ->
            listener.select(list[position])
            dismiss()
        }
    }

    fun show(
        manager: FragmentManager,
        title: String,
        list: List<BottomSelectItemBean>,
        listener: SelectListener
    ) {
        // The fields must be set before super.show, because initView reads them once the
        // fragment's view is created.
        this.title = title
        this.list = list
        this.listener = listener

        super.show(manager, "BottomSelectListFragment")
    }

    interface SelectListener {
        /**
         * Despite the parameter name, the whole selected item is passed rather than its index.
         */
        fun select(position: BottomSelectItemBean)
    }

    companion object {

        @JvmStatic
        fun newInstance(): BottomSelectListFragment {
            return BottomSelectListFragment()
        }
    }

}
