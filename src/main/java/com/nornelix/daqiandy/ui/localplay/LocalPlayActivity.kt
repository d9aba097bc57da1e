/*
 * Plays a downloaded film from its local file in a fullscreen player, with a next-episode button
 * and a speed menu. The launching intent carries a FilmEntity. play stores it as the current
 * entity, points the player at the file path and asks the view model for the local list for the
 * same user and movie. When that list arrives through finishedData, it is cached and searched for
 * a higher episode number, which shows or hides the next button. Player callbacks handle back,
 * replay, next and speed, and the lifecycle methods pass pause, resume, stop and destroy on to the
 * player.
 */
package com.nornelix.daqiandy.ui.localplay

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.SpeedAdapter
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.databinding.ActivityLocalPlayBinding
import com.nornelix.daqiandy.dialog.PlayerRightSelectPopWindow
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.nornelix.daqiandy.widgets.player.LocalPlayer

class LocalPlayActivity : BaseMvvmActivity<ActivityLocalPlayBinding, LocalPlayViewModel>() {

    companion object {
        const val ENTITY = "filmEntity"
        /**
         * A null entity is put in the intent as is; initView then finds no entity and plays
         * nothing.
         */
        fun open(context: Context, filmEntity: FilmEntity?) {
            val intent = Intent(context, LocalPlayActivity::class.java)
            intent.putExtra(ENTITY, filmEntity)
            context.startActivity(intent)
        }
    }

    private var filmList: List<FilmEntity>? = null

    /**
     * Assigned only in play. checkNext and getNext read it, so they must not run before the first
     * play.
     */
    private lateinit var filmEntity: FilmEntity

    /**
     * Ordered fastest to slowest, with 1.0x selected at the start. The flags persist between
     * popups because each new adapter is built from this same list.
     */
    private val speedList = mutableListOf(
        SpeedBean(2.0f, "2.0x", false),
        SpeedBean(1.5f, "1.5x", false),
        SpeedBean(1.25f, "1.25x", false),
        SpeedBean(1.0f, "1.0x", true),
        SpeedBean(0.75f, "0.75x", false),
    )

    private val jzVideoListener = object : LocalPlayer.JzVideoListener {
        override fun backClick() {
            finish()
        }

        override fun replayClick(currentPosition: Long) {
            // Restarts playback with startVideo and does not use currentPosition.
            binding.lpPlayer.startVideo()
        }

        override fun playNext() {
            getNext()?.let {
                play(it)
            }
        }

        override fun speedClick() {
            val adapter = SpeedAdapter(speedList)
            PlayerRightSelectPopWindow(this@LocalPlayActivity, adapter).apply {
                this.showAtLocation(binding.lpPlayer, Gravity.TOP or Gravity.END, 0, 0)
                // Clears every flag and then marks the tapped item, so exactly one speed stays
                // selected. It then applies the speed, shows the toast and closes the popup.
                adapter.itemClick { adapter, view, position ->
                    val item = speedList[position]
                    speedList.forEach {
                        it.selected = false
                    }
                    item.selected = true
                    binding.lpPlayer.setSpeed(item.speed)
                    playerToast(createSpeedToast(item))
                    dismiss()
                }
            }
        }

    }

    override val viewModel by viewModels<LocalPlayViewModel>()

    /**
     * Shows the button if any item's number is greater than the current one. Items without a
     * number are skipped, and a current entity without a number always hides it. Example: current
     * 3 and numbers 1, null, 5 make it visible.
     */
    private fun checkNext(list: List<FilmEntity>?) {
        if (list.isNullOrEmpty()) {
            binding.lpPlayer.setPlayNextVisibility(View.INVISIBLE)
            return
        }
        val currentNumber = filmEntity.number
        if (currentNumber != null) {
            for (item in list) {
                val number = item.number ?: continue
                if (number > currentNumber) {
                    binding.lpPlayer.setPlayNextVisibility(View.VISIBLE)
                    return
                }
            }
        }
        binding.lpPlayer.setPlayNextVisibility(View.INVISIBLE)
    }

