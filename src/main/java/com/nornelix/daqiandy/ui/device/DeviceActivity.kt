/*
 * Shows the devices bound to the current account with their count, plus the user's avatar,
 * nickname and VIP end date. The `type` extra picks the mode. Type 0 shows a title bar and allows
 * swipe-back and the back key. Other types show the group view, block leaving except through the
 * logout button, and log the user out there. Deleting goes from an item's delete view to
 * `deleteItem`, then to `deleteDeviceTypeLiveData`, a confirm dialog, and finally `deleteDevice`.
 * The screen closes when `logoutLiveData` emits true or the bus posts `request_401`.
 */
package com.nornelix.daqiandy.ui.device

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DeviceAdapter
import com.nornelix.daqiandy.bean.DeviceBean
import com.nornelix.daqiandy.databinding.ActivityDeviceBinding
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.base.user.UserManager

class DeviceActivity: BaseMvvmActivity<ActivityDeviceBinding, DeviceViewModel>() {

    override val viewModel: DeviceViewModel by viewModels()

    private lateinit var deviceAdapter: DeviceAdapter


    companion object {
        const val TYPE = "type"
        const val IS_MORE = "isMore"
        const val REQUEST_CODE = "request_code"
         /**
          * The request code is added only when non-null, so the screen later reads -1 without it.
          * The code travels as an extra, since the activity is started with plain `startActivity`
          * and not for a result.
          */
         fun open(context: Context, type:Int, isMore: Boolean=false, requestCode: Int? = null) {
            val intent = Intent(context, DeviceActivity::class.java).apply {
                putExtra(TYPE, type)
                putExtra(IS_MORE, isMore)
                requestCode?.let { putExtra(REQUEST_CODE, it) }
            }
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // A missing extra gives type 0, the normal mode with title bar and back navigation.
        val type = intent.getIntExtra(TYPE,0)
        val isMore = intent.getBooleanExtra(IS_MORE,false)

        viewModel.type = type
        viewModel.isMore = isMore
        // Swipe-back follows the same type 0 rule that `dispatchKeyEvent` applies to the back key.
        mSwipeBackHelper.setSwipeBackEnable(viewModel.type == 0)
        binding.tvNotice.text = String.format(getString(R.string.device_tip3),getString(R.string.app_name))
        // INVISIBLE, unlike GONE, keeps the hidden view's layout space.
        if (type == 0){
            binding.llTitle.visibility = View.VISIBLE
            binding.group.visibility = View.INVISIBLE
            binding.title.tvTitle.text = getString(R.string.device_title)
        }else{
            binding.llTitle.visibility = View.INVISIBLE
            binding.group.visibility = View.VISIBLE
        }
        // The adapter starts empty and is filled each time `devicesLiveData` emits.
        deviceAdapter = DeviceAdapter(ArrayList<DeviceBean>())
        binding.rlvDevice.adapter = deviceAdapter
        binding.rlvDevice.layoutManager = LinearLayoutManager(this)
        viewModel.initData(this)
        initListener()
        initObserver()

        LogUtils.e("DeviceInfoUtils.getIMEI(context)==="+ DeviceInfoUtils.getIMEI(this@DeviceActivity))
    }


    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The back key is swallowed unless the screen was opened with type 0
        if (viewModel.type != 0 && event?.keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun initListener() {
        binding.title.llBack.click { finish() }
        // Only the `ll_delete` child reacts, and the view model turns the row position into a
        // delete request.
        deviceAdapter.setOnItemChildClickListener { _, view, position->
            when(view.id) {
                R.id.ll_delete -> {
                    viewModel.deleteItem(this, position)
                }
            }
        }
        binding.llLogout.click {
            // In type 0 the button only closes the screen and the session stays intact.
            if (viewModel.type != 0){
                UserManager.logout()
            }
            finish()
        }
    }

    private fun initObserver() {
        viewModel.devicesLiveData.observe(this) {
            deviceAdapter.setList(it)
            binding.tvDeviceNum.text = String.format(getString(R.string.device_number),it.size)
        }

        // An emitted 0 shows the `device_tip` text and anything else shows `device_tip1`. Both
        // confirm paths call `deleteDevice` with that same value and the request code.
        viewModel.deleteDeviceTypeLiveData.observe(this) {
            val commonDialogFragment = CommonDialogFragment.newInstance()
            val requestId = intent.getIntExtra(REQUEST_CODE, -1)
            if (it == 0){
                commonDialogFragment.show(
                    supportFragmentManager,
                    getString(R.string.device_tip),
                    null,
                    object : CommonDialogFragment.ConfirmListener {
                        override fun confirm() {
                            viewModel.deleteDevice(this@DeviceActivity,requestId,it)
                        }
                    },
                    confirmText = getString(R.string.device_unbind)
                )
            }else{
                commonDialogFragment.show(
                    supportFragmentManager,
                    getString(R.string.device_tip1),
                    null,
                    object : CommonDialogFragment.ConfirmListener {
                        override fun confirm() {
                            viewModel.deleteDevice(this@DeviceActivity,requestId,it)
                        }
                    },
                    confirmText = getString(R.string.device_unbind)
                )
            }


        }

        viewModel.logoutLiveData.observe(this) {
            if (it) finish()
        }

        viewModel.userLiveData.observe(this) {
            // A null image URL skips loading, leaving whatever the view already shows.
            it.userImg?.let { it1 -> binding.imgHead.loadCircleImageNet(this,it1,R.mipmap.icon_user_head,64) }
            binding.tvName.text = it.nickname

            val data = it.vipInfoList
            // Only the first VIP entry is used: its `endDate` is converted with `toLong` and
            // formatted as yyyy-MM-dd. An empty or null list leaves the time text unchanged.
            if (!data.isNullOrEmpty()){
                val time = data[0].endDate?.let { it1 -> DateUtil.getDate(it1.toLong(),"yyyy-MM-dd") }
                binding.tvTime.text = String.format(getString(R.string.device_time),time)
            }
        }

        // A true value on the shared `request_401` channel closes this screen.
        LiveDataBus.get().with("request_401", Boolean::class.java)
            .observe(this) {
                if (it)finish()
            }
    }
}
