/*
 * Hosts the main screen: a pager of tab fragments driven by a bottom navigation bar whose icons
 * are Lottie animations. The tab list comes from the stored teenager password and the app-module
 * setting, and `initBottomNavigationView` turns it into pager pages and menu items whose ids equal
 * their list indexes. `mPreClickPosition` is shared state that serves both as the selected item id
 * and as an index into `navigationDatas`. Bus channels can rebuild the tabs or jump back to the
 * first one, and the view model feeds version-update and activation work.
 */
package com.nornelix.daqiandy.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nornelix.base.adapter.FragmentPager2Adapter
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.ToastUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.databinding.ActivityMainBinding
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.event.UserRegisterEvent
import com.nornelix.daqiandy.ui.filter.FilterFragment
import com.nornelix.daqiandy.ui.home.HomeFragment
import com.nornelix.daqiandy.ui.look.LookQuicklyFragment
import com.nornelix.daqiandy.ui.mine.MineFragment
import com.nornelix.daqiandy.ui.update.UpdateFragment
import com.nornelix.daqiandy.utils.AppUpdateUtil
import com.nornelix.daqiandy.utils.ContentViewUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI

class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>() {

    override fun swipeBackEnable(): Boolean {
        return false
    }

    /**
     * Each value names an asset file, which `getLottieDrawable` loads as a tab icon.
     */
    enum class LottieAnimation(val value: String) {
        HOME("index_icon.json"), FILTER("movie_icon.json"), LOOKQUICKLY("quickmovie.json"), MY("mine_icon.json")
    }

    /**
     * One tab: its page, its icon animation and its menu title resource.
     */
    data class NavigationData(
        val fragment: Fragment,
        val anim: LottieAnimation,
        @StringRes val title: Int
    )

    override val viewModel: MainViewModel by viewModels()
    /**
     * Holds the selected menu item id, which is also an index into `navigationDatas` and the
     * pager, because every item id is added as its index.
     */
    private var mPreClickPosition: Int = 0
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private var exitTime: Long = 0
    val mPageName = "MainActivity"
    var updateFragment: UpdateFragment? = null
    private lateinit var navigationDatas: ArrayList<NavigationData>

    private fun appModelVisible(visible: Boolean) {
        // When true, the list has three tabs and leaves out the quick-look tab. When false, it has
        // four tabs.
        navigationDatas = if (visible) {
            arrayListOf(
                NavigationData(HomeFragment(), LottieAnimation.HOME, R.string.main_home),
                NavigationData(FilterFragment(), LottieAnimation.FILTER, R.string.main_filter),
                NavigationData(MineFragment.newInstance(), LottieAnimation.MY, R.string.main_my),
            )
        } else {
            arrayListOf(
                NavigationData(HomeFragment(), LottieAnimation.HOME, R.string.main_home),
                NavigationData(FilterFragment(), LottieAnimation.FILTER, R.string.main_filter),
                NavigationData(LookQuicklyFragment(), LottieAnimation.LOOKQUICKLY, R.string.main_look),
                NavigationData(MineFragment.newInstance(), LottieAnimation.MY, R.string.main_my),
            )
        }
    }

    private fun getLottieAnimationList(): ArrayList<LottieAnimation> {
        val list = ArrayList<LottieAnimation>()
        // Keeps the order of `navigationDatas`, so entry i is the animation for menu item id i.
        navigationDatas.forEach {
            list.add(it.anim)
        }
        return list
    }

    private fun getLottieDrawable(
        animation: LottieAnimation,
        bottomNavigationView: BottomNavigationView,
    ): LottieDrawable {
        val lottieDrawable = LottieDrawable()
        // Loads the composition synchronously on the calling thread.
        val result =
            LottieCompositionFactory.fromAssetSync(bottomNavigationView.context.applicationContext, animation.value)
        // With the navigation view as callback, each animation frame invalidates the bar so the
        // icon redraws.
        lottieDrawable.callback = bottomNavigationView
        lottieDrawable.setComposition(result.value)
        return lottieDrawable
    }

    private fun handleNavigationItem(item: MenuItem) {
        handlePlayLottieAnimation(item)
        mPreClickPosition = item.itemId
    }

