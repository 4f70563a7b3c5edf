package app.game.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per shortcut id; iconImage is stored as a string.
 */
@Entity(tableName = "shortcut_item")
data class ShortcutItem(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "icon_image")
    val iconImage: String
)
