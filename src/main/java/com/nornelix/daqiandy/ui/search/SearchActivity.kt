/*
 * Runs a search screen with four panels (search history, a ranking with three top cards plus a
 * grid, live keyword suggestions, and a paged result grid), and only the panels for the current
 * integer mode in showTypeView are visible. initData reads the launch extras, builds every
 * adapter, then registers the SearchViewModel observers and the view listeners, so the adapters
 * exist before anything uses them. Typing sends each trimmed non-empty text to the view model for
 * suggestions, and the keyboard search action submits the text, or the hint when the text is
 * empty. LiveData results flow back into the adapters, the refresh layout, the skeleton overlay
 * and the mode switch.
 */
package com.nornelix.daqiandy.ui.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.bean.SearchKeyWord
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadRoundImageNet
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.RankAdapter
import com.nornelix.daqiandy.adapter.SearchAdapter
import com.nornelix.daqiandy.adapter.SearchHistoryAdapter
import com.nornelix.daqiandy.adapter.SearchResultAdapter
import com.nornelix.daqiandy.bean.FilmRankBean
import com.nornelix.daqiandy.bean.HighLightBean
import com.nornelix.daqiandy.databinding.ActivitySearchBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import com.nornelix.daqiandy.utils.HorizontalItemDecoration
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpaceItem1Decoration
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration
import kotlinx.coroutines.delay

/**
 * Registered as an ARouter route; the companion open() starts it directly with an optional tips
 * extra.
 */
@Route(path = "/app/SearchActivity")
class SearchActivity : BaseMvvmActivity<ActivitySearchBinding, SearchViewModel>() {

    /**
     * The adapters are lateinit, assigned by the init*View methods, and initObserver and
     * initListener touch them, so initData must build the views first or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rankAdapter: RankAdapter
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    private lateinit var searchAdapter: SearchAdapter
    private lateinit var searchResultAdapter: SearchResultAdapter
    /**
     * Created on the first showSkeletonView call and reused after that, so later calls only show
     * or hide the same overlay.
     */
    var skeletonScreen: SkeletonScreen? = null

    override val viewModel: SearchViewModel by viewModels()

    override fun initData() {
        // Null when the activity was started without the extra, or with open() and a null tips
        // value.
        val tips = intent.getStringExtra(TIPS)
        //推送
        val type = intent.getIntExtra("type", 0)
        // Only type 1 gets special handling, with a fixed prompt as hint; every other value,
        // including the missing-extra default 0, falls back to the tips extra.
        val hintText = when (type) {
            1 -> {
                // Mode 4 hides all four panels, so the screen starts as a bare input field.
                showTypeView(4)
                // afterTextChanged reads this flag to stay in mode 4 instead of switching to the
                // suggestion panel.
                viewModel.pushType = true
                // launchWhenResumed suspends until the activity is resumed; the coroutine then
                // waits 500 ms before opening the keyboard on the search field.
                lifecycleScope.launchWhenResumed {
                    delay(500)
                    SoftKeyBoardUtil.showKeyBord(binding.etSearch, this@SearchActivity)
                }
                "请输入需要关联的影片"
            }
            else -> {
                tips
            }
        }
        // With no usable hint, the field is cleared and the view model is asked for one. The
        // answer arrives through searchTipLiveData, which is only observed later in initObserver;
        // LiveData still hands its latest value to an observer that becomes active afterwards.
        if (hintText.isNullOrEmpty()) {
            initEditHintText("")
            viewModel.getSearchTips()
        } else {
            initEditHintText(hintText)
        }
        // Order matters: adapters first, then view model data, then observers, then listeners, and
        // finally the view model picks the starting panel.
        initHistoryView()
        initRankView()
        initSearchView()
        initSearchResultView()
        viewModel.initData()
        initObserver()
        initListener()
        viewModel.showTypeView(this)
    }

    private fun initEditHintText(text: String) {
        binding.etSearch.hint = text
    }