    /**
     * For example, tapping id 2 while id 0 is selected plays icon 2 and replaces icon 0 with a
     * freshly built drawable, which resets that icon to its first frame.
     */
    private fun handlePlayLottieAnimation(item: MenuItem) {
        (item.icon as? LottieDrawable)?.playAnimation()
        if (item.itemId != mPreClickPosition) {
            val preItem = binding.bnvMainNavigation.menu.findItem(mPreClickPosition)
            // The previous item id is used as a list index, which relies on ids matching indexes.
            val lottieAnimation = getLottieAnimationList()[mPreClickPosition]
            preItem.icon = getLottieDrawable(lottieAnimation, binding.bnvMainNavigation)
        }
    }

    private fun initBottomNavigationView() {
        val fragments = ArrayList<Fragment>()
        navigationDatas.forEach {
            fragments.add(it.fragment)
        }
        val fragmentAdapter = FragmentPager2Adapter(fragments, this)
        binding.flMainLayout.adapter = fragmentAdapter
        // Swiping is off, so pages change only through the navigation bar.
        binding.flMainLayout.isUserInputEnabled = false
        binding.flMainLayout.setCurrentItem(mPreClickPosition, false)
        (binding.flMainLayout.getChildAt(0) as RecyclerView).setItemViewCacheSize(4)
        val menu: Menu = binding.bnvMainNavigation.menu
        val size = navigationDatas.size
        for (index in 0 until size) {
            // Item id equals index, which the click handlers depend on when they use ids as pager
            // and list positions.
            menu.add(Menu.NONE, index, Menu.NONE, getString(navigationDatas[index].title))
        }

        setLottieDrawable(menu, getLottieAnimationList())
        // Guards `getItem` against a stored position beyond the current tab count. Because the id
        // equals `mPreClickPosition`, this only plays that icon.
        if (menu.size() > mPreClickPosition) {
            val item = menu.getItem(mPreClickPosition)
            handlePlayLottieAnimation(item)
        }
        initListeners()
    }

    private fun initListeners() {
        binding.bnvMainNavigation.selectedItemId = mPreClickPosition
        // The initial tab's event is logged here, because the initial selection is set before the
        // selection listener below is installed.
        UMEventUtil.MainActivityEvent(
            getString(navigationDatas[mPreClickPosition].title),
            TeenagerUtil.getPwd()?.isNotEmpty() ?: false
        )
        binding.bnvMainNavigation.setOnNavigationItemSelectedListener {
            handleNavigationItem(it)
            LogUtils.e("it.itemId==${it.itemId}")
            // Uses the item id directly as the pager position.
            binding.flMainLayout.setCurrentItem(it.itemId, false)
            UMEventUtil.MainActivityEvent(
                getString(navigationDatas[mPreClickPosition].title),
                TeenagerUtil.getPwd()?.isNotEmpty() ?: false
            )
            true
        }

        binding.bnvMainNavigation.setOnNavigationItemReselectedListener {
            handleNavigationItem(it)
            // A tap on the already selected tab only replays its icon and posts its id on
            // "main_tab_click".
            LiveDataBus.getInstance().getChannel("main_tab_click", Int::class.java).postValue(it.itemId)
        }

        // Consume long clicks on the navigation items
        binding.bnvMainNavigation.menu.forEach { item ->
            val iv = binding.bnvMainNavigation.findViewById<View>(item.itemId)
            (iv as BottomNavigationItemView).setOnLongClickListener {
                true
            }
        }
    }

    /**
     * Rebuilds the bar from scratch: clearing the menu and resetting to the first tab prevents
     * duplicate items and an out-of-range position when the tab count changes. Teenager mode has
     * two tabs, filter and mine.
     */
    private fun initTeenagerModel(teenagerMode: Boolean) {
        binding.bnvMainNavigation.menu.clear()
        mPreClickPosition = 0
        if (teenagerMode) {
            navigationDatas = arrayListOf(
                NavigationData(FilterFragment(), LottieAnimation.FILTER, R.string.main_filter),
                NavigationData(MineFragment.newInstance(), LottieAnimation.MY, R.string.main_my),
            )
        } else {
            setAppModule()
        }
        initBottomNavigationView()
    }

    private fun setAppModule() {
        val appModuleSetting = AndroidHttpConfig.getAppModuleSetting()
        if (appModuleSetting == null) {
            // With no stored setting, the four-tab list is used.
            appModelVisible(false)
        } else {
            // Three tabs are shown only when `promotionStatus` is true and `moduleIds` is non-null
            // and contains 1006. A null `moduleIds` makes the `true ==` comparison false.
            appModelVisible(
                appModuleSetting.promotionStatus && true == appModuleSetting.moduleIds?.contains(
                    1006
                )
            )
        }
    }

