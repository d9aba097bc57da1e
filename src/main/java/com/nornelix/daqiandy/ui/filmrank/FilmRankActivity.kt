/*
 * Shows the ranked film list for one tag. open() puts the rank id, title and movie type into the
 * intent, and initData reads them back. initData then builds the list, asks the view model to load
 * the ranks, and wires the click listeners and the observer. Loaded entries reach the screen
 * through ranksLiveData, and tapping a row passes that entry to the view model.
 */
package com.nornelix.daqiandy.ui.filmrank

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.getCompatColor
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilmRankAdapter
import com.nornelix.daqiandy.bean.FilmTagRankBean
import com.nornelix.daqiandy.databinding.ActivityFilmRankBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.widgets.recycleviewdivide.LinearDivider

class FilmRankActivity: BaseMvvmActivity<ActivityFilmRankBinding, FilmRankViewModel>() {

    companion object {
        const val RANK_ID = "rankId"
        const val RANK_TITLE = "rank_title"
        const val MOVIE_TYPE = "movie_type"

        /**
         * The extra keys here must match the ones read in initData; any key that is missing there
         * falls back to null or 0.
         */
        fun open(context: Context, rankId: Long, rankTitle: String, movieType: Int) {
            val intent: Intent = Intent(context, FilmRankActivity::class.java).apply {
                putExtra(RANK_ID, rankId)
                putExtra(RANK_TITLE, rankTitle)
                putExtra(MOVIE_TYPE, movieType)
            }
            context.startActivity(intent)
        }
    }

    override val viewModel: FilmRankViewModel by viewModels()

    lateinit var filmRankAdapter: FilmRankAdapter

    private fun initListener() {
        binding.title.llBack.click {
            finish()
        }
        // The position indexes the adapter's current data, which is the last list the observer
        // set.
        filmRankAdapter.itemClick { _, _, position ->
            viewModel.clickItem(this, filmRankAdapter.data[position])
        }
    }

    private fun initObserver() {
        // Each emission replaces the whole list through setList rather than appending to it.
        viewModel.ranksLiveData.observe(this) {
            filmRankAdapter.setList(it)
        }
    }

    private fun initRlv() {
        val list = arrayListOf<FilmTagRankBean>()
        filmRankAdapter = FilmRankAdapter(list)
        binding.rlvRank.adapter = filmRankAdapter
        binding.rlvRank.layoutManager = LinearLayoutManager(this)
        val linearDivider =
            LinearDivider(
                getCompatColor(R.color.color_0D0D0D),
                (14 * resources.displayMetrics.density).toInt(),
                true
            )
        binding.rlvRank.addItemDecoration(linearDivider)
    }

    override fun initData() {
        val rankTitle: String? = intent.getStringExtra(RANK_TITLE)
        val rankId: Long = intent.getLongExtra(RANK_ID, 0)
        val movieType: Int = intent.getIntExtra(MOVIE_TYPE, 0)
        binding.title.tvTitle.text = rankTitle

        // initRlv must run before initListener and initObserver, because both use the lateinit
        // adapter. If it ran later they would throw UninitializedPropertyAccessException.
        initRlv()
        viewModel.getTagRank(rankId, movieType)
        initListener()
        initObserver()
    }
}
