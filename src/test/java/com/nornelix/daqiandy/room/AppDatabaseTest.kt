/*
 * Runs FilmEntityDao and PlayerHistoryDao queries against an in-memory AppDatabase. JUnit builds a
 * new test instance, and so a new empty database, for each test. The film test shows that
 * constructor fields come back under other property names: uid as userId, filmId as movieParentId,
 * episodesNumber as number and fileID as taskId. It also shows a new row starts in state 2. The
 * history test checks lookup by user and episode, and which row counts as a movie's latest.
 */
package com.nornelix.daqiandy.room

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * allowMainThreadQueries is needed because runBlocking runs the dao calls on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    private fun episode(number: Int, fileID: String) = FilmEntity(
        uid = 7, filmId = "100", type = 1, title = "Show", releaseDate = "1700000000000", episodesTotal = 2,
        size = 2048, runtime = 1500, countries = listOf("CN"), tags = listOf("Drama"), coverUrl = null,
        coverPortraitUrl = null, resolution = 720, episodeId = "10$number", episodesNumber = number,
        fileName = "Show-$number.mp4", filePath = "/tmp/film/Show/", fileID = fileID, downTaskId = "100",
    )

    @Test
    fun downloadRowsAreFoundByUserEpisodeTaskAndParent() = runBlocking {
        val dao = db.filmEntityDao()
        // Inserted in descending episode order, so the ordered query below proves it sorts rather
        // than keeping insertion order.
        dao.insert(episode(2, "task-2"))
        dao.insert(episode(1, "task-1"))

        val row = dao.getFilm1("task-1")!!
        assertEquals(listOf(7L, "100", "101", 1, 2, listOf("CN")), listOf(row.userId, row.movieParentId, row.episodeId, row.number, row.state, row.countries))
        // After this update, task-1 (state 0) counts as finished and task-2 (still state 2) as
        // loading.
        row.state = 0
        dao.update(row)
        assertEquals("task-1", dao.queryEpisode(7, "101").taskId)
        // Returns numbers 1 then 2 even though episode 2 was inserted first.
        assertEquals(listOf(1, 2), dao.queryFilmForIdAllOrderBy(7, "100").map { it.number })
        assertEquals(listOf("task-1"), dao.queryFinished(7, "100").map { it.taskId })
        assertEquals(listOf("task-2"), dao.getLoadingAll(7).map { it.taskId })
        assertNull(dao.getFilm1("none"))
        // Rows are scoped by user: user 8 sees none of user 7's rows.
        assertEquals(0, dao.getAll(8).size)
    }

    @Test
    fun playHistoryIsFoundByUserEpisodeAndLatestOfMovie() = runBlocking {
        val dao = db.playerHistoryDao()
        dao.insert(PlayerHistoryEntity(uid = 7, movieId = 100, eid = 101, index = 0, playTime = 30, updateTime = 1))
        dao.insert(PlayerHistoryEntity(uid = 7, movieId = 100, eid = 102, index = 1, playTime = 60, updateTime = 2))

        assertEquals(30, dao.query(7, 101)!!.playTime)
        // eid 102 is the row with the larger updateTime and index; after it is deleted, 101
        // becomes the latest.
        assertEquals(102L, dao.queryLatest(7, 100)!!.eid)
        dao.delete(dao.query(7, 102)!!)
        assertEquals(101L, dao.queryLatest(7, 100)!!.eid)
        // Another user's history for the same episode is not found.
        assertNull(dao.query(8, 101))
    }
}
