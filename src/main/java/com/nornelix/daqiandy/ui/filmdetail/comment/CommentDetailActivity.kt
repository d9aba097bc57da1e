/*
 * Shows one film comment above a paged list of its replies. initData reads the id, wires the list,
 * refresh layout and buttons, registers every observer, then asks the view model for the comment
 * and the first page. A row tap makes that row the reply target; a sent reply returns on one of
 * two streams that decide its place in the list. Liking, replying and reporting all pass the
 * sign-in check first.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DetailReplyAdapter
import com.nornelix.daqiandy.databinding.ActivityCommentDetailBinding
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.report.BottomReportFragment
import com.nornelix.daqiandy.utils.DateUtil

/** One film comment with its replies: reply to it or to a reply, like it, report it. */
class CommentDetailActivity : BaseMvvmActivity<ActivityCommentDetailBinding, CommentDetailViewModel>() {

    override val viewModel: CommentDetailViewModel by viewModels()

    private val adapter = DetailReplyAdapter()

    override fun initData() {
        // 0 when the intent lacks the extra that open writes.
        viewModel.cid = intent.getLongExtra(CID, 0L)
        binding.rvReplyRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.rvReplyRecyclerView.adapter = adapter
        binding.llBack.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore() }
        binding.ivUserAvatar.setOnClickListener { viewModel.clickItemImg(this, viewModel.commentBean) }
        binding.ivPraiseBtn.setOnClickListener {
            checkLoginWithPermissionCheck {
                // Passes true to like when isThumbsUp is not 1, false to undo a like.
                viewModel.saveCommentThumbsUpLog(viewModel.commentBean?.id, viewModel.commentBean?.isThumbsUp != 1)
            }
        }
        binding.imgReport.setOnClickListener {
            checkReportWithPermissionCheck {
                BottomReportFragment.newInstance().showReport(
                    supportFragmentManager, getString(R.string.report_title),
                    BottomReportFragment.TYPE_FILE_COMMENT, viewModel.commentBean?.id
                )
            }
        }
        // Only Send is handled, and it is consumed even when the trimmed text is empty and nothing
        // is sent.
        binding.etEditReply.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEND) return@setOnEditorActionListener false
            val text = v.text.toString().trim()
            if (text.isNotEmpty()) checkLoginWithPermissionCheck { viewModel.saveCommentType(text) }
            true
        }
        adapter.itemClick { _, _, position ->
            val item = adapter.getItem(position)
            // Only rows of type 1 or 2 can be answered; the hint shows parentData's nickname for
            // type 1 and childData's for type 2.
            if (item.itemType == 1 || item.itemType == 2) {
                viewModel.replyType = 1
                viewModel.replyCommentBean = item
                viewModel.replyCommentPosition = position
                binding.etEditReply.hint = (if (item.itemType == 1) item.parentData else item.childData)?.nickname
                binding.etEditReply.requestFocus()
            }
        }
        adapter.itemChildClick { _, view, position ->
            val item = adapter.getItem(position)
            // The reply avatar passes childData to clickItemImg and every other child view except
            // ctl_more passes parentData.
            when (view.id) {
                R.id.ctl_more -> viewModel.loadItemMore(item, position)
                R.id.ivReplyUserAvatar -> viewModel.clickItemImg(this, item.childData)
                else -> viewModel.clickItemImg(this, item.parentData)
            }
        }
        // Observers go in before the first loads are requested.
        initObserve()
        viewModel.getData()
        viewModel.refresh()
    }

    private fun initObserve() {
        viewModel.commentBeanLiveData.observe(this) { bean ->
            bean ?: return@observe
            binding.tvUserName.text = bean.nickname
            binding.tvCommentTitle.text = bean.title
            binding.tvReplayTime.text = DateUtil.formatReplyDate(this, bean.deployDate)
            binding.ivUserAvatar.loadCircleImageNet(this, bean.userImg)
            // Cleared first so a second emission does not add the text and images twice.
            binding.llCommentContent.removeAllViews()
            binding.llCommentContent.addView(TextView(this).apply { text = bean.content })
            // its images under the text, loaded as the comment list loads them, each in a fixed square
            val size = (112 * resources.displayMetrics.density).toInt()
            bean.imgs?.forEach { img ->
                binding.llCommentContent.addView(ImageView(this).apply {
                    // With size = 112 dp at density 3.0, that is 336 px, and the top padding is
                    // 336 / 14 = 24 px.
                    setPadding(0, size / 14, 0, 0)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    loadCommonNet(this@CommentDetailActivity, img.imgUrl, scaleWithImage = 112)
                }, size, size)
            }
            showPraise()
        }
        viewModel.refreshDataLiveData.observe(this) { adapter.setList(it) }
        viewModel.addDataLiveData.observe(this) { adapter.addData(it) }
        viewModel.refreshStateLiveData.observe(this) {
            // One state ends both gestures, so both indicators stop with the same success flag.
            binding.refreshLayout.finishRefresh(it)
            binding.refreshLayout.finishLoadMore(it)
        }
        viewModel.hasMoreLiveData.observe(this) {
            if (it) binding.refreshLayout.resetNoMoreData() else binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        viewModel.refreshPraiseStateLiveData.observe(this) { map ->
            val bean = viewModel.commentBean ?: return@observe
            // Ignored unless the request succeeded for the comment on screen.
            if (map["result"] != true || map["cid"] != bean.id) return@observe
            val praise = map["isPraise"] == true
            bean.isThumbsUp = if (praise) 1 else 0
            // Moves the count by one, never below zero: unliking at 0 stays 0, liking at 5 shows
            // 6.
            bean.thumbsUpCount = ((bean.thumbsUpCount ?: 0) + if (praise) 1 else -1).coerceAtLeast(0)
            showPraise()
        }
        // A new reply to the comment itself goes on top of the list.
        viewModel.saveLiveData.observe(this) { item ->
            item ?: return@observe
            // iHaveSend is set on both kinds of successful send.
            viewModel.iHaveSend = true
            adapter.addData(0, item)
            clearInput()
        }
        // A reply to a reply goes right under the row it answers.
        viewModel.saveItemReplyLiveData.observe(this) { temp ->
            viewModel.iHaveSend = true
            adapter.addData(temp.position + 1, temp.item)
            clearInput()
        }
        viewModel.replyMoreLiveData.observe(this) { temp ->
            val list = temp.list ?: return@observe
            // With noMore true the row at temp.position is replaced by the fetched replies;
            // otherwise they go before it, so that row at 5 moves to 8 after three replies.
            if (temp.noMore == true) adapter.removeAt(temp.position)
            adapter.addData(temp.position, list)
        }
    }

    private fun showPraise() {
        val bean = viewModel.commentBean ?: return
        // Selected only when isThumbsUp is exactly 1; a null count shows 0.
        binding.ivPraiseBtn.isSelected = bean.isThumbsUp == 1
        binding.tvPraiseNum.text = (bean.thumbsUpCount ?: 0).toString()
    }

    private fun clearInput() {
        binding.etEditReply.setText("")
        binding.etEditReply.hint = null
        // Undoes what a row tap set, so the next send has no row target.
        viewModel.replyType = 0
        viewModel.replyCommentBean = null
    }

    /** Runs [callback] once the user is signed in. */
    fun checkLogin(callback: () -> Unit) {
        viewModel.oneKeyLogin(this, callback)
    }

    /** Reporting needs a signed-in user too. */
    fun checkReport(callback: () -> Unit) {
        // Same sign-in path as checkLogin.
        viewModel.oneKeyLogin(this, callback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Also hands the grant results to the two-argument handler paired with the
        // ...WithPermissionCheck calls.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        /**
         * Written by open and read in initData.
         */
        private const val CID = "cid"

        @JvmStatic
        fun open(context: Context, cid: Long) {
            context.startActivity(Intent(context, CommentDetailActivity::class.java).putExtra(CID, cid))
        }
    }
}
