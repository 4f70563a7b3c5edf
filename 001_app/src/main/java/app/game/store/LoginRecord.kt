package app.game.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per account id, holding the profile, openid and token for that login.
 */
@Entity(tableName = "login_record")
data class LoginRecord(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "platform")
    val platform: String,

    @ColumnInfo(name = "nick")
    val nick: String,

    @ColumnInfo(name = "avatar")
    val avatar: String,

    @ColumnInfo(name = "openid")
    val openId: String,

    @ColumnInfo(name = "token")
    val accessToken: String
)
