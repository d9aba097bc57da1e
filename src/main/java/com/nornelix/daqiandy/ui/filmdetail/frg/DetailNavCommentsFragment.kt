/*
 * Shows one film's comments as a paged list that can be refreshed, sorted by hottest or newest,
 * liked and answered. Every reload (first load, pull to refresh, a sort change, or a published
 * comment coming back from the editor) calls viewModel.refresh with the current movieId and sort.
 * Paging calls loadMore with the same pair. Results come back through the view model's LiveData:
 * one replaces the list, one appends, one closes the spinners and one sets the no-more footer. A
 * like answer is patched into the matching item in place rather than reloading the page.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DetailNavCommentAdapter
import com.nornelix.daqiandy.databinding.FragmentDetailNavCommentsBinding
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.filmdetail.comment.CommentDetailActivity
import com.nornelix.daqiandy.ui.filmdetail.comment.EditCommentActivity

/** The film's comments tab: hottest or newest first, paged, with likes, replies and writing a comment. */
class DetailNavCommentsFragment : BaseMvvmFragment<FragmentDetailNavCommentsBinding, DetailNavCommentsViewModel>() {

    override val viewModel: DetailNavCommentsViewModel by viewModels()

    private val adapter = DetailNavCommentAdapter()
    /**
     * Stays 0 when the fragment was built without arguments, and every request then goes out for
     * movie 0.
     */
    private var movieId = 0L
    /** 2 most liked, 3 newest (COMMENT_LIST `sort`). */
    private var sort = SORT_HOT

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; registering later, for example in a click handler, throws.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The list reloads only when the editor returns RESULT_OK and also sets PUBLIC_RESULT to
        // true; a cancel or a missing extra leaves the list as it is.
        if (it.resultCode == Activity.RESULT_OK &&
            it.data?.getBooleanExtra(EditCommentActivity.PUBLIC_RESULT, false) == true
        ) {
            viewModel.refresh(movieId, sort)
        }
    }

    override fun initData() {
        movieId = arguments?.getLong(MOVIE_ID) ?: 0L
        binding.rvCommentList.layoutManager = LinearLayoutManager(context)
        binding.rvCommentList.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty_view)
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh(movieId, sort) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore(movieId, sort) }
        binding.tvCommentHot.setOnClickListener { changeSort(SORT_HOT) }
        binding.tvCommentNew.setOnClickListener { changeSort(SORT_NEW) }
        // Matches the default sort of SORT_HOT, so the hot tab is highlighted before anyone taps.
        binding.tvCommentHot.isSelected = true

        // A tap opens the comment detail only when the item has an id; an item without an id
        // ignores the tap.
        adapter.itemClick { _, _, position ->
            adapter.getItem(position).id?.let { CommentDetailActivity.open(requireContext(), it) }
        }
        adapter.itemChildClick { _, view, position ->
            val item = adapter.getItem(position)
            // The avatar opens the author's page; every other clickable child view counts as the
            // like button. The new state is the opposite of the current one: isThumbsUp 1 sends
            // false (unlike), and 0 or null sends true.
            when (view.id) {
                R.id.ivUserAvatar -> viewModel.clickHeadImg(requireContext(), position, adapter.data)
                else -> checkLoginWithPermissionCheck {
                    viewModel.saveCommentThumbsUpLog(position, item.id, item.isThumbsUp != 1)
                }
            }
        }

        viewModel.refreshDataLiveData.observe(viewLifecycleOwner) { adapter.setList(it) }
        viewModel.addDataLiveData.observe(viewLifecycleOwner) { adapter.addData(it) }
        viewModel.refreshStateLiveData.observe(viewLifecycleOwner) {
            // The same success flag closes both the refresh and the load-more indicator, whichever
            // of them is running.
            binding.refreshLayout.finishRefresh(it)
            binding.refreshLayout.finishLoadMore(it)
        }
        viewModel.hasMoreLiveData.observe(viewLifecycleOwner) {
            if (it) binding.refreshLayout.resetNoMoreData() else binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The map carries result, position, cid and isPraise. If the list was refreshed while the
        // request was pending, the position may now hold a different comment, so the answer is
        // applied only when the id at that position still equals cid.
        viewModel.refreshPraiseStateLiveData.observe(viewLifecycleOwner) { map ->
            if (map["result"] != true) return@observe
            val position = map["position"] as Int
            val item = adapter.data.getOrNull(position) ?: return@observe
            if (item.id != map["cid"]) return@observe
            val praise = map["isPraise"] == true
            item.isThumbsUp = if (praise) 1 else 0
            // For example, 5 likes plus a like gives 6. A null count with an unlike gives -1,
            // which is clamped to 0.
            item.thumbsUpCount = ((item.thumbsUpCount ?: 0) + if (praise) 1 else -1).coerceAtLeast(0)
            // Passes LOAD_PRAISE as the payload so the adapter receives a partial-change notice
            // instead of a plain full rebind.
            adapter.notifyItemChanged(position, mutableMapOf(DetailNavCommentAdapter.LOAD_PRAISE to true))
        }
        // The event's Boolean value is ignored; each event on this channel opens the editor for
        // the current movieId.
        LiveEventBus.get("movie_comment_btn_click", Boolean::class.java).observe(viewLifecycleOwner) {
            editLauncher.launch(
                Intent(requireContext(), EditCommentActivity::class.java).putExtra(EditCommentActivity.MOVIE_ID, movieId)
            )
        }
        viewModel.refresh(movieId, sort)
    }

    private fun changeSort(newSort: Int) {
        // Tapping the sort that is already chosen does nothing. A new sort updates both highlights
        // and reloads from the first page.
        if (sort == newSort) return
        sort = newSort
        binding.tvCommentHot.isSelected = sort == SORT_HOT
        binding.tvCommentNew.isSelected = sort == SORT_NEW
        viewModel.refresh(movieId, sort)
    }

    /** Runs [callback] once the user is signed in (one-key login first if needed). */
    fun checkLogin(callback: () -> Unit) {
        viewModel.oneKeyLogin(requireActivity(), callback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the framework's handling, the request code and grant results are passed on to the
        // two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        private const val MOVIE_ID = "movie_id"
        private const val SORT_HOT = 2
        private const val SORT_NEW = 3

        @JvmStatic
        fun newInstance(movieId: Long) = DetailNavCommentsFragment().apply {
            arguments = Bundle().apply { putLong(MOVIE_ID, movieId) }
        }
    }
}
