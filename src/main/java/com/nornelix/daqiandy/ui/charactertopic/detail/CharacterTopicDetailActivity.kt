/*
 * Shows one character's detail page. It reads an id from the launching intent, asks the view model
 * to load the record, and fills the header image, names, info rows and description when the
 * LiveData emits. It also tints a header mask from the record's colour. On Android 6.0 and newer,
 * scrolling the nested scroll view fades in the title text and title bar background over the first
 * 90dp.
 */
package com.nornelix.daqiandy.ui.charactertopic.detail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.daqiandy.databinding.ActivityCharacterTopicDetailBinding
import com.nornelix.daqiandy.widgets.player.Utils

class CharacterTopicDetailActivity :
    BaseMvvmActivity<ActivityCharacterTopicDetailBinding, CharacterTopicDetailModel>() {


    override val viewModel: CharacterTopicDetailModel by viewModels()

    override fun initData() {
        // A missing extra gives 0. The id must be set before getWorksDetail, because the request
        // reads it.
        viewModel.id = intent.getLongExtra("id",0)
        // The title bar background starts invisible and only the scroll listener raises its alpha,
        // so below API 23 it stays hidden.
        binding.llTitleBg.alpha = 0f
        viewModel.getWorksDetail()

        viewModel.detailLiveDate.observe(this) {
            it.avatar?.apply {
                binding.imgHead.loadCommonNet(this@CharacterTopicDetailActivity, this, scaleWithImage = 375)
            }

            binding.tvZhName.text = it.name
            binding.tvEnName.text = it.englishName
            binding.title.tvTitle.text = it.name
            binding.title.tvTitle.visibility = View.VISIBLE
            // The title is made visible but fully transparent, so the scroll listener alone
            // controls how much of it shows.
            binding.title.tvTitle.alpha = 0f

            // A null or empty value hides the whole row; none of these branches sets the row back
            // to VISIBLE.
            if (it.birthplace.isNullOrEmpty()) {
                binding.llBirthplace.visibility = View.GONE
            } else {
                binding.tvBirthplaceTxt.text = it.birthplace
            }

            if (it.familyMembers.isNullOrEmpty()) {
                binding.llFamily.visibility = View.GONE
            } else {
                binding.tvFamilyMember.text = it.familyMembers
            }

            if (it.birthday.isNullOrEmpty()) {
                binding.llBirthday.visibility = View.GONE
            } else {
                binding.tvBirthdayTxt.text = it.birthday
            }

            binding.tvDes.text = it.briefIntroduction


            // bgColor gets "#80" prefixed, so it must be a bare six-digit hex. For example,
            // "FF0000" becomes a half-transparent red fading down to #18181A. Color.parseColor
            // throws IllegalArgumentException on any other form.
            val gradientDrawable =
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        Color.parseColor("#80" + it.bgColor),
                        Color.parseColor("#18181A")
                    )
                );
            binding.imgHeadMask.background = gradientDrawable

        }

        binding.title.llBack.click {
            finish()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.nestSV.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
                val alpha = when {
                    scrollY <= 0 -> {
                        //滑动置顶
                        0
                    }

                    // The alpha rises linearly with scroll distance. If 90dp is 270px, a scrollY
                    // of 135 gives (135/270)*255 = 127, about half opaque.
                    scrollY > 0 && scrollY <= Utils.dp2px(90f) -> {
                        //向下滑动中
                        (scrollY.toDouble() / Utils.dp2px(90f) * 255).toInt()

                    }

                    else -> {
                        //已经完全不透明
                        255
                    }
                }

                // The title text and its background always share one alpha value.
                binding.title.tvTitle.alpha = alpha / 255f
                binding.llTitleBg.alpha = alpha / 255f
            }
        }
    }

}
