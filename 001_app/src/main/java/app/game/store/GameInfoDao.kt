package app.game.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * The games kept in game_info (GameInfoDaoImpl carries it out).
 */
@Dao
interface GameInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg gameInfo: GameInfo)

    @Update
    fun update(gameInfo: GameInfo)

    @Query("SELECT * FROM game_info WHERE game_id = :id")
    fun findById(id: String): GameInfo?

    @Query("SELECT * FROM game_info")
    fun getAll(): List<GameInfo>
}
