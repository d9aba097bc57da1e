package com.nornelix.daqiandy.ui.filmdetail

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.PersonalLikeBody
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

class FilmDetailViewModel : BaseViewModel() {

    private var isCastScreen = false
    var likeLiveData: MutableLiveData<Boolean> = MutableLiveData()
        private set

    /**
     * 取消喜欢
     */
    fun cancelLike(context: Context) {
        // The UI is updated before the request; the error branch and the failure callback both
        // restore true.
        likeLiveData.postValue(false)
        val personalLikeBody = PersonalLikeBody(movie.id!!)
        launch({
            when (val result = personalHomeRepository.cancelFilmLike(personalLikeBody)) {
                is ResState.Success -> {
                    toastCenterStr.postValue(context.getString(R.string.home_lib_cancel))
                }

                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    likeLiveData.postValue(true)
                }

                else -> {}
            }
        }, {
            // This callback also runs when the request throws, so the liked state comes back then
            // too.
            likeLiveData.postValue(true)
        }, {}, false)
    }

    /**
     * 取消收藏
    */
    fun deleteFilmLibraryState(context: Context) {
        val packageName = AppUtils.packageName(context)
        val body = LibraryStateBody(movie.id.toString(), packageName)
        // 取消收藏
        setLibrary(false)
        launch({
            when (val result = filmLibraryRepository.deleteFilmLibraryState(body)) {
                is ResState.Success -> {
                    toastCenterStr.postValue(context.getString(R.string.home_lib_cancel))
                }

                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    // 收藏没取消成功，但是UI还是需要显示
                    setLibrary(true)
                }

                else -> {}
            }
        }, {
            setLibrary(true)
        }, {}, false)
    }

    fun clickPlayBtn() {
        // While casting, the play button only opens full screen and does not start local playback.
        if (isCastScreen) {
            dpPlayer.gotoFullscreen()
        } else {
            playEpisode()
        }

    }

    fun castEpisode(serviceInfo: LelinkServiceInfo?, seek: Long?) {
        this.getVideoUrlAndCastScreen(serviceInfo, seek)
    }

    /**
     * 切换下一集，直接投放播放地址
     */
    fun castNextEpisode(serviceInfo: LelinkServiceInfo?): Boolean {
        // Returns false with no state change when there is no next episode.
        if (!hasNextEpisode()) {
            return false
        }
        // The index changes before casting so that castEpisode resolves the next episode's URL.
        changeEpisode(episodeIndex + 1)
        dpPlayer.checkNext()
        // The next episode always starts from the beginning, at seek 0.
        this.castEpisode(serviceInfo, 0L)
        return true
    }

    /**
     * 提示取消跳过
     */
    fun createCancelSkipToast(context: Context, isBegin: Boolean): SpannableStringBuilder {
        val tip: String = if (isBegin) {
            context.getString(R.string.player_toast_cancel_skip_start)
        } else {
            context.getString(R.string.player_toast_cancel_skip_end)
        }
        val textInLink: String = context.getString(R.string.player_cancel)
        val sb = SpannableStringBuilder()
        sb.append("$tip ")
        // The link range includes the padding spaces around the text: "Skip " gives startIndex 5,
        // and " Cancel " ends at 13.
        val startIndex = sb.length
        sb.append(" $textInLink ")
        val endIndex = sb.length
        val color = context.resources.getColor(R.color.yellow_nav_text_selected)
        sb.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 隐藏提示
                hidePlayerToastLiveData.postValue(true)
                if (isBegin) {
                    // 阻止跳过片头
                    setIsSkipBegin(false)
                } else {
                    // 阻止跳过片尾
                    setIsSkipEnd(false)
                }
            }

            // Not calling super keeps ClickableSpan from applying the link colour, so the
            // ForegroundColorSpan colour stays visible, and the underline is turned off.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * 是跳过片尾，还是跳过片头
     */
    fun createSkipToast(
        context: Context,
        isBegin: Boolean,
        episode: MovieResult.EpisodeBean,
    ): SpannableStringBuilder {
        val tip: String = if (isBegin) {
            context.getString(R.string.player_toast_skip_start)
        } else {
            context.getString(R.string.player_toast_skip_end)
        }
        val textInLink: String = context.getString(R.string.player_toast_skip_yes)
        val textNoSkip: String = context.getString(R.string.player_toast_skip_no)
        val sb = SpannableStringBuilder()
        sb.append("${tip} ")
        //start-end 之间设置可以点击的 ClickableSpan
        val startIndex = sb.length
        sb.append(" $textInLink ")
        val endIndex = sb.length
        sb.append(" $textNoSkip ")
        val endNoSkip = sb.length
        val color = context.resources.getColor(R.color.yellow_nav_text_selected)
        // One colour span covers both the "yes" and "no" links; the two click spans below split
        // the same range at endIndex.
        sb.setSpan(ForegroundColorSpan(color), startIndex, endNoSkip, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 隐藏提示
                hidePlayerToastLiveData.postValue(true)
                if (isBegin) {
                    // 跳过片头
                    setIsSkipBegin(true)
                    // episodeOpeningTime is multiplied by 1000 for seekTo, so 90 seeks to 90000.
                    dpPlayer.mediaInterface?.seekTo(episode.episodeOpeningTime!! * 1000L)
                } else {
                    // 跳过片尾
                    setIsSkipEnd(true)
                    playNextEpisode()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //隐藏提示
                hidePlayerToastLiveData.postValue(true)
                // 不跳过
                if (isBegin) {
                    setIsSkipBegin(false)
                } else {
                    setIsSkipEnd(false)
                }
            }
        }
        // This range starts exactly where the "yes" range ends, so the two click targets never
        // overlap.
        sb.setSpan(span, endIndex, endNoSkip, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * 试看提示
     */
    fun createPreviewToast(context: Context, requireLoginCallback: () -> Unit): SpannableStringBuilder {
        // previewTime is divided by 60 with integer division, so 150 becomes 2; a null previewTime
        // shows 0.
        val tip1 = String.format(context.getString(R.string.player_toast_try_view1), (movie.previewTime ?: 0) / 60)
        val tip2 = context.getString(R.string.player_toast_login_now)
        val tip3 = context.getString(R.string.player_toast_try_view2)
        val sb = SpannableStringBuilder()
        sb.append(tip1)
        val startTipIndex = sb.length
        sb.append(" $tip2 ")
        val endTipIndex = sb.length
        sb.append(tip3)
        val color = context.resources.getColor(R.color.yellow_nav_text_selected)
        sb.setSpan(ForegroundColorSpan(color), startTipIndex, endTipIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorClickSpan = ForegroundColorSpan(color)
        sb.setSpan(colorClickSpan, startTipIndex, endTipIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val cancelClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                requireLoginCallback()
            }
        }
        sb.setSpan(cancelClick, startTipIndex, endTipIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    fun createSpeedToast(context: Context, speedItem: SpeedBean): SpannableStringBuilder {
        val str1 = context.getString(R.string.player_toast_open)
        val str2 = speedItem.text
        val str3 = context.getString(R.string.player_toast_speed)
        val spannableString = SpannableStringBuilder("$str1 $str2 $str3")
        val color = context.resources.getColor(R.color.yellow_nav_text_selected)
        // The range starts at the space before str2 and ends after it: with str1 "Open" and str2
        // "1.5x", 4..9 colours " 1.5x".
        spannableString.setSpan(ForegroundColorSpan(color), str1.length, str1.length + str2.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 删除该影片的历史记录
     */
    fun deleteLocalHistory() {
        episode?.id?.let {
            launch({ }, { }, { }, false, false)
        }
    }

    /**
     * Fetches the video for this movie, the given episode and the chosen resolution.
     */
    suspend fun downloadEpisode(videoBean: MovieResult.VideoBean, episodeBean: MovieResult.EpisodeBean): ResState<VideoBean> {
        return getVideoLogin(movie.id, episodeBean.id, videoBean.resolution)
    }
}
