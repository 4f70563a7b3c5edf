/*
 * Holds one member-day user record as text fields plus one integer rank, and converts it to and
 * from the Kuikly JSON types. Writing goes through toJsonObject, and toJsonString only stringifies
 * that object. Reading goes through fromJsonObject, which fromJson reaches after building an
 * object from text; list parsing feeds each array element back through fromJson. JSON keys equal
 * the property names, so a record written by toJsonObject and read back by fromJsonObject keeps
 * every listed field, while _is_null is never written and always comes back false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * Every property has a default ("" for text, 0 for longest_game_rk, false for _is_null), so a
 * record can be built with no arguments. Because this is a data class, equals and copy include
 * _is_null even though JSON never carries it, so a record with _is_null true will not equal its
 * own round-tripped copy.
 */
data class GetMemberdayUserInfoRsp(
    val _is_null: Boolean = false,
    val user_id: String = "",                     //用户id
    val vip_no: String = "",                        //VIP编号
    val regis_ts: String = "",                         //注册时间戳
    val acc_game_cnt: String = "",                   //累计赛事场次
    val acc_game_time_h: String = "",                   //累计赛事时长（小时）
    val nightgameid: String = "",                    // 深夜局赛事id
    val nightgamename: String = "",                    // 深夜局赛事 name
    val nightgame_start: String = "",                    // 深夜局赛事 开始时间
    val nightgame_endtime: String = "",                    // 深夜局赛事结束时间
    val acc_gname_time_h: String = "",                    // 累计时长小时
    val maxinst_begin_dt: String = "",                    // 时长最长单场比赛的开始时间
    val maxinst_end_dt: String = "",                    // 时长最长单场比赛的结束时间
    val maxinst_gname: String = "",                    // 时长最长的单场比赛名字
    val max_inst_gtime_h: String = "",                    // 时长最长单场比赛时长（小时）
    val province_list: String = "",                    // 累计看比赛的省份列表
    val province_cnt: String = "",                    // 看过多少个省
    val device_list: String = "",                    // 累计看比赛的设备id列表
    val device_type_cnt: String = "",                   // 累计看比赛设备类型数量
    val vip_days: String = "",                     // VIP天数
    val acc_gametimes: String = "",                   // 累计赛事场次
    val first_gamename: String = "",                  //第一次看的比赛名字
    val lastgamename: String = "",                  // 最近一次看的比赛名字
    val lastgametime: String = "",                  //最近一次看比赛的时间戳
    val longest_gamename: String = "",                  //最久的比赛的名字
    val longest_gametime_h: String = "",                   // 最久的比赛的时长小时
    val longest_game_rk: Int = 0,            //最久的比赛的排名
    val longest_game_rkrate: String = "",
) {
    // Builds a fresh object on each call and fills it in declaration order, with one entry per
    // property except _is_null. Each key string is the property name, which is the same key
    // fromJsonObject looks up.
    fun toJsonObject(): f_2 {
        return f_2().apply {
            v("user_id", user_id)
            v("vip_no", vip_no)
            v("regis_ts", regis_ts)
            v("acc_game_cnt", acc_game_cnt)
            v("acc_game_time_h", acc_game_time_h)
            v("nightgameid", nightgameid)
            v("nightgamename", nightgamename)
            v("nightgame_start", nightgame_start)
            v("nightgame_endtime", nightgame_endtime)
            v("acc_gname_time_h", acc_gname_time_h)
            v("maxinst_begin_dt", maxinst_begin_dt)
            v("maxinst_end_dt", maxinst_end_dt)
            v("maxinst_gname", maxinst_gname)
            v("max_inst_gtime_h", max_inst_gtime_h)
            v("province_list", province_list)
            v("province_cnt", province_cnt)
            v("device_list", device_list)
            v("device_type_cnt", device_type_cnt)
            v("vip_days", vip_days)
            v("acc_gametimes", acc_gametimes)
            v("first_gamename", first_gamename)
            v("lastgamename", lastgamename)
            v("lastgametime", lastgametime)
            v("longest_gamename", longest_gamename)
            v("longest_gametime_h", longest_gametime_h)
            // longest_game_rk is the only Int property, so it is written with t rather than v, and
            // fromJsonObject reads it back with k and a default of 0.
            t("longest_game_rk", longest_game_rk)
            v("longest_game_rkrate", longest_game_rkrate)
        }
    }

    // The text comes from the toString of the object that toJsonObject returns, so any key added
    // there also appears here.
    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    companion object {
        /**
         * Parses the text into an object first and hands it to fromJsonObject, so the same per-key
         * defaults apply to string input.
         */
        fun fromJson(json: String): GetMemberdayUserInfoRsp {
            return fromJsonObject(f_2(json))
        }

        /**
         * Each property is read only when json.b is true for its key; otherwise it takes the
         * constructor's default. An empty object therefore yields a record equal to
         * GetMemberdayUserInfoRsp(). Keys not named in this list are ignored.
         */
        fun fromJsonObject(json: f_2): GetMemberdayUserInfoRsp {
            return GetMemberdayUserInfoRsp(
                _is_null = false,
                user_id = if (json.b("user_id")) json.q("user_id") else "",
                vip_no = if (json.b("vip_no")) json.q("vip_no") else "",
                regis_ts = if (json.b("regis_ts")) json.q("regis_ts") else "",
                acc_game_cnt = if (json.b("acc_game_cnt")) json.q("acc_game_cnt") else "",
                acc_game_time_h = if (json.b("acc_game_time_h")) json.q("acc_game_time_h") else "",
                nightgameid = if (json.b("nightgameid")) json.q("nightgameid") else "",
                nightgamename = if (json.b("nightgamename")) json.q("nightgamename") else "",
                nightgame_start = if (json.b("nightgame_start")) json.q("nightgame_start") else "",
                nightgame_endtime = if (json.b("nightgame_endtime")) json.q("nightgame_endtime") else "",
                acc_gname_time_h = if (json.b("acc_gname_time_h")) json.q("acc_gname_time_h") else "",
                maxinst_begin_dt = if (json.b("maxinst_begin_dt")) json.q("maxinst_begin_dt") else "",
                maxinst_end_dt = if (json.b("maxinst_end_dt")) json.q("maxinst_end_dt") else "",
                maxinst_gname = if (json.b("maxinst_gname")) json.q("maxinst_gname") else "",
                max_inst_gtime_h = if (json.b("max_inst_gtime_h")) json.q("max_inst_gtime_h") else "",
                province_list = if (json.b("province_list")) json.q("province_list") else "",
                province_cnt = if (json.b("province_cnt")) json.q("province_cnt") else "",
                device_list = if (json.b("device_list")) json.q("device_list") else "",
                device_type_cnt = if (json.b("device_type_cnt")) json.q("device_type_cnt") else "",
                vip_days = if (json.b("vip_days")) json.q("vip_days") else "",
                acc_gametimes = if (json.b("acc_gametimes")) json.q("acc_gametimes") else "",
                first_gamename = if (json.b("first_gamename")) json.q("first_gamename") else "",
                lastgamename = if (json.b("lastgamename")) json.q("lastgamename") else "",
                lastgametime = if (json.b("lastgametime")) json.q("lastgametime") else "",
                longest_gamename = if (json.b("longest_gamename")) json.q("longest_gamename") else "",
                longest_gametime_h = if (json.b("longest_gametime_h")) json.q("longest_gametime_h") else "",
                longest_game_rk = if (json.b("longest_game_rk")) json.k("longest_game_rk") else 0,
                longest_game_rkrate = if (json.b("longest_game_rkrate")) json.q("longest_game_rkrate") else "",
            )
        }

        /**
         * Wraps the text in the array type and defers to listFromJsonArray.
         */
        fun listFromJson(arr: String): List<GetMemberdayUserInfoRsp> {
            return listFromJsonArray(b_2(arr))
        }

        fun listFromJsonArray(arr: b_2): List<GetMemberdayUserInfoRsp> {
            // Each element from arr.w() is turned back into text with toString and parsed again by
            // fromJson, so every element goes through the full object parse. map keeps the array's
            // order, and an empty array gives an empty list.
            return arr.w().map {
                fromJson(it.toString())
            }
        }
    }
}
