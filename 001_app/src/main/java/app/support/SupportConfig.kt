/*
 * Holds a title and two tag lists, all empty by default.
 */
package app.support

import com.tencent.kuikly.core.base.ComposeAttr as m0_2

class SupportConfig : m0_2() {
    var title: String = ""
    var supportedTags: List<String> = emptyList()
    var reservedTags: List<String> = emptyList()
}
