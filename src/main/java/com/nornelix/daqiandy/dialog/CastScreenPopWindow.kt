/*
 * Full-screen pop-up that lists cast receivers found by the Lelink SDK and connects to the one
 * tapped. Creating it starts a browse at once, and the results either fill the list or show the
 * no-device panel. A tap registers a connect listener and then connects; a successful connection
 * dismisses the window before telling the listener. Because the SDK is a shared instance,
 * dismissing stops browsing and clears both SDK listeners.
 */
package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.PopWindowCastScreenBinding
import com.nornelix.daqiandy.ui.filmdetail.helper.ScreenHelperActivity

/** Looks for cast devices on the network and connects to the one tapped; [listener] hears of the connection. */
class CastScreenPopWindow(context: Context, private val listener: CastScreenListener) :
    BasePopWindow(context, R.layout.pop_window_cast_screen) {

    fun interface CastScreenListener {
        fun onConnected(info: LelinkServiceInfo)
    }

    /**
     * contentView is the layout BasePopWindow inflated, so it already exists when this initializer
     * runs.
     */
    private val binding = PopWindowCastScreenBinding.bind(contentView)
    private val sdk = LelinkSourceSDK.getInstance()
    /**
     * Rows use the platform single-line item, showing each receiver's name.
     */
    private val adapter = object : BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: LelinkServiceInfo) {
            holder.setText(android.R.id.text1, item.name)
        }
    }

    init {
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        binding.rvCastScreenDevices.layoutManager = LinearLayoutManager(context)
        binding.rvCastScreenDevices.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> connect(adapter.getItem(position)) }
        binding.ivCastScreenClose.setOnClickListener { dismiss() }
        binding.tvHelper.setOnClickListener { ScreenHelperActivity.open(context) }
        setOnDismissListener {
            sdk.stopBrowse()
            sdk.setBrowseResultListener(null)
            sdk.setConnectListener(null)
        }
        browse()
    }

    private fun browse() {
        binding.llLoading.visibility = View.VISIBLE
        binding.llNoDevice.visibility = View.GONE
        // Devices count as found only for BROWSE_SUCCESS with a non-empty list; a success with no
        // devices, or any other code, empties the list and shows llNoDevice.
        sdk.setBrowseResultListener { resultCode, list ->
            binding.llLoading.visibility = View.GONE
            val found = resultCode == IBrowseListener.BROWSE_SUCCESS && list.isNotEmpty()
            binding.llNoDevice.visibility = if (found) View.GONE else View.VISIBLE
            adapter.setList(if (found) list else emptyList())
        }
        sdk.startBrowse()
    }

    private fun connect(info: LelinkServiceInfo) {
        sdk.setConnectListener(object : IConnectListener {
            // Here info is the one the SDK reports, shadowing the tapped one; dismiss runs first
            // and clears the SDK listeners, then the caller is told.
            override fun onConnect(info: LelinkServiceInfo, extra: Int) {
                dismiss()
                listener.onConnected(info)
            }

            override fun onDisconnect(info: LelinkServiceInfo, what: Int, extra: Int) {}
        })
        sdk.connect(info)
    }
}
