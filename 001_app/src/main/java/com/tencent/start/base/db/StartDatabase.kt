package com.tencent.start.base.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.game.store.GameInfo
import app.game.store.GameInfoDao
import storage.KvStorageDao
import app.game.store.KvStorageInfo
import app.game.store.LoginRecord
import storage.LoginRecordDao

/**
 * Room requires the version to be raised, with a migration, whenever these entities change shape.
 */
@Database(
    entities = [LoginRecord::class, GameInfo::class, KvStorageInfo::class],
    version = 1
)
abstract class StartDatabase : RoomDatabase() {

    abstract fun getPrimaryDao(): GameInfoDao

    abstract fun getSecondaryDao(): LoginRecordDao

    abstract fun getTertiaryDao(): KvStorageDao
}
