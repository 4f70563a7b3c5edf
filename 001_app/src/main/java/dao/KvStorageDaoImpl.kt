package dao

import androidx.room.RoomDatabase

class KvStorageDaoImpl(private val db: RoomDatabase) : KvStorageDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