    @Suppress("INVISIBLE_SETTER", "UNCHECKED_CAST")
    private fun initSearchResultView() {
        searchResultAdapter = SearchResultAdapter(ArrayList<SearchKeyWord>())
        // Four columns on tablets and three elsewhere; the decoration below must use the same
        // column count.
        val layoutManager = if (DeviceInfoUtils.isPad(this)) {
            GridLayoutManager(this, 4)
        } else {
            GridLayoutManager(this, 3)
        }
        binding.rlvSearchResult.layoutManager = layoutManager
        val itemDecoration = if (DeviceInfoUtils.isPad(this)) {
            GridSpaceItem1Decoration(
                4, (14 * resources.displayMetrics.density).toInt(), (10 * resources.displayMetrics.density).toInt()
            )
        } else {
            GridSpaceItem1Decoration(
                3, (14 * resources.displayMetrics.density).toInt(), (10 * resources.displayMetrics.density).toInt()
            )
        }
        binding.rlvSearchResult.addItemDecoration(itemDecoration)
        binding.rlvSearchResult.adapter = searchResultAdapter
        // The map carries either a refresh entry or a load-more entry, keyed by the enum name. Any
        // map without the refresh key is treated as load-more, and a missing or non-true value
        // ends the animation as failed.
        viewModel.refreshAndMoreLiveData.observe(this, {
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.e("STATE_REFRESH===${it[RefreshAndMore.STATE_REFRESH.name]}")
                if (it[RefreshAndMore.STATE_REFRESH.name] == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            } else {
                LogUtils.e("STATE_MORE===${it[RefreshAndMore.STATE_MORE.name]}")
                if (it[RefreshAndMore.STATE_MORE.name] == true) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        })
        viewModel.loadDataLiveData.observe(this, {
            // The list is replaced and then only the reported position is redrawn; the data is
            // cast unchecked to a list of SearchKeyWord.
            searchResultAdapter.setNewInstance(it.data as MutableList<SearchKeyWord>)
            searchResultAdapter.notifyItemChanged(it.position)
        })
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.onLoadMore()
        }
    }

    private fun initSearchView() {
        searchAdapter = SearchAdapter(ArrayList())
        val layoutManager = LinearLayoutManager(this)
        binding.rlvSearch.layoutManager = layoutManager
        binding.rlvSearch.adapter = searchAdapter
        // Inflated with no parent; the adapter shows it whenever the suggestion list is empty.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_search_empty, null, false)
        searchAdapter.setEmptyView(view)
    }

    private fun initRankView() {
        rankAdapter = RankAdapter(ArrayList())
        val layoutManager = GridLayoutManager(this, 2)
        binding.rlvRanking.layoutManager = layoutManager
        // Two columns, 12 dp and 15 dp spacing converted to pixels; the last flag is passed
        // through to GridSpacingItemDecoration.
        val itemDecoration = GridSpacingItemDecoration(
            2,
            (12 * resources.displayMetrics.density).toInt(),
            (15 * resources.displayMetrics.density).toInt(), true
        )
        binding.rlvRanking.addItemDecoration(itemDecoration)
        binding.rlvRanking.adapter = rankAdapter
    }

    private fun initHistoryView() {
        searchHistoryAdapter = SearchHistoryAdapter(ArrayList())
        // The history chips scroll sideways in a single row.
        val layoutManager = LinearLayoutManager(this).apply {
            this.orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.rlvHistory.layoutManager = layoutManager
        binding.rlvHistory.setItemDecoration(
            HorizontalItemDecoration(
                (16 * resources.displayMetrics.density).toInt(),
                (8 * resources.displayMetrics.density).toInt()
            )
        )
        binding.rlvHistory.adapter = searchHistoryAdapter
    }

    private fun initObserver() {
        // The top entries fill the three cards through updateTopView, and the remaining ranks go
        // to the grid adapter.
        viewModel.ranksLiveData.observe(this, {
            updateTopView(it)
        })
        viewModel.ranksRecycleViewLiveData.observe(this, {
            rankAdapter.setList(it)
        })
        viewModel.hightLightLiveData.observe(this, {
            // The highlight tags are read from viewModel.hightLightData when each update arrives,
            // and set before setList so newly bound rows use them.
            searchAdapter.setLabel(
                viewModel.hightLightData?.highLightStartTag,
                viewModel.hightLightData?.highLightEndTag
            )
            searchAdapter.setList(it)
        })

        viewModel.searchKeyWordLiveData.observe(this, {
            searchResultAdapter.setList(it)
            val text =
                binding.etSearch.text.trim().toString().ifEmpty { binding.etSearch.hint.trim().toString() }
            binding.tvSearch.text = "\u201c$text\u201d的相关内容"
            // Results switch to mode 3 even for a push launch.
            showTypeView(3)
        })

        viewModel.showTypeViewLiveData.observe(this, {
            showTypeView(it)
        })
        viewModel.searchHistoryLiveData.observe(this, {
            searchHistoryAdapter.setList(it)
        })
        viewModel.skeletonViewLiveData.observe(this, {
            LogUtils.e("skeletonViewLiveData===$it")
            // true hides the overlay; false or null shows it.
            if (it == true) {
                hideSkeletonView()
            } else {
                showSkeletonView()
            }
        })
        viewModel.searchTipLiveData.observe(this, {
            initEditHintText(it)
        })
        // Keeps the load-more footer attached below the last item once the no-more-data state is
        // set.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        viewModel.noMoreDataMutableLiveData.observe(this, {
            if (it) {
                // After this the load-more gesture stops firing; resetNoMoreData re-enables it for
                // a new query.
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        })
    }

