package app.game.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A game as the platform lists it, one row per game id in game_info. Flags are stored as 0 or 1,
 * lists (category, client types, banner images) as the platform's strings.
 */
@Entity(tableName = "game_info")
data class GameInfo(
    @PrimaryKey
    @ColumnInfo(name = "game_id")
    val gameId: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "icon_image")
    val iconImage: String,

    @ColumnInfo(name = "type")
    val type: Int,

    @ColumnInfo(name = "login_type")
    val loginType: Int,

    @ColumnInfo(name = "service_id")
    val serviceId: String,

    @ColumnInfo(name = "image_base_url")
    val imageBaseUrl: String,

    @ColumnInfo(name = "icon_set")
    val iconSet: String,

    @ColumnInfo(name = "skip_payment")
    val skipPayment: Int,

    @ColumnInfo(name = "show_tag_bit")
    val showTagBit: Int,

    @ColumnInfo(name = "free_tag_start_ts")
    val freeTagStartTs: Long,

    @ColumnInfo(name = "open_tag_end_ts")
    val openTagEndTs: Long,

    @ColumnInfo(name = "publish_time")
    val publishTime: Long,

    @ColumnInfo(name = "develop_company")
    val developCompany: String,

    @ColumnInfo(name = "operator_company")
    val operatorCompany: String,

    @ColumnInfo(name = "category")
    val category: String,

    @ColumnInfo(name = "description")
    val description: String,

    @ColumnInfo(name = "max_controller_count")
    val maxControllerCount: Int,

    @ColumnInfo(name = "extension_type")
    val extensionType: String,

    @ColumnInfo(name = "subscribe_mode")
    val subscribeMode: Int,

    @ColumnInfo(name = "play_time_left")
    val playTimeLeft: Long,

    @ColumnInfo(name = "is_my_game")
    @get:JvmName("getIsMyGame")
    val isMyGame: Int,

    @ColumnInfo(name = "modify_time")
    val modifyTime: Long,

    @ColumnInfo(name = "gaming_enable")
    val gamingEnable: Int,

    @ColumnInfo(name = "mb_enable")
    val mbEnable: Int,

    @ColumnInfo(name = "ext_info")
    val extInfo: String,

    @ColumnInfo(name = "permission_type")
    val permissionType: Int,

    @ColumnInfo(name = "try_time")
    val tryTime: Int,

    @ColumnInfo(name = "permission_value")
    val permissionValue: Int,

    @ColumnInfo(name = "paid_time_left")
    val paidTimeLeft: Int,

    @ColumnInfo(name = "consumption_factor")
    val consumptionFactor: Float,

    @ColumnInfo(name = "consumption_discount_factor")
    val consumptionDiscountFactor: Float,

    @ColumnInfo(name = "consumption_discount_end_time")
    val consumptionDiscountEndTime: Long,

    @ColumnInfo(name = "game_level")
    val gameLevel: Int,

    @ColumnInfo(name = "recomm_rate")
    val recommRate: String,

    @ColumnInfo(name = "reserve_client_types")
    val reserveClientTypes: String,

    @ColumnInfo(name = "available_client_types")
    val availableClientTypes: String,

    @ColumnInfo(name = "image_banner")
    val imageBanner: String,

    @ColumnInfo(name = "image_portrait")
    val imagePortrait: String,

    @ColumnInfo(name = "image_landscape")
    val imageLandscape: String,

    @ColumnInfo(name = "real_status")
    val realStatus: Int,

    @ColumnInfo(name = "free_tag_end_ts")
    val freeTagEndTs: Long,

    @ColumnInfo(name = "open_tag_start_ts")
    val openTagStartTs: Long,

    @ColumnInfo(name = "is_pc_mobile_cross_play")
    @get:JvmName("getIsPcMobileCrossPlay")
    val isPcMobileCrossPlay: Int,

    @ColumnInfo(name = "game_platid")
    @get:JvmName("getGamePlatid")
    val gamePlatId: Int,

    @ColumnInfo(name = "allow_pre")
    val allowPre: Int
) {
    /** The game as the screens show it. */
    val gameItem: com.tencent.start.vo.GameItem get() = com.tencent.start.vo.GameItem(this)

    /** The platform's extra settings of the game (its ext_info). */
    val extraInfo: String get() = extInfo
}
