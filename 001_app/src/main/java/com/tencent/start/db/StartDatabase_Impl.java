/*
 * Builds a three-table SQLite database on Room and hands out its data-access objects. The open
 * helper made in createOpenHelper creates the login_record, game_info and start_kv tables on first
 * use, drops them on a destructive migration, and can check that the tables on disk match the
 * expected column layout. When the database opens, the handle is stored for the base class and the
 * invalidation tracker from createInvalidationTracker starts watching the three tables. The DAO
 * getters each build one implementation bound to this database on first call. clearAllTables
 * empties every table in one transaction and then compacts the file.
 */
package com.tencent.start.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.data.dao.LoginRecordDao;
import app.core.data.dao.LoginRecordDaoImpl;
import app.core.data.dao.KvStorageDao;
import app.core.data.dao.KvStorageDaoImpl;
import app.core.data.dao.GameInfoDao;
import app.core.data.dao.GameInfoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StartDatabase_Impl extends StartDatabase {
  /**
   * Created on the first call to getGameInfoDao. It is volatile so the unlocked null check there
   * sees a fully built object when another thread created it.
   */
  public volatile GameInfoDao _gameInfoDao;

  /**
   * Created on the first call to getLoginRecordDao, and volatile for the same unlocked read.
   */
  public volatile LoginRecordDao _loginRecordDao;

  /**
   * Created on the first call to getKvStorageDao, and volatile for the same unlocked read.
   */
  public volatile KvStorageDao _kvStorageDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 18 goes to the open helper. Together with the two identity strings passed
    // after the delegate, the helper uses it to decide whether to create the tables, migrate them
    // or accept the existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and each table has a single-column primary key, so a second row
        // with the same key conflicts instead of adding a duplicate. onValidateSchema below must
        // describe exactly these columns, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_record` (`id` TEXT NOT NULL, `platform` TEXT NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `openid` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_info` (`game_id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon_image` TEXT NOT NULL, `type` INTEGER NOT NULL, `login_type` INTEGER NOT NULL, `service_id` TEXT NOT NULL, `image_base_url` TEXT NOT NULL, `icon_set` TEXT NOT NULL, `skip_payment` INTEGER NOT NULL, `show_tag_bit` INTEGER NOT NULL, `free_tag_start_ts` INTEGER NOT NULL, `free_tag_end_ts` INTEGER NOT NULL, `publish_time` INTEGER NOT NULL, `develop_company` TEXT NOT NULL, `operator_company` TEXT NOT NULL, `category` TEXT NOT NULL, `description` TEXT NOT NULL, `max_controller_count` INTEGER NOT NULL, `extension_type` TEXT NOT NULL, `subscribe_mode` INTEGER NOT NULL, `play_time_left` INTEGER NOT NULL, `is_my_game` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `gaming_enable` INTEGER NOT NULL, `ext_info` TEXT NOT NULL, `mb_enable` INTEGER NOT NULL, `permission_type` INTEGER NOT NULL, `try_time` INTEGER NOT NULL, `permission_value` INTEGER NOT NULL, PRIMARY KEY(`game_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `start_kv` (`s_key` TEXT NOT NULL, `s_value` TEXT NOT NULL, PRIMARY KEY(`s_key`))");
        // The schema identity lives in a one-row table. The fixed id together with INSERT OR
        // REPLACE keeps it at one row even if createAllTables runs again on an existing file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5df03b8748f5ed6b7a316727b3d51358')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `login_record`");
        _db.execSQL("DROP TABLE IF EXISTS `game_info`");
        _db.execSQL("DROP TABLE IF EXISTS `start_kv`");
        // Registered callbacks are told only after all three tables are gone, so they can react to
        // the lost data. mCallbacks is null when no callbacks were registered, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened handle is stored for the base class first, then the invalidation tracker is
        // started on it. The callbacks run last, so they see a database that is fully set up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text-search sync triggers are dropped before any migration step runs. None of the
        // CREATE statements above defines a virtual table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected description of login_record and compares it with what TableInfo.read
        // finds on disk. In each column, true marks NOT NULL, and the integer is the position in
        // the primary key: 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsLoginRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsLoginRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRecord.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRecord.put("nick", new TableInfo.Column("nick", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRecord.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRecord.put("openid", new TableInfo.Column("openid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginRecord.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginRecord = new TableInfo("login_record", _columnsLoginRecord, _foreignKeysLoginRecord, _indicesLoginRecord);
        final TableInfo _existingLoginRecord = TableInfo.read(_db, "login_record");
        // The first table that differs ends validation. The failure message prints both the
        // expected and the found layout to show the mismatch.
        if (! _infoLoginRecord.equals(_existingLoginRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "login_record(com.tencent.start.db.LoginRecord).\n"
                  + " Expected:\n" + _infoLoginRecord + "\n"
                  + " Found:\n" + _existingLoginRecord);
        }
        // The capacity 29 is the number of game_info columns. Any column added to the CREATE
        // statement must also be added here, or the expected and found layouts will differ.
        final HashMap<String, TableInfo.Column> _columnsGameInfo = new HashMap<String, TableInfo.Column>(29);
        _columnsGameInfo.put("game_id", new TableInfo.Column("game_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("icon_image", new TableInfo.Column("icon_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("login_type", new TableInfo.Column("login_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("image_base_url", new TableInfo.Column("image_base_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("icon_set", new TableInfo.Column("icon_set", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("skip_payment", new TableInfo.Column("skip_payment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("show_tag_bit", new TableInfo.Column("show_tag_bit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("free_tag_start_ts", new TableInfo.Column("free_tag_start_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("free_tag_end_ts", new TableInfo.Column("free_tag_end_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("develop_company", new TableInfo.Column("develop_company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("operator_company", new TableInfo.Column("operator_company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("max_controller_count", new TableInfo.Column("max_controller_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("extension_type", new TableInfo.Column("extension_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("subscribe_mode", new TableInfo.Column("subscribe_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("play_time_left", new TableInfo.Column("play_time_left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("is_my_game", new TableInfo.Column("is_my_game", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("gaming_enable", new TableInfo.Column("gaming_enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("ext_info", new TableInfo.Column("ext_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("mb_enable", new TableInfo.Column("mb_enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("permission_type", new TableInfo.Column("permission_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("try_time", new TableInfo.Column("try_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("permission_value", new TableInfo.Column("permission_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameInfo = new TableInfo("game_info", _columnsGameInfo, _foreignKeysGameInfo, _indicesGameInfo);
        final TableInfo _existingGameInfo = TableInfo.read(_db, "game_info");
        // The game_info check is reached only when login_record matched, because the earlier
        // return stops at the first mismatch.
        if (! _infoGameInfo.equals(_existingGameInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "game_info(com.tencent.start.db.GameInfo).\n"
                  + " Expected:\n" + _infoGameInfo + "\n"
                  + " Found:\n" + _existingGameInfo);
        }
        // start_kv is a plain key/value table: s_key is primary-key position 1, and s_value sits
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsStartKv = new HashMap<String, TableInfo.Column>(2);
        _columnsStartKv.put("s_key", new TableInfo.Column("s_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartKv.put("s_value", new TableInfo.Column("s_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStartKv = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStartKv = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStartKv = new TableInfo("start_kv", _columnsStartKv, _foreignKeysStartKv, _indicesStartKv);
        final TableInfo _existingStartKv = TableInfo.read(_db, "start_kv");
        if (! _infoStartKv.equals(_existingStartKv)) {
          return new RoomOpenHelper.ValidationResult(false, "start_kv(com.tencent.start.db.KVStorageInfo).\n"
                  + " Expected:\n" + _infoStartKv + "\n"
                  + " Found:\n" + _existingStartKv);
        }
        // Reached only after all three tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5df03b8748f5ed6b7a316727b3d51358", "2f946ae3b77d324139fca4a060f5723e");
    // The callback is wrapped in a configuration that carries the database name from Room's
    // configuration. The factory supplied in that configuration picks the concrete SQLite helper
    // that gets returned.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so the tracker watches only the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "login_record","game_info","start_kv");
  }

  @Override
  public void clearAllTables() {
    // The base class refuses to run this on the main thread, because the deletes and VACUUM below
    // can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETE statements share one transaction. If any of them throws,
      // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back
      // every table.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `login_record`");
      _db.execSQL("DELETE FROM `game_info`");
      _db.execSQL("DELETE FROM `start_kv`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full checkpoint moves write-ahead-log pages into the main
      // file, and VACUUM then rebuilds it to release the freed space. VACUUM is skipped while an
      // outer transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so Room
    // can check, when the database is built, that those converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GameInfoDao.class, GameInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LoginRecordDao.class, LoginRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KvStorageDao.class, KvStorageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GameInfoDao getGameInfoDao() {
    // Double-checked locking: the fast path returns an existing instance without locking. Inside
    // the lock the null check is repeated, so two threads racing here still create only one
    // GameInfoDaoImpl.
    if (_gameInfoDao != null) {
      return _gameInfoDao;
    } else {
      synchronized(this) {
        if(_gameInfoDao == null) {
          _gameInfoDao = new GameInfoDaoImpl(this);
        }
        return _gameInfoDao;
      }
    }
  }

  @Override
  public LoginRecordDao getLoginRecordDao() {
    // Same double-checked pattern: at most one LoginRecordDaoImpl is created, and every caller
    // gets the same instance.
    if (_loginRecordDao != null) {
      return _loginRecordDao;
    } else {
      synchronized(this) {
        if(_loginRecordDao == null) {
          _loginRecordDao = new LoginRecordDaoImpl(this);
        }
        return _loginRecordDao;
      }
    }
  }

  @Override
  public KvStorageDao getKvStorageDao() {
    // Same double-checked pattern: at most one KvStorageDaoImpl is created, and every caller gets
    // the same instance.
    if (_kvStorageDao != null) {
      return _kvStorageDao;
    } else {
      synchronized(this) {
        if(_kvStorageDao == null) {
          _kvStorageDao = new KvStorageDaoImpl(this);
        }
        return _kvStorageDao;
      }
    }
  }
}
