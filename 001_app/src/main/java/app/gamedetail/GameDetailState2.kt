/*
 * Holds four strings for the detail screen, each empty by default. Three setters write fields with
 * different names: description sets introduction, publisher sets operator and publishDate sets
 * releaseDate.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class GameDetailState2 : DialogInfo() {
    var introduction: String = ""
    var developer: String = ""
    var operator: String = ""
    var releaseDate: String = ""

    fun description(value: String) { introduction = value }
    fun developer(value: String) { developer = value }
    fun publisher(value: String) { operator = value }
    fun publishDate(value: String) { releaseDate = value }
}
