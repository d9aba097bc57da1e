/*
 * Builds the home feed as a multi-type list where each row is either one cover image (item types 4
 * and 7) or a titled horizontal carousel whose inner adapter depends on the category bean's own
 * type. The init block registers layouts from resMap, and convert binds each row and wires its
 * clicks. Each click goes both to the external OnClickTypeListener and to an activity chosen by
 * redirectType. Type-2 carousels are tracked in csAdapters, so the two notify methods can later
 * refresh matching coming-soon entries by redirectId.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.bean.UserLikeBean
import com.nornelix.daqiandy.bean.VideoFeatureBean
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import com.nornelix.daqiandy.ui.web.VideoExpressActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.utils.HorizontalItemDecoration
import com.nornelix.daqiandy.widgets.player.Utils

class HomePageAdapter :
  BaseMultiItemQuickAdapter<HomePageAdapter.HomeMultiItemEntity, BaseViewHolder>() {
  /**
   * Only keys 1 to 8 are registered. Types 4 and 7 share the image layout and all others share the
   * list layout, which convert's branches mirror.
   */
  companion object {
    // item type -> layout
    val resMap: MutableMap<Int, Int> = mutableMapOf(
      1 to R.layout.layout_classifications_list,
      2 to R.layout.layout_classifications_list,
      3 to R.layout.layout_classifications_list,
      4 to R.layout.layout_classifications_img,
      5 to R.layout.layout_classifications_list,
      6 to R.layout.layout_classifications_list,
      7 to R.layout.layout_classifications_img,
      8 to R.layout.layout_classifications_list,
    )
  }

  init {
    // Each type must be registered here, before binding, so the base adapter can inflate the
    // matching layout for a row's itemType.
    for ((key, value) in resMap) {
      addItemType(key, value)
    }

    // Clicks on the "more" header reach the host through this adapter's child-click listener, not
    // through OnClickTypeListener.
    addChildClickViewIds(R.id.llClassificationMore)
  }

  var listener: OnClickTypeListener? = null

  /**
   * The row layout is chosen by item.itemType, while for list rows the child adapter, padding and
   * spacing are chosen by item.bean.type, a separate value.
   */
  override fun convert(holder: BaseViewHolder, item: HomeMultiItemEntity) {
    when (item.itemType) {
      4, 7 -> {
        // With a null bean an image row returns with nothing bound and no click handler set.
        val bean = item.bean ?: return
        val view = holder.getView<ImageView>(R.id.sdvImg)
        // For example, width 750 and height 300 give the ratio "750:300", so the image height
        // follows its width; if either dimension is null, the layout keeps whatever ratio it
        // already has.
        if (bean.coverImageWidth != null && bean.coverImageHeight != null) {
          val ctl = holder.getView<ConstraintLayout>(R.id.ctl)
          val cs = ConstraintSet()
          cs.clone(ctl)
          cs.setDimensionRatio(R.id.sdvImg, "${bean.coverImageWidth}:${bean.coverImageHeight}")
          cs.applyTo(ctl)
        }
        val cover = bean.coverImage
        if (cover != null) {
          view.loadRoundImageNet1(context, cover, 10, R.drawable.ic_big_img_empty, 347)
        } else {
          // Clearing the Glide request stops a pending load for an earlier row from replacing this
          // placeholder.
          Glide.with(context).clear(view)
          view.setImageResource(R.drawable.ic_big_img_empty)
        }
        // The click is reported to the listener first, then the activity for the bean's
        // redirectType is opened.
        view.click {
          listener?.click(item.itemType, item.bean?.id)
          onImageItemClick(bean)
        }
      }

      else -> {
        val bean = item.bean
        holder.setText(R.id.tvLabelTitle, bean?.name)
        holder.setVisible(
          R.id.ivClassificationMore,
          item.itemType != 5 && item.itemType != 6
        )
        // Types 5 and 6 get a disabled "more" header and a hidden arrow.
        holder.getView<LinearLayout>(R.id.llClassificationMore).isEnabled =
          item.itemType != 5 && item.itemType != 6
        holder.setVisible(R.id.ivClassificationMore, item.isShowMore)

        val rv = holder.getView<RecyclerView>(R.id.rvClassification)
        var childAdapter: BaseQuickAdapter<*, *>? = null

        // The list is a copy of the bean's contents, or null when the bean or its contents are
        // null.
        val list = item.bean?.contents?.toMutableList()

        // A null bean or an unknown type falls through to NormalClassificationAdapter.
        when (item.bean?.type) {
          8 -> {
            val useLikeList = item.bean?.userLike?.toMutableList()
            childAdapter = UseLikeClassificationAdapter(useLikeList)
          }
          5 -> {
            val children = item.bean?.children as? MutableList<VideoFeatureBean>
            childAdapter = HomeFilmTypeAdapter(children)
          }
          6 -> {
            childAdapter = FilmStarHomeClassificationAdapter(list)
          }
          2 -> {
            childAdapter = context?.let { ComingSoonClassificationAdapter(it, list) }
          }
          3 -> {
            childAdapter = BigImgClassificationAdapter(list)
          }
          else -> {
            childAdapter = NormalClassificationAdapter(list)
          }
        }

        // For example, type 6 gets 14dp end padding and 4dp spacing, type 5 gets 14dp and 3dp, and
        // every other type gets 12dp and 3dp.
        val paddingEnd = when (item.bean?.type) {
          5, 6 -> {
            Utils.dp2px(14f).toInt()
          }
          else -> Utils.dp2px(12f).toInt()
        }

        val decorationWidth = when (item.bean?.type) {
          // 明星横向间距
          6 -> {
            Utils.dp2px(4f).toInt()
          }
          else -> Utils.dp2px(3f).toInt()
        }

        rv.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))

        rv.setItemDecoration(HorizontalItemDecoration(paddingEnd, decorationWidth))

        (rv.adapter as? ComingSoonClassificationAdapter)?.let { csAdapters.remove(it) }
        // The line before this drops the previous coming-soon adapter from csAdapters, so a
        // recycled RecyclerView does not leave an old adapter being notified.
        rv.setAdapter(childAdapter)
        // A CategoryHomeContent passes its redirectId as the third argument only when redirectType
        // is 2. A VideoFeatureBean reports its own id instead of the row's id, and a UserLikeBean
        // opens film detail without notifying the listener.
        childAdapter?.itemClick { adapter, _, position ->
          val o = childAdapter?.data?.get(position)
          if (o is CategoryHomeContent) {
            if (o.redirectType != 2) {
              listener?.click(item.itemType, item.bean?.id)
            } else {
              listener?.click(item.itemType, item.bean?.id, o.redirectId)
            }
            onItemClick(o)
          } else if (o is VideoFeatureBean) {
            VideoFeatureActivity.open(context, o.id)
            listener?.click(item.itemType, o.id)
          } else if (o is UserLikeBean) {
            FilmDetailActivity.open(context, o.id)
          }
        }

        if (item.bean?.type == 2) {
          // Registration lets updateComingSoonClassificationAdaptersIdChange and
          // notifyComingSoonClassificationAdaptersChange reach this carousel.
          csAdapters.add(childAdapter as ComingSoonClassificationAdapter)
          // Only tvItemFilmLibrary clicks are forwarded, with the child adapter and the child
          // position rather than the row's.
          childAdapter?.itemChildClick { adapter, view, position ->
            when (view.id) {
              R.id.tvItemFilmLibrary -> {
                getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
              }
            }
          }
        }
      }
    }
  }

  interface OnClickTypeListener {
    /**
     * categoryId is the row bean's id, or the feature id for VideoFeatureBean clicks; redirectId
     * is set only for star-topic contents.
     */
    fun click(
      itemType: Int,
      categoryId: Long?,
      redirectId: Long? = null,
    )
  }

  fun setOnClickTypeListener(listener: OnClickTypeListener) {
    this.listener = listener
  }

  /**
   * Holds the coming-soon adapters bound so far, each removed again when its RecyclerView receives
   * a new adapter.
   */
  private val csAdapters: MutableList<ComingSoonClassificationAdapter> = mutableListOf()

  /**
   * Compares every row of every tracked adapter against every entry in data, so the cost is rows
   * times entries. A null data list notifies nothing, and duplicate redirectIds in data notify the
   * same row more than once.
   */
  fun updateComingSoonClassificationAdaptersIdChange(data: MutableList<CategoryHomeContent>?) {
    csAdapters.forEach { adapter ->
      for (i in 0 until adapter.itemCount) {
        val item = adapter.getItem(i)
        data?.forEach { content ->
          if (item.redirectId == content.redirectId) {
            // The LOAD_BTN payload asks for a partial rebind of that item instead of a full
            // rebind.
            adapter.notifyItemChanged(i, mutableMapOf(ComingSoonClassificationAdapter.LOAD_BTN to true))
          }
        }
      }
    }
  }

  /**
   * Single-item variant: every row, across all tracked adapters, whose redirectId equals this
   * content's is rebound with the LOAD_BTN payload.
   */
  fun notifyComingSoonClassificationAdaptersChange(categoryHomeContent: CategoryHomeContent) {
    csAdapters.forEach { adapter ->
      for (i in 0 until adapter.itemCount) {
        val itemData = adapter.getItem(i)
        if (itemData.redirectId == categoryHomeContent.redirectId) {
          adapter.notifyItemChanged(i, mutableMapOf(ComingSoonClassificationAdapter.LOAD_BTN to true))
        }
      }
    }
  }

  /**
   * itemType is fixed at construction and bean is set afterwards; the flags depend only on
   * itemType, so isTopText is true even for image type 7.
   */
  class HomeMultiItemEntity(override val itemType: Int) : MultiItemEntity {
    var bean: CategoryBean? = null
    val isTopText: Boolean get() = itemType != 4
    val isBottomText: Boolean get() = itemType == 2 || itemType == 6
    val isShowMore: Boolean get() = itemType != 5 && itemType != 6
  }

  /**
   * redirectType 1 opens film detail, 2 a star topic, 3 a feature, 4 an embedded page titled with
   * the content title, and 5 the system browser. Any other value does nothing.
   */
  private fun onItemClick(data: CategoryHomeContent) {
    when (data.redirectType) {
      2 -> {
        // 明星主题
        CharacterTopicActivity.open(context, data.redirectId)
      }
      3 -> {
        // 专题
        VideoFeatureActivity.open(context, data.redirectId)
      }
      4 -> {
        //内嵌网页
        WebViewActivity.open(context, data.redirectUrl, data.title)
      }
      5 -> {
        DeviceUtils.openSystemBrowser(context, data.redirectUrl)
      }
      1 -> {
        FilmDetailActivity.open(context, data.redirectId)
      }
      else -> {
      }
    }
  }

  /**
   * 图片
   */
  private fun onImageItemClick(data: CategoryBean) {
    // Types 1, 2 and 4 read the first entry of contents: null or empty contents passes null on.
    when (data.redirectType) {
      2 -> {
        // 明星主题
        CharacterTopicActivity.open(context, data.contents?.firstOrNull()?.redirectId)
      }
      // Unlike the other types, this one opens the feature by the bean's own id rather than by a
      // content entry's.
      3 -> {
        // 专题
        VideoFeatureActivity.open(context, data.id)
      }
      4 -> {
        //内嵌网页
        WebViewActivity.open(context, data.contents?.firstOrNull()?.redirectUrl, data.contents?.firstOrNull()?.title)
      }
      5 -> {
        // This type ignores contents and passes only the bean's name.
        VideoExpressActivity.open(context, null, data.name)
      }
      1 -> {
        FilmDetailActivity.open(context, data.contents?.firstOrNull()?.redirectId)
      }
      else -> {
      }
    }
  }

}
