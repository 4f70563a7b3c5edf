/*
 * Stores and loads GameInfo records in the game_info table of a Room database, mapping the same 46
 * columns in both directions. The constructor builds two write adapters once. insert binds each
 * object into an INSERT OR REPLACE statement, and update binds it into an UPDATE keyed on game_id;
 * each method runs inside its own transaction. findById and getAll take a pooled query, find every
 * column index by name, copy each row field by field into a new GameInfo through its positional
 * constructor, and then close the cursor and release the query. Several places share one fixed
 * column order: the two SQL strings, the bind positions, the cursor index lookups and the
 * constructor argument order. Adding or moving a column means changing all of them together.
 */
package app.game.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements GameInfoDao against one RoomDatabase and caches nothing between calls. Every read
 * goes to the table, so two findById calls for the same id can return different objects if a write
 * happens between them.
 */
public final class GameInfoDaoImpl implements GameInfoDao {
  /**
   * Both adapters are built on this same instance, so the statements they run join the
   * transactions that insert and update open on it.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the per-object binding. insert reuses it for every
   * element of its varargs array.
   */
  public final EntityInsertionAdapter<GameInfo> __insertionAdapterOfGameInfo;

  /**
   * Despite the name of its base type, only an UPDATE is defined here. Each call to handle binds
   * one object and runs that statement once.
   */
  public final EntityDeletionOrUpdateAdapter<GameInfo> __updateAdapterOfGameInfo;

