/*
 * Gates code on the device maker. getManufacturer maps Build.MANUFACTURER to a Manufacturer using
 * case-insensitive substring checks, and each runIf helper runs its block at most once on a match.
 */
package app.errormsg

import android.os.Build

fun runIfManufacturer(manufacturer: Manufacturer, f: () -> Unit) {
    if (getManufacturer() == manufacturer) {
        f()
    }
}

fun runIfBuildManufacturer(manufacturer: String, f: () -> Unit) {
    if (Build.MANUFACTURER.contains(manufacturer, ignoreCase = true)) {
        f()
    }
}

fun runIfAnyManufacturer(manufacturers: Array<Manufacturer>, f: () -> Unit) {
    manufacturers.forEach {
        if (getManufacturer() == it) {
            f()
            // Returns after the first match, so the block runs once even if several entries match.
            return
        }
    }
}

fun runIfAnyBuildManufacturer(manufacturers: Array<String>, f: () -> Unit) {
    manufacturers.forEach {
        if (Build.MANUFACTURER.contains(it, ignoreCase = true)) {
            f()
            return
        }
    }
}

fun getManufacturer(): Manufacturer {
    return when {
        // The checks run in this order and the first hit wins; a maker matching none of them
        // yields COMMON.
        Build.MANUFACTURER.contains("HUAWEI", ignoreCase = true) -> Manufacturer.HUAWEI
        Build.MANUFACTURER.contains("XIAOMI", ignoreCase = true) -> Manufacturer.XIAOMI
        Build.MANUFACTURER.contains("OPPO", ignoreCase = true) -> Manufacturer.OPPO
        Build.MANUFACTURER.contains("VIVO", ignoreCase = true) -> Manufacturer.VIVO
        Build.MANUFACTURER.contains("MEIZU", ignoreCase = true) -> Manufacturer.MEIZU
        Build.MANUFACTURER.contains("SAMSUNG", ignoreCase = true) -> Manufacturer.SAMSUNG
        else -> Manufacturer.COMMON
    }
}
