/*
 * Shows a user's profile page: the companion's open passes a type and uid, and initData reads
 * them, picks the follow button or the settings entry, wires clicks, requests the profile and
 * observes the view model. Each profile emission, from personalInfo or userDetailMsgLiveData,
 * fills the header views. It then rebuilds the tab strip and the pager, which include a works tab
 * only when the short video count is above zero. Follow state arrives through attentionInfo and is
 * posted on the "short_video_attention" bus, which this page also listens to. initTab and
 * initFragment must get the same count test so tab indices match page indices.
 */
package com.nornelix.daqiandy.ui.personal

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nornelix.base.adapter.FragmentPager2Adapter
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.commentConversion
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.ext.loadResImage
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.PersonalInfoBean
import com.nornelix.daqiandy.bean.UserDetailMsgBean
import com.nornelix.daqiandy.databinding.ActivityPersonalHomePageBinding
import com.nornelix.daqiandy.event.ShortVideoEvent
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.ui.personal.fragment.PersonalHomeFragment
import com.nornelix.daqiandy.ui.personal.fragment.PersonalWorkFragment
import com.nornelix.daqiandy.ui.personal.setting.PersonalHomePageSettingActivity
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.widgets.MyLinePagerIndicator
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.nornelix.base.user.UserManager

class PersonalHomePageActivity :
    BaseMvvmActivity<ActivityPersonalHomePageBinding, PersonalHomePageViewModel>() {
    /**
     * Scoped to this activity, so the same instance survives configuration changes while the page
     * is open.
     */
    override val viewModel: PersonalHomePageViewModel by viewModels()


    companion object {
        // The extra keys "type" and "uid" must match the keys read in initData. Type 0 shows the
        // follow button, and any other value shows the settings entry.
        fun open(context: Context, type: Int, uid: Long) {
            val intent = Intent(context, PersonalHomePageActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    /**
     * Stays 0 until initData reads the extra. It has to be set before the first profile emission
     * because initFragment hands it to every page.
     */
    var uid: Long = 0L

    /**
     * Builds the pages in the same order as the titles in initTab: works first when isWorks, then
     * looker, like and lib. It runs on every profile emission and replaces the pager adapter each
     * time.
     */
    private fun initFragment(isWorks: Boolean) {
        val fragmentList: ArrayList<Fragment>
        if (isWorks) {
            fragmentList = arrayListOf(
                PersonalWorkFragment.newInstance(uid),
                PersonalHomeFragment.newInstance(PersonalHomeFragment.TYPE.LOOKER,uid),
                PersonalHomeFragment.newInstance(PersonalHomeFragment.TYPE.LIKE,uid),
                PersonalHomeFragment.newInstance(PersonalHomeFragment.TYPE.LIB,uid)
            )

        } else {
            fragmentList = arrayListOf(
                PersonalHomeFragment.newInstance(PersonalHomeFragment.TYPE.LOOKER,uid),
                PersonalHomeFragment.newInstance(PersonalHomeFragment.TYPE.LIKE,uid),
                PersonalHomeFragment.newInstance(PersonalHomeFragment.TYPE.LIB,uid)
            )
        }
        val viewPagerAdapter = FragmentPager2Adapter(fragmentList, this)
        binding.vp.adapter = viewPagerAdapter
        // Each rebuild returns to the first page, so a later emission also resets the selected
        // tab.
        binding.vp.currentItem = 0
        // ViewPager2 holds its pages in an internal RecyclerView as its first child. A cache of 4
        // covers every page of the four-tab layout, so switching tabs reuses cached page views
        // instead of rebinding them.
        val rv: RecyclerView = binding.vp.getChildAt(0) as RecyclerView
        rv.setItemViewCacheSize(4)
    }

    private fun initListener() {
        binding.title.llBack.click {
            finish()
        }
        //setting
        binding.llSetting.click {
            UMEventUtil.PersonalHomePageActivityEvent(1)
            startActivity(Intent(this, PersonalHomePageSettingActivity::class.java))
        }
        binding.tvAttention.click {
            // The new follow state comes back through the attentionInfo observer in initData and
            // is not handled here.
            viewModel.setAttention(this)
        }
        binding.llAttention.click {
            // Both this and openFans receive the viewed user's uid, not the logged-in user's.
            viewModel.openAttention(this,uid)
        }
        binding.llFens.click {
            viewModel.openFans(this,uid)
        }
    }

    /**
     * With worksCount 5, the tabs are the works string plus "(5)", then looked, like and move.
     * With 0, the works tab is dropped and the list has three entries.
     */
    private fun initTab(worksCount:Int) {
        val list: ArrayList<String>
        if(worksCount>0) {
            list = arrayListOf(
                getString(R.string.personal_tab_works)+"(${worksCount})",
                getString(R.string.personal_tab_looked),
                getString(R.string.personal_tab_like),
                getString(R.string.personal_tab_move)
            )
        }else{
            list = arrayListOf(
                getString(R.string.personal_tab_looked),
                getString(R.string.personal_tab_like),
                getString(R.string.personal_tab_move)
            )
        }
        val commonNavigator = CommonNavigator(this)
        val adapterProxy: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            // The indicator line is 41dp wide, 2dp tall, has a 2dp corner radius and is shifted
            // 3dp by yOffset. Its colours run from the yellow start colour to the yellow end
            // colour.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = MyLinePagerIndicator(context)
                indicator.mode = 1
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 41.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.startInterpolator = DecelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(3.0f)
                indicator.setColors(
                    getCompatColor(R.color.yellow_indicator_start),
                    getCompatColor(R.color.yellow_indicator_end)
                )
                indicator.setGradientColors(
                    getCompatColor(R.color.yellow_indicator_start),
                    getCompatColor(R.color.yellow_indicator_end)
                )
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }

            // Tapping a title jumps to that page without smooth scrolling. The page change
            // callback below then moves the indicator.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor =
                    getCompatColor(R.color.color_C9C9CA)
                colorTransitionPagerTitleView.selectedColor =
                    getCompatColor(R.color.color_FFE291)
                colorTransitionPagerTitleView.text = list[index]
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                colorTransitionPagerTitleView.click {
                    binding.vp.setCurrentItem(index, false)
                }
                return colorTransitionPagerTitleView
            }
        }
        commonNavigator.adapter = adapterProxy
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.isAdjustMode = true
        binding.magicIndicator.navigator = commonNavigator
        //这里提供一个辅助工具类
        val fragmentContainerHelper = FragmentContainerHelper(binding.magicIndicator)
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                fragmentContainerHelper.handlePageSelected(position)
                // The event codes stay tied to the tab, not to the position. Works sends 5, looked
                // sends 2, like sends 3 and move sends 4. With a works tab these are at positions
                // 0 to 3, and without it looked, like and move shift to positions 0 to 2.
                if(worksCount>0) {
                    when(position){
                        0 -> {
                            UMEventUtil.PersonalHomePageActivityEvent(5)
                        }
                        1 -> {
                            UMEventUtil.PersonalHomePageActivityEvent(2)
                        }
                        2 -> {
                            UMEventUtil.PersonalHomePageActivityEvent(3)
                        }
                        3 -> {
                            UMEventUtil.PersonalHomePageActivityEvent(4)
                        }
                    }
                }else {
                    when(position){
                        0 -> {
                            UMEventUtil.PersonalHomePageActivityEvent(2)
                        }
                        1 -> {
                            UMEventUtil.PersonalHomePageActivityEvent(3)
                        }
                        2 -> {
                            UMEventUtil.PersonalHomePageActivityEvent(4)
                        }
                    }
                }
            }
        })
    }

    /**
     * Type 0 shows the follow button and hides settings. Any other type does the reverse.
     */
    private fun initTypeView(type: Int) {
        if (type == 0) {
            binding.llSetting.visibility = View.GONE
            binding.tvAttention.visibility = View.VISIBLE
        } else {
            binding.tvAttention.visibility = View.GONE
            binding.llSetting.visibility = View.VISIBLE
        }

    }

    override fun initData() {
        // A missing type falls back to 0, meaning the follow button. A missing uid falls back to
        // 0.
        val type = this.intent.getIntExtra("type", 0)
        uid = this.intent.getLongExtra("uid", 0L)
        initTypeView(type)
        // Listeners are attached before any data arrives, so taps on follow or counts work on the
        // uid read just above.
        initListener()
        //监听登录
        LiveDataBus.get().with("login_success", Int::class.java)
            .observe(this,
                Observer {
                    // Only a positive login payload counts. When the logged-in user's uid equals
                    // the viewed uid, initTypeView(0) is applied, which shows the follow button
                    // and hides settings.
                    if (it > 0) {
                        if (UserManager.getUser().uid == uid!!.toLong()) {
                            initTypeView(0)
                        }
                    }
                })
        // The result arrives asynchronously through one of the two profile LiveData observers
        // registered below.
        viewModel.getPersonalMsg(uid)
        viewModel.personalInfo.observe(this){
            it.let { personalInfoBean ->
                personalInfoBean.avatar?.let {
                    binding.imgHead.loadCircleImageNet(this,it,R.mipmap.icon_user_head,80)
                }

                // An isAttentions value of 1 means the viewer already follows this user. Any other
                // value shows the follow label unselected.
                when(personalInfoBean.isAttentions){
                    1->
                    {
                        binding.tvAttention.text = getString(R.string.personal_attention_cancel)
                        binding.tvAttention.isSelected = true
                    }
                    else->
                    {
                        binding.tvAttention.text = getString(R.string.personal_attention)
                        binding.tvAttention.isSelected = false
                    }
                }

                // Gender 0 hides the icon, and 1 and 2 pick the man or woman drawable. Any other
                // value leaves the icon's visibility and image unchanged.
                when (personalInfoBean.gender) {
                    0 -> {
                        binding.imgGender.visibility = View.GONE
                    }
                    1 -> {
                        binding.imgGender.visibility = View.VISIBLE
                        binding.imgGender.loadResImage(this, R.drawable.ic_man)
                    }
                    2 -> {
                        binding.imgGender.visibility = View.VISIBLE
                        binding.imgGender.loadResImage(this, R.drawable.ic_woman)
                    }
                }
                binding.tvUserName.text = personalInfoBean.nickname
                binding.tvFensNum.text = personalInfoBean.fansCount.commentConversion()
                binding.tvAttentionNum.text = personalInfoBean.followedCount.commentConversion()
                binding.tvLikesNum.text = personalInfoBean.likes.commentConversion()

                // A missing registration time shows "0天". Otherwise DateUtil turns the timestamp
                // into the offset text that fills the join-day string.
                if (personalInfoBean.registerTime == null) {
                    binding.tvDay.text = String.format(getString(R.string.personal_join_day, "0天"))
                } else {
                    val imgDay = DateUtil.getOffsetYearAndDayByTimeStamp(
                        personalInfoBean.registerTime!!
                    )
                    binding.tvDay.text = String.format(getString(R.string.personal_join_day, imgDay))
                }
                //tab
                initTab(personalInfoBean.shortVideoCount)
                // Uses the same "greater than zero" test as initTab, so the four titles line up
                // with the four pages, or three with three.
                initFragment(personalInfoBean.shortVideoCount>0)
            }
        }

        // This is a second profile source with a different bean but the same rendering steps,
        // minus the follow state. Its fan and follow counts are nullable, and its registerTime
        // needs toLong before going to DateUtil.
        viewModel.userDetailMsgLiveData.observe(this) {
            it.let { personalInfoBean ->
                personalInfoBean.userImg?.let {
                    binding.imgHead.loadCircleImageNet(this,it,R.mipmap.icon_user_head,80)
                }
                when (personalInfoBean.gender) {
                    0 -> {
                        binding.imgGender.visibility = View.GONE
                    }
                    1 -> {
                        binding.imgGender.visibility = View.VISIBLE
                        binding.imgGender.loadResImage(this, R.drawable.ic_man)
                    }
                    2 -> {
                        binding.imgGender.visibility = View.VISIBLE
                        binding.imgGender.loadResImage(this, R.drawable.ic_woman)
                    }
                }
                binding.tvUserName.text = personalInfoBean.nickname
                // The safe calls leave the text null when a count is missing, which clears the
                // view instead of showing zero.
                binding.tvFensNum.text = personalInfoBean.fansCount?.commentConversion()
                binding.tvAttentionNum.text = personalInfoBean.followedCount?.commentConversion()
                binding.tvLikesNum.text = personalInfoBean.likes.commentConversion()

                if (personalInfoBean.registerTime == null) {
                    binding.tvDay.text = String.format(getString(R.string.personal_join_day, "0天"))
                } else {
                    val imgDay = DateUtil.getOffsetYearAndDayByTimeStamp(
                        personalInfoBean.registerTime!!.toLong()
                    )
                    binding.tvDay.text = String.format(getString(R.string.personal_join_day, imgDay))
                }

                //tab
                initTab(personalInfoBean.shortVideoCount)
                initFragment(personalInfoBean.shortVideoCount>0)
            }
        }
        // A value of 1 means the viewed user is now followed, and anything else means unfollowed.
        // The result is also posted to the shared bus so other screens can update, and this
        // activity's own bus observer below receives it too.
        viewModel.attentionInfo.observe(this) {
            when (it) {
                1 -> {
                    binding.tvAttention.text = getString(R.string.personal_attention_cancel)
                    binding.tvAttention.isSelected = true
                }
                else -> {
                    binding.tvAttention.text = getString(R.string.personal_attention)
                    binding.tvAttention.isSelected = false
                }
            }


            //通知其他地方改变
            LiveEventBus.get<ShortVideoEvent>("short_video_attention")
                .post(ShortVideoEvent(it == 1))
        }
        // 监听进来后关注是否改变，如果改变，重新赋值
        LiveEventBus.get<ShortVideoEvent>("short_video_attention").observe(this) {
            it as ShortVideoEvent
            // Only a true event updates the button here. A false event leaves it unchanged, so
            // unfollowing from this page is shown by the attentionInfo observer above.
            if (it.attention ) {
                binding.tvAttention.text = getString(R.string.personal_attention_cancel)
                binding.tvAttention.isSelected = true
            }
        }

    }
}
