/*
 * Shows a grid of recommended films passed in as fragment arguments and opens a film's detail page
 * when one is tapped. newInstance packs the list into a Bundle, and initData unpacks it, converts
 * each MovieBean to CategoryHomeContent and binds it through NormalClassificationAdapter.
 * SimilarItemDecoration spaces the cells evenly.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.graphics.Rect
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.base.BaseFragment
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.NormalClassificationAdapter
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentDetailNavSimilarBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity

open class DetailNavSimilarFragment : BaseFragment<FragmentDetailNavSimilarBinding>() {

    companion object {
        private const val MOVIE_ID = "movie_id"

        /**
         * The list is stored under the MOVIE_ID key even though it holds whole MovieBean objects,
         * and initData reads it back with the same key.
         */
        @JvmStatic
        fun newInstance(recommends: ArrayList<MovieResult.MovieBean>): DetailNavSimilarFragment {
            val args = Bundle().apply {
                putParcelableArrayList(MOVIE_ID, recommends)
            }
            val fragment = DetailNavSimilarFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun initData() {
        // If the arguments or the list are missing, pageDataList stays empty and the empty view
        // set below is shown.
        val list = arguments?.getParcelableArrayList<MovieResult.MovieBean>(MOVIE_ID)
        val pageDataList = ArrayList<CategoryHomeContent>()
        list?.forEach {
            pageDataList.add(it.toCategoryHomeContent())
        }
        val detailNavSimilarAdapter =
            NormalClassificationAdapter(pageDataList, R.layout.item_normal_classification_fit)
        // 推荐列表
        binding.rvDetailSimilar.layoutManager = GridLayoutManager(context,
            if (DeviceInfoUtils.isPad(context)) {
                4
            } else {
                3
            })
        // 3dp horizontal and 4dp vertical padding go on every side of each cell, so neighbours end
        // up 6dp and 8dp apart; at density 2.0 that is 6px and 8px per side. Skipped when the
        // fragment has no context.
        context?.let {
            binding.rvDetailSimilar.setItemDecoration(SimilarItemDecoration(
                (3 * it.resources.displayMetrics.density).toInt(),
                (4 * it.resources.displayMetrics.density).toInt()
            ))
        }
        binding.rvDetailSimilar.adapter = detailNavSimilarAdapter
        // The item is read back from the adapter's data at the tapped position and its redirectId
        // is the id passed to the detail page.
        detailNavSimilarAdapter.itemClick { _, _, position ->
            val item = detailNavSimilarAdapter.data[position] as CategoryHomeContent
            // 跳转页面
            FilmDetailActivity.open(context, item.redirectId)
        }
        detailNavSimilarAdapter.setEmptyView(R.layout.layout_empty_view)
    }

    /**
     * hor and ver are pixel values. Every item gets the same offsets, so the grid's outer edges
     * get the same single-side padding as the inner gaps.
     */
    class SimilarItemDecoration(
        val hor: Int,
        val ver: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            outRect.right = hor
            outRect.left = hor
            outRect.bottom = ver
            outRect.top = ver
        }
    }


}
