/*
 * Shows one person's profile page: a header image, names, an expandable introduction and a paged
 * list of works, all driven by LiveData from CharacterTopicViewModel. initData copies the id and
 * redirect type from the intent into the view model and starts loading, then wires listeners, the
 * adapter and the observers. Scrolling fades the title bar in, and zooming the header pushes the
 * content down. Collect and share go through generated permission-check wrappers; their denial
 * paths either toast or send a logged-out user to LoginActivity.
 */
package com.nornelix.daqiandy.ui.charactertopic

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.CharacterTopicAdapter
import com.nornelix.daqiandy.bean.WorksBean
import com.nornelix.daqiandy.databinding.ActivityCharacterTopicBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.charactertopic.detail.CharacterTopicDetailActivity
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.HeadZoomScrollView
import com.nornelix.daqiandy.widgets.player.Utils
import com.umeng.socialize.UMShareAPI
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates the clickCollectionWithPermissionCheck,
 * showShareWithPermissionCheck and two-argument onRequestPermissionsResult functions used below
 * from the annotated methods of this class.
 */
@RuntimePermissions
class CharacterTopicActivity : BaseMvvmActivity<ActivityCharacterTopicBinding, CharacterTopicViewModel>() {

    companion object {
        private const val ID = "id"
        private const val REDIRECTTYPE = "redirectType"

        /**
         * Does nothing when context or id is null. redirectType is stored as a String because
         * initData reads it back with getStringExtra; an Int extra there would come back null.
         */
        fun open(context: Context?, id: Long?, redirectType: Int = 2) {
            if (context != null && id != null) {
                val intent = Intent()
                intent.putExtra(ID, id)
                intent.putExtra(REDIRECTTYPE, redirectType.toString())
                intent.setClass(context, CharacterTopicActivity::class.java)
                context.startActivity(intent)
            }
        }

        /**
         * Same extras as open, but the flags assignment replaces any existing flags with
         * FLAG_ACTIVITY_NEW_TASK, which Android requires when the caller is not an Activity.
         */
        fun openInNewTask(context: Context?, id: Long?, redirectType: Int = 2) {
            if (context != null && id != null) {
                val intent = Intent()
                intent.putExtra(ID, id)
                intent.putExtra(REDIRECTTYPE, redirectType.toString())
                intent.setClass(context, CharacterTopicActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

    override val viewModel: CharacterTopicViewModel by viewModels()

    private lateinit var characterTopicAdapter: CharacterTopicAdapter

    override fun initData() {
        // An intent without the id extra yields 0L, and a missing redirect type leaves the view
        // model's own value untouched.
        val id = intent.getLongExtra(ID, 0L)
        val source = intent.getStringExtra(REDIRECTTYPE)
        viewModel.id = id
        if (source != null) {
            viewModel.redirectType = source
        }
        // The title bar starts fully transparent; onScroll raises its alpha as the page scrolls.
        binding.title.root.alpha = 0.0f

        // Loading starts before the observers are registered; LiveData still hands each new
        // observer the latest value, so a result posted in between is not lost.
        viewModel.initData()
        initListener()
        initAdapter()
        initObserver()
    }

    private fun initAdapter() {
        // The adapter starts empty; the worksLiveData and loadDataLiveData observers supply its
        // rows.
        val charaterTopicList = ArrayList<WorksBean>()
        characterTopicAdapter = CharacterTopicAdapter(charaterTopicList)
        binding.rlvFilm.adapter = characterTopicAdapter
        val layoutManager1 = LinearLayoutManager(this)
        binding.rlvFilm.layoutManager = layoutManager1

        characterTopicAdapter.itemClick { adapter, view, position ->
            viewModel.clickItem(this, position)
        }
    }


    /**
     * Base top margin of llContent in pixels (90dp), set at the end of initListener; scaleZoom
     * adds the current zoom height to it.
     */
    private var topMargin: Int = 0

    private fun initListener() {
        binding.title.llBack.click {
            finish()
        }

        // Logged-in users collect straight away; others go through the permission check, whose
        // denial paths send them to LoginActivity.
        binding.title.llCollect.click {
            if (viewModel.isLogin()) {
                viewModel.clickCollection(this)
            } else {
                clickCollectionWithPermissionCheck()
            }

        }
        binding.title.llShare.click {
            showShareWithPermissionCheck()
        }
        // Tapping the expand control opens the detail screen for the same id.
        binding.tvSubjectDes.setExpandOrContractClickListener({
            val intent = Intent()
            intent.putExtra(ID, viewModel.id)
            intent.setClass(this, CharacterTopicDetailActivity::class.java)
            startActivity(intent)
        }, false)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.onLoadMore()

        }
        binding.nestSV.setOnScrollListener(object : HeadZoomScrollView.OnScrollListener {
            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
                // Maps scroll offset t to a 0..255 alpha: 0 at or above the top, linear up to
                // 90dp, then 255. For example, if 90dp is 270px, t = 135 gives scale 0.5 and alpha
                // 127, which becomes a view alpha of about 0.5.
                var alpha = 0
                if (t <= 0) {
                    alpha = 0
                } else if (t > 0 && t <= Utils.dp2px(90.0f)) {
                    val scale = t.toDouble() / Utils.dp2px(90.0f)
                    val min2 = 255
                    alpha = (scale * min2).toInt()
                } else {
                    alpha = 255
                }

                binding.title.tvTitle.alpha = alpha.toFloat() / 255
                binding.title.root.alpha = alpha.toFloat() / 255
                LogUtils.e("onScroll:" + t + "  " + oldt + " ")
            }

            // While the header is zoomed (height > 0), the content moves down by the zoom height;
            // e.g. base 270 + 40 gives a margin of 310. Reassigning layoutParams makes the view
            // lay out again.
            override fun scaleZoom(height: Int) {
                val layoutParams = (binding.llContent.layoutParams as FrameLayout.LayoutParams)
                if (height > 0) {
                    layoutParams.topMargin = height + topMargin
                } else {
                    layoutParams.topMargin = topMargin
                }
                binding.llContent.layoutParams = layoutParams
            }

        })
        // Computed after the listener is registered, because scroll and zoom callbacks only arrive
        // later.
        topMargin = (resources.displayMetrics.density * 90).toInt()
    }

    private fun initObserver() {
        viewModel.filmWorkerInfoLiveData.observe(this, Observer {
            val avatar = it.avatar
            if (avatar != null) {
                // A null avatar skips the image load and keeps whatever the header already shows.
                binding.imgHead.loadCommonNet(this, avatar, scaleWithImage = 375)
            }

            binding.tvZhName.text = it.name

            // The title text is filled in but reset to alpha 0, so it stays hidden until onScroll
            // raises it again.
            binding.title.tvTitle.text = it.name
            binding.title.tvTitle.visibility = View.VISIBLE
            binding.title.tvTitle.alpha = 0.0f

            if (it.englishName.isNullOrEmpty()) {
                binding.tvEnName.visibility = View.GONE
            } else {
                binding.tvEnName.text = it.englishName
            }

            if (it.briefIntroduction.isNullOrEmpty()) {
                binding.tvSubjectDes.visibility = View.GONE
            } else {
                binding.tvSubjectDes.setContent(it.briefIntroduction)
            }

            // The fallback colour is used when either the avatar or bgColor is empty. bgColor must
            // be six hex digits without '#', because Color.parseColor throws
            // IllegalArgumentException on a malformed string.
            val bgColor = if (it.avatar.isNullOrEmpty() || it.bgColor.isNullOrEmpty()) {
                "546BD5"
            } else {
                it.bgColor
            }

            // Gradient from the person's colour at about half opacity (alpha 0x80) at the top to a
            // dark colour at the bottom.
            val gb = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor("#80$bgColor"), Color.parseColor("#18181A"))
            )
            binding.imgHeadMask.background = gb
        })

        viewModel.worksLiveData.observe(this, Observer {
            characterTopicAdapter.setNewInstance(it)
            characterTopicAdapter.notifyDataSetChanged()
        })

        viewModel.collectStateLiveData.observe(this, Observer {
            // Only an explicit 0 shows the icon unselected; null or any other value shows it
            // selected.
            binding.title.imgCollect.isSelected = it == null || it != 0

        })

        // A positive login-success broadcast triggers a fresh collection-state fetch, so the icon
        // matches the new account.
        LiveDataBus.get().channel("login_success", Int::class.java).observe(this, Observer {
            if (it > 0) {
                viewModel.getCollectionState()
            }
        })

        // The map is keyed by enum name. If the refresh key is present it is treated as a refresh
        // result; otherwise it is a load-more result. A missing or false value finishes with
        // failure.
        viewModel.refreshAndMoreLiveData.observe(this, Observer {
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.e("STATE_REFRESH===" + it[RefreshAndMore.STATE_REFRESH.name])
                if (it[RefreshAndMore.STATE_REFRESH.name] == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            } else {
                LogUtils.e("STATE_MORE===" + it[RefreshAndMore.STATE_MORE.name])
                if (it[RefreshAndMore.STATE_MORE.name] == true) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        })

        // Replaces the whole list but tells the adapter that only the given position changed.
        viewModel.loadDataLiveData.observe(this, Observer {
            characterTopicAdapter.setNewInstance(it.data)
            characterTopicAdapter.notifyItemChanged(it.position)
        })
        binding.refreshLayout.setEnableRefresh(false)
        viewModel.filmTotalNumLiveDate.observe(this, Observer {
            binding.llNum.tvTotalNum.text = String.format(getString(R.string.film_total_num), it)
        })
        // Lets the footer stay right after the last item once no more data is flagged.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)

        // true shows the no-more-data footer; false resets it so load-more can fire again.
        viewModel.noMoreDataMutableLiveData.observe(this, Observer {
            if (it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        })
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Reached only through clickCollectionWithPermissionCheck once all three permissions are
     * granted.
     */
    fun clickCollection() {

    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Builds the share sheet from the already loaded person info and the page id.
     */
    fun showShare() {
        val shareFragment = ShareFragment.newInstance()
        shareFragment.show(
            supportFragmentManager,
            viewModel.filmWorkerInfo.avatar,
            viewModel.filmWorkerInfo.name,
            viewModel.filmWorkerInfo.briefIntroduction,
            viewModel.id
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the Umeng share SDK can complete its platform callbacks.
        UMShareAPI.get(this@CharacterTopicActivity).onActivityResult(requestCode, resultCode, data)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated permission dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnPermissionDenied(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Logged-in users just get a toast; others are sent to log in.
     */
    fun onPermissionDenied() {
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Handles a denial where the system will no longer prompt. Cancel behaves like
     * onPermissionDenied; confirm opens this app's system settings page so the permissions can be
     * granted by hand.
     */
    fun onPermissionNeverAskAgain() {
        CommonDialogFragment.newInstance().show(supportFragmentManager, getString(R.string.permission_tip1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin()) {
                        this@CharacterTopicActivity.toast(getString(R.string.permission_denied))
                    } else {
                        startActivity(Intent(this@CharacterTopicActivity, LoginActivity::class.java))
                    }
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", AppUtils.getPackageName(this@CharacterTopicActivity), null)
                    intent.data = uri
                    startActivity(intent)
                }
            }, confirmText = getString(R.string.permission_setting)
        )
    }

    @OnShowRationale(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Shown before asking again. proceed() lets the system request go ahead; cancel() makes the
     * dispatcher call onPermissionDenied.
     */
    fun showRationalePermission(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(supportFragmentManager, getString(R.string.permission_tip2),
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
}
