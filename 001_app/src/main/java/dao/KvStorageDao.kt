package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.game.store.KVStorageInfo

/**
 * The start_kv table's access object.
 */
@Dao
interface KvStorageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: KVStorageInfo)

    @Query("SELECT s_value FROM start_kv WHERE s_key = :key")
    fun getValue(key: String): String?
}
