/*
 * Attributes for a video card: a cover, a subtitle, a title and a duration that defaults to 0.
 * Each setter method writes one field; for example, heat(value) stores into duration.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ComposeAttr as m0_2

class VideoAttr : m0_2() {
    /**
     * 视频封面url
     */
    var coverUrl: String = ""

    /**
     * 视频url
     */
    var subtitle: String = ""

    /**
     * 视频标题
     */
    var title: String = ""

    /**
     * 视频时长
     */
    var duration: Long = 0L

    fun iconUrl(value: String) { coverUrl = value }
    fun gameName(value: String) { subtitle = value }
    fun slogan(value: String) { title = value }
    fun heat(value: Long) { duration = value }
}
