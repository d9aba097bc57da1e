/*
 * Shows a scrolling list of users: the accounts being followed when the "type" extra is 0, and
 * followers for any other value. The title and empty-list text also depend on "userType" and
 * "type". initData copies the launch extras into FansViewModel, asks it for the matching list, and
 * routes row clicks, pull-to-refresh and load-more to the view model. Results come back through
 * LiveData as whole-list replacements, single-row updates, refresh and load-more completion flags,
 * and a request to confirm a follow change.
 */
package com.nornelix.daqiandy.ui.fans

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FensAdapter
import com.nornelix.daqiandy.bean.FansBean
import com.nornelix.daqiandy.databinding.ActivityFensBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.widgets.CommonDialogFragment

class FansActivity : BaseMvvmActivity<ActivityFensBinding, FansViewModel>() {


    lateinit var fensAdapter: FensAdapter

    companion object {
        /**
         * When uid is null, the extra holds no value and initData reads it back as 0.
         */
        fun open(context: Context, type: Int, userType: Int, uid: Long? = null) {
            val intent = Intent()
            intent.putExtra("type", type)
            intent.putExtra("userType", userType)
            intent.putExtra("uid", uid)
            intent.setClass(context, FansActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val viewModel by viewModels<FansViewModel>()


    private fun initAttention(userType: Int) {
        if (userType == 1) {
            binding.title.tvTitle.text = getString(R.string.fans_user_attention)
        } else {
            binding.title.tvTitle.text = getString(R.string.fans_other_attention)
        }
        viewModel.getAttentionList()
    }

    private fun initFens(userType: Int) {
        if (userType == 1) {
            binding.title.tvTitle.text = getString(R.string.fans_user_fan)
        } else {
            binding.title.tvTitle.text = getString(R.string.fans_other_fan)
        }
        viewModel.getFansList()
    }

    override fun initData() {
        val type = intent.getIntExtra("type", 0)
        val userType = intent.getIntExtra("userType", 0)
        // With no uid passed, this is 0, so viewModel.uid becomes "0".
        val uid = intent.getLongExtra("uid", 0)
        viewModel.type = type
        viewModel.userType = userType
        viewModel.uid = uid.toString()
        // Type 0 loads the following list; every other value loads followers.
        if (type == 0) {
            initAttention(userType)
        } else {
            initFens(userType)
        }
        binding.title.llBack.click { finish() }
        fensAdapter = FensAdapter(arrayListOf())


        binding.rlvFens.adapter = fensAdapter
        binding.rlvFens.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }


        // A tap on the avatar opens that row's profile. A tap on the follow button only hands the
        // position to the view model, which may then emit attentionInfo.
        fensAdapter.itemChildClick { _, view, position ->
            when (view.id) {
                R.id.img_head -> {
                    // The cast assumes every adapter row is a FansBean.
                    val data = fensAdapter.data.get(position) as FansBean
                    viewModel.goPersonalHome(data, this)
                }
                R.id.tv_attention -> {
                    viewModel.setAttentionType(position, this)
                }
            }
        }

        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_user, null, false)
        val tvContent = emptyView.findViewById<TextView>(R.id.tv_content)
        // Only type 1 gets the followers wording here; any other value gets the following wording.
        if (type == 1) {
            tvContent.text = getString(R.string.fans_empty_fan)
        } else {
            tvContent.text = getString(R.string.fans_empty_attention)
        }
        // The adapter shows this view whenever its list is empty.
        fensAdapter.setEmptyView(emptyView)


        binding.refreshLayout.setOnRefreshListener { viewModel.onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.onLoadMore() }


        // Each emission opens a confirmation dialog, and the value reaches setAttention only if
        // the user confirms.
        viewModel.attentionInfo.observe(this) {
            CommonDialogFragment.newInstance().show(
                supportFragmentManager, getString(R.string.fans_dialog_text), null,
                object : CommonDialogFragment.ConfirmListener {
                    override fun confirm() {
                        viewModel.setAttention(it)
                    }
                })
        }



        viewModel.fans.observe(this) {
            // This replaces the adapter's whole backing list and redraws every row.
            fensAdapter.setNewInstance(it as MutableList<FansBean>)
            fensAdapter.notifyDataSetChanged()
        }
        viewModel.refreshAndMoreLiveData.observe(this) {
            // Each map carries either the refresh key or the load-more key. True ends the gesture
            // as a success, while false or a missing value ends it as failed. For example,
            // {STATE_MORE: false} leads to finishLoadMore(false).
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.e("STATE_REFRESH===" + it.get(RefreshAndMore.STATE_REFRESH.name))
                if (it.get(RefreshAndMore.STATE_REFRESH.name) == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            } else {
                LogUtils.e("STATE_MORE===" + it.get(RefreshAndMore.STATE_MORE.name))
                if (it.get(RefreshAndMore.STATE_MORE.name) == true) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        }

        viewModel.loadDataLiveData.observe(this) {
            // This swaps in the full list but redraws only the row at it.position, as when one
            // row's follow state changes.
            fensAdapter.setNewInstance(it.data as MutableList<FansBean>)
            fensAdapter.notifyItemChanged(it.position)
        }
    }
}
