/*
 * Sixteen codes held as strings, not numbers, so none equals an Int, and in text order "10" sorts
 * before "2".
 */
package app.cyvovio

/**
 * 配置源
 */
class SourceType {
    companion object {
        /**
         * Each name ends in the digits of its value, so TYPE_21 holds "21"; numbers between the
         * listed codes, such as 4 or 11, have no constant.
         */
        const val TYPE_1 = "1"

        const val TYPE_2 = "2"

        const val TYPE_3 = "3"

        const val TYPE_10 = "10"

        const val TYPE_20 = "20"

        const val TYPE_21 = "21"

        const val TYPE_22 = "22"

        const val TYPE_23 = "23"

        const val TYPE_30 = "30"
        const val TYPE_31 = "31"

        const val TYPE_40 = "40"

        const val TYPE_50 = "50"

        const val TYPE_60 = "60"

        const val TYPE_70 = "70"

        const val TYPE_80 = "80"

        const val TYPE_90 = "90"
    }
}
