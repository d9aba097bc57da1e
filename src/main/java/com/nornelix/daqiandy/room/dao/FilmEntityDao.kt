/*
 * Room DAO over downloaded films, scoped by userId in every query except getFilm1, which looks a
 * row up by taskId alone. deleteFilm, the one concrete method, removes the file on disk and then
 * the row.
 */
package com.nornelix.daqiandy.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.nornelix.daqiandy.room.entity.FilmEntity
import java.io.File

/**
 * The single-row queries declared non-null still give null when no row matches; callers check.
 */
@Dao
abstract class FilmEntityDao {
    @Insert
    abstract suspend fun insert(film: FilmEntity): Long

    @Update
    abstract suspend fun update(film: FilmEntity)

    /** Removes the row only. */
    @Delete
    abstract suspend fun delete(film: FilmEntity)

    /** Removes the downloaded file and the row. */
    open suspend fun deleteFilm(film: FilmEntity) {
        // The delete result is ignored, so the row is removed even when no file was found at that
        // path.
        File(film.localPath + film.localFileName).delete()
        delete(film)
    }

    @Query("SELECT * FROM FilmEntity WHERE userId = :userId")
    abstract suspend fun getAll(userId: Long): List<FilmEntity>

    /** Every download of the user that is not finished. */
    @Query("SELECT * FROM FilmEntity WHERE userId = :userId AND state != 0")
    abstract suspend fun getLoadingAll(userId: Long): List<FilmEntity>

    @Query("SELECT * FROM FilmEntity WHERE userId = :uid AND movieId = :movieId LIMIT 1")
    abstract suspend fun query(uid: Long, movieId: String): FilmEntity

    /**
     * Unlike query, this returns every finished row of the movie, empty when none.
     */
    @Query("SELECT * FROM FilmEntity WHERE userId = :uid AND movieId = :movieId AND state = 0")
    abstract suspend fun queryFinished(uid: Long, movieId: String): List<FilmEntity>

    @Query("SELECT * FROM FilmEntity WHERE userId = :uid AND episodeId = :episodeId LIMIT 1")
    abstract suspend fun queryEpisode(uid: Long, episodeId: String): FilmEntity

    @Query("SELECT * FROM FilmEntity WHERE userId = :uid AND movieParentId = :movieParentId")
    abstract suspend fun queryFilmForIdAll(uid: Long, movieParentId: String): List<FilmEntity>

    /**
     * Ascending by number; SQLite puts rows whose number is null first.
     */
    @Query("SELECT * FROM FilmEntity WHERE userId = :uid AND movieParentId = :movieParentId ORDER BY number")
    abstract suspend fun queryFilmForIdAllOrderBy(uid: Long, movieParentId: String): List<FilmEntity>

    /**
     * Keyed by taskId alone, with no user check, and declared nullable.
     */
    @Query("SELECT * FROM FilmEntity WHERE taskId = :taskId LIMIT 1")
    abstract suspend fun getFilm1(taskId: String): FilmEntity?
}
