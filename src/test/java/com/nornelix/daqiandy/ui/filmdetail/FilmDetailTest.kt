package com.nornelix.daqiandy.ui.filmdetail

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.Spanned
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.VideoView
import androidx.test.core.app.ApplicationProvider
import cn.jzvd.JZMediaInterface
import com.nornelix.base.statistics.MediaActions
import com.nornelix.base.utils.MMKVUtils
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.report.ReportActivity
import com.nornelix.daqiandy.widgets.player.CastScreenView
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import com.hpplay.sdk.source.api.LelinkSourceSDK
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Film detail and playback, opened from a Home row as a user does. */
@RunWith(RobolectricTestRunner::class)
class FilmDetailTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val windows = mutableListOf<android.app.Activity>()

    /** The screens' windows go, so their layout listeners don't run into later tests. */
    @After
    fun close() = windows.forEach { runCatching { it.windowManager.removeViewImmediate(it.window.decorView) } }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun FilmDetailActivity.shows(s: String) = texts(window.decorView).any { s in it }

    private fun until(what: String, ms: Long = 10_000, ok: () -> Boolean) = assertTrue("timed out: $what", runMain(ms, ok))

    /** Lays a list out (dialogs and pop-ups are not measured here) and taps row [i]. */
    private fun RecyclerView.tap(i: Int) {
        scrollToPosition(i)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        runMain(500)
    }

    /** Taps the clickable span of the player toast that reads [s]. */
    private fun FilmDetailActivity.tapSpan(s: String, index: Int = 0) {
        val tv = views(window.decorView).filterIsInstance<TextView>().first { it.isShown && s in it.text.toString() }
        (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)[index].onClick(tv)
        runMain(500)
    }

    /** App start (on Wi-Fi unless [wifi] is false) -> Home -> row [row] -> film [item] -> FilmDetailActivity. */
    private fun open(row: String = "Hot now", item: Int = 0, wifi: Boolean = true): FilmDetailActivity {
        if (wifi) shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val main = AppStart.main().also { windows += it }
        main.tab(0)
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        until("home rows") { all(main.supportFragmentManager).any { it is HomePageFragment && it.view != null } }
        val list = all(main.supportFragmentManager).filterIsInstance<HomePageFragment>().first().requireView().findViewById<RecyclerView>(R.id.rvHomePage)
        until("row $row") { texts(list).contains(row) || run { list.scrollBy(0, 100); false } } // scrolled down to it
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(row) }
            .findViewById<RecyclerView>(R.id.rvClassification).let { until("row items") { (it.adapter?.itemCount ?: 0) > item }; it.tap(item) }
        return Robolectric.buildActivity(FilmDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { windows += it }.also { a -> until("film info") { a.viewModel.movieLiveData.value != null && a.shows("相似推荐") } }
    }

    /** What the device does once the player's TextureView is drawn: it hands over a surface, and the engine prepares. */
    private fun FilmDetailActivity.surface() {
        until("player set up") { dpPlayer.state == Jzvd.STATE_PREPARING }
        JZMediaInterface.SAVED_SURFACE = null
        dpPlayer.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 360)
        until("prepared") { dpPlayer.state >= Jzvd.STATE_PREPARED }
        // an episode waits for the brand clip, whose VideoView gets no surface here either: it ends
        views(window.decorView).filterIsInstance<VideoView>().filter { it.isShown }.forEach { shadowOf(it).onCompletionListener?.onCompletion(null) }
        until("playing") { dpPlayer.state == Jzvd.STATE_PLAYING || dpPlayer.state == Jzvd.STATE_AUTO_COMPLETE }
    }

    /** The play button: the episode's URL goes to the player (fullscreen), which waits for its surface. */
    private fun FilmDetailActivity.play() {
        findViewById<View>(R.id.llStarPlayBtn).performClick()
        until("episode URL") { !viewModel.isTrailer }
    }

    private fun signIn(): String {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return SignIn.user("13800000031").token!!
    }

    private fun DialogFragment.list(id: Int) = dialog!!.findViewById<RecyclerView>(id)
    private fun FilmDetailActivity.sheet() = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }
    private fun popupList() = views(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<RecyclerView>().first()

    @Test
    fun openDetailTrailerThenEpisode() {
        val a = open(wifi = false)
        // info, actor, honour tag, tabs
        for (s in listOf("Mountain Song", "8.8 / China / 2022 / Drama / Family", "Zhao Ming", "Top 2", "共3集", "相似推荐", "评论 0", "预告花絮"))
            assertTrue(s, a.shows(s))
        // the trailer comes first; on mobile data the player asks, "watch now" plays it
        until("trailer") { a.viewModel.isTrailer && a.dpPlayer.jzDataSource?.currentUrl.toString().endsWith("/media/sample.mp4") }
        assertTrue(a.shows("继续播放将消耗流量"))
        a.dpPlayer.findViewById<View>(R.id.tvReplayBtn).performClick()
        a.surface()
        assertTrue(a.viewModel.isTrailer)
        a.play()
        a.surface()
        assertEquals("Mountain Song  第1集", a.dpPlayer.jzDataSource!!.title)
        // closing the page (Android clears its view models) records it on the statistics trail
        a.viewModel.gData.previous_ext = "media_home"
        a.finish()
        a.viewModelStore.clear()
        assertEquals("media_home", a.viewModel.gData.from_ext)
        assertEquals(MediaActions.mediaDetail, a.viewModel.gData.current_ext)
    }

    @Test
    fun trialToastAndEndLeadToLogin() {
        val a = open("Films", 1) // Night Train: a guest gets a trial
        a.play()
        until("trial toast") { a.shows("可试看1分钟") }
        // the toast's link: a guest is sent to one-key login ...
        a.tapSpan("可试看1分钟")
        until("signed in") { UserManager.getUser() != null }
        // ... a signed-in user hears membership is not there yet, and the trial stays
        a.tapSpan("可试看1分钟")
        assertEquals("功能正在开发中，敬请期待", ShadowToast.getTextOfLatestToast())
        assertEquals(true, a.viewModel.isPreview)
        // the trial's end in fullscreen: "trial finished", log in
        a.surface()
        until("trial finished") { a.shows(a.getString(R.string.player_view_state_try_finished)) && a.shows(a.getString(R.string.player_toast_login_now)) }
    }

    @Test
    fun episodeClaritySpeedSkipAndResumePoint() {
        val a = open("Hot now", 2) // River Police, 2 episodes with a 5 s intro
        a.play()
        // the portrait episode sheet
        a.findViewById<View>(R.id.ll_select_more).performClick()
        runMain(500)
        a.sheet().list(R.id.rlv_episodes).tap(1)
        until("episode 2") { a.dpPlayer.jzDataSource?.title == "River Police  第2集" }
        // episode 1 from the page's list plays. The skip-intro toast is timed 3 s after the playing state,
        // which this engine passes too fast to see: its "skip now" link is tapped as the view model builds it
        a.findViewById<RecyclerView>(R.id.rvDetailDramas).tap(0)
        a.surface()
        val toast = a.viewModel.createSkipToast(a, true, a.viewModel.movie.episodes!![0])
        toast.getSpans(0, toast.length, ClickableSpan::class.java)[0].onClick(a.dpPlayer)
        assertTrue(MMKVUtils.defaultMMKV().getBoolean("skip_begin104", false))
        // episode 1 again starts after the intro, and that point is stored in Room (guest: uid 0)
        Thread.sleep(600)
        a.findViewById<RecyclerView>(R.id.rvDetailDramas).tap(0)
        val dao = AppDatabase.getInstance(app).playerHistoryDao()
        until("in Room") { runBlocking { dao.query(0, 10401) }?.playTime == 5 }
        // clarity SD from the portrait sheet, speed 1.5x from the player's pop-up
        a.dpPlayer.findViewById<View>(R.id.clarity).performClick()
        runMain(500)
        a.sheet().list(R.id.rlv_download).tap(1)
        until("SD") { a.dpPlayer.jzDataSource?.currentKey == "SD" }
        a.dpPlayer.findViewById<View>(R.id.tv_speed).performClick()
        popupList().tap(1)
        assertTrue(a.shows("1.5x"))
    }

    @Test
    fun fullscreenEpisodeAndClarityThenBack() {
        signIn() // a guest's episode button in fullscreen leads to login
        val a = open("Hot now", 2)
        a.play() // the episode plays fullscreen, and the device turns as the player asks
        RuntimeEnvironment.setQualifiers("+land")
        a.onConfigurationChanged(a.resources.configuration)
        a.dpPlayer.findViewById<View>(R.id.tv_select_parts).performClick()
        runMain(500)
        popupList().tap(1)
        until("episode 2") { a.viewModel.episode?.id == 10402L }
        // only the app's clarity picker opens, not JiaoZi's own as well
        a.dpPlayer.findViewById<View>(R.id.clarity).performClick()
        runMain(500)
        assertTrue(a.dpPlayer.clarityPopWindow?.isShowing != true)
        popupList().tap(1)
        until("SD") { a.dpPlayer.jzDataSource?.currentKey == "SD" }
        // back leaves fullscreen for the page, the new clarity and episode still in the player
        a.dpPlayer.findViewById<View>(R.id.back).performClick()
        runMain(500)
        assertEquals(Jzvd.SCREEN_NORMAL, a.dpPlayer.screen)
        // the fullscreen button: one tap turns the player fullscreen, the next brings it back
        a.dpPlayer.fullscreenButton.performClick()
        runMain(500)
        assertEquals(Jzvd.SCREEN_FULLSCREEN, a.dpPlayer.screen)
        a.dpPlayer.fullscreenButton.performClick()
        runMain(500)
        assertEquals(Jzvd.SCREEN_NORMAL, a.dpPlayer.screen)
        assertEquals(a.findViewById<View>(R.id.playerContainer), a.dpPlayer.parent)
        assertEquals("SD", a.dpPlayer.jzDataSource?.currentKey)
        assertEquals(10402L, a.viewModel.episode?.id)
    }

    @Test
    fun bulletsServerHistoryLikeLibrary() {
        val token = signIn()
        val a = open()
        a.play()
        // hide/show, then send a bullet comment from the player
        val toggle = a.dpPlayer.findViewById<View>(R.id.ivPopupsBtn)
        val danmaku = a.dpPlayer.findViewById<View>(R.id.dvDanmakuView)
        val shown = danmaku.isShown
        toggle.performClick()
        assertEquals(!shown, danmaku.isShown)
        Thread.sleep(600)
        toggle.performClick()
        assertEquals(shown, danmaku.isShown)
        val et = a.dpPlayer.findViewById<EditText>(R.id.etEditPopups)
        et.setText("hello bullet")
        et.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // signed in, progress also goes to the server
        until("history") { Account.call("film-api/v0.1/watchHistory/list", "{}", token).toString().contains("\"mid\":103") }
        until("bullet stored") { Account.call("film-api/v0.3/bulletComments/list?eid=10301&page=0&size=300").toString().contains("hello bullet") }
        // like and unlike
        a.findViewById<View>(R.id.tvDetailLike).performClick()
        until("liked") { Account.call("film-api/v0.1/movie/isLike", "{\"movieId\":103}", token)["data"].asInt == 1 }
        until("shown liked") { a.viewModel.likeLiveData.value == true }
        Thread.sleep(600)
        a.findViewById<View>(R.id.tvDetailLike).performClick()
        until("unliked") { Account.call("film-api/v0.1/movie/isLike", "{\"movieId\":103}", token)["data"].asInt == 0 }
        // into the library and out
        a.findViewById<View>(R.id.tvDetailFilmList).performClick()
        until("in library") { a.shows(a.getString(R.string.home_add_library)) }
        assertTrue(Account.call("film-api/v0.1/movielibrary/getStatusByMovieId", "{\"movieId\":\"103\"}", token).toString().contains("true"))
        Thread.sleep(1100)
        a.findViewById<View>(R.id.tvDetailFilmList).performClick()
        until("out of library") { a.shows(a.getString(R.string.home_add_film)) }
    }

    @Test
    fun shareLinkAndReport() {
        signIn()
        val a = open()
        a.findViewById<View>(R.id.tvDetailShare).performClick()
        runMain(500)
        val copy = a.sheet().dialog!!.findViewById<View>(R.id.ll_copy)
        copy.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(TestServer.URL + "share/film?from=android", clip) // the server's film link has no #id
        a.findViewById<View>(R.id.tvDetailShare).performClick()
        runMain(500)
        a.sheet().dialog!!.findViewById<View>(R.id.ll_report).performClick()
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val types = report.findViewById<RecyclerView>(R.id.rlv_report)
        until("categories") { types.childCount > 1 }
        types.tap(1)
        report.findViewById<EditText>(R.id.et_question).setText("wrong film")
        report.findViewById<View>(R.id.tv_commit).performClick()
        until("report stored") { Account.call("test/reports").toString().let { "wrong film" in it && "\"targetId\":\"103\"" in it } }
    }

    @Test
    fun castToTv() {
        val a = open()
        a.play()
        a.dpPlayer.findViewById<View>(R.id.screen).performClick()
        runMain(500)
        popupList().tap(0)
        until("casting") { a.viewModel.isCastScreen && a.shows("正在投屏到 客厅的电视") && a.shows("Mountain Song  第1集") }
        val cast = views(a.window.decorView).filterIsInstance<CastScreenView>().first()
        cast.findViewById<View>(R.id.ivPlayNext).performClick()
        until("next episode on the TV") { a.shows("Mountain Song  第2集") }
        // the bar's play button pauses the TV and plays it on again
        cast.findViewById<View>(R.id.ivBarStart).performClick()
        until("paused on the TV") { a.shows("已暂停") }
        cast.findViewById<View>(R.id.ivBarStart).performClick()
        until("playing on the TV again") { a.shows("正在投屏到 客厅的电视") }
        cast.findViewById<View>(R.id.tvCastScreenQuit).performClick()
        until("cast quit") { !a.viewModel.isCastScreen && LelinkSourceSDK.getInstance().connectInfos.isEmpty() }
    }

    @Test
    fun highlightsAndSimilar() {
        val a = open()
        views(a.window.decorView).first { it is TextView && it.text == "预告花絮" }.performClick()
        runMain(1000)
        val player = views(a.window.decorView).filterIsInstance<HighlightPlayer>().first()
        player.startButton.performClick()
        until("trailer URL") { player.jzDataSource?.currentUrl.toString().endsWith("/media/sample.mp4") }
        assertEquals("Trailer", player.jzDataSource.title)
        // its fullscreen button enters fullscreen on one tap and leaves it on the next
        val place = player.parent
        player.fullscreenButton.performClick()
        runMain(500)
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen)
        player.fullscreenButton.performClick()
        runMain(500)
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen)
        assertEquals(place, player.parent)
        views(a.window.decorView).first { it is TextView && it.text == "相似推荐" }.performClick()
        runMain(1000)
        val similar = a.supportFragmentManager.fragments.filterIsInstance<DetailNavSimilarFragment>().first()
        views(similar.requireView()).filterIsInstance<RecyclerView>().first().tap(0)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(FilmDetailActivity::class.java.name, next.component!!.className)
        assertEquals(101L, next.getLongExtra("film_id", 0))
    }

    @Test
    fun downloadEpisode() {
        val token = signIn()
        val a = open()
        a.findViewById<View>(R.id.tvDetailDownload).performClick()
        runMain(1000)
        a.sheet().list(R.id.rlv_episodes).tap(0)
        val service = Robolectric.buildService(DownloadService::class.java, shadowOf(app).nextStartedService)
        service.create().startCommand(0, 1)
        val dao = AppDatabase.getInstance(app).filmEntityDao()
        var row: FilmEntity? = null
        until("downloaded") { row = runBlocking { dao.getAll(UserManager.getUser()!!.uid) }.firstOrNull { it.episodeId == "10301" }; row?.state == 0 }
        assertTrue(File(row!!.localPath + row!!.localFileName).length() > 0)
        assertTrue(Account.call("test/downloads", token = token).toString().contains("10301"))
    }
}