    private fun initListener() {
        binding.tvCancel.click {
            finish()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Reads the field rather than the Editable argument. Programmatic setText from
            // suggestion or history clicks also runs this, so those clicks start a new suggestion
            // query too.
            override fun afterTextChanged(editable: Editable?) {
                val text = binding.etSearch.text.trim().toString()
                if (text.isNotEmpty()) {
                    if (viewModel.pushType) {
                        showTypeView(4)
                    } else {
                        showTypeView(2)
                    }
                    viewModel.getSearchKeyWorldList(text)
                } else {
                    // An empty field hands the panel choice back to the view model, as at startup.
                    viewModel.showTypeView(this@SearchActivity)
                }
            }
        })
        // Only the IME search action is consumed; other actions return false so the default
        // handling still runs.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is closed and focus cleared before searching.
                SoftKeyBoardUtil.closeKeyboard(this)
                binding.etSearch.clearFocus()
                val searchStr =
                    binding.etSearch.text.trim().toString().ifEmpty { binding.etSearch.hint.trim().toString() }
                LogUtils.e("etSearch===$searchStr")
                viewModel.searchKeyWord(this, searchStr)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        searchAdapter.setOnItemClickListener { _, _, position ->
            val item = searchAdapter.data[position] as HighLightBean
            binding.etSearch.setText(item.title)
            binding.etSearch.setSelection(item.title!!.length)
            // The caret is placed at the end of the inserted title first, then the view model
            // handles the click by its position.
            viewModel.clickHightLightView(this, position)
        }
        searchResultAdapter.setOnItemClickListener { _, _, position ->
            viewModel.clickResultView(this, position)
        }
        // The top cards pass a 1-based rank: 1, 2 or 3.
        binding.ctTop1.click {
            viewModel.clickTop(this, 1)
        }
        binding.ctTop2.click {
            viewModel.clickTop(this, 2)
        }
        binding.ctTop3.click {
            viewModel.clickTop(this, 3)
        }
        searchHistoryAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as SearchHistoryEntity
            binding.etSearch.setText(item.searchStr)
            binding.etSearch.setSelection(item.searchStr.length)
        }
        binding.imgClear.click {
            viewModel.clearHistory(this)
        }

        // Clicks in the ranking grid are reported by adapter position.
        rankAdapter.setOnItemClickListener { _, _, position ->
            viewModel.clickRank(this, position)
        }
    }

    /**
     * Fills the top cards by list size and records in viewModel.showTopNum how many to show, so
     * showTopNum() can restore the visibility whenever modes 0 or 1 are entered again. The last
     * branch covers null, empty and three-or-more lists, reads each slot with getOrNull and always
     * records 3.
     */
    private fun updateTopView(list: List<FilmRankBean>?) {
        if (list != null && list.size == 1) {
            // A null cover leaves the image view unchanged rather than clearing it.
            list[0].coverVerticalImage?.let { binding.imgTop1.loadRoundImageNet(this, it, scaleWithImage = 110) }
            binding.tvScore.text = list[0].score.toString()
            binding.tvName1.text = list[0].title
            binding.ctTop2.visibility = View.INVISIBLE
            binding.ctTop3.visibility = View.INVISIBLE
            viewModel.showTopNum = 1
        } else if (list != null && list.size == 2) {
            list[0].coverVerticalImage?.let { binding.imgTop1.loadRoundImageNet(this, it, scaleWithImage = 110) }
            binding.tvScore.text = list[0].score.toString()
            binding.tvName1.text = list[0].title
            list[1].coverVerticalImage?.let { binding.imgTop2.loadRoundImageNet(this, it, scaleWithImage = 110) }
            binding.tvScore2.text = list[1].score.toString()
            binding.tvName2.text = list[1].title
            binding.ctTop3.visibility = View.INVISIBLE
            viewModel.showTopNum = 2
        } else {
            list?.getOrNull(0)?.coverVerticalImage?.let { binding.imgTop1.loadRoundImageNet(this, it, scaleWithImage = 110) }
            binding.tvScore.text = list?.getOrNull(0)?.score.toString()
            binding.tvName1.text = list?.getOrNull(0)?.title
            list?.getOrNull(1)?.coverVerticalImage?.let { binding.imgTop2.loadRoundImageNet(this, it, scaleWithImage = 110) }
            binding.tvScore2.text = list?.getOrNull(1)?.score.toString()
            binding.tvName2.text = list?.getOrNull(1)?.title
            list?.getOrNull(2)?.coverVerticalImage?.let { binding.imgTop3.loadRoundImageNet(this, it, scaleWithImage = 110) }
            binding.tvScore3.text = list?.getOrNull(2)?.score.toString()
            binding.tvName3.text = list?.getOrNull(2)?.title
            viewModel.showTopNum = 3
        }
    }

    /**
     * The first call binds the overlay over rootView with a 1000 ms shimmer at angle 0 and stores
     * the result of the chain. Later calls re-show that same instance.
     */
    private fun showSkeletonView() {
        if (skeletonScreen != null) {
            skeletonScreen?.show()
            return
        }
        skeletonScreen = Skeleton.bind(binding.rootView)
            .load(R.layout.layout_skeleton_view_search)
            .duration(1000)
            .color(R.color.shimmer_color)
            .angle(0)
            .build()
            .show()
    }

    private fun hideSkeletonView() {
        // A no-op until the overlay has been created once.
        skeletonScreen?.hide()
    }

    /**
     * Modes: 0 ranking only, 1 history plus ranking, 2 suggestions, 3 results, 4 everything
     * hidden. Any other value changes nothing.
     */
    fun showTypeView(type: Int) {
        when (type) {
            0 -> {
                binding.rlvSearch.visibility = View.GONE
                binding.groupHistory.visibility = View.GONE
                binding.groupRank.visibility = View.VISIBLE
                binding.groupSearchResult.visibility = View.GONE
                // Entering a ranking mode re-applies the top-card count recorded by updateTopView.
                showTopNum()
            }
            1 -> {
                binding.rlvSearch.visibility = View.GONE
                binding.groupHistory.visibility = View.VISIBLE
                binding.groupRank.visibility = View.VISIBLE
                binding.groupSearchResult.visibility = View.GONE
                showTopNum()
            }
            2 -> {
                binding.rlvSearch.visibility = View.VISIBLE
                binding.groupHistory.visibility = View.GONE
                binding.groupRank.visibility = View.GONE
                binding.groupSearchResult.visibility = View.GONE
            }
            3 -> {
                binding.rlvSearch.visibility = View.GONE
                binding.groupHistory.visibility = View.GONE
                binding.groupRank.visibility = View.GONE
                binding.groupSearchResult.visibility = View.VISIBLE
            }
            4 -> {
                //push
                binding.rlvSearch.visibility = View.GONE
                binding.groupHistory.visibility = View.GONE
                binding.groupRank.visibility = View.GONE
                binding.groupSearchResult.visibility = View.GONE
            }
        }
    }

    private fun showTopNum() {
        // INVISIBLE keeps each hidden card's layout space, so the visible cards do not shift. A
        // count other than 1 to 3 leaves the visibility as it was.
        when (viewModel.showTopNum) {
            1 -> {
                binding.ctTop1.visibility = View.VISIBLE
                binding.ctTop2.visibility = View.INVISIBLE
                binding.ctTop3.visibility = View.INVISIBLE
            }
            2 -> {
                binding.ctTop1.visibility = View.VISIBLE
                binding.ctTop2.visibility = View.VISIBLE
                binding.ctTop3.visibility = View.INVISIBLE
            }
            3 -> {
                binding.ctTop1.visibility = View.VISIBLE
                binding.ctTop2.visibility = View.VISIBLE
                binding.ctTop3.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * The extra key shared by open() and initData.
         */
        const val TIPS = "tips"

        /**
         * A null tips is still put into the intent; getStringExtra then returns null, and initData
         * fetches a hint from the view model.
         */
        fun open(context: Context, tips: String? = null) {
            context.startActivity(Intent(context, SearchActivity::class.java).apply { putExtra(TIPS, tips) })
        }
    }
}
