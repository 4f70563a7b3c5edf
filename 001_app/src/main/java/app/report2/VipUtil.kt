/*
 * Reads VIP state from an InsetStyle, with endInset as the normal VIP side and startInset as the
 * super VIP side. A level of 0 or a missing inset counts as level 1 for display and as not VIP for
 * the checks.
 */
package app.report2

import app.style.InsetStyle

class VipUtil {
    companion object {
        // 普通vip
        fun getVipLevel(vipInfo: InsetStyle?): Int =
            vipInfo?.endInset?.level?.takeIf { it != 0 } ?: 1

        // 超级vip
        fun getSvipLevel(vipInfo: InsetStyle?): Int =
            vipInfo?.startInset?.level?.takeIf { it != 0 } ?: 1

        fun isVip(vipInfo: InsetStyle?) = (vipInfo?.endInset?.level ?: 0) > 0

        /**
         * True only when the level is not positive but svipValue or vipValue is positive; a null
         * endInset gives false.
         */
        fun isVipOnly(vipInfo: InsetStyle): Boolean {
            if (isVip(vipInfo)) return false
            val vip = vipInfo.endInset ?: return false
            return vip.svipValue > 0 || vip.vipValue > 0
        }

        fun isSvip(vipInfo: InsetStyle?) = (vipInfo?.startInset?.level ?: 0) > 0

        fun isSvipOnly(vipInfo: InsetStyle): Boolean {
            if (isSvip(vipInfo)) return false
            val svip = vipInfo.startInset ?: return false
            return svip.svipValue > 0 || svip.vipValue > 0
        }
    }
}
