package app.game.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per key, because s_key is the primary key.
 */
@Entity(tableName = "start_kv")
data class KVStorageInfo(
    @PrimaryKey
    @ColumnInfo(name = "s_key")
    val name: String,

    @ColumnInfo(name = "s_value")
    val value: String
)
