/*
 * Room DAO for per-user play records, looked up by episode or by the latest update of a movie;
 * both lookups give null when nothing matches.
 */
package com.nornelix.daqiandy.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity

@Dao
interface PlayerHistoryDao {
    /**
     * Returns the new row id; update and delete match rows by primary key.
     */
    @Insert
    suspend fun insert(history: PlayerHistoryEntity): Long

    @Update
    suspend fun update(history: PlayerHistoryEntity)

    @Delete
    suspend fun delete(history: PlayerHistoryEntity)

    /** The record of one episode for the user. */
    @Query("SELECT * FROM PlayerHistoryEntity WHERE uid = :uid AND eid = :eid LIMIT 1")
    suspend fun query(uid: Long, eid: Long): PlayerHistoryEntity?

    /** The user's most recently updated record of the movie. */
    @Query("SELECT * FROM PlayerHistoryEntity WHERE uid = :uid AND movieId = :movieId ORDER BY updateTime DESC LIMIT 1")
    suspend fun queryLatest(uid: Long, movieId: Long): PlayerHistoryEntity?
}
