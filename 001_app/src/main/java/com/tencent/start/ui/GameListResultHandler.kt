/*
 * Handles the result of a game-list request. On success it takes the first game record from the
 * JSON payload, styles the activity's views from the optional ext_info settings, builds a
 * StartGameContext and passes it to the activity's view model before authenticating. On failure it
 * resolves an error message, shows it in a toast and exits the activity with code 1. Both
 * callbacks run inside ActivityDispatch.withActivity and use the supplied host as the context for
 * Glide and Toast. Styling is split into independent blocks, most wrapped in runCatching, so a bad
 * value in one block is logged and the later blocks still run. The handler keeps no state of its
 * own; it reads and writes the activity's binding, backgroundColor, gameId and viewModel.
 */
package com.tencent.start.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.tencent.start.R
import com.tencent.start.sdk.listener.CGGameListResultListener
import com.tencent.start.thirdsdk.context.StartGameContext
import gq.ImagePagerAdapter
import k5.AppLog
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import oh.ErrorCodeTable
import oh.JsonFields
import sj.ActivityDispatch
import sj.ViewClicks
import zg.ErrorStringIds

class GameListResultHandler(private val activity: SDKGameActivity) : CGGameListResultListener {
    /**
     * Parses, styles and starts in one pass. Order matters only at the end, where the game context
     * must exist before startGame and authenticate are called.
     */
    override fun onSuccess(gameList: String) {
        ActivityDispatch.withActivity(activity) { host ->
            AppLog.info("SDKGameActivity fetchGame = $gameList")
            // The payload must contain data.game_infos. If either key is missing, the !! throws
            // and this method does not catch it, so no styling or start happens.
            val gameInfos = Json.parseToJsonElement(gameList).jsonObject["data"]!!.jsonObject["game_infos"]!!
            // Only the first entry is used and any later ones are ignored. An empty array gives
            // null here, which makes first null and leads to the toast-and-exit path below.
            val gameInfo = gameInfos.jsonArray.firstOrNull()?.jsonObject
            val first = gameInfo?.let {
                // Every game entry must have ext_fields, but ext_info inside it is optional.
                // Without ext_info, extJson stays null: every styling block below is skipped, the
                // pager adapter is not set, and the start context is still built with null passed
                // to JsonFields.
                val extFields = it["ext_fields"]!!.jsonObject
                val extInfo = extFields["ext_info"]?.jsonPrimitive
                // ext_info holds a JSON string with the page's theme settings
                val extJson: JsonElement? = extInfo?.content?.let { jsonStr ->
                    Json.parseToJsonElement(jsonStr)
                }
                // Each block reads its own keys and applies them. A failure inside a runCatching
                // block stops only that block, so views it already updated keep the new value and
                // the rest keep whatever they had before.
                runCatching {
                    if (extJson != null) {
                        val navGameIcon = extJson.jsonObject["sdk_nav_game_icon"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity navGameIcon = $navGameIcon")
                        Glide.with(host).load(navGameIcon).into(activity._binding.navGameIcon)
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_nav_game_icon", it)
                }
                run {
                    if (extJson != null) {
                        val headerBackground = extJson.jsonObject["sdk_header_background"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity headerBackground = $headerBackground")
                        Glide.with(host).load(headerBackground)
                            .into(activity._binding.headerBackground)
                    }
                }
                runCatching {
                    if (extJson != null) {
                        // Keys that default to "" make Color.parseColor throw
                        // IllegalArgumentException when they are missing. The view then keeps its
                        // existing color and the failure is logged below.
                        val nickNameTextColor = extJson.jsonObject["sdk_nick_text_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity nickNameTextColor = $nickNameTextColor")
                        activity._binding.nickNameText.setTextColor(Color.parseColor(nickNameTextColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_nick_text_color", it)
                }
                runCatching {
                    if (extJson != null) {
                        // These two keys default to real colors, so a missing key still applies.
                        // For example, with only the normal color set to "#FF0000", dots are red
                        // when normal and white when selected.
                        val pagerIndicatorNormalColor = extJson.jsonObject["sdk_pager_indicator_normal_color"]?.jsonPrimitive?.content ?: "#000000"
                        val pagerIndicatorSelectColor = extJson.jsonObject["sdk_pager_indicator_select_color"]?.jsonPrimitive?.content ?: "#FFFFFF"
                        AppLog.info("SDKGameActivity pagerIndicatorNormalColor = $pagerIndicatorNormalColor")
                        AppLog.info("SDKGameActivity pagerIndicatorSelectColor = $pagerIndicatorSelectColor")
                        activity._binding.pagerIndicator.setDotNormalColor(Color.parseColor(pagerIndicatorNormalColor))
                        activity._binding.pagerIndicator.setDotSelectedColor(
                            Color.parseColor(
                                pagerIndicatorSelectColor
                            )
                        )
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_pager_indicator_normal_color sdk_pager_indicator_select_color", it)
                }
                runCatching {
                    if (extJson != null) {
                        val headerScrollBgColor =
                            extJson.jsonObject["sdk_header_scroll_bg_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity headerScrollBgColor = $headerScrollBgColor")
                        // The parsed color is stored in activity.backgroundColor before it is
                        // drawn. If parsing throws, the assignment never runs and the previous
                        // backgroundColor is kept.
                        activity.backgroundColor = Color.parseColor(headerScrollBgColor)
                        activity._binding.headerScrollBg.background = ColorDrawable(activity.backgroundColor)
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_header_scroll_bg_color", it)
                }
                run {
                    if (extJson != null) {
                        val headerBuyVipBackground = extJson.jsonObject["sdk_buy_vip_bg"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity headerBuyVipBackground = $headerBuyVipBackground")
                        // The same URL is loaded into both buy-VIP background views.
                        Glide.with(host).load(headerBuyVipBackground)
                            .into(activity._binding.headerBuyVipBg)
                        Glide.with(host).load(headerBuyVipBackground)
                            .into(activity._binding.headerBuyVipBgAlt)
                    }
                }
                runCatching {
                    if (extJson != null) {
                        val headerBuyVipTextColor = extJson.jsonObject["sdk_buy_vip_text_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity headerBuyVipTextColor = $headerBuyVipTextColor")
                        activity._binding.buyVipText.setTextColor(Color.parseColor(headerBuyVipTextColor))
                        activity._binding.buyVipTextAlt.setTextColor(Color.parseColor(headerBuyVipTextColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_buy_vip_text_color", it)
                }
                runCatching {
                    if (extJson != null) {
                        val freeTimeTextColor = extJson.jsonObject["sdk_free_time_text_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity freeTimeTextColor = $freeTimeTextColor")
                        // All six views get one value. Because the string is the same each time,
                        // parseColor either succeeds for all six or throws on the first call,
                        // leaving all six unchanged.
                        activity._binding.freeTimeText1.setTextColor(Color.parseColor(freeTimeTextColor))
                        activity._binding.freeTimeText2.setTextColor(Color.parseColor(freeTimeTextColor))
                        activity._binding.freeTimeText3.setTextColor(Color.parseColor(freeTimeTextColor))
                        activity._binding.freeTimeText4.setTextColor(Color.parseColor(freeTimeTextColor))
                        activity._binding.freeTimeText5.setTextColor(Color.parseColor(freeTimeTextColor))
                        activity._binding.freeTimeText6.setTextColor(Color.parseColor(freeTimeTextColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_free_time_text_color", it)
                }
                runCatching {
                    if (extJson != null) {
                        val freeTimeHighlightTextColor = extJson.jsonObject["sdk_free_time_highlight_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity freeTimeHighlightTextColor = $freeTimeHighlightTextColor")
                        activity._binding.freeTimeHighlight1.setTextColor(Color.parseColor(freeTimeHighlightTextColor))
                        activity._binding.freeTimeHighlight2.setTextColor(Color.parseColor(freeTimeHighlightTextColor))
                        activity._binding.freeTimeHighlight3.setTextColor(Color.parseColor(freeTimeHighlightTextColor))
                        activity._binding.freeTimeHighlight4.setTextColor(Color.parseColor(freeTimeHighlightTextColor))
                        activity._binding.freeTimeHighlight5.setTextColor(Color.parseColor(freeTimeHighlightTextColor))
                        activity._binding.freeTimeHighlight6.setTextColor(Color.parseColor(freeTimeHighlightTextColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_free_time_highlight_color", it)
                }
                runCatching {
                    if (extJson != null) {
                        val vipTextColor = extJson.jsonObject["sdk_vip_text_color"]?.jsonPrimitive?.content ?: ""
                        val vipExpireDateTextColor = extJson.jsonObject["sdk_vip_expire_date_text_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity vipTextColor = $vipTextColor")
                        AppLog.info("SDKGameActivity vipExpireDateTextColor = $vipExpireDateTextColor")
                        // Two keys feed this block in order. If vipTextColor parses but
                        // vipExpireDateTextColor is missing, vipText1 and vipText2 are recolored,
                        // then the exception at vipExpireDate1 skips both expiry views.
                        activity._binding.vipText1.setTextColor(Color.parseColor(vipTextColor))
                        activity._binding.vipText2.setTextColor(Color.parseColor(vipTextColor))
                        activity._binding.vipExpireDate1.setTextColor(Color.parseColor(vipExpireDateTextColor))
                        activity._binding.vipExpireDate2.setTextColor(Color.parseColor(vipExpireDateTextColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_vip_text_color,sdk_vip_expire_date_text_color", it)
                }
                // The list is declared outside the runCatching, so views built before a failure
                // survive it. If the third pager item has no "image", the first two views still
                // reach the adapter.
                val views = mutableListOf<ImageView>()
                runCatching {
                    if (extJson != null) {
                        // The value of sdk_pager is itself a JSON string holding an array, so it
                        // is parsed a second time. A missing key leaves views empty.
                        val pager = extJson.jsonObject["sdk_pager"]
                        pager?.jsonPrimitive?.content?.also { content ->
                            val json = Json.parseToJsonElement(content).jsonArray
                            json.forEach {
                                // "image" is required per item. A missing one throws, and the
                                // surrounding runCatching logs it. "url" defaults to "".
                                val image = it.jsonObject["image"]!!.jsonPrimitive.content
                                val url = it.jsonObject["url"]?.jsonPrimitive?.content ?: ""
                                AppLog.info("SDKGameActivity image = $image, url = $url")
                                val view = ImageView(activity._binding.pager.context)
                                Glide.with(host).load(image).into(view)
                                // Each click handler captures its own item's url, so each page
                                // passes its own url to ImageClickAction.
                                ViewClicks.onClick(view) {
                                    ImageClickAction(activity, url)
                                }
                                views.add(view)
                            }
                        }
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_pager", it)
                }
                // The adapter is set whenever ext_info exists, even if sdk_pager was absent or
                // failed partway. In that case it receives an empty or partial list.
                if (extJson != null) {
                    val adapter = ImagePagerAdapter(views)
                    activity._binding.pager.setAdapter(adapter)
                }

                run {
                    if (extJson != null) {
                        val billboardBackground = extJson.jsonObject["sdk_game_billboard"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity billboardBackground = $billboardBackground")
                        Glide.with(host).load(billboardBackground)
                            .into(activity._binding.billboard)
                    }
                }
                runCatching {
                    if (extJson != null) {
                        val contentBgColor = extJson.jsonObject["sdk_content_bg_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity contentBgColor = $contentBgColor")
                        activity._binding.contentBg.setBackgroundColor(Color.parseColor(contentBgColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_content_bg_color", it)
                }
                runCatching {
                    if (extJson != null) {
                        val feedbackIconLeft = extJson.jsonObject["sdk_feedback_icon_left"]?.jsonPrimitive?.content ?: ""
                        val feedbackTextColor = extJson.jsonObject["sdk_feedback_text_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity feedbackIconLeft = $feedbackIconLeft")
                        AppLog.info("SDKGameActivity feedbackTextColor = $feedbackTextColor")
                        Glide.with(host).load(feedbackIconLeft)
                            .into(activity._binding.feedbackIcon)
                        // The icon load and the text color share one block. A bad text color is
                        // logged, but the icon load started just before it is not undone.
                        activity._binding.feedbackText.setTextColor(Color.parseColor(feedbackTextColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_feedback_icon_left sdk_feedback_text_color", it)
                }
                runCatching {
                    if (extJson != null) {
                        val bottomBgColor = extJson.jsonObject["sdk_bottom_bg_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity bottomBgColor = $bottomBgColor")
                        activity._binding.bottomBg.setBackgroundColor(Color.parseColor(bottomBgColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_bottom_bg_color", it)
                }
                runCatching {
                    if (extJson != null) {
                        val bottomStartBg = extJson.jsonObject["sdk_bottom_start_bg_normal"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity bottomStartBgNormal = $bottomStartBg")
                        Glide.with(host).load(bottomStartBg)
                            .into(activity._binding.bottomStartBg)
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_bottom_start_bg_normal", it)
                }
                runCatching {
                    if (extJson != null) {
                        val bottomStartTextColor = extJson.jsonObject["sdk_bottom_start_text_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity bottomStartTextColor = $bottomStartTextColor")
                        activity._binding.bottomStartText1.setTextColor(Color.parseColor(bottomStartTextColor))
                        activity._binding.bottomStartText2.setTextColor(Color.parseColor(bottomStartTextColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_bottom_start_text_color", it)
                }
                runCatching {
                    if (extJson != null) {
                        val bottomStartBgNormal = extJson.jsonObject["sdk_bottom_maintain_bg_normal"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity bottomStartBgMaintain = $bottomStartBgNormal")
                        Glide.with(host).load(bottomStartBgNormal)
                            .into(activity._binding.bottomMaintainBg)
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_bottom_maintain_bg_normal", it)
                }
                runCatching {
                    if (extJson != null) {
                        val bottomMaintainTextColor =
                            extJson.jsonObject["sdk_bottom_maintain_text_color"]?.jsonPrimitive?.content ?: ""
                        val bottomMaintainHighlightTextColor =
                            extJson.jsonObject["sdk_bottom_maintain_text_highlight_color"]?.jsonPrimitive?.content ?: ""
                        AppLog.info("SDKGameActivity bottomMaintainTextColor = $bottomMaintainTextColor")
                        AppLog.info("SDKGameActivity bottomMaintainHighlightTextColor = $bottomMaintainHighlightTextColor")
                        activity._binding.bottomMaintainText1.setTextColor(Color.parseColor(bottomMaintainTextColor))
                        // A missing highlight key throws here after bottomMaintainText1 is already
                        // set, so bottomMaintainText2 is left unchanged.
                        activity._binding.bottomMaintainHighlight.setTextColor(Color.parseColor(bottomMaintainHighlightTextColor))
                        activity._binding.bottomMaintainText2.setTextColor(Color.parseColor(bottomMaintainTextColor))
                    }
                }.onFailure {
                    AppLog.error("SDKGameActivity error parse sdk_bottom maintain_text_color or text_highlight_color", it)
                }

                // Fields read with !! throw if absent, and .int or .long throw if the value is not
                // a number of that kind. These reads are not wrapped in runCatching, so one bad
                // field stops the start. Numeric flags become booleans by comparing with 0; for
                // example, skip_payment 2 gives true.
                StartGameContext(
                    gameId = it["game_id"]!!.jsonPrimitive.content,
                    name = it["name"]!!.jsonPrimitive.content,
                    type = it["type"]!!.jsonPrimitive.int,
                    loginType = it["login_type"]!!.jsonPrimitive.int,
                    serviceId = it["service_id"]!!.jsonPrimitive.content,
                    maxControllerCount = it["max_controller_count"]!!.jsonPrimitive.int,
                    extensionType = it["extension_type"]!!.jsonPrimitive.content,
                    skipPayment = it["skip_payment"]!!.jsonPrimitive.int != 0,
                    hideQueueVipBtn = JsonFields.getInt(extJson, "hide_queue_vip_btn", 0) != 0,
                    showTagBit = it["show_tag_bit"]!!.jsonPrimitive.int,
                    freeTagStartTs = it["free_tag_start_ts"]!!.jsonPrimitive.long,
                    freeTagEndTs = it["free_tag_end_ts"]!!.jsonPrimitive.long,
                    ischecked = -1,
                    archiveIfCanSkip = JsonFields.getString(extJson, "archive_if_can_skip", ""),
                    guideResourceList = JsonFields.getString(extJson, "guide_resource_list", "").let { resourceList ->
                        runCatching {
                            // An empty string maps straight to an empty list. Otherwise the text
                            // is split into lines, each line is trimmed and blank lines are
                            // dropped; for example, "a.png\n\n b.png " gives [a.png, b.png].
                            if (resourceList.isEmpty()) {
                                emptyList()
                            } else {
                                resourceList.lines().mapNotNull { line ->
                                    line.trim().ifEmpty { null }
                                }
                            }
                        }.getOrDefault(emptyList())
                    },
                    touchType = JsonFields.getInt(extJson, "touch_type", 1),
                    touchClickMove = JsonFields.getInt(extJson, "touch_click_move", 1) != 0,
                    cursorEnable = JsonFields.getInt(extJson, "cursor_enable", 1) != 0,
                    scaleRadioOrigin = JsonFields.getString(extJson, "scale_radio_origin", "16:9").let { scaleRadio ->
                        runCatching {
                            // Turns a width:height string into a Float ratio: "16:9" gives about
                            // 1.778 and "4:3" gives 1.333. A value with no colon fails at
                            // radios[1] and a non-number fails at toFloat; both become null and
                            // fall back to 16/9. Parts after the second are ignored, so "21:9:1"
                            // gives 21/9.
                            val radios = scaleRadio.split(":")
                            radios[0].trim().toFloat() to radios[1].trim().toFloat()
                        }.getOrNull()?.let { it.first / it.second } ?: (16f / 9f)
                    },
                    scaleEnable = JsonFields.getInt(extJson, "scale_enable", 1) != 0,
                    defaultScaleType = JsonFields.getInt(extJson, "default_scale_type", 0),
                    resolutionList = JsonFields.getString(
                        extJson,
                        "resolution_list",
                        "1024x576\n1280x720\n*1920x1080"
                    ).let { resolutionList ->
                        runCatching {
                            // Uses the same line splitting as above. Entries are kept exactly as
                            // written, including any leading "*" as in "*1920x1080". An empty
                            // string yields an empty list rather than the three defaults, because
                            // only an exception reaches getOrDefault.
                            resolutionList.lines().mapNotNull { line ->
                                line.trim().ifEmpty { null }
                            }
                        }.getOrDefault(listOf("1024x576", "1280x720", "*1920x1080"))
                    },
                    fpsList = JsonFields.getString(
                        extJson,
                        "fps_list",
                        "30\n*60"
                    ).let { fpsList ->
                        runCatching {
                            // Parsed the same way: "30\n*60" gives ["30", "*60"], with the star
                            // kept in the string.
                            fpsList.lines().mapNotNull { line ->
                                line.trim().ifEmpty { null }
                            }
                        }.getOrDefault(listOf("30", "*60"))
                    },
                    showMouseMode = JsonFields.getInt(extJson, "show_mouse_mode", 0) != 0,
                    sdkGameCmdLine = JsonFields.getString(extJson, "sdk_game_cmd_line", "")
                )
            }
            // With no first entry, the user sees the fetch_game_empty message formatted with
            // activity.gameId and the activity exits with code 1. return@withActivity then leaves
            // the lambda, so startGame and authenticate are never reached.
            val info = first ?: kotlin.run {
                Toast.makeText(host, activity.getString(R.string.fetch_game_empty, activity.gameId), Toast.LENGTH_SHORT).show()
                activity.exitWithCode(1)
                return@withActivity
            }
            // The context goes to the view model first, and authenticate runs after it.
            activity.viewModel.startGame(info)
            activity.authenticate()
        }
    }

    /**
     * The error triple is logged before the dispatch. Inside it, the code is recorded on the
     * activity before any message lookup, and every path ends in a toast and exit code 1.
     */
    override fun onError(category: Int, code: Int, subCode: Int) {
        AppLog.info("SDKGameActivity fetchGame onError: $category-$code-$subCode")
        ActivityDispatch.withActivity(activity) { host ->
            activity.recordErrorCode(category, code, subCode)
            // Message lookup goes from most to least specific: the SDK description for code and
            // subCode, then the SDK description for code alone, then a local string resource.
            var codeStr = ErrorCodeTable.descProvider().getErrorCodeDesc(code, subCode)
            val simple = ErrorCodeTable.descProvider().getErrorCodeDesc(code)
            val stringId: String = when {
                !codeStr.isNullOrEmpty() -> codeStr
                !simple.isNullOrEmpty() -> simple
                else -> {
                    // No description from the SDK: fall back to a local error string
                    val id = ErrorCodeTable.codeMap()[code to subCode]
                        ?: ErrorCodeTable.codeMap()[code to ErrorCodeTable.defaultSubCode()]
                        ?: if (ErrorCodeTable.isSpecial(category, code, subCode))
                            // The local id comes from codeMap for (code, subCode), then for (code,
                            // defaultSubCode()). If neither exists, isSpecial picks errorSpecial;
                            // otherwise the code decides, so 20001 gives errorBackend and 30000 or
                            // above gives errorOther.
                            ErrorStringIds.Ids.errorSpecial
                        else if (code < 30000) ErrorStringIds.Ids.errorBackend
                        else ErrorStringIds.Ids.errorOther
                    val message = activity.getString(id)
                    // Only templates containing the literal "%d-%d-%d" are formatted. For example,
                    // category 2, code 30001 and subCode 5 put "2-30001-5" in place of the
                    // placeholders; other messages are shown unchanged.
                    if (message.contains("%d-%d-%d")) {
                        message.format(category, code, subCode)
                    } else {
                        message
                    }
                }
            }
            // By this point stringId holds display text rather than a resource id, so it goes
            // straight into the toast.
            Toast.makeText(host, stringId, Toast.LENGTH_SHORT).show()
            activity.exitWithCode(1)
        }
    }
}
