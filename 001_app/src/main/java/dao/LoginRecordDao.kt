package dao

import androidx.room.Dao

/**
 * The login_record table's access object; the app reads and writes it through no query yet.
 */
@Dao
interface LoginRecordDao
