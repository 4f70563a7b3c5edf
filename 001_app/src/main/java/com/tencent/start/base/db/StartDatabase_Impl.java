/*
 * Room database implementation for three tables: login_record, game_info and start_kv.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates the
 * schema at version 1, while createInvalidationTracker watches the same three tables for changes.
 * The three DAO getters each build one implementation lazily, hand it this database and cache it
 * in a volatile field under a lock. clearAllTables empties the tables in one transaction, then
 * checkpoints and vacuums the file. Table names repeat across several methods and must be kept in
 * step when the schema changes.
 */
package com.tencent.start.base.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.game.store.GameInfoDao;
import app.game.store.GameInfoDaoImpl;
import dao.KvStorageDao;
import dao.KvStorageDaoImpl;
import dao.LoginRecordDao;
import dao.LoginRecordDaoImpl;

@SuppressWarnings("all")
public final class StartDatabase_Impl extends StartDatabase {
	/**
	 * Cached DAO, null until loginRecordDao() first runs; volatile so a thread that skips the lock
	 * in the getter still sees a fully built object.
	 */
	public volatile LoginRecordDao loginRecordDao;

	/**
	 * Cached by gameInfoDao() under the same lazy, volatile scheme.
	 */
	public volatile GameInfoDao gameInfoDao;

	/**
	 * Cached by kvStorageDao() under the same lazy, volatile scheme.
	 */
	public volatile KvStorageDao kvStorageDao;

