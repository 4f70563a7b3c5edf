/*
 * Runs a block only on phones of given manufacturers, either through the Manufacturer enum
 * returned by getManufacturer or by a case-insensitive substring test of Build.MANUFACTURER
 * against raw strings.
 */
package com.tencent.start.common.extension

import android.os.Build

/**
 * 仅在指定厂商的手机上执行
 */
inline fun doIfManufacturer(manufacturer: Manufacturer, f: () -> Unit) {
    if (getManufacturer() == manufacturer) {
        f()
    }
}

/**
 * 任一指定厂商匹配时执行
 */
inline fun doIfManufacturers(vararg manufacturers: Manufacturer, f: () -> Unit) {
    if (manufacturers.any { getManufacturer() == it }) {
        f()
    }
}

/**
 * 判断手机厂商
 */
fun getManufacturer(): Manufacturer {
    // The first matching branch wins, so a manufacturer string containing two listed names maps to
    // the earlier one, and anything unmatched is COMMON.
    return when {
        Build.MANUFACTURER.contains("HUAWEI", true) -> Manufacturer.HUAWEI
        Build.MANUFACTURER.contains("XIAOMI", true) -> Manufacturer.XIAOMI
        Build.MANUFACTURER.contains("OPPO", true) -> Manufacturer.OPPO
        Build.MANUFACTURER.contains("VIVO", true) -> Manufacturer.VIVO
        Build.MANUFACTURER.contains("MEIZU", true) -> Manufacturer.MEIZU
        Build.MANUFACTURER.contains("SAMSUNG", true) -> Manufacturer.SAMSUNG
        else -> Manufacturer.COMMON
    }
}

inline fun doIfManufacturer(manufacturer: String, f: () -> Unit) {
    // Unlike the enum overload, any name can be tested here, not only the manufacturers the enum
    // lists.
    if (Build.MANUFACTURER.contains(manufacturer, true)) {
        f()
    }
}

inline fun doIfManufacturers(vararg manufacturers: String, f: () -> Unit) {
    if (manufacturers.any { Build.MANUFACTURER.contains(it, true) }) {
        f()
    }
}
