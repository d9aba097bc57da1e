/*
 * Room database holding search history, downloaded films and play history, with StringConverter
 * registered as its type converter, reached through one shared instance per process.
 */
package com.nornelix.daqiandy.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.nornelix.daqiandy.room.dao.FilmEntityDao
import com.nornelix.daqiandy.room.dao.PlayerHistoryDao
import com.nornelix.daqiandy.room.dao.SearchHistoryDao
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import com.nornelix.daqiandy.room.entity.StringConverter

@Database(
    entities = [SearchHistoryEntity::class, FilmEntity::class, PlayerHistoryEntity::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(StringConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun filmEntityDao(): FilmEntityDao
    abstract fun playerHistoryDao(): PlayerHistoryDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** One database per process, opened on the application context. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Double-checked locking: the lock is taken only while instance is null, and the
                // second check inside it means racing callers build the database once; the
                // volatile field makes the built instance visible to other threads.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app.db")
                    .build().also { instance = it }
            }
    }
}