  /**
   * Only stores the database and creates the two adapters. No SQL is executed here; statements are
   * prepared from createQuery when an adapter is first used.
   */
  public GameInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the two things the base adapter needs: the SQL text, and how
    // to fill its placeholders from a GameInfo.
    this.__insertionAdapterOfGameInfo = new EntityInsertionAdapter<GameInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing one on a uniqueness constraint
        // deletes the old row and writes the new one. Repeated inserts of the same game therefore
        // act as an upsert instead of failing. The order of the column names fixes the placeholder
        // positions used in bind: the Nth name receives position N.
        return "INSERT OR REPLACE INTO `game_info` (`game_id`,`name`,`icon_image`,`type`,`login_type`,`service_id`,`image_base_url`,`icon_set`,`skip_payment`,`show_tag_bit`,`free_tag_start_ts`,`open_tag_end_ts`,`publish_time`,`develop_company`,`operator_company`,`category`,`description`,`max_controller_count`,`extension_type`,`subscribe_mode`,`play_time_left`,`is_my_game`,`modify_time`,`gaming_enable`,`mb_enable`,`ext_info`,`permission_type`,`try_time`,`permission_value`,`paid_time_left`,`consumption_factor`,`consumption_discount_factor`,`consumption_discount_end_time`,`game_level`,`recomm_rate`,`reserve_client_types`,`available_client_types`,`image_banner`,`image_portrait`,`image_landscape`,`real_status`,`free_tag_end_ts`,`open_tag_start_ts`,`is_pc_mobile_cross_play`,`game_platid`,`allow_pre`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all 46 placeholders from one object, using 1-based positions that follow the column
      // list above. For a game whose name is null, position 2 gets NULL and the name column is
      // stored as NULL. Reference-typed getters are checked for null first because bindString does
      // not accept a null value. Primitive getters are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameInfo value) {
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconImage());
        }
        // type and login_type come from primitive getters, so this adapter never writes NULL into
        // these columns.
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getLoginType());
        if (value.getServiceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceId());
        }
        if (value.getImageBaseUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageBaseUrl());
        }
        if (value.getIconSet() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIconSet());
        }
        // The integer values from position 9 through 13 are all bound with bindLong whatever their
        // Java width. An int getter is widened to 64 bits with no change in value.
        stmt.bindLong(9, value.getSkipPayment());
        stmt.bindLong(10, value.getShowTagBit());
        stmt.bindLong(11, value.getFreeTagStartTs());
        stmt.bindLong(12, value.getOpenTagEndTs());
        stmt.bindLong(13, value.getPublishTime());
        if (value.getDevelopCompany() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDevelopCompany());
        }
        if (value.getOperatorCompany() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOperatorCompany());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        stmt.bindLong(18, value.getMaxControllerCount());
        if (value.getExtensionType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExtensionType());
        }
        stmt.bindLong(20, value.getSubscribeMode());
        stmt.bindLong(21, value.getPlayTimeLeft());
        stmt.bindLong(22, value.getIsMyGame());
        stmt.bindLong(23, value.getModifyTime());
        stmt.bindLong(24, value.getGamingEnable());
        stmt.bindLong(25, value.getMbEnable());
        if (value.getExtInfo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExtInfo());
        }
        stmt.bindLong(27, value.getPermissionType());
        stmt.bindLong(28, value.getTryTime());
        stmt.bindLong(29, value.getPermissionValue());
        stmt.bindLong(30, value.getPaidTimeLeft());
        // Positions 31 and 32 are the only floating-point values and are bound with bindDouble.
        // The readers below take them back with getFloat, so only float precision survives a round
        // trip through the table.
        stmt.bindDouble(31, value.getConsumptionFactor());
        stmt.bindDouble(32, value.getConsumptionDiscountFactor());
        stmt.bindLong(33, value.getConsumptionDiscountEndTime());
        stmt.bindLong(34, value.getGameLevel());
        // Positions 35 to 40 follow the same null rule as the earlier strings. An empty Java
        // string is stored as an empty string, not as NULL, because only a Java null takes the
        // bindNull branch.
        if (value.getRecommRate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRecommRate());
        }
        if (value.getReserveClientTypes() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getReserveClientTypes());
        }
        if (value.getAvailableClientTypes() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getAvailableClientTypes());
        }
        if (value.getImageBanner() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getImageBanner());
        }
        if (value.getImagePortrait() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getImagePortrait());
        }
        if (value.getImageLandscape() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getImageLandscape());
        }
        // The last six values fill positions 41 to 46. Position 46 is the final placeholder, so a
        // new column means extending both the SQL column list and this sequence by one.
        stmt.bindLong(41, value.getRealStatus());
        stmt.bindLong(42, value.getFreeTagEndTs());
        stmt.bindLong(43, value.getOpenTagStartTs());
        stmt.bindLong(44, value.getIsPcMobileCrossPlay());
        stmt.bindLong(45, value.getGamePlatid());
        stmt.bindLong(46, value.getAllowPre());
      }
    };
    // Builds the adapter used by update. Its single statement is rebound from the given object on
    // every call.
    this.__updateAdapterOfGameInfo = new EntityDeletionOrUpdateAdapter<GameInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement alone: its own changes are
        // undone and an exception is raised, which leaves update before the transaction is marked
        // successful. The SET list rewrites every column, game_id included, and placeholder 47 in
        // the WHERE clause selects the row.
        return "UPDATE OR ABORT `game_info` SET `game_id` = ?,`name` = ?,`icon_image` = ?,`type` = ?,`login_type` = ?,`service_id` = ?,`image_base_url` = ?,`icon_set` = ?,`skip_payment` = ?,`show_tag_bit` = ?,`free_tag_start_ts` = ?,`open_tag_end_ts` = ?,`publish_time` = ?,`develop_company` = ?,`operator_company` = ?,`category` = ?,`description` = ?,`max_controller_count` = ?,`extension_type` = ?,`subscribe_mode` = ?,`play_time_left` = ?,`is_my_game` = ?,`modify_time` = ?,`gaming_enable` = ?,`mb_enable` = ?,`ext_info` = ?,`permission_type` = ?,`try_time` = ?,`permission_value` = ?,`paid_time_left` = ?,`consumption_factor` = ?,`consumption_discount_factor` = ?,`consumption_discount_end_time` = ?,`game_level` = ?,`recomm_rate` = ?,`reserve_client_types` = ?,`available_client_types` = ?,`image_banner` = ?,`image_portrait` = ?,`image_landscape` = ?,`real_status` = ?,`free_tag_end_ts` = ?,`open_tag_start_ts` = ?,`is_pc_mobile_cross_play` = ?,`game_platid` = ?,`allow_pre` = ? WHERE `game_id` = ?";
      }

      // Binds positions 1 to 46 exactly as the insertion adapter does, then position 47 for the
      // WHERE clause. Keeping positions 1 to 46 identical in both binders is what makes one object
      // map to the same column values on insert and on update.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameInfo value) {
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconImage());
        }
        // As in the insertion adapter, primitive getters are bound without a null check, so an
        // update never sets these columns to NULL.
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getLoginType());
        if (value.getServiceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceId());
        }
        if (value.getImageBaseUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageBaseUrl());
        }
        if (value.getIconSet() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIconSet());
        }
        stmt.bindLong(9, value.getSkipPayment());
        stmt.bindLong(10, value.getShowTagBit());
        stmt.bindLong(11, value.getFreeTagStartTs());
        stmt.bindLong(12, value.getOpenTagEndTs());
        stmt.bindLong(13, value.getPublishTime());
        if (value.getDevelopCompany() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDevelopCompany());
        }
        if (value.getOperatorCompany() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOperatorCompany());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        stmt.bindLong(18, value.getMaxControllerCount());
        if (value.getExtensionType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExtensionType());
        }
        stmt.bindLong(20, value.getSubscribeMode());
        stmt.bindLong(21, value.getPlayTimeLeft());
        stmt.bindLong(22, value.getIsMyGame());
        stmt.bindLong(23, value.getModifyTime());
        stmt.bindLong(24, value.getGamingEnable());
        stmt.bindLong(25, value.getMbEnable());
        if (value.getExtInfo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExtInfo());
        }
        stmt.bindLong(27, value.getPermissionType());
        stmt.bindLong(28, value.getTryTime());
        stmt.bindLong(29, value.getPermissionValue());
        stmt.bindLong(30, value.getPaidTimeLeft());
        // Same double binding as on insert. A value that went through findById or getAll first has
        // already been narrowed to float before it is written back here.
        stmt.bindDouble(31, value.getConsumptionFactor());
        stmt.bindDouble(32, value.getConsumptionDiscountFactor());
        stmt.bindLong(33, value.getConsumptionDiscountEndTime());
        stmt.bindLong(34, value.getGameLevel());
        if (value.getRecommRate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRecommRate());
        }
        if (value.getReserveClientTypes() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getReserveClientTypes());
        }
        if (value.getAvailableClientTypes() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getAvailableClientTypes());
        }
        if (value.getImageBanner() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getImageBanner());
        }
        if (value.getImagePortrait() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getImagePortrait());
        }
        if (value.getImageLandscape() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getImageLandscape());
        }
        stmt.bindLong(41, value.getRealStatus());
        stmt.bindLong(42, value.getFreeTagEndTs());
        stmt.bindLong(43, value.getOpenTagStartTs());
        stmt.bindLong(44, value.getIsPcMobileCrossPlay());
        stmt.bindLong(45, value.getGamePlatid());
        stmt.bindLong(46, value.getAllowPre());
        // Position 47 uses the object's own game_id, so the row is found by the key the object
        // already carries, and game_id is set to that same value. An object with id g1 yields SET
        // game_id = 'g1' ... WHERE game_id = 'g1'. With a null id the comparison game_id = NULL is
        // never true in SQL, so no row changes.
        if (value.getGameId() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getGameId());
        }
      }
    };
  }

  /**
   * Writes any number of objects, including zero, as one unit inside a single transaction. If the
   * third of three fails, the first two are rolled back too. An empty array still opens and
   * commits an empty transaction.
   */
  @Override
  public void insert(final GameInfo... gameInfo) {
    // Throws if the caller is inside a suspending, coroutine-based Room transaction, where this
    // blocking call would run outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    // Beginning the transaction before the try means the finally block only ends a transaction
    // that actually started.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element, in array order. If two
      // elements collide on a unique key, the later one replaces the earlier, so the last one is
      // what remains stored.
      __insertionAdapterOfGameInfo.insert(gameInfo);
      // Reached only when every element was written. An exception from insert skips this call, so
      // the transaction ends unmarked and is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths: it commits when the transaction was marked successful and rolls back
      // otherwise. It must pair with beginTransaction, or the connection stays inside an open
      // transaction.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row whose game_id equals the object's own. If no row matches, nothing
   * changes and no error is raised, because the affected-row count from handle is not returned to
   * the caller.
   */
  @Override
  public void update(final GameInfo gameInfo) {
    __db.assertNotSuspendingTransaction();
    // If the caller already holds a transaction on this database, this one nests inside it. Its
    // changes are committed only when the outer transaction commits.
    __db.beginTransaction();
    try {
      // handle binds this object through the update adapter's bind method and executes the
      // statement once.
      __updateAdapterOfGameInfo.handle(gameInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the game whose game_id equals id, or null when no row has that id. Each call builds a
   * fresh GameInfo. If several rows shared the id, only the first row the cursor yields is used.
   */
  @Override
  public GameInfo findById(final String id) {
    // SELECT * returns every column of the table. The mapping below reads only the 46 named
    // columns, each located by name.
    final String _sql = "SELECT * FROM game_info WHERE game_id=?";
    // acquire takes a query object from Room's pool, sized for one argument. The release in the
    // finally block hands it back so the pooled instance can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL instead of being rejected. Because game_id = NULL is never
    // true, the query then matches no row and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The same coroutine-transaction check as in the write methods, made before the query runs.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied, and null means no
    // cancellation signal. The cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, not by position, so the mapping does not depend on the
      // table's physical column order. A column missing from the result makes
      // getColumnIndexOrThrow throw instead of silently reading the wrong data.
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_type");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
      final int _cursorIndexOfImageBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_base_url");
      final int _cursorIndexOfIconSet = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_set");
      final int _cursorIndexOfSkipPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_payment");
      final int _cursorIndexOfShowTagBit = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tag_bit");
      final int _cursorIndexOfFreeTagStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "free_tag_start_ts");
      final int _cursorIndexOfOpenTagEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_tag_end_ts");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDevelopCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "develop_company");
      final int _cursorIndexOfOperatorCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_company");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMaxControllerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_controller_count");
      final int _cursorIndexOfExtensionType = CursorUtil.getColumnIndexOrThrow(_cursor, "extension_type");
      final int _cursorIndexOfSubscribeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe_mode");
      final int _cursorIndexOfPlayTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_left");
      final int _cursorIndexOfIsMyGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_game");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
      final int _cursorIndexOfGamingEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "gaming_enable");
      final int _cursorIndexOfMbEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "mb_enable");
      final int _cursorIndexOfExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_info");
      final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_type");
      final int _cursorIndexOfTryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "try_time");
      final int _cursorIndexOfPermissionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_value");
      final int _cursorIndexOfPaidTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_time_left");
      final int _cursorIndexOfConsumptionFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_factor");
      final int _cursorIndexOfConsumptionDiscountFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_discount_factor");
      final int _cursorIndexOfConsumptionDiscountEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_discount_end_time");
      final int _cursorIndexOfGameLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "game_level");
      final int _cursorIndexOfRecommRate = CursorUtil.getColumnIndexOrThrow(_cursor, "recomm_rate");
      final int _cursorIndexOfReserveClientTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve_client_types");
      final int _cursorIndexOfAvailableClientTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "available_client_types");
      final int _cursorIndexOfImageBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "image_banner");
      final int _cursorIndexOfImagePortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "image_portrait");
      final int _cursorIndexOfImageLandscape = CursorUtil.getColumnIndexOrThrow(_cursor, "image_landscape");
      final int _cursorIndexOfRealStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "real_status");
      final int _cursorIndexOfFreeTagEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "free_tag_end_ts");
      final int _cursorIndexOfOpenTagStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_tag_start_ts");
      final int _cursorIndexOfIsPcMobileCrossPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pc_mobile_cross_play");
      final int _cursorIndexOfGamePlatid = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platid");
      final int _cursorIndexOfAllowPre = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_pre");
      final GameInfo _result;
      // moveToFirst returns false on an empty result; that is the not-found case, which produces
      // null below.
      if (_cursor.moveToFirst()) {
        final String _tmpGameId;
        // Each string column is checked with isNull first, so a stored NULL becomes a Java null
        // instead of depending on what getString returns for it.
        if (_cursor.isNull(_cursorIndexOfGameId)) {
          _tmpGameId = null;
        } else {
          _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpIconImage;
        if (_cursor.isNull(_cursorIndexOfIconImage)) {
          _tmpIconImage = null;
        } else {
          _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
        }
        final int _tmpType;
        // Primitive columns are read without a null check. For a NULL value, the Cursor contract
        // leaves the returned number to the implementation, so these columns are expected to hold
        // values. Rows written by the adapters above always have them, since those positions are
        // bound with bindLong or bindDouble.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpLoginType;
        _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        final String _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        final String _tmpImageBaseUrl;
        if (_cursor.isNull(_cursorIndexOfImageBaseUrl)) {
          _tmpImageBaseUrl = null;
        } else {
          _tmpImageBaseUrl = _cursor.getString(_cursorIndexOfImageBaseUrl);
        }
        final String _tmpIconSet;
        if (_cursor.isNull(_cursorIndexOfIconSet)) {
          _tmpIconSet = null;
        } else {
          _tmpIconSet = _cursor.getString(_cursorIndexOfIconSet);
        }
        final int _tmpSkipPayment;
        _tmpSkipPayment = _cursor.getInt(_cursorIndexOfSkipPayment);
        final int _tmpShowTagBit;
        _tmpShowTagBit = _cursor.getInt(_cursorIndexOfShowTagBit);
        final long _tmpFreeTagStartTs;
        // Columns held in long fields are read with getLong so values beyond int range come back
        // intact. The int fields around them use getInt.
        _tmpFreeTagStartTs = _cursor.getLong(_cursorIndexOfFreeTagStartTs);
        final long _tmpOpenTagEndTs;
        _tmpOpenTagEndTs = _cursor.getLong(_cursorIndexOfOpenTagEndTs);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        final String _tmpDevelopCompany;
        if (_cursor.isNull(_cursorIndexOfDevelopCompany)) {
          _tmpDevelopCompany = null;
        } else {
          _tmpDevelopCompany = _cursor.getString(_cursorIndexOfDevelopCompany);
        }
        final String _tmpOperatorCompany;
        if (_cursor.isNull(_cursorIndexOfOperatorCompany)) {
          _tmpOperatorCompany = null;
        } else {
          _tmpOperatorCompany = _cursor.getString(_cursorIndexOfOperatorCompany);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpMaxControllerCount;
        _tmpMaxControllerCount = _cursor.getInt(_cursorIndexOfMaxControllerCount);
        final String _tmpExtensionType;
        if (_cursor.isNull(_cursorIndexOfExtensionType)) {
          _tmpExtensionType = null;
        } else {
          _tmpExtensionType = _cursor.getString(_cursorIndexOfExtensionType);
        }
        final int _tmpSubscribeMode;
        _tmpSubscribeMode = _cursor.getInt(_cursorIndexOfSubscribeMode);
        final long _tmpPlayTimeLeft;
        _tmpPlayTimeLeft = _cursor.getLong(_cursorIndexOfPlayTimeLeft);
        final int _tmpIsMyGame;
        _tmpIsMyGame = _cursor.getInt(_cursorIndexOfIsMyGame);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        final int _tmpGamingEnable;
        _tmpGamingEnable = _cursor.getInt(_cursorIndexOfGamingEnable);
        final int _tmpMbEnable;
        _tmpMbEnable = _cursor.getInt(_cursorIndexOfMbEnable);
        final String _tmpExtInfo;
        if (_cursor.isNull(_cursorIndexOfExtInfo)) {
          _tmpExtInfo = null;
        } else {
          _tmpExtInfo = _cursor.getString(_cursorIndexOfExtInfo);
        }
        final int _tmpPermissionType;
        _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
        final int _tmpTryTime;
        _tmpTryTime = _cursor.getInt(_cursorIndexOfTryTime);
        final int _tmpPermissionValue;
        _tmpPermissionValue = _cursor.getInt(_cursorIndexOfPermissionValue);
        final int _tmpPaidTimeLeft;
        _tmpPaidTimeLeft = _cursor.getInt(_cursorIndexOfPaidTimeLeft);
        final float _tmpConsumptionFactor;
        // Both consumption factors come back as float, narrowing the double that the adapters
        // store with bindDouble.
        _tmpConsumptionFactor = _cursor.getFloat(_cursorIndexOfConsumptionFactor);
        final float _tmpConsumptionDiscountFactor;
        _tmpConsumptionDiscountFactor = _cursor.getFloat(_cursorIndexOfConsumptionDiscountFactor);
        final long _tmpConsumptionDiscountEndTime;
        _tmpConsumptionDiscountEndTime = _cursor.getLong(_cursorIndexOfConsumptionDiscountEndTime);
        final int _tmpGameLevel;
        _tmpGameLevel = _cursor.getInt(_cursorIndexOfGameLevel);
        final String _tmpRecommRate;
        if (_cursor.isNull(_cursorIndexOfRecommRate)) {
          _tmpRecommRate = null;
        } else {
          _tmpRecommRate = _cursor.getString(_cursorIndexOfRecommRate);
        }
        final String _tmpReserveClientTypes;
        if (_cursor.isNull(_cursorIndexOfReserveClientTypes)) {
          _tmpReserveClientTypes = null;
        } else {
          _tmpReserveClientTypes = _cursor.getString(_cursorIndexOfReserveClientTypes);
        }
        final String _tmpAvailableClientTypes;
        if (_cursor.isNull(_cursorIndexOfAvailableClientTypes)) {
          _tmpAvailableClientTypes = null;
        } else {
          _tmpAvailableClientTypes = _cursor.getString(_cursorIndexOfAvailableClientTypes);
        }
        final String _tmpImageBanner;
        if (_cursor.isNull(_cursorIndexOfImageBanner)) {
          _tmpImageBanner = null;
        } else {
          _tmpImageBanner = _cursor.getString(_cursorIndexOfImageBanner);
        }
        final String _tmpImagePortrait;
        if (_cursor.isNull(_cursorIndexOfImagePortrait)) {
          _tmpImagePortrait = null;
        } else {
          _tmpImagePortrait = _cursor.getString(_cursorIndexOfImagePortrait);
        }
        final String _tmpImageLandscape;
        if (_cursor.isNull(_cursorIndexOfImageLandscape)) {
          _tmpImageLandscape = null;
        } else {
          _tmpImageLandscape = _cursor.getString(_cursorIndexOfImageLandscape);
        }
        final int _tmpRealStatus;
        _tmpRealStatus = _cursor.getInt(_cursorIndexOfRealStatus);
        final long _tmpFreeTagEndTs;
        _tmpFreeTagEndTs = _cursor.getLong(_cursorIndexOfFreeTagEndTs);
        final long _tmpOpenTagStartTs;
        _tmpOpenTagStartTs = _cursor.getLong(_cursorIndexOfOpenTagStartTs);
        final int _tmpIsPcMobileCrossPlay;
        _tmpIsPcMobileCrossPlay = _cursor.getInt(_cursorIndexOfIsPcMobileCrossPlay);
        final int _tmpGamePlatid;
        _tmpGamePlatid = _cursor.getInt(_cursorIndexOfGamePlatid);
        final int _tmpAllowPre;
        _tmpAllowPre = _cursor.getInt(_cursorIndexOfAllowPre);
        // Arguments must follow the constructor's parameter order. Many neighbouring parameters
        // share a type, such as the six strings from recomm_rate to image_landscape, so swapping
        // two would still compile and put values in the wrong fields.
        _result = new GameInfo(_tmpGameId,_tmpName,_tmpIconImage,_tmpType,_tmpLoginType,_tmpServiceId,_tmpImageBaseUrl,_tmpIconSet,_tmpSkipPayment,_tmpShowTagBit,_tmpFreeTagStartTs,_tmpOpenTagEndTs,_tmpPublishTime,_tmpDevelopCompany,_tmpOperatorCompany,_tmpCategory,_tmpDescription,_tmpMaxControllerCount,_tmpExtensionType,_tmpSubscribeMode,_tmpPlayTimeLeft,_tmpIsMyGame,_tmpModifyTime,_tmpGamingEnable,_tmpMbEnable,_tmpExtInfo,_tmpPermissionType,_tmpTryTime,_tmpPermissionValue,_tmpPaidTimeLeft,_tmpConsumptionFactor,_tmpConsumptionDiscountFactor,_tmpConsumptionDiscountEndTime,_tmpGameLevel,_tmpRecommRate,_tmpReserveClientTypes,_tmpAvailableClientTypes,_tmpImageBanner,_tmpImagePortrait,_tmpImageLandscape,_tmpRealStatus,_tmpFreeTagEndTs,_tmpOpenTagStartTs,_tmpIsPcMobileCrossPlay,_tmpGamePlatid,_tmpAllowPre);
      } else {
        // A missing row gives null rather than an exception, so callers of findById have to check
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether the mapping finished or a lookup or read threw, so the cursor is never left
      // open on the error path.
      _cursor.close();
      // Returns the query object to Room's pool. After this it must not be touched, since another
      // query may acquire and rebind it.
      _statement.release();
    }
  }

  /**
   * Returns every stored game as a new list, in whatever order SQLite yields rows, since the query
   * has no ORDER BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<GameInfo> getAll() {
    final String _sql = "SELECT * FROM game_info";
    // The argument count is 0 because this query has no placeholders. The pooled object still has
    // to be released afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor exactly as findById does, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same by-name lookups as in findById, done once before the loop so every row reuses the
      // resolved indices.
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_type");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
      final int _cursorIndexOfImageBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_base_url");
      final int _cursorIndexOfIconSet = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_set");
      final int _cursorIndexOfSkipPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_payment");
      final int _cursorIndexOfShowTagBit = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tag_bit");
      final int _cursorIndexOfFreeTagStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "free_tag_start_ts");
      final int _cursorIndexOfOpenTagEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_tag_end_ts");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDevelopCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "develop_company");
      final int _cursorIndexOfOperatorCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_company");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMaxControllerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_controller_count");
      final int _cursorIndexOfExtensionType = CursorUtil.getColumnIndexOrThrow(_cursor, "extension_type");
      final int _cursorIndexOfSubscribeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe_mode");
      final int _cursorIndexOfPlayTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_left");
      final int _cursorIndexOfIsMyGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_game");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
      final int _cursorIndexOfGamingEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "gaming_enable");
      final int _cursorIndexOfMbEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "mb_enable");
      final int _cursorIndexOfExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_info");
      final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_type");
      final int _cursorIndexOfTryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "try_time");
      final int _cursorIndexOfPermissionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_value");
      final int _cursorIndexOfPaidTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_time_left");
      final int _cursorIndexOfConsumptionFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_factor");
      final int _cursorIndexOfConsumptionDiscountFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_discount_factor");
      final int _cursorIndexOfConsumptionDiscountEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_discount_end_time");
      final int _cursorIndexOfGameLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "game_level");
      final int _cursorIndexOfRecommRate = CursorUtil.getColumnIndexOrThrow(_cursor, "recomm_rate");
      final int _cursorIndexOfReserveClientTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve_client_types");
      final int _cursorIndexOfAvailableClientTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "available_client_types");
      final int _cursorIndexOfImageBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "image_banner");
      final int _cursorIndexOfImagePortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "image_portrait");
      final int _cursorIndexOfImageLandscape = CursorUtil.getColumnIndexOrThrow(_cursor, "image_landscape");
      final int _cursorIndexOfRealStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "real_status");
      final int _cursorIndexOfFreeTagEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "free_tag_end_ts");
      final int _cursorIndexOfOpenTagStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_tag_start_ts");
      final int _cursorIndexOfIsPcMobileCrossPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pc_mobile_cross_play");
      final int _cursorIndexOfGamePlatid = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platid");
      final int _cursorIndexOfAllowPre = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_pre");
      // Sized from getCount, the number of result rows, so the list never has to grow while it is
      // filled.
      final List<GameInfo> _result = new ArrayList<GameInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and reports whether a
      // row exists. The body runs once per row and never on an empty result.
      while(_cursor.moveToNext()) {
        // Each row is mapped with the same rules as in findById: string columns go through isNull,
        // primitive columns are read directly.
        final GameInfo _item;
        final String _tmpGameId;
        if (_cursor.isNull(_cursorIndexOfGameId)) {
          _tmpGameId = null;
        } else {
          _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpIconImage;
        if (_cursor.isNull(_cursorIndexOfIconImage)) {
          _tmpIconImage = null;
        } else {
          _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpLoginType;
        _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        final String _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        final String _tmpImageBaseUrl;
        if (_cursor.isNull(_cursorIndexOfImageBaseUrl)) {
          _tmpImageBaseUrl = null;
        } else {
          _tmpImageBaseUrl = _cursor.getString(_cursorIndexOfImageBaseUrl);
        }
        final String _tmpIconSet;
        if (_cursor.isNull(_cursorIndexOfIconSet)) {
          _tmpIconSet = null;
        } else {
          _tmpIconSet = _cursor.getString(_cursorIndexOfIconSet);
        }
        final int _tmpSkipPayment;
        _tmpSkipPayment = _cursor.getInt(_cursorIndexOfSkipPayment);
        final int _tmpShowTagBit;
        _tmpShowTagBit = _cursor.getInt(_cursorIndexOfShowTagBit);
        final long _tmpFreeTagStartTs;
        _tmpFreeTagStartTs = _cursor.getLong(_cursorIndexOfFreeTagStartTs);
        final long _tmpOpenTagEndTs;
        _tmpOpenTagEndTs = _cursor.getLong(_cursorIndexOfOpenTagEndTs);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        final String _tmpDevelopCompany;
        if (_cursor.isNull(_cursorIndexOfDevelopCompany)) {
          _tmpDevelopCompany = null;
        } else {
          _tmpDevelopCompany = _cursor.getString(_cursorIndexOfDevelopCompany);
        }
        final String _tmpOperatorCompany;
        if (_cursor.isNull(_cursorIndexOfOperatorCompany)) {
          _tmpOperatorCompany = null;
        } else {
          _tmpOperatorCompany = _cursor.getString(_cursorIndexOfOperatorCompany);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpMaxControllerCount;
        _tmpMaxControllerCount = _cursor.getInt(_cursorIndexOfMaxControllerCount);
        final String _tmpExtensionType;
        if (_cursor.isNull(_cursorIndexOfExtensionType)) {
          _tmpExtensionType = null;
        } else {
          _tmpExtensionType = _cursor.getString(_cursorIndexOfExtensionType);
        }
        final int _tmpSubscribeMode;
        _tmpSubscribeMode = _cursor.getInt(_cursorIndexOfSubscribeMode);
        final long _tmpPlayTimeLeft;
        _tmpPlayTimeLeft = _cursor.getLong(_cursorIndexOfPlayTimeLeft);
        final int _tmpIsMyGame;
        _tmpIsMyGame = _cursor.getInt(_cursorIndexOfIsMyGame);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        final int _tmpGamingEnable;
        _tmpGamingEnable = _cursor.getInt(_cursorIndexOfGamingEnable);
        final int _tmpMbEnable;
        _tmpMbEnable = _cursor.getInt(_cursorIndexOfMbEnable);
        final String _tmpExtInfo;
        if (_cursor.isNull(_cursorIndexOfExtInfo)) {
          _tmpExtInfo = null;
        } else {
          _tmpExtInfo = _cursor.getString(_cursorIndexOfExtInfo);
        }
        final int _tmpPermissionType;
        _tmpPermissionType = _cursor.getInt(_cursorIndexOfPermissionType);
        final int _tmpTryTime;
        _tmpTryTime = _cursor.getInt(_cursorIndexOfTryTime);
        final int _tmpPermissionValue;
        _tmpPermissionValue = _cursor.getInt(_cursorIndexOfPermissionValue);
        final int _tmpPaidTimeLeft;
        _tmpPaidTimeLeft = _cursor.getInt(_cursorIndexOfPaidTimeLeft);
        final float _tmpConsumptionFactor;
        _tmpConsumptionFactor = _cursor.getFloat(_cursorIndexOfConsumptionFactor);
        final float _tmpConsumptionDiscountFactor;
        _tmpConsumptionDiscountFactor = _cursor.getFloat(_cursorIndexOfConsumptionDiscountFactor);
        final long _tmpConsumptionDiscountEndTime;
        _tmpConsumptionDiscountEndTime = _cursor.getLong(_cursorIndexOfConsumptionDiscountEndTime);
        final int _tmpGameLevel;
        _tmpGameLevel = _cursor.getInt(_cursorIndexOfGameLevel);
        final String _tmpRecommRate;
        if (_cursor.isNull(_cursorIndexOfRecommRate)) {
          _tmpRecommRate = null;
        } else {
          _tmpRecommRate = _cursor.getString(_cursorIndexOfRecommRate);
        }
        final String _tmpReserveClientTypes;
        if (_cursor.isNull(_cursorIndexOfReserveClientTypes)) {
          _tmpReserveClientTypes = null;
        } else {
          _tmpReserveClientTypes = _cursor.getString(_cursorIndexOfReserveClientTypes);
        }
        final String _tmpAvailableClientTypes;
        if (_cursor.isNull(_cursorIndexOfAvailableClientTypes)) {
          _tmpAvailableClientTypes = null;
        } else {
          _tmpAvailableClientTypes = _cursor.getString(_cursorIndexOfAvailableClientTypes);
        }
        final String _tmpImageBanner;
        if (_cursor.isNull(_cursorIndexOfImageBanner)) {
          _tmpImageBanner = null;
        } else {
          _tmpImageBanner = _cursor.getString(_cursorIndexOfImageBanner);
        }
        final String _tmpImagePortrait;
        if (_cursor.isNull(_cursorIndexOfImagePortrait)) {
          _tmpImagePortrait = null;
        } else {
          _tmpImagePortrait = _cursor.getString(_cursorIndexOfImagePortrait);
        }
        final String _tmpImageLandscape;
        if (_cursor.isNull(_cursorIndexOfImageLandscape)) {
          _tmpImageLandscape = null;
        } else {
          _tmpImageLandscape = _cursor.getString(_cursorIndexOfImageLandscape);
        }
        final int _tmpRealStatus;
        _tmpRealStatus = _cursor.getInt(_cursorIndexOfRealStatus);
        final long _tmpFreeTagEndTs;
        _tmpFreeTagEndTs = _cursor.getLong(_cursorIndexOfFreeTagEndTs);
        final long _tmpOpenTagStartTs;
        _tmpOpenTagStartTs = _cursor.getLong(_cursorIndexOfOpenTagStartTs);
        final int _tmpIsPcMobileCrossPlay;
        _tmpIsPcMobileCrossPlay = _cursor.getInt(_cursorIndexOfIsPcMobileCrossPlay);
        final int _tmpGamePlatid;
        _tmpGamePlatid = _cursor.getInt(_cursorIndexOfGamePlatid);
        final int _tmpAllowPre;
        _tmpAllowPre = _cursor.getInt(_cursorIndexOfAllowPre);
        // The same positional constructor call as in findById. Both mappings have to be changed
        // together whenever a column is added or reordered.
        _item = new GameInfo(_tmpGameId,_tmpName,_tmpIconImage,_tmpType,_tmpLoginType,_tmpServiceId,_tmpImageBaseUrl,_tmpIconSet,_tmpSkipPayment,_tmpShowTagBit,_tmpFreeTagStartTs,_tmpOpenTagEndTs,_tmpPublishTime,_tmpDevelopCompany,_tmpOperatorCompany,_tmpCategory,_tmpDescription,_tmpMaxControllerCount,_tmpExtensionType,_tmpSubscribeMode,_tmpPlayTimeLeft,_tmpIsMyGame,_tmpModifyTime,_tmpGamingEnable,_tmpMbEnable,_tmpExtInfo,_tmpPermissionType,_tmpTryTime,_tmpPermissionValue,_tmpPaidTimeLeft,_tmpConsumptionFactor,_tmpConsumptionDiscountFactor,_tmpConsumptionDiscountEndTime,_tmpGameLevel,_tmpRecommRate,_tmpReserveClientTypes,_tmpAvailableClientTypes,_tmpImageBanner,_tmpImagePortrait,_tmpImageLandscape,_tmpRealStatus,_tmpFreeTagEndTs,_tmpOpenTagStartTs,_tmpIsPcMobileCrossPlay,_tmpGamePlatid,_tmpAllowPre);
        // Items are appended in cursor order, so list order matches the order SQLite returned the
        // rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Tells Room which TypeConverter classes this DAO relies on. The list is empty because every
   * column maps to a String or a primitive that SQLite binds and reads directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