	/**
	 * Rows are deleted but tables and the room_master_table row stay, so the next open still
	 * passes validation.
	 */
	@Override
	public void clearAllTables() {
		// Throws when called on the main thread unless the configuration allows main-thread
		// queries, since the deletes and VACUUM below can block.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// The three DELETEs share one transaction, so if one throws, setTransactionSuccessful
			// is skipped and none of the deletions take effect.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `login_record`");
			_db.execSQL("DELETE FROM `game_info`");
			_db.execSQL("DELETE FROM `start_kv`");
			super.setTransactionSuccessful();
		} finally {
			// In finally so the transaction always closes; without the success mark it rolls back.
			super.endTransaction();
			// A FULL WAL checkpoint copies the write-ahead log into the main database file first,
			// so the VACUUM below works on the current contents and can shrink the file.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite cannot VACUUM inside a transaction; if the caller held an outer transaction,
			// endTransaction above closed only the nested one, so the vacuum is skipped.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		// Empty maps: no table is backed by an FTS shadow table and no views exist, so tracking
		// covers only the listed tables.
		final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
		// These names must match the tables created in createAllTables.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "login_record", "game_info", "start_kv");
	}

	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// Delegate(1) sets the schema version; raising it needs a migration from the configuration
		// or a destructive fallback, since getAutoMigrations supplies none.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("CREATE TABLE IF NOT EXISTS `login_record` (`id` TEXT NOT NULL, `platform` TEXT NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `openid` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `game_info` (`game_id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon_image` TEXT NOT NULL, `type` INTEGER NOT NULL, `login_type` INTEGER NOT NULL, `service_id` TEXT NOT NULL, `image_base_url` TEXT NOT NULL, `icon_set` TEXT NOT NULL, `skip_payment` INTEGER NOT NULL, `show_tag_bit` INTEGER NOT NULL, `free_tag_start_ts` INTEGER NOT NULL, `open_tag_end_ts` INTEGER NOT NULL, `publish_time` INTEGER NOT NULL, `develop_company` TEXT NOT NULL, `operator_company` TEXT NOT NULL, `category` TEXT NOT NULL, `description` TEXT NOT NULL, `max_controller_count` INTEGER NOT NULL, `extension_type` TEXT NOT NULL, `subscribe_mode` INTEGER NOT NULL, `play_time_left` INTEGER NOT NULL, `is_my_game` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `gaming_enable` INTEGER NOT NULL, `mb_enable` INTEGER NOT NULL, `ext_info` TEXT NOT NULL, `permission_type` INTEGER NOT NULL, `try_time` INTEGER NOT NULL, `permission_value` INTEGER NOT NULL, `paid_time_left` INTEGER NOT NULL, `consumption_factor` REAL NOT NULL, `consumption_discount_factor` REAL NOT NULL, `consumption_discount_end_time` INTEGER NOT NULL, `game_level` INTEGER NOT NULL, `recomm_rate` TEXT NOT NULL, `reserve_client_types` TEXT NOT NULL, `available_client_types` TEXT NOT NULL, `image_banner` TEXT NOT NULL, `image_portrait` TEXT NOT NULL, `image_landscape` TEXT NOT NULL, `real_status` INTEGER NOT NULL, `free_tag_end_ts` INTEGER NOT NULL, `open_tag_start_ts` INTEGER NOT NULL, `is_pc_mobile_cross_play` INTEGER NOT NULL, `game_platid` INTEGER NOT NULL, `allow_pre` INTEGER NOT NULL, PRIMARY KEY(`game_id`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `start_kv` (`s_key` TEXT NOT NULL, `s_value` TEXT NOT NULL, PRIMARY KEY(`s_key`))");
				// room_master_table holds a single row, id 42, which INSERT OR REPLACE overwrites
				// rather than duplicates; its hash string is the same one passed as the first hash
				// at the end of this delegate.
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7dcfa218ad32f09aa4ef67224670927')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `login_record`");
				_db.execSQL("DROP TABLE IF EXISTS `game_info`");
				_db.execSQL("DROP TABLE IF EXISTS `start_kv`");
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
				// mDatabase is set before the invalidation tracker is initialised and before
				// callbacks run, so both work against the open database.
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
				// Removes FTS sync triggers before any migration step touches the tables.
				DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				final HashMap<String, TableInfo.Column> _columnsLoginRecord = new HashMap<>(6);
				// Column arguments: name, SQL type, NOT NULL flag, position in the primary key (1
				// for the first key column, 0 for none), no default, and entity origin. So id is
				// TEXT NOT NULL and the whole key, matching PRIMARY KEY(`id`) above.
				_columnsLoginRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsLoginRecord.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsLoginRecord.put("nick", new TableInfo.Column("nick", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsLoginRecord.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsLoginRecord.put("openid", new TableInfo.Column("openid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsLoginRecord.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysLoginRecord = new HashSet<>(0);
				final HashSet<TableInfo.Index> _indicesLoginRecord = new HashSet<>(0);
				// No foreign keys or indices are expected for this table.
				final TableInfo _infoLoginRecord = new TableInfo("login_record", _columnsLoginRecord, _foreignKeysLoginRecord, _indicesLoginRecord);
				final TableInfo _existingLoginRecord = TableInfo.read(_db, "login_record");
				// A column missing from the file, or one with another type, nullability or key
				// position, makes the two TableInfo values unequal.
				if (! _infoLoginRecord.equals(_existingLoginRecord)) {
					return new RoomOpenHelper.ValidationResult(false, "login_record(com.tencent.start.base.db.LoginRecord).\n"
							+ " Expected:\n" + _infoLoginRecord + "\n"
							+ " Found:\n" + _existingLoginRecord);
				}
				// 46 columns, the same count as in the CREATE TABLE for game_info; a new column
				// must be added in both places with the same type and flags.
				final HashMap<String, TableInfo.Column> _columnsGameInfo = new HashMap<>(46);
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
				_columnsGameInfo.put("open_tag_end_ts", new TableInfo.Column("open_tag_end_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
				_columnsGameInfo.put("mb_enable", new TableInfo.Column("mb_enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("ext_info", new TableInfo.Column("ext_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("permission_type", new TableInfo.Column("permission_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("try_time", new TableInfo.Column("try_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("permission_value", new TableInfo.Column("permission_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("paid_time_left", new TableInfo.Column("paid_time_left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				// The two consumption factors are the only REAL columns; every other number in
				// this table is INTEGER.
				_columnsGameInfo.put("consumption_factor", new TableInfo.Column("consumption_factor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("consumption_discount_factor", new TableInfo.Column("consumption_discount_factor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("consumption_discount_end_time", new TableInfo.Column("consumption_discount_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("game_level", new TableInfo.Column("game_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("recomm_rate", new TableInfo.Column("recomm_rate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("reserve_client_types", new TableInfo.Column("reserve_client_types", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("available_client_types", new TableInfo.Column("available_client_types", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("image_banner", new TableInfo.Column("image_banner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("image_portrait", new TableInfo.Column("image_portrait", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("image_landscape", new TableInfo.Column("image_landscape", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("real_status", new TableInfo.Column("real_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("free_tag_end_ts", new TableInfo.Column("free_tag_end_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("open_tag_start_ts", new TableInfo.Column("open_tag_start_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("is_pc_mobile_cross_play", new TableInfo.Column("is_pc_mobile_cross_play", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("game_platid", new TableInfo.Column("game_platid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGameInfo.put("allow_pre", new TableInfo.Column("allow_pre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysGameInfo = new HashSet<>(0);
				final HashSet<TableInfo.Index> _indicesGameInfo = new HashSet<>(0);
				final TableInfo _infoGameInfo = new TableInfo("game_info", _columnsGameInfo, _foreignKeysGameInfo, _indicesGameInfo);
				final TableInfo _existingGameInfo = TableInfo.read(_db, "game_info");
				if (! _infoGameInfo.equals(_existingGameInfo)) {
					return new RoomOpenHelper.ValidationResult(false, "game_info(com.tencent.start.base.db.GameInfo).\n"
							+ " Expected:\n" + _infoGameInfo + "\n"
							+ " Found:\n" + _existingGameInfo);
				}
				// s_key is the primary key, so each key holds at most one s_value row.
				final HashMap<String, TableInfo.Column> _columnsStartKV = new HashMap<>(2);
				_columnsStartKV.put("s_key", new TableInfo.Column("s_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsStartKV.put("s_value", new TableInfo.Column("s_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysStartKV = new HashSet<>(0);
				final HashSet<TableInfo.Index> _indicesStartKV = new HashSet<>(0);
				final TableInfo _infoStartKV = new TableInfo("start_kv", _columnsStartKV, _foreignKeysStartKV, _indicesStartKV);
				final TableInfo _existingStartKV = TableInfo.read(_db, "start_kv");
				if (! _infoStartKV.equals(_existingStartKV)) {
					return new RoomOpenHelper.ValidationResult(false, "start_kv(com.tencent.start.base.db.KVStorageInfo).\n"
							+ " Expected:\n" + _infoStartKV + "\n"
							+ " Found:\n" + _existingStartKV);
				}
				// Reached only when all three tables match their expected shape.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "d7dcfa218ad32f09aa4ef67224670927", "460796e864792ef80d3f33b8359cadb5");
		// The helper takes its context, file name and factory from the configuration, while the
		// callback above drives create, migrate, open and validate.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public GameInfoDao gameInfoDao() {
		if (gameInfoDao != null) {
			return gameInfoDao;
		} else {
			synchronized(this) {
				if (gameInfoDao == null) {
					gameInfoDao = new GameInfoDaoImpl(this);
				}
				return gameInfoDao;
			}
		}
	}

	@Override
	public KvStorageDao kvStorageDao() {
		if (kvStorageDao != null) {
			return kvStorageDao;
		} else {
			// Same double-checked pattern as gameInfoDao().
			synchronized(this) {
				if (kvStorageDao == null) {
					kvStorageDao = new KvStorageDaoImpl(this);
				}
				return kvStorageDao;
			}
		}
	}

	@Override
	public LoginRecordDao loginRecordDao() {
		if (loginRecordDao != null) {
			return loginRecordDao;
		} else {
			// Same double-checked pattern as gameInfoDao().
			synchronized(this) {
				if (loginRecordDao == null) {
					loginRecordDao = new LoginRecordDaoImpl(this);
				}
				return loginRecordDao;
			}
		}
	}

	@Override
	public List<Migration> getAutoMigrations(
			@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
		// No automatic migrations are declared, so every version change must come from migrations
		// supplied in the configuration.
		return Arrays.asList();
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
			) {
		// Empty because no auto-migration specs are needed.
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
		return _autoMigrationSpecsSet;
	}

	@Override
	public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		// Maps each DAO interface to the converter classes its implementation reports, so the
		// database can check that the converters those DAOs need were supplied.
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
		_typeConvertersMap.put(LoginRecordDao.class, LoginRecordDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(GameInfoDao.class, GameInfoDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(KvStorageDao.class, KvStorageDaoImpl.getRequiredConverters());
		return _typeConvertersMap;
	}
}
