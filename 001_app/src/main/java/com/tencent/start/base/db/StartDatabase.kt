/*
 * Room database at schema version 1 holding login records, game info and key-value storage rows,
 * each reached through its own abstract DAO accessor that Room implements.
 */
package com.tencent.start.base.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.game.store.GameInfo
import app.game.store.GameInfoDao
import dao.KvStorageDao
import app.game.store.KVStorageInfo
import app.game.store.LoginRecord
import dao.LoginRecordDao

@Database(
    entities = [LoginRecord::class, GameInfo::class, KVStorageInfo::class],
    version = 1
)
abstract class StartDatabase : RoomDatabase() {

    abstract fun gameInfoDao(): GameInfoDao

    abstract fun loginRecordDao(): LoginRecordDao

    abstract fun kvStorageDao(): KvStorageDao
}
