/*
 * Holds one gift lottery report and converts it to and from JSON text with Kuikly's JSONObject and
 * JSONArray. All parsing paths end in fromJsonObject: text goes to a JSONObject first, and arrays
 * go through each element's text. toJsonObject writes back the same snake_case keys the parser
 * reads.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GiftLotteryReportData(
    val isNull: Boolean = false,
    val result: Int = 0,
    val status: ReportStatus = ReportStatus._DEFAULT,
    val gameId: String = "",
    val lotteryTicketNum: Int = 0,
    val amsActId: String = "",
    val amsFlowId: String = "",
) {
    companion object {
        /**
         * Each field is read only when the guard call on its key returns true. Otherwise it keeps
         * the constructor default: if the guard rejects "lottery_ticket_num", lotteryTicketNum is
         * 0. isNull is always false here.
         */
        fun fromJsonObject(json: f_2): GiftLotteryReportData = GiftLotteryReportData(
            isNull = false,
            result = if (json.b("result")) json.k("result") else 0,
            status = if (json.b("status")) ReportStatus.fromValue(json.q("status")) else ReportStatus._DEFAULT,
            gameId = if (json.b("game_id")) json.q("game_id") else "",
            lotteryTicketNum = if (json.b("lottery_ticket_num")) json.k("lottery_ticket_num") else 0,
            amsActId = if (json.b("ams_act_id")) json.q("ams_act_id") else "",
            amsFlowId = if (json.b("ams_flow_id")) json.q("ams_flow_id") else "",
        )

        @Throws(e_2::class)
        fun fromJson(json: String): GiftLotteryReportData = fromJsonObject(f_2(json))

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<GiftLotteryReportData> =
            arr.w().map { fromJson(it.toString()) }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<GiftLotteryReportData> =
            listFromJsonArray(b_2(arr))
    }

    /**
     * isNull is not written, so it does not survive a round trip through JSON.
     */
    fun toJsonObject(): f_2 = f_2().apply {
        t("result", result)
        v("status", status.toValue())
        v("game_id", gameId)
        t("lottery_ticket_num", lotteryTicketNum)
        v("ams_act_id", amsActId)
        v("ams_flow_id", amsFlowId)
    }

    fun toJsonString(): String = this.toJsonObject().toString()

    override fun toString(): String = "V3ReportGiftLotteryData(_is_null=$isNull, result=$result, status=$status, game_id=$gameId, lottery_ticket_num=$lotteryTicketNum, ams_act_id=$amsActId, ams_flow_id=$amsFlowId)"
}
