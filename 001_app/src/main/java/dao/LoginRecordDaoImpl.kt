package dao

import androidx.room.RoomDatabase

class LoginRecordDaoImpl(private val db: RoomDatabase) : LoginRecordDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