    private fun createSpeedToast(speedItem: SpeedBean): SpannableStringBuilder {
        val open = getString(R.string.player_toast_open)
        val speed = getString(R.string.player_toast_speed)
        val content = "${open} ${speedItem.text} $speed"
        val spannableString = SpannableStringBuilder(content)
        val yellowText: Int = resources.getColor(R.color.yellow_nav_text_selected)
        // The span runs from open.length to open.length + 1 + text length, so it colours the space
        // after open plus the speed text. Example: open "ab" and text "1.5x" colour indices 2 to
        // 6, which are " 1.5x".
        spannableString.setSpan(
            ForegroundColorSpan(yellowText),
            open.length,
            (open.length + 1 + speedItem.text.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * 获取全标题 名称+剧集
     */
    private fun getFullTitle(filmEntity: FilmEntity): String {
        val number = filmEntity.number
        // The episode suffix is added only for type 1, a positive totalNumber and a positive
        // number. Otherwise the result is the title alone.
        return if (filmEntity.totalNumber > 0 && number != null && number > 0 && filmEntity.type == 1) {
            val fullTitle =
                "${filmEntity.title} ${String.format(getString(R.string.detail_film_number), number)}"
            fullTitle
        } else {
            "${filmEntity.title}"
        }
    }

    /**
     * Picks the smallest number strictly above the current one, whatever the list order. Example:
     * current 2 with numbers 5, 3, 4 gives 3. Returns null for an empty list, a current entity
     * without a number, or no higher number.
     */
    private fun getNext(): FilmEntity? {
        if (filmList.isNullOrEmpty()) {
            return null
        }
        val currentNumber = filmEntity.number ?: return null
        var nextNumber = Int.MAX_VALUE
        var next: FilmEntity? = null
        for (item in filmList!!) {
            val number = item.number ?: continue
            if (number > currentNumber && number < nextNumber) {
                nextNumber = number
                next = item
            }
        }
        return next
    }

    private fun initListener() {
        // Each emission replaces the cached list and recomputes the next button's visibility.
        viewModel.finishedData.observe(this) {
            filmList = it
            checkNext(filmList)
        }
    }

    private fun initView() {
        val entity = intent.getSerializableExtra(ENTITY) as? FilmEntity
        if (entity != null) {
            play(entity)
        }
    }

    private fun play(entity: FilmEntity) {
        filmEntity = entity
        val filePath = "${entity.localPath}${entity.localFileName}"
        val jzDataSource = JZDataSource(filePath, getFullTitle(entity))
        binding.lpPlayer.localPlayer = true
        // The mode is read before setUp, which is given the fullscreen mode. gotoFullscreen is
        // called only when the mode read here was not fullscreen.
        val redirection = binding.lpPlayer.screen
        binding.lpPlayer.setUp(jzDataSource, Jzvd.SCREEN_FULLSCREEN, JZMediaExo::class.java)
        if (redirection != Jzvd.SCREEN_FULLSCREEN) {
            binding.lpPlayer.gotoFullscreen()
        }
        binding.lpPlayer.startPreloading()
        binding.lpPlayer.jzVideoListener = jzVideoListener
        // Every play, including next-episode plays, requests the list again, which refreshes
        // filmList and the next button through the observer.
        viewModel.getLocalList(this, entity.userId, entity.movieId)
    }

    private fun playerToast(content: CharSequence) {
        binding.lpPlayer.playToast(content)
    }

    override fun initData() {
        // initView starts playback and the list request before initListener registers the
        // observer.
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all players when the activity is destroyed.
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        binding.lpPlayer.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onRestart() {
        super.onRestart()
        binding.lpPlayer.restartBrandsVideo()
    }

    override fun onResume() {
        super.onResume()
        binding.lpPlayer.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onStop() {
        super.onStop()
        binding.lpPlayer.stopBrandsVideo()
    }
}
