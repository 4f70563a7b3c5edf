package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.game.store.KVStorageInfo

class KvStorageDaoImpl(private val db: RoomDatabase) : KvStorageDao {

    private val insertionAdapter = object : EntityInsertionAdapter<KVStorageInfo>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `start_kv` (`s_key`,`s_value`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: KVStorageInfo) {
            statement.bindString(1, entity.name)
            statement.bindString(2, entity.value)
        }
    }

    override fun insert(info: KVStorageInfo) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(info)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getValue(key: String): String? {
        val statement = RoomSQLiteQuery.acquire("SELECT s_value FROM start_kv WHERE s_key = ?", 1)
        statement.bindString(1, key)
        db.assertNotSuspendingTransaction()
        val cursor = db.query(statement)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
