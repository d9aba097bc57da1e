/*
 * Room DAO for search keywords, which can be inserted, listed, looked up and cleared all at once.
 */
package com.nornelix.daqiandy.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity

@Dao
interface SearchHistoryDao {
    @Insert
    suspend fun insert(history: SearchHistoryEntity): Long

    /** Newest first. */
    @Query("SELECT * FROM SearchHistoryEntity ORDER BY id DESC")
    suspend fun queryAll(): List<SearchHistoryEntity>

    /**
     * An exact match on searchStr; null when the keyword was never stored.
     */
    @Query("SELECT * FROM SearchHistoryEntity WHERE searchStr = :keyword LIMIT 1")
    suspend fun query(keyword: String): SearchHistoryEntity?

    @Query("DELETE FROM SearchHistoryEntity")
    suspend fun deleteAll()
}