    private fun setLottieDrawable(menu: Menu, lottieAnimationList: ArrayList<LottieAnimation>) {
        val size = navigationDatas.size
        for (index in 0 until size) {
            // Relies on item ids 0 until size having been added to the menu beforehand.
            val item = menu.findItem(index)
            val lottieAnimation = lottieAnimationList[index]
            item.icon = getLottieDrawable(lottieAnimation, binding.bnvMainNavigation)
        }
    }

    override fun initData() {

        // Jumps to the first page and selects item 0, which runs the selection listener.
        LiveDataBus.getInstance().getChannel("back_home", Boolean::class.java).observe(this) {
            binding.flMainLayout.setCurrentItem(0, false)
            binding.bnvMainNavigation.selectedItemId = 0
        }

        // A true value switches to teenager tabs, and false restores normal tabs.
        LiveDataBus.getInstance().getChannel("set_teenager_pwd", Boolean::class.java).observe(this) {
            initTeenagerModel(it)
        }

        LiveDataBus.getInstance().getChannel("teenager_pwd_success", Boolean::class.java).observe(this) {
            // The value is inverted, so true here leaves teenager mode.
            initTeenagerModel(!it)
        }

        viewModel.initData(this)
        viewModel.versionLiveData.observe(this) {
            // Type 0 hands `downloadUrl` to `AppUpdateUtil`. Any other type shows the update
            // dialog.
            if (it.updateType == 0) {
                AppUpdateUtil.update(this, it.downloadUrl)
            } else {
                // A single dialog instance is reused across emissions, and the `return@observe`
                // below skips showing it while it is already visible.
                if (updateFragment == null) {
                    updateFragment = UpdateFragment.newInstance()
                }
                if (updateFragment?.dialog != null && updateFragment?.dialog?.isShowing == true) {
                    return@observe
                }
                updateFragment?.show(supportFragmentManager, it)
            }
        }

        ContentViewUtil.initContentView(findViewById(android.R.id.content))
        viewModel.appActivation(this)
        LiveEventBus.get<Any>("app_new_user").observe(this) {
            // The payload is cast without a check, so anything other than a `UserRegisterEvent`
            // posted on "app_new_user" throws here.
            if ((it as UserRegisterEvent).register) {
                viewModel.registerUser(this)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result callbacks are forwarded so the share SDK can finish flows it started from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Two presses within 2000 ms exit. For example, a first press at t=10000 stores 10000, and
        // a second at t=11500 gives 1500, which is not above 2000, so it exits.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.show(this, "再按一次退出${getString(R.string.app_name)}")
            exitTime = System.currentTimeMillis()
        } else {
            // The analytics agent is notified before the activity finishes.
            MobclickAgent.onKillProcess(DqApplication.instance)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation outside teenager mode, the tab set is rebuilt from the app-module setting
        // and the saved tab is reselected, which also restarts its icon animation.
        val teenagerMode = TeenagerUtil.getPwd()?.isNotEmpty() ?: false
        if (savedInstanceState != null && !teenagerMode) {
            mPreClickPosition = savedInstanceState.getInt("mPreClickPosition")
            LogUtils.e("savedInstanceState   mPreClickPosition ===$mPreClickPosition")
            setAppModule()
            initBottomNavigationView()
            binding.flMainLayout.setCurrentItem(mPreClickPosition, false)
            val menu: Menu = binding.bnvMainNavigation.menu
            // `getItem` throws if the saved position is not below the rebuilt tab count, for
            // example a saved 3 when the module setting now yields three tabs.
            val item = menu.getItem(mPreClickPosition)
            handleNavigationItem(item)
        } else {
            initTeenagerModel(TeenagerUtil.getPwd()?.isNotEmpty() ?: false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-visible update dialog so it does not outlive the activity.
        if (updateFragment?.dialog != null && updateFragment?.dialog?.isShowing == true) {
            updateFragment?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the page-timing span that `onResume` starts under the same name.
        MobclickAgent.onPageEnd(mPageName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(mPageName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The saved id is read back in `onCreate` only when teenager mode is off.
        outState.putInt("mPreClickPosition", mPreClickPosition)
        super.onSaveInstanceState(outState)
    }
}
