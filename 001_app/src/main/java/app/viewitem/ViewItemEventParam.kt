/*
 * Value record of title, id, section, index and card type; typeIndex defaults to 0.
 */
package app.viewitem

data class ViewItemEventParam(

        /**
         * 标题
         */
        val title: String?,

        val id: String,

        val section: String,

        val sectionIndex: Int,

        val cardType: String,

        val typeIndex: Int = 0)
