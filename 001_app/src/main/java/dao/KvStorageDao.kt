package dao

import androidx.room.Dao

/**
 * The start_kv table's access object; the app reads and writes it through no query yet.
 */
@Dao
interface KvStorageDao
