/*
 * Reads the tab type and the owner's uid from the arguments into the view model, then asks it for
 * the first page. The view model owns the list and the paging; this fragment only turns its
 * LiveData into adapter updates and footer or spinner states. Refresh replaces the list with
 * setList. A page more only announces inserted rows, because the adapter already shares the view
 * model's list.
 */
package com.nornelix.daqiandy.ui.personal.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.LikeVideoBean
import com.nornelix.daqiandy.databinding.FragmentPersonalHomeBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemClick

/**
 * Written by newInstance and read back in initData; both sides must use the same keys.
 */
private const val ARG_TYPE = "type"
private const val ARG_UID = "uid"

/**
 * One film tab of a personal page: the films the user watched, liked or keeps in the library
 * ([TYPE]), three to a row; a tap opens the film.
 */
class PersonalHomeFragment : BaseMvvmFragment<FragmentPersonalHomeBinding, PersonalHomeViewModel>() {
    override val viewModel by viewModels<PersonalHomeViewModel>()
    private val adapter = Adapter()

    /**
     * Travels in the arguments by name, and reaches the view model as that string.
     */
    enum class TYPE { LOOKER, LIKE, LIB }

    companion object {
        @JvmStatic
        fun newInstance(type: TYPE, uid: Long) = PersonalHomeFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TYPE, type.name)
                putLong(ARG_UID, uid)
            }
        }
    }

    override fun initData() {
        // A missing argument gives an empty type and a uid of 0.
        viewModel.type = arguments?.getString(ARG_TYPE) ?: ""
        viewModel.uid = arguments?.getLong(ARG_UID) ?: 0L
        binding.rlvVideo.layoutManager = GridLayoutManager(context, 3)
        binding.rlvVideo.adapter = adapter
        // Hands the hosting activity and the tapped film to the view model; when detached,
        // activity is null and the tap is ignored.
        adapter.itemClick { _, _, position -> activity?.let { viewModel.itemClick(it, adapter.data[position]) } }
        binding.refreshLayout.setOnRefreshListener { viewModel.onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.onLoadMore() }
        viewModel.likeLiveData.observe(this) { adapter.setList(it) }
        viewModel.loadDataLiveData.observe(this) {
            // Example: a position of 18 and a list size of 27 announce 9 rows inserted at 18. No
            // data is added here, because the shared list already holds them.
            adapter.notifyItemRangeInserted(it.position, it.data.size - it.position)
        }
        viewModel.noMoreDataMutableLiveData.observe(this) {
            if (it) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.resetNoMoreData()
        }
        viewModel.refreshAndMoreLiveData.observe(this) {
            // The map holds the refresh key after a refresh and the more key after a page more;
            // its value tells whether the load succeeded.
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                binding.refreshLayout.finishRefresh(it[RefreshAndMore.STATE_REFRESH.name] == true)
            } else {
                binding.refreshLayout.finishLoadMore(it[RefreshAndMore.STATE_MORE.name] == true)
            }
        }
        viewModel.loadData()
    }

    /** Cover and score of each film; the list is the view model's own (setList keeps that instance). */
    private class Adapter : BaseQuickAdapter<LikeVideoBean, BaseViewHolder>(R.layout.rlv_personal_home_item) {
        override fun convert(holder: BaseViewHolder, item: LikeVideoBean) {
            Glide.with(context).load(item.coverVerticalImage).placeholder(R.drawable.app_img_empty)
                .into(holder.getView<ImageView>(R.id.img_cover))
            // A film without a score shows an empty score field.
            holder.setText(R.id.tv_score, item.score?.toString() ?: "")
        }
    }
}
