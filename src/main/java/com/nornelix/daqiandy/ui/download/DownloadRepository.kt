/*
 * Reads and deletes the current user's downloaded film records by passing each call straight to
 * the Room DAO. Every method gets the database from the given Context and makes exactly one DAO
 * call. The object keeps no fields, so the caller chooses the Context and threading for each call.
 * Most queries take the user id as a parameter. The two episode-list queries instead read it from
 * UserManager when they are called.
 */
package com.nornelix.daqiandy.ui.download

import android.content.Context
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.base.user.UserManager

class DownloadRepository {

    suspend fun getAll(context: Context,userId:Long):List<FilmEntity> {
        // The database is fetched again on each call rather than stored in a field, so one
        // repository can be used with any Context.
        val dao = AppDatabase.getInstance(context).filmEntityDao()
        return dao.getAll(userId)
    }

    suspend fun getLoadingAll(context: Context,userId:Long):List<FilmEntity> {
        val dao = AppDatabase.getInstance(context).filmEntityDao()
        return dao.getLoadingAll(userId)
    }

    suspend fun getFilm(context: Context, uid:Long,movieId:String):FilmEntity {
        val dao = AppDatabase.getInstance(context).filmEntityDao()
        return dao.query(uid,movieId)
    }

    suspend fun getFinishedFilms(context: Context, uid: Long,movieId:String):List<FilmEntity> {
        val dao = AppDatabase.getInstance(context).filmEntityDao()
        return dao.queryFinished(uid,movieId)
    }

    suspend fun removeFilm(context: Context, filmEntity:FilmEntity) {
        val dao = AppDatabase.getInstance(context).filmEntityDao()
       dao.delete(filmEntity)
    }

    /**
     * This calls the DAO's deleteFilm, while removeFilm above calls the DAO's delete; they are
     * separate DAO methods, so choose by the DAO method the caller needs.
     */
    suspend fun delete(context: Context, filmEntity:FilmEntity) {
        val dao = AppDatabase.getInstance(context).filmEntityDao()
        dao.deleteFilm(filmEntity)
    }
    suspend fun getEpisode(context: Context, uid:Long,episodeId:String):FilmEntity {
        val dao = AppDatabase.getInstance(context).filmEntityDao()
        return dao.queryEpisode(uid,episodeId)
    }

    suspend fun getEpisodeAll(context: Context, movieParentId:String):List<FilmEntity> {
        val dao = AppDatabase.getInstance(context).filmEntityDao()
        // The user id comes from UserManager.currentUser() at call time, not from a parameter, so
        // the result is scoped to whoever is signed in when the query runs.
        val userInfo = UserManager.currentUser()
        return dao.queryFilmForIdAll(userInfo.uid,movieParentId)
    }
    suspend fun getEpisodeAllOrderBy(context: Context, movieParentId:String):List<FilmEntity> {
        val dao = AppDatabase.getInstance(context).filmEntityDao()
        val userInfo = UserManager.currentUser()
        return dao.queryFilmForIdAllOrderBy(userInfo.uid,movieParentId)
    }
}
