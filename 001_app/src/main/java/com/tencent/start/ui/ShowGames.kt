/*
 * Turns the JSON body of a game fetch into on-screen theming for the SDK game activity and into a
 * GameConfig, then hands that config on. invoke parses the response and takes the first entry of
 * data.game_infos. When that entry carries an ext string, the string is parsed as a second JSON
 * document whose keys set image URLs, text colors and pager pages on the activity's view binding.
 * Most color and image steps sit in their own runCatching, so one bad value skips just that step.
 * The entry's fixed fields plus ext options then build a GameConfig, which is stored in the
 * activity's view model before auth() is called. An empty game list instead shows a toast and
 * calls exit(1).
 */
package com.tencent.start.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import app.cloud.game.R
import app.cloud.game.common.utils.json.optField
import app.cloud.game.data.model.GameConfig
import app.cloud.game.view.adapter.PagerViewAdapter

import com.bumptech.glide.Glide

import f.m.a.j_2

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * A function object over SDKGameActivity, so the caller runs it by invoking it with an activity.
 * response is the raw fetch body. Through listener.parent.activity, listener supplies the binding,
 * view model and fields that get updated. Glide loads and the toast use the passed activity as
 * their context, while views are reached through the listener.
 */
internal class ShowGames(
    val listener: SDKGameActivity.FetchGameTask.ResponseHandler,
    val response: String
) : (SDKGameActivity) -> Unit {
    /**
     * Changes views and starts activities, so by Android's threading rule it must run on the main
     * thread. Missing data or game_infos, a non-object first entry, a missing ext_fields, or a
     * missing required field throws out of this method, because those reads use !! outside any
     * runCatching. Only an empty game_infos array reaches the toast-and-exit path at the end.
     */
    override fun invoke(sdkGameActivity: SDKGameActivity) {
        j_2.c("SDKGameActivity fetchGame = $response")
        // Only the first game entry is used; later entries in game_infos are ignored. firstOrNull
        // yields null for an empty array, and the elvis run block at the end handles that case.
        Json.parseToJsonElement(response).jsonObject["data"]!!
            .jsonObject["game_infos"]!!
            .jsonArray
            .firstOrNull()?.jsonObject
            ?.let { jsonObject ->
                with(jsonObject) {
                    // ext_fields must exist and be an object. One string entry inside it is read
                    // as raw text and, when present, parsed as its own JSON document. If that
                    // entry is absent, extFields stays null, all theming below is skipped, and the
                    // optField reads further down receive null.
                    val extFieldsJsonString =
                        this["ext_fields"]!!.jsonObject[""]?.jsonPrimitive?.content
                    // Parsing happens outside runCatching, so text that is not valid JSON throws
                    // out of invoke rather than only skipping the theming.
                    val extFields = extFieldsJsonString?.let { Json.parseToJsonElement(it) }

                    // Everything inside this block only restyles views or fills the pager. None of
                    // it feeds the GameConfig built afterwards.
                    if (extFields != null) {
                        extFields.let {

                            // Each runCatching step below follows the same pattern: read a key
                            // with a fallback, report the value, then apply it. A value that
                            // Color.parseColor rejects throws. runCatching catches the throw,
                            // reports it and lets the next step run, so that view keeps its
                            // previous look.
                            runCatching {
                                val icon =
                                    it.jsonObject["sdk_nav_game_icon"]?.jsonPrimitive?.content ?: ""
                                j_2.c("SDKGameActivity navGameIcon = $icon")

                                // Glide loads the URL asynchronously into the navigation icon
                                // view, so this call returns before the image arrives.
                                Glide.with(sdkGameActivity).load(icon)
                                    .into(listener.parent.activity._binding.ivNavGameIcon)
                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_nav_game_icon", t)
                            }

                            // Unlike the color steps, this read and load are not wrapped in
                            // runCatching, so anything they throw propagates out of invoke.
                            val headerBackground =
                                it.jsonObject["sdk_header_background"]?.jsonPrimitive?.content ?: ""
                            j_2.c("SDKGameActivity headerBackground = $headerBackground")

                            Glide.with(sdkGameActivity).load(headerBackground)
                                .into(listener.parent.activity._binding.ivHeaderBackground)

                            // Sets only the nickname text color. A rejected value leaves the color
                            // the view already had.
                            runCatching {
                                val nickNameTextColor =
                                    it.jsonObject["sdk_nick_text_color"]?.jsonPrimitive?.content ?: ""
                                j_2.c("SDKGameActivity nickNameTextColor = $nickNameTextColor")
                                listener.parent.activity._binding.tvNickName.setTextColor(
                                    Color.parseColor(nickNameTextColor)
                                )
                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_nick_text_color", t)
                            }

                            // Both indicator colors share one runCatching. The normal color
                            // defaults to #000000 when its key is missing and is applied first. A
                            // selected color that fails to parse therefore still leaves the new
                            // normal color in place.
                            runCatching {
                                val pagerIndicatorNormalColor =
                                    it.jsonObject["sdk_pager_indicator_normal_color"]?.jsonPrimitive?.content
                                        ?: "#000000"

                                val pagerIndicatorSelectColor =
                                    it.jsonObject["sdk_pager_indicator_select_color"]?.jsonPrimitive?.content
                                        ?: ""

                                j_2.c("SDKGameActivity pagerIndicatorNormalColor = $pagerIndicatorNormalColor")
                                j_2.c("SDKGameActivity pagerIndicatorSelectColor = $pagerIndicatorSelectColor")

                                listener.parent.activity._binding.pagerIndicator.apply {
                                    setDotNormalColor(Color.parseColor(pagerIndicatorNormalColor))
                                    setDotSelectedColor(Color.parseColor(pagerIndicatorSelectColor))
                                }
                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_pager_indicator_normal_color sdk_pager_indicator_select_color", t)
                            }

                            // The parsed color is stored in the activity's headerScrollBgColor
                            // field and also painted on the top mask. Both happen only after
                            // parseColor succeeds, so a bad value leaves the old field value and
                            // background untouched.
                            runCatching {
                                val headerScrollBgColor =
                                    it.jsonObject["sdk_header_scroll_bg_color"]?.jsonPrimitive?.content
                                        ?: ""
                                j_2.c("SDKGameActivity headerScrollBgColor = $headerScrollBgColor")

                                listener.parent.activity.headerScrollBgColor =
                                    Color.parseColor(headerScrollBgColor)

                                listener.parent.activity._binding.clTopMask.apply {
                                    background =
                                        ColorDrawable(listener.parent.activity.headerScrollBgColor)
                                }

                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_header_scroll_bg_color", t)
                            }

                            // One image URL feeds both buy-VIP background views, so both show the
                            // same picture. Like the header background, this pair of loads has no
                            // runCatching around it.
                            val headerBuyVipBackground =
                                it.jsonObject["sdk_buy_vip_bg"]?.jsonPrimitive?.content ?: ""
                            j_2.c("SDKGameActivity headerBuyVipBackground = $headerBuyVipBackground")

                            Glide.with(sdkGameActivity).load(headerBuyVipBackground)
                                .into(listener.parent.activity._binding.ivBuyVipBg1)
                            Glide.with(sdkGameActivity).load(headerBuyVipBackground)
                                .into(listener.parent.activity._binding.ivBuyVipBg2)


                            // Both buy-VIP labels get the same color. The string is parsed once
                            // per label, and each parse gives the same result.
                            runCatching {
                                val headerBuyVipTextColor =
                                    it.jsonObject["sdk_buy_vip_text_color"]?.jsonPrimitive?.content ?: ""
                                j_2.c("SDKGameActivity headerBuyVipTextColor = $headerBuyVipTextColor")
                                listener.parent.activity._binding.tvBuyVip1.setTextColor(
                                    Color.parseColor(headerBuyVipTextColor)
                                )

                                listener.parent.activity._binding.tvBuyVip2.setTextColor(
                                    Color.parseColor(headerBuyVipTextColor)
                                )
                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_buy_vip_text_color", t)
                            }

                            // One color goes to all six free-time labels in order. The same string
                            // is parsed each time, so either all six change or the first parse
                            // throws and none do.
                            runCatching {
                                val freeTimeTextColor =
                                    it.jsonObject["sdk_free_time_text_color"]?.jsonPrimitive?.content
                                        ?: ""
                                j_2.c("SDKGameActivity freeTimeTextColor = $freeTimeTextColor")

                                listener.parent.activity._binding.tvFreeTime1.setTextColor(
                                    Color.parseColor(freeTimeTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTime2.setTextColor(
                                    Color.parseColor(freeTimeTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTime3.setTextColor(
                                    Color.parseColor(freeTimeTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTime4.setTextColor(
                                    Color.parseColor(freeTimeTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTime5.setTextColor(
                                    Color.parseColor(freeTimeTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTime6.setTextColor(
                                    Color.parseColor(freeTimeTextColor)
                                )

                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_free_time_text_color", t)
                            }

                            // The six highlight labels follow the same pattern. They are kept
                            // apart from the plain free-time color, so either color can fail
                            // without affecting the other.
                            runCatching {
                                val freeTimeHighlightTextColor =
                                    it.jsonObject["sdk_free_time_highlight_color"]?.jsonPrimitive?.content
                                        ?: ""
                                j_2.c("SDKGameActivity freeTimeHighlightTextColor = $freeTimeHighlightTextColor")

                                listener.parent.activity._binding.tvFreeTimeHighlight1.setTextColor(
                                    Color.parseColor(freeTimeHighlightTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTimeHighlight2.setTextColor(
                                    Color.parseColor(freeTimeHighlightTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTimeHighlight3.setTextColor(
                                    Color.parseColor(freeTimeHighlightTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTimeHighlight4.setTextColor(
                                    Color.parseColor(freeTimeHighlightTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTimeHighlight5.setTextColor(
                                    Color.parseColor(freeTimeHighlightTextColor)
                                )

                                listener.parent.activity._binding.tvFreeTimeHighlight6.setTextColor(
                                    Color.parseColor(freeTimeHighlightTextColor)
                                )

                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_free_time_highlight_color", t)
                            }

                            // The two VIP labels are set before the two expiry labels. An
                            // unparseable expiry color still leaves the VIP text color applied,
                            // while an unparseable VIP color skips all four.
                            runCatching {
                                val vipTextColor =
                                    it.jsonObject["sdk_vip_text_color"]?.jsonPrimitive?.content ?: ""
                                val vipExpireDateTextColor =
                                    it.jsonObject["sdk_vip_expire_date_text_color"]?.jsonPrimitive?.content
                                        ?: ""

                                j_2.c("SDKGameActivity vipTextColor = $vipTextColor")
                                j_2.c("SDKGameActivity vipExpireDateTextColor = $vipExpireDateTextColor")

                                listener.parent.activity._binding.tvVip1.setTextColor(
                                    Color.parseColor(
                                        vipTextColor
                                    )
                                )

                                listener.parent.activity._binding.tvVip2.setTextColor(
                                    Color.parseColor(
                                        vipTextColor
                                    )
                                )

                                listener.parent.activity._binding.tvVipExpireDate1.setTextColor(
                                    Color.parseColor(
                                        vipExpireDateTextColor
                                    )
                                )

                                listener.parent.activity._binding.tvVipExpireDate2.setTextColor(
                                    Color.parseColor(
                                        vipExpireDateTextColor
                                    )
                                )

                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_vip_text_color,sdk_vip_expire_date_text_color", t)
                            }

                            // Filled by the pager parse below and handed to the adapter even if
                            // that parse fails part-way or the key is absent. In those cases the
                            // pager gets fewer pages or none.
                            val pagerViewList = mutableListOf<View>()

                            // Each pager entry becomes a clickable image page
                            runCatching {
                            // sdk_pager holds a JSON array encoded as a string, so it is parsed a
                            // second time. Entries are processed lazily and added one at a time.
                            // If the third entry lacks image, the first two are already in
                            // pagerViewList when the NullPointerException is caught.
                            it.jsonObject["sdk_pager"]?.jsonPrimitive?.content?.let { pagerUrlJsonString ->
                                Json.parseToJsonElement(pagerUrlJsonString).jsonArray
                                    .asSequence()
                                    .flatMap { urlItem ->
                                        val image =
                                            urlItem.jsonObject["image"]!!.jsonPrimitive.content
                                        // url is optional. A page without one still shows its
                                        // image but ignores clicks.
                                        val url = urlItem.jsonObject["url"]?.jsonPrimitive?.content ?: ""

                                        j_2.c("SDKGameActivity image = $image, url = $url")

                                        // flatMap over a one-element sequence yields exactly one
                                        // ImageView per entry. Each view takes its context from
                                        // the pager view.
                                        sequenceOf<View>(
                                            ImageView(listener.parent.activity._binding.vpPager.context).apply {
                                                Glide.with(sdkGameActivity).load(image).into(this)
                                                // Each page captures its own url. A click opens
                                                // something only when that url is non-empty and the
                                                // view model returns a non-null browser intent for
                                                // it; otherwise the click does nothing.
                                                onClick {
                                                    if (url.isNotEmpty()) {
                                                        val intent =
                                                            listener.parent.activity.viewModel
                                                                .getExternalWebBrowserIntent(
                                                                    url
                                                                )
                                                        if (intent != null) {
                                                            listener.parent.activity.startActivity(
                                                                intent
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        )
                                    }
                                    .forEach {
                                        pagerViewList.add(it)
                                    }
                            }
                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_pager", t)
                            }

                            // Assigns a new PagerViewAdapter built from whatever pages were
                            // collected, replacing any adapter set earlier.
                            listener.parent.activity._binding.vpPager.adapter = PagerViewAdapter(pagerViewList)

                            // Another bare read and load, into the billboard view. Anything thrown
                            // here also propagates out of invoke.
                            val billboardBackground =
                                it.jsonObject["sdk_game_billboard"]?.jsonPrimitive?.content ?: ""
                            j_2.c("SDKGameActivity billboardBackground = $billboardBackground")

                            Glide.with(sdkGameActivity).load(billboardBackground)
                                .into(listener.parent.activity._binding.ivBillboard)

                            // Paints the content area background. A rejected color leaves the
                            // existing background.
                            runCatching {
                                val contentBgColor =
                                    it.jsonObject["sdk_content_bg_color"]?.jsonPrimitive?.content ?: ""
                                j_2.c("SDKGameActivity contentBgColor = $contentBgColor")
                                listener.parent.activity._binding.llContentBg.setBackgroundColor(
                                    Color.parseColor(contentBgColor)
                                )
                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_content_bg_color", t)
                            }

                            // The feedback icon load runs before the text color is parsed. A bad
                            // text color therefore still leaves the icon loading.
                            runCatching {
                                val feedbackIconLeft =
                                    it.jsonObject["sdk_feedback_icon_left"]?.jsonPrimitive?.content ?: ""

                                val feedbackTextColor =
                                    it.jsonObject["sdk_feedback_text_color"]?.jsonPrimitive?.content ?: ""


                                j_2.c("SDKGameActivity feedbackIconLeft = $feedbackIconLeft")
                                j_2.c("SDKGameActivity feedbackTextColor = $feedbackTextColor")

                                Glide.with(sdkGameActivity).load(feedbackIconLeft)
                                    .into(listener.parent.activity._binding.ivFeedbackIcon)
                                listener.parent.activity._binding.tvFeedback.setTextColor(
                                    Color.parseColor(
                                        feedbackTextColor
                                    )
                                )
                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_feedback_icon_left sdk_feedback_text_color", t)
                            }

                            runCatching {
                                val bottomBgColor =
                                    it.jsonObject["sdk_bottom_bg_color"]?.jsonPrimitive?.content
                                        ?: ""
                                j_2.c("SDKGameActivity bottomBgColor = $bottomBgColor")
                                listener.parent.activity._binding.viewBottom.setBackgroundColor(
                                    Color.parseColor(bottomBgColor)
                                )
                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_bottom_bg_color", t)
                            }

                            // Only a URL is read and loaded here, but it is still wrapped in
                            // runCatching, so a failure skips just this image.
                            runCatching {
                                val bottomStartBgNormal =
                                    it.jsonObject["sdk_bottom_start_bg_normal"]?.jsonPrimitive?.content
                                        ?: ""
                                j_2.c("SDKGameActivity bottomStartBgNormal = $bottomStartBgNormal")

                                Glide.with(sdkGameActivity).load(bottomStartBgNormal).into(listener.parent.activity._binding.ivBottomStartBg)

                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_bottom_start_bg_normal", t)
                            }

                            // Both wide start-button labels share one color. If it fails to parse,
                            // neither changes.
                            runCatching {

                                val bottomStartTextColor =
                                    it.jsonObject["sdk_bottom_start_text_color"]?.jsonPrimitive?.content
                                        ?: ""
                                j_2.c("SDKGameActivity bottomStartTextColor = $bottomStartTextColor")

                                listener.parent.activity._binding.textBtnStartSpecialWide1.setTextColor(
                                    Color.parseColor(
                                        bottomStartTextColor
                                    )
                                )

                                listener.parent.activity._binding.textBtnStartSpecialWide2.setTextColor(
                                    Color.parseColor(
                                        bottomStartTextColor
                                    )
                                )
                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_bottom_start_text_color", t)
                            }

                            // Loads the maintenance background image. The variable name differs
                            // from the key, but the key read is sdk_bottom_maintain_bg_normal.
                            runCatching {
                                val bottomStartBgMaintain =
                                    it.jsonObject["sdk_bottom_maintain_bg_normal"]?.jsonPrimitive?.content
                                        ?: ""
                                j_2.c("SDKGameActivity bottomStartBgMaintain = $bottomStartBgMaintain")

                                Glide.with(sdkGameActivity).load(bottomStartBgMaintain)
                                    .into(listener.parent.activity._binding.ivBottomMaintainBg)

                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_bottom_maintain_bg_normal", t)
                            }

                            // Big1 and Big3 take the normal maintenance color and Big2 takes the
                            // highlight color, applied in the order 1, 2, 3. A bad highlight color
                            // leaves Big1 updated but skips Big3; a bad normal color skips all
                            // three.
                            runCatching {
                                val bottomMaintainTextColor =
                                    it.jsonObject["sdk_bottom_maintain_text_color"]?.jsonPrimitive?.content
                                        ?: ""
                                val bottomMaintainHighlightTextColor =
                                    it.jsonObject["sdk_bottom_maintain_text_highlight_color"]?.jsonPrimitive?.content
                                        ?: ""

                                j_2.c("SDKGameActivity bottomMaintainTextColor = $bottomMaintainTextColor")
                                j_2.c("SDKGameActivity bottomMaintainHighlightTextColor = $bottomMaintainHighlightTextColor")

                                listener.parent.activity._binding.tvMaintainBig1.setTextColor(
                                    Color.parseColor(
                                        bottomMaintainTextColor
                                    )
                                )

                                listener.parent.activity._binding.tvMaintainBig2.setTextColor(
                                    Color.parseColor(
                                        bottomMaintainHighlightTextColor
                                    )
                                )

                                listener.parent.activity._binding.tvMaintainBig3.setTextColor(
                                    Color.parseColor(
                                        bottomMaintainTextColor
                                    )
                                )

                            }.onFailure { t ->
                                j_2.e("SDKGameActivity error parse sdk_bottom maintain_text_color or text_highlight_color", t)
                            }

                        }
                    }


                    // These fields are required. Each uses !!, so a missing one throws
                    // NullPointerException out of invoke. .int and .long throw if the value is not
                    // a number of that kind. game_id, name, service_id and extension_type are
                    // taken as text even if they are sent as numbers.
                    val gameId = this["game_id"]!!.jsonPrimitive.content
                    val name = this["name"]!!.jsonPrimitive.content
                    val type = this["type"]!!.jsonPrimitive.int
                    val loginType = this["login_type"]!!.jsonPrimitive.int
                    val serviceId = this["service_id"]!!.jsonPrimitive.content
                    val maxControllerCount = this["max_controller_count"]!!.jsonPrimitive.int
                    val extensionType = this["extension_type"]!!.jsonPrimitive.content
                    // Any nonzero skip_payment counts as true; only 0 is false.
                    val skipPayment = this["skip_payment"]!!.jsonPrimitive.int != 0

                    // Options from the parsed ext document go through optField with a default, and
                    // extFields may be null here. hide_queue_vip_btn becomes true for any nonzero
                    // value and defaults to 0, which gives false.
                    val hideQueueVipBtn = optField(extFields, "hide_queue_vip_btn", 0) != 0
                    val archiveIfCanSkip = optField(extFields, "archive_if_can_skip", "")

                    // show_tag_bit is read as a plain int. The two timestamps are read as Long,
                    // and their unit is not interpreted here.
                    val showTagBit = this["show_tag_bit"]!!.jsonPrimitive.int
                    val freeTagStartTs = this["free_tag_start_ts"]!!.jsonPrimitive.long
                    val freeTagEndTs = this["free_tag_end_ts"]!!.jsonPrimitive.long

                    // Guide resources arrive as one newline-separated string. Each line is trimmed
                    // and blank lines are dropped, so " a \n\n b" becomes [a, b]. Input with no
                    // text goes straight to an empty list, and any throw also falls back to an
                    // empty list.
                    val guideResources = optField(extFields, "guide_resource_list", "")
                    val guideResourceList = runCatching {
                        if (guideResources.isEmpty()) {
                            emptyList<String>()
                        } else {
                            guideResources.lines()
                                .mapNotNull {
                                    it.trim().takeIf { item -> item.isNotEmpty() }
                                }
                        }
                    }.getOrNull() ?: emptyList()


                    // touch_type passes through as an int with default 1. touch_click_move and
                    // cursor_enable also default to 1, so they are true unless the ext document
                    // sets them to 0.
                    val touchType =
                        optField(extFields, "touch_type", 1)

                    val touchClickMove =
                        optField(extFields, "touch_click_move", 1) != 0

                    val cursorEnable =
                        optField(extFields, "cursor_enable", 1) != 0

                    val scaleRadioOrigin = optField(extFields, "scale_radio_origin", "16:9")
                    // Falls back to 16:9 when the "w:h" value can't be parsed
                    val scaleRatio = runCatching {
                        // Splits on ':' and trims each side, so " 4 : 3 " gives 4f / 3f =
                        // 1.3333334. With fewer than two parts, it[1] throws
                        // IndexOutOfBoundsException, and non-numeric text throws
                        // NumberFormatException; both end in the fallback. Parts after the second
                        // are ignored, so 21:9:1 gives 21 / 9.
                        val (width, height) = scaleRadioOrigin.split(":").let {
                            Pair(it[0].trim().toFloat(), it[1].trim().toFloat())
                        }
                        width / height
                    }.getOrNull() ?: 1.7777778f

                    // scale_enable defaults to 1, so it is true unless set to 0.
                    // default_scale_type is passed on unchanged as scaleRatioMode, with default 0.
                    val scaleEnable =
                        optField(extFields, "scale_enable", 1) != 0
                    val scaleRatioMode =
                        optField(extFields, "default_scale_type", 0)

                    // Split the same way as the guide list, one entry per non-blank trimmed line,
                    // so "A\n\nB" gives [A, B]. There is no shortcut for input with no text. The
                    // three-entry fallback applies only if the split itself throws.
                    val resolutionList = optField(extFields, "resolution_list", "")
                    val resolutionConfig = runCatching {
                        resolutionList.lines()
                            .mapNotNull {
                                it.trim().takeIf { item -> item.isNotEmpty() }
                            }
                    }.getOrNull() ?: listOf("", "", "")

                    // The default "30\n*60" splits into ["30", "*60"], the same as the fallback
                    // list. Entries stay as text, and the leading * is not interpreted here.
                    val fpsList = optField(extFields, "fps_list", "30\n*60")
                    val fpsConfig = runCatching {
                        fpsList.lines()
                            .mapNotNull {
                                it.trim().takeIf { item -> item.isNotEmpty() }
                            }
                    }.getOrNull() ?: listOf("30", "*60")

                    // show_mouse_mode becomes isMouseModePreferLocal. Any nonzero value is true,
                    // and the default 0 gives false.
                    val isMouseModePreferLocal =
                        optField(extFields, "show_mouse_mode", 0) != 0

                    // The command line is passed through as read, with no splitting or trimming.
                    val sdkGameCmdLine =
                        optField(extFields, "sdk_game_cmd_line", "")


                    // Arguments are positional, so their order must match GameConfig's constructor
                    // exactly. The literal -1 fills one slot that is not taken from the response.
                    GameConfig(
                        gameId,
                        name,
                        type,
                        loginType,
                        serviceId,
                        maxControllerCount,
                        extensionType,
                        skipPayment,
                        hideQueueVipBtn,
                        showTagBit,
                        freeTagStartTs,
                        freeTagEndTs,
                        -1,
                        archiveIfCanSkip,
                        guideResourceList,
                        touchType,
                        touchClickMove,
                        cursorEnable,
                        scaleRatio,
                        scaleEnable,
                        scaleRatioMode,
                        resolutionConfig,
                        fpsConfig,
                        isMouseModePreferLocal,
                        sdkGameCmdLine
                    )

                }
            }?.also {
                // Runs only when a config was built. The config is stored in the view model before
                // auth() is called.
                listener.parent.activity.viewModel.setGameConfig(it)
                listener.parent.activity.auth()
            } ?: run {
            // Reached only when game_infos is empty, because the let block otherwise returns a
            // GameConfig or throws. The toast text is formatted with
            // listener.parent.activity.gameId, and then exit(1) is called. Inside this with block,
            // getString and exit resolve on listener.parent.activity.
            with(listener.parent.activity) {
                Toast.makeText(sdkGameActivity, getString(R.string.start_cloud_game_launch_param_invalid_reason, listener.parent.activity.gameId), Toast.LENGTH_SHORT).show()
                exit(1)
            }
        }

    }
}
