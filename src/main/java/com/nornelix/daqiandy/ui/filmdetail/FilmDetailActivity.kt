/*
 * Runs a film's detail screen: the embedded player, the cover, the title and tag block, the
 * episode strip, the actors row and a tab area of similar, comment and highlight fragments, all
 * fed by FilmDetailViewModel LiveData. initData sets things up in a fixed order: it caps the
 * number of open instances, binds dpPlayer and the view model to each other, fires the first
 * requests, then registers observers and click listeners. When movieLiveData emits, initViewByData
 * fills the screen and starts either the trailer or the main episode. App bar scrolling, lifecycle
 * callbacks and the keyboard all pause and resume the shared Jzvd player through pausePlayer,
 * resumePlayer and goOnPlayOnPause. Player UI events come back through jzVideoListener, and
 * actions that need permissions go through the generated WithPermissionCheck wrappers.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.github.xubo.statusbarutils.StatusBarUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.ext.click
import com.nornelix.base.ext.commentConversion
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.ClarityAdapter
import com.nornelix.daqiandy.adapter.DetailVideoItemAdapter
import com.nornelix.daqiandy.adapter.EpisodeAdapter
import com.nornelix.daqiandy.adapter.FilmDetailSelectAdapter
import com.nornelix.daqiandy.adapter.FilmDetailSelectEpisode2Adapter
import com.nornelix.daqiandy.adapter.FilmStarDetailClassificationAdapter
import com.nornelix.daqiandy.adapter.SelectFilmAdapter
import com.nornelix.daqiandy.adapter.SpeedAdapter
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.bean.provider.EpisodeExpBean
import com.nornelix.daqiandy.bean.provider.ItemNode
import com.nornelix.daqiandy.bean.provider.RootNode
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dialog.CastScreenPopWindow
import com.nornelix.daqiandy.dialog.PlayerEpisodeSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerFilmSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerRightSelectPopWindow
import com.nornelix.daqiandy.dialog.PlayerSharePopWindow
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomEpisodesDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmLanguageDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectDefinitionFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectEpisodesFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavCommentsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavHighlightsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmrank.FilmRankActivity
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.report.ReportActivity
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.utils.HorizontalItemDecoration
import com.nornelix.daqiandy.utils.ListUtil
import com.nornelix.daqiandy.utils.TextViewSuffixWrapper
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.MyLinePagerIndicator
import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.nornelix.daqiandy.widgets.player.LocalPlayer
import com.nornelix.daqiandy.widgets.player.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.socialize.UMShareAPI
import java.text.SimpleDateFormat
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FilmDetailActivity : BaseMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>() {
    private val TAG = "VideoDetailTag"
    override val viewModel: FilmDetailViewModel by viewModels()
    /**
     * Adapter for the horizontal episode strip rvDetailDramas. It is created empty in initView,
     * filled in initViewByData, and its selection is moved by item clicks, episodeLiveData and
     * onConfigurationChanged.
     */
    private var videoAdapter: DetailVideoItemAdapter? = null
    /**
     * Assigned in initView, which initData calls first, so every observer, listener and lifecycle
     * method that touches the player runs after this is set.
     */
    lateinit var dpPlayer: DetailPlayer
    /**
     * Built on the first showSkeletonView call and reused by every later show and hide.
     */
    var skeletonScreen: SkeletonScreen? = null
    /**
     * Moves the tab indicator. createTabs attaches it to miDetailTitleTabs, and each title click
     * calls handlePageSelected before changeFragmentByIndex, so the indicator and the shown
     * fragment stay on the same index.
     */
    internal val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Parallel to tabTags: the fragment at index i belongs to the title at index i. That title is
     * also the fragment manager tag used to find a cached fragment, so both lists must be cleared
     * and refilled together.
     */
    private val tabFragments = mutableListOf<Fragment>()
    private val tabTags = mutableListOf<String>()
    /**
     * The fragment shown in flDetailPager. changeFragmentByIndex hides it before it shows the next
     * one.
     */
    private var currentFragment: Fragment? = null
    /**
     * Becomes false once the app bar has scrolled by at least half the player height, and true
     * again when it scrolls back. onResume and onKeyBoardClose resume playback only while this is
     * true.
     */
    private var isPlayerOnScreen = true
    /**
     * True until the first createTabs has selected its tab, so that automatic selection is not
     * counted as a tab click in changeFragmentByIndex.
     */
    private var isInitTabs = true
    /**
     * Index of the last selected tab. It is saved in onSaveInstanceState and read back in
     * onCreate, so a recreated screen opens on the same tab.
     */
    private var mPreClickPosition = 0
    /**
     * Kept only while the highlights tab exists, so checkHighlightPlayerVisibility can test
     * whether that tab is resumed.
     */
    private var detailNavHighlightsFragment: DetailNavHighlightsFragment? = null
    /**
     * The last download sheet shown by downloadClick. onConfigurationChanged dismisses it when the
     * screen turns to landscape.
     */
    private var bottomDownloadDialogFragment: BottomSheetDialogFragment? = null

    private val PRE_CLICK_POSITION = "pre_click_position"

    /**
     * Order matters: initView must set dpPlayer before the view model requests and observers can
     * touch it, and the movie id must be stored on the view model before getMovie and the state
     * requests use it. The id defaults to 0 when the intent has no FILM_ID extra.
     */
    override fun initData() {
        // Caps the shared list at three live detail screens. If three are already open, the oldest
        // is removed and finished before this one is added, so opening a fourth closes the first.
        activityList.run {
            if (size >= 3) {
                removeAt(0).finish()
            }
            add(this@FilmDetailActivity)
        }
        initView()
        val movieId = intent.getLongExtra(FILM_ID, 0)
        viewModel.movieId = movieId
        //请求模块
        viewModel.getAppModuleVisible()
        //请求影视数据
        viewModel.getMovie(movieId.toString())
        //获取影视列表状态
        viewModel.getFilmLibraryState(movieId)
        //获取喜欢的状态
        viewModel.getLikeState(movieId)

        viewModel.initEpisodeByCastScreenState()
        initObserver()
        initListener()
    }

    private fun initView() {
        dpPlayer = findViewById(R.id.dpPlayer)
        dpPlayer.viewModel = viewModel
        viewModel.dpPlayer = dpPlayer
        dpPlayer.jzVideoListener = jzVideoListener
        // A screen opened in landscape is forced back to portrait. onConfigurationChanged handles
        // the later rotations.
        if (DeviceUtils.isLand(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Makes the vStatusBar spacer exactly as tall as the system status bar.
        val params = binding.vStatusBar.layoutParams
        params?.height = StatusBarUtils.getStatusBarHeight(this)
        binding.vStatusBar.layoutParams = params

        binding.backCover.click { finish() }
        binding.llBack.click { finish() }
        // The toolbar starts hidden and fully transparent; the offset listener below fades it in
        // as the app bar collapses.
        binding.toolbar.alpha = 0f
        binding.toolbar.visibility = View.INVISIBLE
        // Last seen absolute offset, captured by the listener below. It starts at -1 so the first
        // callback always runs, and any repeated callback with the same offset returns at once.
        var lastAbs = -1
        // Maps the collapse offset to toolbar alpha on a 0 to 255 scale. With totalScrollRange 300
        // and offset -150, abs is 150, alphaValue is (150 / 300) * 255 = 127 and alpha is about
        // 0.5, so the toolbar is shown. An offset of -20 gives 17, about 0.07, which is under 0.1,
        // so the toolbar is hidden.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            appBarLayout?.let {
                val abs = Math.abs(i)
                if (abs == lastAbs) return@OnOffsetChangedListener
                lastAbs = abs
                val alphaValue: Int
                if (abs <= 0) {
                    alphaValue = 0
                } else if (abs > 0 && abs <= appBarLayout.totalScrollRange) {
                    alphaValue = ((abs.toDouble() / appBarLayout.totalScrollRange) * 0xff).toInt()
                } else {
                    alphaValue = 0xff
                }

                val alpha: Float = alphaValue.toFloat() / 0xff

                binding.toolbar.visibility = if (alpha < 0.1) View.INVISIBLE else View.VISIBLE
                binding.toolbar.alpha = alpha

                // Once the app bar is fully collapsed, the tab strip switches to the shadow
                // background; otherwise it keeps the normal tab background.
                if (abs >= appBarLayout.totalScrollRange) {
                    binding.miDetailTitleTabs.background = getDrawable(R.drawable.shape_shadow_bg)
                } else {
                    binding.miDetailTitleTabs.background = getDrawable(R.drawable.shape_detail_tab_bg)
                }

                // Portrait only. The isPlayerOnScreen flag makes each crossing act once. With a
                // player 600 px tall, scrolling to abs 300 or more pauses the player, and
                // scrolling back under 300 resumes it. A player height of 0 (not laid out yet)
                // skips the check.
                if (!DeviceUtils.isLand(this)) {
                    dpPlayer.height.run {
                        if (this > 0) {
                            if (isPlayerOnScreen && abs >= this / 2) {
                                isPlayerOnScreen = false
                                //滑出屏幕
                                pausePlayer()
                            } else if (!isPlayerOnScreen && abs < this / 2) {
                                //滑进屏幕
                                isPlayerOnScreen = true
                                resumePlayer()
                            }
                        }
                    }
                }
                // The highlight player check runs 100 ms later through the player's postDelayed,
                // once for each distinct offset.
                dpPlayer.postDelayed({
                    checkHighlightPlayerVisibility()
                }, 100)
            }
        })

        // Scrolling the inner NestedScrollView can also move the highlight player out of view, so
        // it runs the same check, with no delay here.
        binding.nsvScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            checkHighlightPlayerVisibility()
        })
        // Created before any data arrives; initViewByData later sets its movie type, list and
        // click handler.
        videoAdapter = DetailVideoItemAdapter(this)
        binding.rvDetailDramas.adapter = videoAdapter
    }

    /**
     * Acts only when dpPlayer owns Jzvd.CURRENT_JZVD, so a highlight player that has taken over
     * playback is left alone by this path.
     */
    private fun pausePlayer() {
        if (Jzvd.CURRENT_JZVD == dpPlayer) {
            goOnPlayOnPause()
        }
    }

    /**
     * Does nothing while casting. Playback restarts only when the cover is GONE, which
     * setDetailCoverVisibility sets when the player is shown. If another Jzvd has become current,
     * dpPlayer starts its video again; otherwise the paused one is resumed, and JZUtils.SYSTEM_UI
     * is put back to the value it had before the goOnPlayOnResume call.
     */
    private fun resumePlayer() {
        if (viewModel.isCastScreen) {//投屏中不需要暂停和播放
            return
        }
        if (binding.sdvDetailCover.visibility == View.GONE) {
            if (Jzvd.CURRENT_JZVD != dpPlayer) {
                dpPlayer.startVideo()
            } else {
                val systemUiVisibility = JZUtils.SYSTEM_UI
                Jzvd.goOnPlayOnResume()
                JZUtils.SYSTEM_UI = systemUiVisibility
            }
        }
    }

    /**
     * Share, download and comment always go through a permission check. Library and like call the
     * view model directly for a logged-in user, and otherwise go through the check, whose granted
     * method calls the same view model method. On denial, onPermissionDenied sends a logged-out
     * user to LoginActivity.
     */
    private fun initListener() {
        binding.tvDetailShare.click {
            clickShareWithPermissionCheck()
        }
        binding.tvDetailDownload.click {
            clickDownloadWithPermissionCheck()
        }
        // isMovie is true only when movieType is exactly 3. The sheet gets the episode list cast
        // to a mutable list, and the picked position goes straight to playEpisode.
        binding.llSelectMore.click {
            val movieType = viewModel.movie.movieType
            val isMovie = movieType != null && movieType == 3
            val episodes = viewModel.movie.episodes as MutableList<MovieResult.EpisodeBean>
            BottomSelectEpisodesFragment.newInstance().show(supportFragmentManager, episodes, isMovie, viewModel.movie.title, viewModel.movie.updateDescription, object : BottomSelectEpisodesFragment.BottomEpisodesDownloadListener { override fun select(videoBean: MovieResult.VideoBean, episodeBean: MovieResult.EpisodeBean, position: Int) {
                UMEventUtil.FilmDetailActivityEvent(1)
                viewModel.playEpisode(position)
            } })
        }
        binding.tvDetailFilmList.click {
            if (viewModel.isLogin()) {
                viewModel.selectLibState(this)
            } else {
                clickLibraryWithPermissionCheck()
            }

        }
        binding.tvDetailLike.click {
            if (viewModel.isLogin()) {
                viewModel.likeClick(this)
            } else {
                clickLikeWithPermissionCheck()
            }
        }
        binding.ivEditCommentBtn.click {
            clickCommentWithPermissionCheck()
        }
        // The rank title falls back to the tag name plus a fixed suffix when tagRankDescription is
        // null. The honor tag needs an id, and movieType must be non-null because of the !!.
        binding.tvDetailHonorTag.click {
            viewModel.movie.honorTag?.let {
                it.id?.let { honorId ->
                    val tagRankDescription = it.tagRankDescription ?: "${it.name}排行榜"
                    FilmRankActivity.open(this, honorId, tagRankDescription, viewModel.movie.movieType!!)
                }
            }
        }
    }

    /**
     * Binds every view model stream to the views. The observers are tied to this activity's
     * lifecycle, so they stop when it is destroyed.
     */
    private fun initObserver() {
        viewModel.apply {
            //影片数据
            movieLiveData.observe(this@FilmDetailActivity) { data ->
                initViewByData(data)
            }
            //影视下载地址请求
            filmDownloadLiveData.observe(this@FilmDetailActivity) {
                // Download addresses for the whole film go to sheet type 0, and the multi-season
                // list below goes to type 1. downloadClick picks the sheet from this number.
                downloadClickWithPermissionCheck(0, it)
            }
            // 多季下载
            episodesDownloadLiveData.observe(this@FilmDetailActivity) {
                downloadClickWithPermissionCheck(1, it)
            }
            actorsLiveData.observe(this@FilmDetailActivity) {
                setActorsView(it)
            }
            //设置详情封面显示
            gDetailCoverLiveData.observe(this@FilmDetailActivity) {
                // A true value hides the cover and shows the player; a false value brings the
                // cover back over it.
                setDetailCoverVisibility(if (it) View.GONE else View.VISIBLE)
            }
            resetSpeedListLiveData.observe(this@FilmDetailActivity) {
                this@FilmDetailActivity.resetSpeedList()
            }
            //播放器中显示toast
            showPlayerToastLiveData.observe(this@FilmDetailActivity) {
                playerToast(it.text, it.time)
            }
            // 隐藏toast
            hidePlayerToastLiveData.observe(this@FilmDetailActivity) {
                if (it) {
                    hideToast()
                }
            }
            recommendLiveData.observe(this@FilmDetailActivity) {
                // Each emission rebuilds every tab, because the similar tab exists only when this
                // list is non-empty, and it also gives the list to the player.
                createTabs(viewModel.movie, it)
                //设置推荐数据到播放器自动播放
                dpPlayer.recommends = it
            }
            //播放器切换清晰度提示
            changeClarityLiveData.observe(this@FilmDetailActivity) {
                // 播放器的toast显示选中的清晰度
                val resolutionDescription = dpPlayer.jzDataSource?.currentKey?.toString()
                dpPlayer.resetClarityText()
                val string = getString(R.string.player_toast_change_clarity)
                val builder = SpannableStringBuilder("$string $resolutionDescription")
                builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.yellow_nav_text_selected)), string.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                playerToast(builder)
            }
            // 下载前提示
            showDialogLiveData.observe(this@FilmDetailActivity) {
                // The confirm button builds a FilmDetailDownloadConfirmListener with the value
                // this LiveData emitted and runs it. Cancel does nothing.
                CommonDialogFragment.newInstance().show(
                    supportFragmentManager,
                    getString(R.string.download_reset),
                    null,
                    object : CommonDialogFragment.ConfirmListener {
                        override fun confirm() {
                            FilmDetailDownloadConfirmListener(it, this@FilmDetailActivity).confirm()
                        }
                    }
                )
            }
            //影视列表状态
            libraryLiveData.observe(this@FilmDetailActivity) {
                // Updates the label and icon, then replaces the activity result with the newest
                // state and movie id. Each emission overwrites the last result, so a caller using
                // openForResult receives the final state.
                if (it) {
                    binding.tvDetailFilmList.text = getString(R.string.home_add_library)
                    val drawable = ContextCompat.getDrawable(this@FilmDetailActivity, R.drawable.ic_film_detail_liked)
                    binding.tvDetailFilmList.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        drawable,
                        null,
                        null
                    )
                } else {
                    binding.tvDetailFilmList.text = getString(R.string.home_add_film)
                    val drawable = ContextCompat.getDrawable(this@FilmDetailActivity, R.drawable.ic_film_detail_like)
                    binding.tvDetailFilmList.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        drawable,
                        null,
                        null
                    )
                }
                val intent = Intent()
                intent.putExtra("banner_library_result", it)
                intent.putExtra("banner_library_id", viewModel.movieId)
                setResult(RESULT_OK, intent)
            }
            //喜欢状态
            likeLiveData.observe(this@FilmDetailActivity) {
                // Only swaps the top icon; the like text is left unchanged.
                if (it) {
                    val likeSelected = ContextCompat.getDrawable(this@FilmDetailActivity, R.drawable.ic_detail_like_selected)
                    binding.tvDetailLike.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        likeSelected,
                        null,
                        null
                    )
                } else {
                    val likeUnselected = ContextCompat.getDrawable(this@FilmDetailActivity, R.drawable.ic_detail_like_unselected)
                    binding.tvDetailLike.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        likeUnselected,
                        null,
                        null
                    )
                }
            }

            //提示无预览
            playPreviewToastLiveData.observe(this@FilmDetailActivity) {
                // Duration -1 and replaceable false are passed to the player's toast; tapping the
                // toast calls findPremiumMembers. Like every playerToast, it appears only in
                // fullscreen.
                playerToast(createPreviewToast(this@FilmDetailActivity) {
                    viewModel.findPremiumMembers(this@FilmDetailActivity)
                }, -1, false)
            }
        }
        // After a login, the library and like states are fetched again for the loaded movie. If
        // the movie has no id yet, nothing is requested.
        LiveDataBus.get().with("login_success", Int::class.java).observe(this) {
            if (it > 0) {
                viewModel.movie.id?.let { id ->
                    viewModel.getFilmLibraryState(id)
                    viewModel.getLikeState(id)
                }
            }
        }
        // The shared login model's loading flag shows or dismisses this screen's loading dialog.
        LoginModelModel.getInstance().loading1LiveData.observe(this) {
            if (it) {
                this@FilmDetailActivity.showLoadingDialog()
            } else {
                this@FilmDetailActivity.dismissLoadingDialog()
            }
        }
        // A true value means the content is ready and hides the skeleton; false shows it, building
        // it first if needed.
        viewModel.skeletonViewLiveData.observe(this) {
            LogUtils.e("skeletonViewLiveData===$it")
            if (it) {
                hideSkeletonView()
            } else {
                showSkeletonView()
            }
        }

        // A true event hides the floating comment button and false shows it.
        LiveEventBus.get<Boolean>("movie_comment_btn_visible").observe(this@FilmDetailActivity) {
            LogUtils.e("MOVIE_COMMENT_BTN_VISIBLE===$it")
            if (it) {
                binding.ivEditCommentBtn.visibility = View.GONE
            } else {
                binding.ivEditCommentBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds the skeleton layout over rootView only once. Later calls reuse the same screen, so
     * repeated false emissions do not stack overlays.
     */
    private fun showSkeletonView() {
        if (skeletonScreen != null) {
            skeletonScreen!!.show()
        } else {
            skeletonScreen = Skeleton.bind(binding.rootView)
                .load(R.layout.layout_skeleton_view_detail)
                .duration(1000)
                .color(R.color.shimmer_color)
                .angle(0)
                .build()
                .show()
        }
    }

    private fun hideSkeletonView() {
        skeletonScreen?.hide()
    }

    /**
     * 分享
     */
    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * For item type 4, a logged-out user is sent into the report permission path, which starts a
     * one-key login, and the share sheet stays open. A logged-in user gets ReportActivity for this
     * movie, and the sheet is dismissed. Other item types are handled inside ShareFragment.
     */
    fun clickShare() {
        UMEventUtil.FilmDetailActivityEvent(4)
        val shareFragment = ShareFragment.newInstance()
        shareFragment.show(supportFragmentManager, viewModel.movie.coverVerticalImage, viewModel.movie.title, viewModel.movie.briefIntroduction, viewModel.movieId, 3)
        shareFragment.setOnItemClickListener(object : ShareFragment.OnItemClickListener {
            override fun clickItem(itemType: Int) {
                if (itemType == 4) {//举报
                    if (!viewModel.isLogin()) {
                        clickReportWithPermissionCheck()
                        return
                    }
                    ReportActivity.open(this@FilmDetailActivity, 1, viewModel.movieId)
                    shareFragment.dismiss()
                }
            }

        })
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Reached only from the share sheet's report item for a logged-out user; once permissions are
     * granted it starts a one-key login.
     */
    fun clickReport() {
        LoginModelModel.getInstance().oneKeyLogin(this)
    }

    /**
     * 下载
     */
    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Passes false as the second argument to selectDownload; the chosen addresses come back
     * through filmDownloadLiveData or episodesDownloadLiveData to downloadClick.
     */
    fun clickDownload() {
        UMEventUtil.FilmDetailActivityEvent(5)
        viewModel.selectDownload(this, false)
    }

    /**
     * 影视列表
     */
    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun clickLibrary() {
        viewModel.selectLibState(this)
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun clickLike() {
        viewModel.likeClick(this)
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun clickComment() {
        viewModel.openComment(this)
    }

    /**
     * 显示下载弹窗，type 为 0 时是影片，为 1 时是分集
     */
    @NeedsPermission(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Type 1 opens the episode download sheet. Type 0 opens the language sheet when
     * moreLanguageFilm is set, and the plain film sheet otherwise. Any other type shows nothing.
     * The film sheets hand a nullable container, which the !! requires to be non-null once a
     * download starts. The sheet shown is kept in bottomDownloadDialogFragment.
     */
    fun downloadClick(type: Int, bean: List<MovieResult.EpisodeBean>) {
        if (type != 0) {
            if (type == 1) {
                val movieType = viewModel.movie.movieType
                // As in the select-more sheet, only movieType 3 counts as isMovie.
                val isMovie = movieType != null && movieType == 3
                val fragment = BottomEpisodesDownloadFragment.newInstance()
                fragment.show(supportFragmentManager, bean.toMutableList(), isMovie, viewModel.movie.title,
                    object : BottomEpisodesDownloadFragment.BottomEpisodesDownloadListener {
                        override fun download(
                            videoBean: MovieResult.VideoBean,
                            episodeBean: MovieResult.EpisodeBean,
                            containerLayout: FrameLayout,
                            avatar: ImageView,
                            imgDownload: ImageView
                        ) {
                            viewModel.downloadEpisodes(this@FilmDetailActivity, videoBean, episodeBean, containerLayout, avatar, imgDownload)
                        }
                    })
                bottomDownloadDialogFragment = fragment
            }
        } else if (viewModel.moreLanguageFilm) {
            val fragment = BottomFilmLanguageDownloadFragment.newInstance()
            fragment.show(supportFragmentManager, bean,
                object : BottomFilmLanguageDownloadFragment.BottomFilmDownloadListener {
                    override fun download(
                        videoBean: MovieResult.VideoBean,
                        episodeBean: MovieResult.EpisodeBean,
                        containerLayout: FrameLayout?,
                        avatar: ImageView,
                        imgDownload: ImageView
                    ) {
                        viewModel.downloadEpisodes(this@FilmDetailActivity, videoBean, episodeBean, containerLayout!!, avatar, imgDownload)
                    }
                })
            bottomDownloadDialogFragment = fragment
        } else {
            val fragment = BottomFilmDownloadFragment.newInstance()
            fragment.show(supportFragmentManager, bean, object : BottomFilmDownloadFragment.BottomFilmDownloadListener {
                override fun download(
                    videoBean: MovieResult.VideoBean,
                    containerLayout: FrameLayout?,
                    avatar: ImageView,
                    imgDownload: ImageView
                ) {
                    viewModel.downloadFilm(this@FilmDetailActivity, videoBean, containerLayout!!, avatar, imgDownload)
                }
            })
            bottomDownloadDialogFragment = fragment
        }
    }

    /**
     * A logged-in user only gets a toast. A logged-out user is sent to LoginActivity instead, so
     * denying a permission on a login-gated action still leads to login.
     */
    @OnPermissionDenied(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onPermissionDenied() {
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            //跳转登录界面
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Shown when the permissions were denied with never-ask-again. Confirm opens this app's system
     * details page, built from a package: URI. Cancel does the same as onPermissionDenied.
     */
    fun onPermissionNeverAskAgain() {
        //打开系统设置
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.permission_tip1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin()) {
                        toast(getString(R.string.permission_denied))
                    } else {
                        startActivity(Intent(this@FilmDetailActivity, LoginActivity::class.java))
                    }
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri = Uri.fromParts("package", AppUtils.getPackageName(this@FilmDetailActivity), null)
                    intent.data = uri
                    startActivity(intent)
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
    }

    @OnShowRationale(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Shown before the system prompt. Confirm lets the request go on, and cancel ends it, which
     * reaches onPermissionDenied.
     */
    fun showRationalePermission(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager, getString(R.string.permission_tip1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    request.cancel()
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    request.proceed()
                }
            },
            confirmText = getString(R.string.permission_show)
        )
    }

    /**
     * When dpPlayer or a highlight player is current, Jzvd.backPress gets the first chance, for
     * example to leave fullscreen. If it handles the press, the activity stays open.
     */
    override fun onBackPressed() {
        if (Jzvd.CURRENT_JZVD == dpPlayer || Jzvd.CURRENT_JZVD is HighlightPlayer) {
            if (Jzvd.backPress()) {//全屏下的处理
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Clears isResumed first, so onKeyBoardClose will not resume during the pause. It then updates
     * the watch timer, pauses through goOnPlayOnPause if dpPlayer is current, and lets the player
     * and brand video pause themselves.
     */
    override fun onPause() {
        super.onPause()
        viewModel.isResumed = false
        viewModel.watchTimePause()
        pausePlayer()
        dpPlayer.onPause()
        dpPlayer.stopBrandsVideo()
    }

    /**
     * Resumes before super.onResume, and only when the player was not scrolled away. The view
     * model is then marked resumed, and the same timer call as in onPause runs.
     */
    override fun onResume() {
        if (isPlayerOnScreen) {
            resumePlayer()
        }
        super.onResume()
        viewModel.isResumed = true
        viewModel.watchTimePause()
        dpPlayer.onResume()
    }

    /**
     * Brand videos stopped in onPause are started again only when the activity comes back from
     * being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        dpPlayer.restartBrandsVideo()
    }

    /**
     * Pauses whichever Jzvd is current, not just dpPlayer. A normal-screen player that has
     * completed, is idle or has failed is released outright. A preparing player is made current
     * again and kept in preparing. Any other state is saved in ON_PLAY_PAUSE_TMP_STATE for
     * Jzvd.goOnPlayOnResume, then the player is put in the paused state and its media paused.
     */
    fun goOnPlayOnPause() {
        val jzvd: Jzvd? = Jzvd.CURRENT_JZVD
        if (jzvd != null) {
            if (jzvd.screen == Jzvd.SCREEN_NORMAL) {
                if (jzvd.state == Jzvd.STATE_AUTO_COMPLETE
                    || jzvd.state == Jzvd.STATE_NORMAL
                    || jzvd.state == Jzvd.STATE_ERROR
                ) {
                    Jzvd.releaseAllVideos()
                    return
                }
            }
            if (jzvd.state == Jzvd.STATE_PREPARING) {
                Jzvd.setCurrentJzvd(jzvd)
                Jzvd.CURRENT_JZVD.state = Jzvd.STATE_PREPARING
            } else {
                Jzvd.ON_PLAY_PAUSE_TMP_STATE = jzvd.state
                Jzvd.CURRENT_JZVD.onStatePause()
                Jzvd.CURRENT_JZVD.mediaInterface?.pause()
            }
        }
    }

    /**
     * If this was the last detail screen and the intent did not ask to keep the player
     * (PLAYER_RELEASE defaults to true), every Jzvd is released. Otherwise only dpPlayer is reset
     * and removed from CURRENT_JZVD and CONTAINER_LIST, so a player owned by another screen keeps
     * running. Any exception from reset is printed and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityList.remove(this)
        dpPlayer.release()
        val playerRelease = intent.getBooleanExtra(PLAYER_RELEASE, true)
        if (activityList.isEmpty() && playerRelease) {
            Jzvd.releaseAllVideos()
        } else {
            try {
                dpPlayer.reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (Jzvd.CURRENT_JZVD == dpPlayer) {
                Jzvd.CURRENT_JZVD = null
            }
            Jzvd.CONTAINER_LIST.remove(dpPlayer)
        }
    }

    /**
     * Landscape hides the cover so the player shows, and closes any open download sheet. Portrait
     * brings the cover back and pauses, unless casting or playing a trailer. For a non-trailer it
     * also saves the position in whole seconds (125400 ms gives 125) and stops the timer. Then it
     * syncs the episode strip to the real-time episode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (DeviceUtils.isLand(this)) {
            setDetailCoverVisibility(View.GONE)
            if (bottomDownloadDialogFragment != null && bottomDownloadDialogFragment!!.isVisible) {
                bottomDownloadDialogFragment!!.dismiss()
            }
        } else {
            if (!viewModel.isCastScreen) {//非投屏
                if (!viewModel.isTrailer) {
                    setDetailCoverVisibility(View.VISIBLE)
                    goOnPlayOnPause()
                }
            }
            if (!viewModel.isTrailer) {
                viewModel.saveWatchHistory((dpPlayer.currentPositionWhenPlaying / 1000).toInt())
                viewModel.stopTimer()
            }
            viewModel.getRealTimeEpisode().let {
                // A negative index means there is no current episode, so the strip is left as it
                // is.
                if (it.index < 0) return
                videoAdapter?.setEpisode(it)
                // Scrolls only when the adapter's episodeIndex differs from the real-time index
                // after setEpisode.
                if (videoAdapter?.episodeIndex != it.index) {
                    binding.rvDetailDramas.scrollToPosition(it.index)
                }
            }
        }
    }

    /**
     * On a first launch there is no saved bundle, so the tab starts at 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPreClickPosition = savedInstanceState?.getInt(PRE_CLICK_POSITION, 0) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(PRE_CLICK_POSITION, mPreClickPosition)
        super.onSaveInstanceState(outState)
    }

    /**
     * Tabs are built in a fixed order: similar (only with a non-empty recommend list), comments
     * (always), then highlights (only when playback is allowed and titbits is non-empty). With no
     * recommends and some titbits the tabs are [comments, highlights] and commentTabIdx is 0; with
     * recommends it is 1. movie.id must be non-null.
     */
    private fun createTabs(movie: MovieResult.MovieBean, recommends: ArrayList<MovieResult.MovieBean>?) {
        tabFragments.clear()
        tabTags.clear()

        // 添加tab
        if (recommends != null && recommends.isNotEmpty()) {
            tabTags.add(getString(R.string.detail_nav_similar_recommendations))
            tabFragments.add(DetailNavSimilarFragment.newInstance(recommends))
        }

        //用于数字更新
        val commentTabIdx: Int = tabTags.size
        tabTags.add(String.format(getString(R.string.detail_nav_film_comment), movie.commentTotal.commentConversion()))
        tabFragments.add(DetailNavCommentsFragment.newInstance(movie.id!!))
        if (!viewModel.moduleStopPlay && viewModel.movie.author()) {
            movie.titbits?.toMutableList()?.run {
                if (isNotEmpty()) {
                    tabTags.add(getString(R.string.detail_nav_trailer_and_highlights))
                    detailNavHighlightsFragment = DetailNavHighlightsFragment.newInstance(movie.id, this.toMutableList() as ArrayList<MovieResult.TitbitBean>)
                    tabFragments.add(detailNavHighlightsFragment!!)
                }
            }
        }

        //标题栏
        val mNavigator = CommonNavigator(this)
        mNavigator.scrollPivotX = 0.65f
        val mNavigatorAdapter = DetailNavigatorAdapter(tabTags)
        mNavigator.adapter = mNavigatorAdapter
        // Each count event replaces the comment title at commentTabIdx and redraws every title, so
        // the shown number follows new comments.
        LiveEventBus.get<Long>("movie_comment_num_changed").observe(this) {
            LogUtils.e("MOVIE_COMMENT_NUM_CHANGED====$it")
            tabTags[commentTabIdx] = String.format(getString(R.string.detail_nav_film_comment), it.commentConversion())
            mNavigatorAdapter.notifyDataSetChanged()
        }
        binding.miDetailTitleTabs.navigator = mNavigator
        mFragmentContainerHelper.attachMagicIndicator(binding.miDetailTitleTabs)
        // Moves the indicator without animation to the saved tab. If that index no longer exists,
        // for example saved 2 with only two tabs now, changeFragmentByIndex does nothing.
        mFragmentContainerHelper.handlePageSelected(mPreClickPosition, false)
        changeFragmentByIndex(mPreClickPosition)
        // From here on, tab changes are counted as user clicks.
        isInitTabs = false
    }

    /**
     * Out-of-range indexes and the tab already shown are ignored, though the index is still
     * recorded for an in-range repeat. A fragment already in the fragment manager under the same
     * tag, for example one restored after recreation, takes the place of the new instance in
     * tabFragments. The fragment is then added if new, or shown, in one committed transaction that
     * also hides the previous one.
     */
    internal fun changeFragmentByIndex(index: Int) {
        if (index >= tabFragments.size) {
            return
        }
        mPreClickPosition = index
        var fragment: Fragment? = tabFragments[index]
        if (fragment == currentFragment) {
            return
        }
        //开启事务对象
        val beginTransaction = supportFragmentManager.beginTransaction()
        //隐藏原先的fragment
        if (currentFragment != null) {
            beginTransaction.hide(currentFragment!!)
        }
        val tag = tabTags[index]
        //有fragment显示已经录入缓存中的fragment
        val cachedFragment = supportFragmentManager.findFragmentByTag(tag)
        if (cachedFragment != null) {
            fragment = cachedFragment
            tabFragments[index] = cachedFragment
        }
        if (!fragment!!.isAdded) {
            beginTransaction.add(R.id.flDetailPager, fragment, tag)
                .commit()
        } else {
            beginTransaction.show(fragment).commit()
        }
        currentFragment = fragment

        // Skips the event for the automatic selection made inside createTabs.
        if (isInitTabs) {
            return
        }

        //点击同一个tab不会触发，做数据统计
        if (fragment is DetailNavSimilarFragment) {
            UMEventUtil.FilmDetailActivityEvent(7)
        } else if (fragment is DetailNavHighlightsFragment) {
            UMEventUtil.FilmDetailActivityEvent(9)
        } else if (fragment is DetailNavCommentsFragment) {
            UMEventUtil.FilmDetailActivityEvent(8)
        }
    }

    /**
     * Given to dpPlayer in initView; the player calls these methods for its controls and state
     * changes.
     */
    private val jzVideoListener: LocalPlayer.JzVideoListener = object : LocalPlayer.JzVideoListener {


        // Plays the current episode only when the module allows playback and movie.author() is
        // true.
        override fun playMainFilm() {
            if (!viewModel.moduleStopPlay && viewModel.movie.author()) {
                viewModel.playEpisode()
            }
        }

        // For a non-trailer whose movieType is null or not 2, the next episode is played; when
        // playNextEpisode returns true the recommend panel is hidden. The local history is deleted
        // in every case.
        override fun onStateComplete() {
            val data = viewModel.movie
            if (!viewModel.isTrailer) {
                val movieType = data.movieType
                if ((movieType == null || movieType != 2) && viewModel.playNextEpisode()) {
                    dpPlayer.showRecommend(false)
                }
            }
            viewModel.deleteLocalHistory()
        }

        override fun onStatePlaying() {
            viewModel.playerStopState(false)
        }

        override fun onStateStop() {
            viewModel.playerStopState(true)
        }

        // In fullscreen the player first returns to normal size, and the login starts one second
        // later; otherwise login starts at once.
        override fun onLogin() {
            if (dpPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                dpPlayer.gotoNormalScreen()
                dpPlayer.postDelayed({
                    LoginModelModel.getInstance().oneKeyLogin(this@FilmDetailActivity)
                }, 1000)
                return
            }
            LoginModelModel.getInstance().oneKeyLogin(this@FilmDetailActivity)
        }

        override fun onKeyBoardOpen() {
            pausePlayer()
        }

        override fun onKeyBoardClose() {
            // Resumes only when the activity is resumed and the player is still on screen, so
            // closing the keyboard while paused or scrolled away does not restart playback.
            if (viewModel.isResumed == true && isPlayerOnScreen) {
                resumePlayer()
            }
        }

        // The position is sent in seconds, taking currentPositionWhenPlaying in milliseconds
        // divided by 1000.
        override fun sendBulletComment(text: String) {
            UMEventUtil.PlayerWindowEvent(2)
            viewModel.sendBulletComment(text, dpPlayer.currentPositionWhenPlaying / 1000)
        }

        // Compares position with episodeEndingTime in the same unit, only for movieType null or
        // not 2. With an ending time of 1320, position 1315 shows the skip or cancel-skip toast
        // for 6 s, and 1320 plays the next episode when skip-end is on. Both checks need an exact
        // match. Trailers skip the bullet comment lookup.
        override fun onProgressChanged(position: Int, duration: Int) {
            val movieType = viewModel.movie.movieType
            if (movieType == null || movieType != 2) {
                val episode = viewModel.episode ?: return
                episode.episodeEndingTime?.let { time ->
                    if (time > 0) {
                        if (position == time - 5) {
                            if (viewModel.isSkipEnd()) {
                                playerToast(viewModel.createCancelSkipToast(this@FilmDetailActivity, false), 6000)
                            } else {
                                playerToast(viewModel.createSkipToast(this@FilmDetailActivity, false, episode), 6000)
                            }
                        }
                        if (viewModel.isSkipEnd() && position == time) {
                            viewModel.playNextEpisode()
                        }
                    }
                }
            }
            if (viewModel.isTrailer) {
                return
            }
            queryBulletComments(position)
        }

        // If casting ends in fullscreen, the episode restarts at the position the cast device
        // reached; otherwise the cover comes back over the player.
        override fun onQuitCastScreen(currentPosition: Long) {
            if (dpPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                viewModel.playEpisode(null, currentPosition, true)
            } else {
                setDetailCoverVisibility(View.VISIBLE)
            }
        }

        override fun backClick() {
            binding.dpPlayer.clickBack()
        }

        override fun isLock() {
            UMEventUtil.PlayerWindowEvent(4)
        }

        // Restarts whichever content is loaded, trailer or episode, at the given position.
        override fun replayClick(currentPosition: Long) {
            if (viewModel.isTrailer) {
                viewModel.playTrailer(currentPosition, true)
            } else {
                viewModel.playEpisode(null, currentPosition, true)
            }
        }

        // After a seek, the bullet comments around the new position are fetched if none are
        // cached.
        override fun onStopTrackingTouch(position: Int) {
            checkBulletComments(position)
        }

        // If no resolution is marked, all are cleared and the one at resolutionIndex is marked,
        // which must be non-null. Landscape shows a right-side popup. Portrait copies isSelected
        // into state (1 or 0) for the bottom sheet. Either picker hands the row position to
        // onChangeClarity.
        override fun clarity() {
            // 获取清晰度列表，没有选中项时选中当前清晰度
            val videos = viewModel.episode?.videos
            videos?.let {
                val hasSelected = videos.any {
                    it.isSelected == true
                }
                if (!hasSelected) {
                    val hashMap = mutableMapOf<String, String>()
                    videos.forEach { bean ->
                        bean.resolutionDescription?.let { resolution ->
                            hashMap[resolution] = ""
                        }
                        bean.isSelected = false
                    }

                    videos[viewModel.resolutionIndex!!].isSelected = true
                }
                if (DeviceUtils.isLand(this@FilmDetailActivity)) {
                    val adapter = ClarityAdapter(videos.toMutableList())
                    val popupWindow = PlayerRightSelectPopWindow(this@FilmDetailActivity, adapter)
                    popupWindow.showAtLocation(dpPlayer, Gravity.END or Gravity.TOP, 0, 0)
                    adapter.itemClick { adapter, view, position ->
                        // 切换清晰度，在原播放时间播放
                        viewModel.onChangeClarity(position)
                        popupWindow.dismiss()
                    }
                } else {
                    for (videoBean in videos) {
                        if (videoBean.isSelected == true) {
                            videoBean.state = 1
                        } else {
                            videoBean.state = 0
                        }
                    }
                    val bottomSelectDefinitionFragment = BottomSelectDefinitionFragment.newInstance()
                    bottomSelectDefinitionFragment.show(supportFragmentManager, videos.toMutableList()) { adapter, view, position ->
                        // 切换清晰度，在原播放时间播放
                        viewModel.onChangeClarity(position)
                        bottomSelectDefinitionFragment.dismiss()
                    }
                }
            }

            UMEventUtil.PlayerWindowEvent(5)
        }

        // The casting state is read when the popup opens. If the user was not already casting,
        // local playback is paused before FilmDetailCastScreenListener handles the connected
        // device.
        override fun throwingScreenClick() {
            val castScreen = viewModel.isCastScreen
            val screen = CastScreenPopWindow(this@FilmDetailActivity) {
                if (!castScreen) {
                    goOnPlayOnPause()
                }
                FilmDetailCastScreenListener(castScreen, this@FilmDetailActivity).onConnected(it)
            }
            //居左的top
            screen.showAtLocation(dpPlayer, Gravity.START or Gravity.TOP, 0, 0)

            UMEventUtil.PlayerWindowEvent(1)
        }

        override fun shareClick() {
            val sharePopWindow = PlayerSharePopWindow(this@FilmDetailActivity)
            sharePopWindow.show(
                this@FilmDetailActivity,
                dpPlayer,
                lifecycleScope,
                viewModel.movie.coverVerticalImage,
                viewModel.movie.title,
                viewModel.movie.briefIntroduction,
                viewModel.movieId
            )
            // If sharing fails, any player toast is hidden.
            sharePopWindow.setOnShareListener(object : PlayerSharePopWindow.onShareListener { override fun onShareFail() {
                hideToast()
            } })
        }

        // A logged-out user in fullscreen is sent to login after leaving fullscreen, as in
        // onLogin. Otherwise the current episode is marked selected, and movieType 1 gets the
        // episode popup while every other type gets the film popup. Lists over 100 are shown in
        // groups of 100.
        override fun selectPartsClick() {
            if (!viewModel.isLogin() && dpPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                dpPlayer.gotoNormalScreen()
                dpPlayer.postDelayed({
                    LoginModelModel.getInstance().oneKeyLogin(this@FilmDetailActivity)
                }, 1000)
                return
            }
            viewModel.selectDownload(this@FilmDetailActivity, true)
            // With a null episode list, no popup opens, although selectDownload above has already
            // run.
            val episodes = viewModel.movie.episodes ?: return
            episodes.forEachIndexed { index, episode ->
                episode.isSelected = index == viewModel.getEpisodeIndex()
            }
            //显示选集弹窗
            when (viewModel.movie.movieType) {
                1 -> {
                    val episodesStar = episodes.toMutableList()
                    val selectEpisodePopWindow = PlayerEpisodeSelectPopWindow(this@FilmDetailActivity)
                    // Groups are labeled by 1-based ranges: 245 episodes give "1-100", "101-200"
                    // and "201-245". A pick in a group is mapped back with indexOf on the full
                    // list, because playEpisode takes the overall position.
                    val listAdapter = if (episodesStar.size > 100) {
                        // 每组100个元素
                        val list2: List<List<MovieResult.EpisodeBean>> = ListUtil.averageAssignFixLength(episodesStar, 100)
                        var episodeStarData = arrayListOf<EpisodeExpBean>()
                        list2.forEachIndexed { indexStar, childList ->
                            val left = indexStar * 100 + 1
                            val right = indexStar * 100 + childList.size
                            val split = StringBuilder()
                            split.append(left).append("-").append(right)
                            episodeStarData.add(EpisodeExpBean(split.toString(), childList))
                        }
                        FilmDetailSelectEpisode2Adapter(episodeStarData) { episode ->
                            viewModel.playEpisode(episodesStar.indexOf(episode))
                            selectEpisodePopWindow.dismiss()
                        }
                    } else {
                        EpisodeAdapter(episodesStar)
                    }
                    selectEpisodePopWindow.show(viewModel.movie.title, listAdapter, dpPlayer)
                    if (listAdapter is EpisodeAdapter) {
                        listAdapter.itemClick { _, _, position ->
                            viewModel.playEpisode(position)
                            selectEpisodePopWindow.dismiss()
                        }
                    }
                }

                else -> {
                    val mutableList = episodes.toMutableList()
                    val selectFilmPopWindow = PlayerFilmSelectPopWindow(this@FilmDetailActivity)
                    //分组带根节点
                    val listAdapter = if (mutableList.size > 100) {
                        // 每组100个元素
                        val list2: List<List<MovieResult.EpisodeBean>> = ListUtil.averageAssignFixLength(mutableList, 100)
                        val childData: MutableList<BaseNode> = mutableListOf()
                        list2.forEachIndexed { index, childList ->
                            val left = index * 100 + 1
                            val right = index * 100 + childList.size
                            val sb = StringBuilder()
                            sb.append(left).append("-").append(right)
                            var expanded = false
                            val childNodes: MutableList<BaseNode> = ArrayList()
                            childList.forEach {
                                if (it.isSelected == true) expanded = true
                                val expBean = ItemNode(it)
                                childNodes.add(expBean)
                            }
                            //根节点显示为几十到几十
                            val expandableItem = RootNode(sb.toString(), childNodes)
                            LogUtils.e("expanded==$expanded postion=$index")
                            expandableItem.isExpanded = expanded
                            childData.add(expandableItem)
                        }

                        FilmDetailSelectAdapter(childData) { episode ->
                            viewModel.playEpisode(mutableList.indexOf(episode))
                            selectFilmPopWindow.dismiss()
                        }
                    } else {
                        SelectFilmAdapter(mutableList)
                    }
                    selectFilmPopWindow.show(listAdapter, dpPlayer)

                    if (listAdapter is SelectFilmAdapter) {
                        listAdapter.itemClick { _, _, position ->
                            viewModel.playEpisode(position)
                            selectFilmPopWindow.dismiss()
                        }
                    }
                }
            }
        }

        // Single selection: every entry is cleared, the picked one is marked, the speed is applied
        // to dpPlayer, and a toast names it.
        override fun speedClick() {
            val speedAdapter = SpeedAdapter(speedList)
            val speedPopupWindow = PlayerRightSelectPopWindow(this@FilmDetailActivity, speedAdapter)
            speedPopupWindow.showAtLocation(dpPlayer, Gravity.END or Gravity.TOP, 0, 0)
            speedAdapter.itemClick { _, _, position ->
                val bean = speedList[position]
                speedList.forEach { it.selected = false }
                bean.selected = true
                dpPlayer.setSpeed(bean.speed)
                playerToast(viewModel.createSpeedToast(this@FilmDetailActivity, bean))
                speedPopupWindow.dismiss()
            }
            UMEventUtil.PlayerWindowEvent(3)
        }
    }
    /**
     * Shared by every speed popup, so the last picked speed stays marked until resetSpeedList
     * runs; 1.0x is the starting choice.
     */
    private val speedList = mutableListOf(
        SpeedBean(2f, "2.0x", false),
        SpeedBean(1.5f, "1.5x", false),
        SpeedBean(1.25f, "1.25x", false),
        SpeedBean(1f, "1.0x", true),
        SpeedBean(0.75f, "0.75x", false)
    )

    /**
     * Matches by label text, so only the entry labeled "1.0x" ends up selected.
     */
    private fun resetSpeedList() {
        speedList.map {
            val b = it.text == "1.0x"
            it.selected = b
        }
    }

    /**
     * Passes results on to the Umeng share SDK so share flows started from this screen can finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hands the result to the PermissionsDispatcher helper, which calls the matching granted,
     * denied or never-ask-again method.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * An empty list hides the row. Otherwise each tap opens the actor's topic page by the id at
     * that position in the list passed in.
     */
    private fun setActorsView(actors: List<MovieResult.ActorBean>) {
        if (actors.isNotEmpty()) {
            binding.rvDetailActors.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.rvDetailActors.setItemDecoration(HorizontalItemDecoration(Utils.dp2px(12f).toInt(), Utils.dp2px(8f).toInt()))
            val actorAdapter = FilmStarDetailClassificationAdapter(actors.toMutableList())
            binding.rvDetailActors.adapter = actorAdapter
            binding.rvDetailActors.visibility = View.VISIBLE
            actorAdapter.itemClick { _, _, position ->
                val bean = actors[position]
                CharacterTopicActivity.open(this, bean.id)
                UMEventUtil.FilmDetailActivityEvent(6)
            }
        } else {
            binding.rvDetailActors.visibility = View.GONE
        }
    }

    /**
     * Fills the screen from one movie and then picks what to play. Each call sets the cover,
     * titles, honor tag, tag line, intro and episode strip, decides whether the play button is
     * enabled, starts playback unless casting, and finally applies the module and author gating.
     */
    private fun initViewByData(data: MovieResult.MovieBean) {
        binding.clFunctions.visibility = View.VISIBLE
        binding.tvDetailSelectLabel.visibility = View.VISIBLE

        //封面
        val url = data.coverHorizontalImage ?: data.coverVerticalImage
        binding.sdvDetailCover.loadCommonNet(this@FilmDetailActivity, url, R.drawable.ic_big_img_empty, 375)
        //剧名
        binding.tvTitle.text = data.title
        val builder = SpannableStringBuilder(data.title)
        val originalTitle = data.originalTitle
        // The original title is added only when it is not blank.
        if (!originalTitle.isNullOrBlank()) {
            val paint0 = TextPaint().apply {
                textSize = 20F * resources.displayMetrics.scaledDensity + 0.5f
            }
            val mainTile = Layout.getDesiredWidth(data.title, paint0)

            val paint = TextPaint().apply {
                textSize = 20F * resources.displayMetrics.scaledDensity + 0.5f
            }
            val widthOfOriginTile = Layout.getDesiredWidth(originalTitle, paint)
            val afterLength = builder.length
            // Both titles are measured at 20 sp and compared with the screen width minus 12 dp on
            // each side. At 1080 px and density 3 the limit is 1008; a 600 px title plus a 500 px
            // original title exceed it, so the original title goes on a new line, otherwise after
            // two spaces.
            if (mainTile + widthOfOriginTile > (resources.displayMetrics.widthPixels - (resources.displayMetrics.density * 12).toInt() * 2)) {
                builder.append("\n$originalTitle")
            } else {
                builder.append("  $originalTitle")
            }
            // Only the appended part, from afterLength to the end, is greyed and shrunk to 0.6
            // size.
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.grey_detail_vendor)),
                afterLength,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(RelativeSizeSpan(0.6f), afterLength, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvDetailTitle.maxWidth = (resources.displayMetrics.widthPixels - (resources.displayMetrics.density * 12).toInt() * 2)
        binding.tvDetailTitle.text = builder

        //荣誉标签
        data.honorTag?.let {
            binding.tvDetailHonorTag.text = it.description
            binding.tvDetailHonorTag.visibility = View.VISIBLE
            // If the title plus the tag is wider than the screen, the placeholder takes the tag
            // view; otherwise its top margin is set to 0.
            if (binding.tvDetailTitle.paint.measureText(builder, 0, builder.length) +
                binding.tvDetailHonorTag.paint.measureText(it.description) > resources.displayMetrics.widthPixels) {
                binding.phDetailHonorTagHolder.setContentId(R.id.tvDetailHonorTag)
            } else {
                val params = binding.phDetailHonorTagHolder.layoutParams
                (params as ConstraintLayout.LayoutParams).topMargin = 0
            }
        }

        //评分 / 国家 / 年份 / 标签
        val sb = SpannableStringBuilder()
        // The score is shown with one decimal, so 8.46 becomes 8.5 and gets the highlight color.
        // Without a score the line begins with " / ".
        data.score?.let {
            val formatString = String.format("%.1f", it.toFloat())
            sb.append(formatString)
            sb.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.yellow_nav_text_selected)),
                0,
                formatString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        data.countries?.forEach {
            sb.append(" / $it")
        }
        data.publishTime?.let {
            // Only the year of publishTime is shown here.
            val dateFormat = SimpleDateFormat("yyyy")
            sb.append(" / ${dateFormat.format(it)}")
        }
        data.tags?.forEach {
            sb.append(" / $it")
        }
        binding.tvDetailTags.text = sb

        //简介
        val suffixWrapper = TextViewSuffixWrapper(binding.tvDetailIntroduction)
        // briefIntroduction must be non-null.
        suffixWrapper.setMainContent(data.briefIntroduction!!)
        suffixWrapper.setCollapseSuffix("..." + getString(R.string.detail_film_expand) + " [icon]")
        suffixWrapper.setExpandSuffix(getString(R.string.detail_film_collect) + " [icon]")
        suffixWrapper.setIconTag("[icon]")
        suffixWrapper.collapseSuffix?.let {
            // The collapsed suffix is colored from index 3, after the leading "...", to its end;
            // tapping it expands. The expanded suffix is colored from index 0, and tapping it
            // collapses.
            suffixWrapper.suffixColor(true, 3, it.length, R.color.grey_detail_select_tv, R.drawable.ic_show_more) {
                if (suffixWrapper.isCollapsed) {
                    suffixWrapper.expand()
                }
            }
        }
        suffixWrapper.expandSuffix?.let {
            suffixWrapper.suffixColor(false, 0, it.length, R.color.grey_detail_select_tv, R.drawable.ic_hide_more) {
                if (!suffixWrapper.isCollapsed) {
                    suffixWrapper.collapse()
                }
            }
        }
        suffixWrapper.transition?.duration = 300L
        // The intro always starts collapsed on each data load.
        suffixWrapper.collapse(false)

        //选集界面
        val episodes = data.episodes
        if (episodes != null && episodes.isNotEmpty()) {
            val movieType = data.movieType
            // movieType 1 uses the detail_select_tv label and 3 uses detail_select_album, both
            // with a total-count subtitle and the more button. 2 gets the movie label and an empty
            // subtitle.
            if (movieType == 1 || movieType == 3) {
                binding.tvDetailSelectLabel.text = if (data.movieType == 1) getString(R.string.detail_select_tv) else getString(R.string.detail_select_album)
                val subStringBuilder = StringBuilder().apply {
                    append(String.format(getString(R.string.detail_total_episode), data.totalNumber))
                    data.updateDescription?.let {
                        append(" $it")
                    }
                }
                binding.tvDetailSelectSubLabel.text = subStringBuilder
                binding.llSelectMore.visibility = View.VISIBLE
            } else if (movieType == 2) {
                binding.tvDetailSelectLabel.text = getString(R.string.detail_select_movie)
                binding.tvDetailSelectSubLabel.text = ""
            }
            binding.rvDetailDramas.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.rvDetailDramas.setItemDecoration(HorizontalItemDecoration(Utils.dp2px(12f).toInt(), Utils.dp2px(3f).toInt()))
            videoAdapter?.movieType = data.movieType
            videoAdapter?.setList(episodes.toMutableList())
            // The strip marks the tapped item itself before asking the view model to play it.
            videoAdapter?.itemClick { adapter, _, position ->
                //切换选中状态
                videoAdapter?.setEpisode(EpisodeSelectedData(position, 0, 0))
                viewModel.playEpisode(position)
            }

            // In landscape, strip updates are skipped; onConfigurationChanged catches them up on
            // return to portrait.
            viewModel.episodeLiveData.observe(this@FilmDetailActivity) {
                if (it != null) {
                    if (!DeviceUtils.isLand(this)) {
                        videoAdapter?.setEpisode(it)
                        binding.rvDetailDramas.scrollToPosition(it.index)
                    }
                }
            }

            dpPlayer.showSelectPart = true
            binding.tvDetailSelectLabel.visibility = View.VISIBLE
            binding.tvDetailSelectSubLabel.visibility = View.VISIBLE
            binding.rvDetailDramas.visibility = View.VISIBLE

            // 电影 且只有1集 , 屏蔽掉选集控制
            if (data.movieType == 2 && episodes.size <= 1) {
                dpPlayer.showSelectPart = false
                binding.tvDetailSelectLabel.visibility = View.GONE
                binding.tvDetailSelectSubLabel.visibility = View.GONE
                binding.rvDetailDramas.visibility = View.GONE
            }
        } else {
            dpPlayer.showSelectPart = false
            binding.tvDetailSelectLabel.visibility = View.GONE
            binding.tvDetailSelectSubLabel.visibility = View.GONE
            binding.rvDetailDramas.visibility = View.GONE
        }
        //开始播放
        binding.llStarPlayBtn.visibility = View.VISIBLE
        // Without a main video the button is disabled and shows the coming-soon text. A month.day
        // date is added only when publishTime is later than the current time plus
        // AndroidHttpConfig.differenceTime.
        if (viewModel.hasMainVideo) {
            binding.llStarPlayBtn.isEnabled = true
            binding.tvStartPlayText.visibility = View.VISIBLE
            binding.tvComingSoonText.visibility = View.GONE
        } else {
            binding.llStarPlayBtn.isEnabled = false
            binding.tvStartPlayText.visibility = View.GONE
            binding.tvComingSoonText.visibility = View.VISIBLE
            data.publishTime?.let {
                if (it > System.currentTimeMillis() + AndroidHttpConfig.differenceTime) {
                    val dateFormat = SimpleDateFormat("MM.dd")
                    val formatData = dateFormat.format(data.publishTime)
                    binding.tvComingSoonText.text = getString(R.string.player_coming_soon) + "(" + formatData + ")"
                }
            }
        }

        binding.llStarPlayBtn.click {
            viewModel.clickPlayBtn()
        }

        binding.llPlayAuthBtn.click {
            CommonDialogFragment.newInstance().show(supportFragmentManager, getString(R.string.tip_author), null, null, "", getString(R.string.tip_konw), true)
        }

        // While casting, nothing starts locally. Otherwise the episode given in the intent is
        // picked first, with its position converted from milliseconds to seconds (90000 gives 90),
        // and the watch history is used only when that fails.
        if (!viewModel.isCastScreen) {
            val episodeId = intent.getLongExtra(EPISODE_ID, 0)
            val currentPosition = intent.getLongExtra(CURRENTPOSITION, 0)
            val selected = viewModel.initEpisodeByAppoint(episodeId, (currentPosition / 1000).toInt())

            if (!selected) {//没有指定选中，选中历史
                viewModel.initEpisodeByHistory()
            }
            // With IS_FULL, the player goes fullscreen on an empty data source first. When the
            // episode came from history, playback waits for initHistoryData so the saved position
            // is known.
            if (intent.getBooleanExtra(IS_FULL, false) && viewModel.movie.author()) {//全屏
                //播放
                val dataSource = JZDataSource("")
                dpPlayer.setUp(dataSource, JzvdStd.SCREEN_FULLSCREEN, JZMediaExo::class.java)
                dpPlayer.gotoFullscreen()
                if (!selected) {
                    viewModel.initHistoryData.observe(this) {//等待初始化数据完成再播放
                        viewModel.playEpisode()
                    }
                } else {
                    viewModel.playEpisode()
                }
            } else if (!viewModel.moduleStopPlay && viewModel.movie.author()) {
                if (!intent.getBooleanExtra(PLAYER_ISMUTE, true)) {//非静音状态
                    dpPlayer.muteState = 0
                    viewModel.playTrailer(0, false, 0)
                } else {
                    viewModel.playTrailer(0, false, 1)
                }
            }
        }

        // When playback is stopped by the module or author() is false, the play and episode
        // controls and download are hidden, and the auth button is shown instead.
        if (viewModel.moduleStopPlay || !viewModel.movie.author()) {
            binding.llStarPlayBtn.visibility = View.GONE
            binding.tvDetailSelectLabel.visibility = View.GONE
            binding.tvDetailSelectSubLabel.visibility = View.GONE
            binding.llSelectMore.visibility = View.GONE
            binding.rvDetailDramas.visibility = View.GONE
            dpPlayer.setModuleStopPlay(true)
            binding.tvDetailDownload.visibility = View.GONE
            binding.llPlayAuthBtn.visibility = View.VISIBLE
        } else {
            binding.llPlayAuthBtn.visibility = View.GONE
        }

        if (viewModel.moduleDownloadFunc) {
            binding.tvDetailDownload.visibility = View.GONE
        }

        // The same gating runs again whenever appModuleLiveData emits, since getAppModuleVisible
        // from initData can finish after the movie has loaded.
        viewModel.appModuleLiveData.observe(this) {
            if (viewModel.moduleStopPlay || !viewModel.movie.author()) {
                binding.llStarPlayBtn.visibility = View.GONE
                binding.tvDetailSelectLabel.visibility = View.GONE
                binding.tvDetailSelectSubLabel.visibility = View.GONE
                binding.llSelectMore.visibility = View.GONE
                binding.rvDetailDramas.visibility = View.GONE
                dpPlayer.setModuleStopPlay(true)
                binding.tvDetailDownload.visibility = View.GONE
                binding.llPlayAuthBtn.visibility = View.VISIBLE
            } else {
                binding.llPlayAuthBtn.visibility = View.GONE
            }

            if (viewModel.moduleDownloadFunc) {
                binding.tvDetailDownload.visibility = View.GONE
            }
        }
    }

    /**
     * The cover views and the player are always opposite. The player becomes INVISIBLE rather than
     * GONE, so it keeps its layout height, which the app bar listener uses.
     */
    private fun setDetailCoverVisibility(visibility: Int) {
        LogUtils.e("setDetailCoverVisibility:$visibility")
        binding.sdvDetailCover.visibility = visibility
        binding.backCover.visibility = visibility
        binding.vDetailCoverShadows.visibility = visibility
        if (visibility == View.VISIBLE) {
            dpPlayer.visibility = View.INVISIBLE
        } else {
            dpPlayer.visibility = View.VISIBLE
        }
    }

    /**
     * Outside fullscreen the text is dropped, so every toast sent through here is seen only in
     * fullscreen.
     */
    private fun playerToast(text: CharSequence, duration: Long = 4000, replaceable: Boolean = true) {
        if (dpPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
            dpPlayer.playToast(text, duration, replaceable)
        }
    }

    fun hideToast() {
        dpPlayer.hideToast()
    }

    /**
     * Acts only when a HighlightPlayer of this activity is current and the highlights tab is
     * resumed, and only while its state lies from just above STATE_NORMAL up to STATE_PLAYING, by
     * the library's state values. It pauses once more than half of the player is off screen. With
     * a 150 px toolbar and a 400 px player, a top of -60 is below 150 - 200 = -50, so it pauses.
     */
    private fun checkHighlightPlayerVisibility() {
        val currentJzvd = Jzvd.CURRENT_JZVD
        if (currentJzvd == null || currentJzvd !is HighlightPlayer) return
        detailNavHighlightsFragment?.let {
            if (it.isResumed && currentJzvd.context == this) {
                //正在播放高亮,当完全滑出屏幕，则停止高亮
                val location = IntArray(2)
                currentJzvd.getLocationInWindow(location)
                val top = location[1]
                val bottom = top + currentJzvd.height
                val playerState = currentJzvd.state
                if (playerState != Jzvd.STATE_NORMAL
                    && playerState <= Jzvd.STATE_PLAYING) {
                    val heightPixels = resources.displayMetrics.heightPixels
                    //已经完全不在播放器的显示区
                    if (top < binding.toolbar.height - currentJzvd.height / 2 || bottom > heightPixels + currentJzvd.height / 2) {
                        goOnPlayOnPause()
                    }
                }
            }
        }

    }

    /**
     * Draws the tab titles and indicator from the titles list created in createTabs. That list is
     * rewritten in place when the comment count changes, and notifyDataSetChanged redraws the
     * titles.
     */
    inner class DetailNavigatorAdapter(private val tags: List<String>) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tags.size
        }

        /**
         * A fixed 55 dp wide, 2 dp high gradient line with rounded ends, drawn 3 dp from the
         * bottom.
         */
        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = MyLinePagerIndicator(context)
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
            indicator.setLineHeight(UIUtil.dip2px(context, 2.0).toFloat())
            indicator.setLineWidth(UIUtil.dip2px(context, 55.0).toFloat())
            indicator.setRoundRadius(UIUtil.dip2px(context, 2.0).toFloat())
            indicator.setStartInterpolator(DecelerateInterpolator())
            indicator.setEndInterpolator(DecelerateInterpolator(3f))
            indicator.setColors(
                resources.getColor(R.color.yellow_nav_text_selected),
                resources.getColor(R.color.yellow_indicator_end)
            )
            indicator.setGradientColors(
                this@FilmDetailActivity.getCompatColor(R.color.yellow_indicator_start),
                this@FilmDetailActivity.getCompatColor(R.color.yellow_indicator_end)
            )
            indicator.setYOffset(UIUtil.dip2px(context, 3.0).toFloat())

            return indicator
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val pagerTitleView = ScaleTransitionPagerTitleView(context)
            pagerTitleView.text = tags[index]
            pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            pagerTitleView.setNormalColor(resources.getColor(R.color.grey_detail_select_tv))
            pagerTitleView.setSelectedColor(resources.getColor(R.color.yellow_nav_text_selected))
            pagerTitleView.setPaddingLeftAndRight(Utils.dp2px(12f).toInt())
            pagerTitleView.setMinScale(1f)
            // Mirrors the restore path in createTabs: the indicator moves first, then the fragment
            // is switched.
            pagerTitleView.click {
                mFragmentContainerHelper.handlePageSelected(index)
                changeFragmentByIndex(index)
            }
            return pagerTitleView
        }

        fun getTags(): List<String> {
            return tags
        }

    }

    companion object {
        const val DOWNLOAD_START = 0
        const val DOWNLOAD_RESTART = 1
        private const val FILM_ID = "film_id"
        private const val IS_FULL = "is_full"
        private const val EPISODE_ID = "episode_id"
        private const val CURRENTPOSITION = "currentPosition"
        private const val PLAYER_RELEASE = "player_release"
        private const val PLAYER_ISMUTE = "player_ismute"
        /**
         * Process-wide list of open detail screens, used by initData for the limit of three and by
         * onDestroy to decide whether to release every player.
         */
        private val activityList = mutableListOf<FilmDetailActivity>()

        /**
         * Does nothing if context or filmId is null. Episode id 0 and position 0 mean no explicit
         * episode, so initViewByData falls back to history.
         */
        fun open(context: Context?, filmId: Long?, isFull: Boolean = false, episodeId: Long = 0, currentPosition: Long = 0, playerRelease: Boolean = true, isMute: Boolean = true) {
            if (context != null && filmId != null) {
                val intent = Intent(context, FilmDetailActivity::class.java)
                intent.putExtra(FILM_ID, filmId)
                intent.putExtra(IS_FULL, isFull)
                intent.putExtra(EPISODE_ID, episodeId)
                intent.putExtra(CURRENTPOSITION, currentPosition)
                intent.putExtra(PLAYER_RELEASE, playerRelease)
                intent.putExtra(PLAYER_ISMUTE, isMute)
                context.startActivity(intent)
            }
        }

        /**
         * The started screen sets its result from libraryLiveData. Other extras are left out, so
         * their defaults apply.
         */
        fun openForResult(fragment: Fragment?, filmId: Long?, isFull: Boolean = false, requestCode: Int) {
            if (fragment != null && filmId != null) {
                val intent = Intent(fragment.requireContext(), FilmDetailActivity::class.java)
                intent.putExtra(FILM_ID, filmId)
                intent.putExtra(IS_FULL, isFull)
                fragment.startActivityForResult(intent, requestCode)
            }
        }

        fun openOnNewTask (context: Context?, filmId: Long?) {
            if (context != null && filmId != null) {
                val intent = Intent(context, FilmDetailActivity::class.java)
                intent.putExtra(FILM_ID, filmId)
                // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    private fun checkBulletComments(position: Int) {
        // Looks for any comments already cached in the 300-position block around position. Seeking
        // to 745 checks 600 to 899, and if that range is empty it requests block 745 / 300
        // = 2.
        val minuteStart = position.div(300) * 300
        val minuteEnd = minuteStart + 300
        var start = minuteStart
        var isToGetBulletComments = true
        // Cached comments are stored per episode id (0 when there is no episode), then per
        // position.
        viewModel.bulletCommentsMap[viewModel.episode?.id ?: 0L]?.let {
            if (it.isNotEmpty()) {
                while (start < minuteEnd) {
                    if (it[start] != null && it[start]!!.isNotEmpty()) {
                        isToGetBulletComments = false
                        break
                    }
                    start++
                }
            }
        }
        if (isToGetBulletComments) {//缺少子弹幕， 拉取
            // Position 895 falls in block 2, and (895 + 10) / 300 is 3, so blocks 2 and 3 are both
            // requested.
            viewModel.getBulletComments(position / 300, 300)
            // Past a block's early fetch point (see queryBulletComments) the next block is asked too.
            if ((position + 10) / 300 != position / 300) viewModel.getBulletComments((position + 10) / 300, 300)
        }
    }

    /**
     * Position 0 fetches block 0. Any position that is 290 past a block start fetches the next
     * block: 290 fetches block 1 and 590 fetches block 2. Then only the comments stored under
     * exactly this position are sent to the player.
     */
    private fun queryBulletComments(position: Int) {
        if (position == 0 || position % 300 == (300 - 10)) {
            viewModel.getBulletComments((position + 10) / 300, 300)
        }
        viewModel.bulletCommentsMap[viewModel.episode?.id ?: 0L]?.let {
            if (it.isNotEmpty()) {
                it[position]?.let { comments ->
                    dpPlayer.addDanmaku(comments)
                }
            }
        }
    }

}
