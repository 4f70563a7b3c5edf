/*
 * Turns platform error codes (a service code, a main code and a sub code) into user-facing
 * messages and sorts them into kinds. Both Context.showError and Context.showErrorWithFallback
 * first ask the shared settings for a description of the sub code, then of the main code. Only
 * when both are null or empty do they fall back to a string resource: first the exact (main, sub)
 * pair, then the main code with a null sub code, then a default picked by isRecoverableError and
 * by whether the main code is below 30000. The boolean predicates never read the maps, and none of
 * them uses serviceCode.
 */
package app.errormsg

import android.content.Context
import app.R
import com.tencent.start.sdk.StartCGSettings

/**
 * The platform's error codes: their messages and what each kind of code means.
 */
object ErrorMessages {

/**
 * One instance, created when the object is first used, serves every getErrorCodeDesc lookup in
 * both show functions.
 */
val settings = StartCGSettings()

/**
 * Keys built with this null sub code act as a catch-all row for their main code. A lookup such as
 * (101 to 5) does not match (101 to null) by Pair equality, so the show functions must try it as a
 * separate second step.
 */
val defaultCode: Int? = null

// Message resources keyed by (mainCode, subCode); an entry with defaultCode applies to any sub code.
val errorMessages = mapOf(
    (20003 to 21008) to R.string.error_20003,
    (20003 to 21011) to R.string.error_20003,
    (20003 to 31212) to R.string.error_20003,
    (20003 to 22050) to R.string.error_20003,
    (20203 to 0) to R.string.error_20203,
    (101 to defaultCode) to R.string.error_main_code,
    (107 to 22028) to R.string.error_107_22028,
    (201 to defaultCode) to R.string.error_main_code,
    (301 to defaultCode) to R.string.error_main_code,
    (10202 to 0) to R.string.error_10202,
    (20001 to defaultCode) to R.string.error_main_code,
    (20101 to defaultCode) to R.string.error_main_code,
    (20201 to defaultCode) to R.string.error_main_code,
    (20401 to defaultCode) to R.string.error_main_code,
    (20403 to 23003) to R.string.error_recoverable,
    (20403 to 23004) to R.string.error_recoverable,
    (20403 to 22001) to R.string.error_recoverable,
    (20403 to 22002) to R.string.error_recoverable,
    (20403 to 22003) to R.string.error_recoverable,
    (20403 to 22004) to R.string.error_recoverable,
    (20403 to 23059) to R.string.error_20403_23059,
    (20018 to 22001) to R.string.error_recoverable,
    (20026 to 22001) to R.string.error_recoverable,
    (30503 to 9) to R.string.error_30503_30202,
    (30202 to 20) to R.string.error_30503_30202,
    (20403 to 22022) to R.string.error_30503_30202,
    (30106 to defaultCode) to R.string.error_30106,
    (30107 to defaultCode) to R.string.error_30106,
    (30108 to defaultCode) to R.string.error_30106,
    (30110 to defaultCode) to R.string.error_30106,
    (30504 to defaultCode) to R.string.error_30106,
    (30410 to defaultCode) to R.string.error_30410,
    (50001 to defaultCode) to R.string.error_common,
    (50002 to defaultCode) to R.string.error_common,
    (50003 to defaultCode) to R.string.error_common,
    (50005 to defaultCode) to R.string.error_common,
    (50006 to defaultCode) to R.string.error_common,
    (20052 to 11998) to R.string.error_20052,
    (20052 to 11999) to R.string.error_20052,
    (107 to 23029) to R.string.error_107_28044,
    (107 to 23050) to R.string.error_107_28044,
)

/**
 * Read only by showError. It is not the same as errorMessages: it lacks (20003, 22050), (20403,
 * 23059) and the 107 pairs 23029 and 23050, and adds pairs such as (30202, 23), (20403, 400017)
 * and (30204, 502). So showError for (20003, 22050) finds neither its pair nor a (20003, null)
 * row, and ends at fallback_error_common because 20003 is below 30000.
 */
val fallbackMessages = mapOf(
    (20003 to 21008) to R.string.fallback_error_20003,
    (20003 to 21011) to R.string.fallback_error_20003,
    (20003 to 31212) to R.string.fallback_error_20003,
    (20203 to 0) to R.string.fallback_error_20203,
    (101 to defaultCode) to R.string.fallback_error_main_code,
    (107 to 22028) to R.string.fallback_error_107_22028,
    (201 to defaultCode) to R.string.fallback_error_main_code,
    (301 to defaultCode) to R.string.fallback_error_main_code,
    (10202 to 0) to R.string.fallback_error_10202,
    (20001 to defaultCode) to R.string.fallback_error_main_code,
    (20101 to defaultCode) to R.string.fallback_error_main_code,
    (20201 to defaultCode) to R.string.fallback_error_main_code,
    (20401 to defaultCode) to R.string.fallback_error_main_code,
    (20403 to 23003) to R.string.fallback_error_recoverable,
    (20403 to 23004) to R.string.fallback_error_recoverable,
    (20403 to 22001) to R.string.fallback_error_recoverable,
    (20403 to 22002) to R.string.fallback_error_recoverable,
    (20403 to 22003) to R.string.fallback_error_recoverable,
    (20403 to 22004) to R.string.fallback_error_recoverable,
    (20018 to 22001) to R.string.fallback_error_recoverable,
    (20026 to 22001) to R.string.fallback_error_recoverable,
    (30503 to 9) to R.string.fallback_error_30503_30202,
    (30202 to 20) to R.string.fallback_error_30503_30202,
    (30202 to 23) to R.string.fallback_error_30202_23,
    (20403 to 22022) to R.string.fallback_error_30503_30202,
    (30106 to defaultCode) to R.string.fallback_error_30106,
    (30107 to defaultCode) to R.string.fallback_error_30106,
    (30108 to defaultCode) to R.string.fallback_error_30106,
    (30110 to defaultCode) to R.string.fallback_error_30106,
    (30504 to defaultCode) to R.string.fallback_error_30106,
    (30410 to defaultCode) to R.string.fallback_error_30410,
    (50001 to defaultCode) to R.string.fallback_error_common,
    (50002 to defaultCode) to R.string.fallback_error_common,
    (50003 to defaultCode) to R.string.fallback_error_common,
    (50005 to defaultCode) to R.string.fallback_error_common,
    (50006 to defaultCode) to R.string.fallback_error_common,
    (20052 to 11998) to R.string.fallback_error_20052,
    (20052 to 11999) to R.string.fallback_error_20052,
    (28044 to 400404) to R.string.error_107_28044,
    (20403 to 400017) to R.string.fallback_error_400017,
    (28012 to 400017) to R.string.fallback_error_400017,
    (20403 to 23017) to R.string.fallback_error_20403_23017,
    (20403 to 23207) to R.string.fallback_error_common,
    (30204 to 502) to R.string.fallback_error_30204_502,
)


/**
 * Because && binds tighter than ||, this is true for exactly two pairs: (107, 22028) and (28012,
 * 0).
 */
fun isRetryableCode(mainCode: Int, subCode: Int): Boolean {
    return mainCode == 107 && subCode == 22028 || mainCode == 28012 && subCode == 0
}

/**
 * The one-element list makes this the same as subCode == 0, so only (10202, 0) matches; both maps
 * give that pair its own message.
 */
fun isUnsupportedCodeList(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 10202 && subCode in listOf(0)
}

fun isGuideCode23(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 30202 && subCode == 23
}

fun isGuideCode48(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 30202 && subCode == 48
}

fun isPendingCode(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 20403 && subCode == 22044
}

fun isQueueFullCode(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 28009 && subCode == 400006
}

fun isNetworkBusyCode(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 28050 && subCode == 400024
}

/**
 * Matches sub code 400017 under any main code, not only the 20403 and 28012 pairs that
 * fallbackMessages lists.
 */
fun isTimeoutCode(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return subCode == 400017
}

/**
 * True for exactly three pairs; of these, only (30204, 502) has an entry in fallbackMessages.
 */
fun isGuideCodeGroup(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return (mainCode == 30204 && subCode == 502)
            ||
            (mainCode == 30202 && subCode == 21)
            ||
            (mainCode == 30202 && subCode == 49)
}

/**
 * The main code is ignored, so any main code paired with sub code 22033 matches.
 */
fun isCode22033(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return subCode == 22033
}

fun isLimitCode(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 28013 && subCode == 1000
}

/**
 * Both show functions use this to choose a default resource. 22006 has no entry in either map, so
 * showError for (20403, 22006) falls through both lookups and lands on fallback_error_recoverable
 * here.
 */
fun isRecoverableError(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return subCode in listOf(23003, 23004, 22001, 22002, 22003, 22004, 22006)
}

fun isCode22028(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 107 && subCode in listOf(22028)
}

/**
 * All four pairs map to error_20003 in errorMessages, but fallbackMessages has no (20003, 22050)
 * entry.
 */
fun isPreparingCode(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 20003 && subCode in listOf(21008, 21011, 31212, 22050)
}

/**
 * Only sub code 31504 qualifies, under one of five main codes; neither map has an entry for any of
 * these pairs.
 */
fun isQueueingCode(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode in listOf(20003, 20018, 20403, 20026, 20007) && subCode in listOf(
        31504
    )
}

/**
 * Zero and negative sub codes also count as short.
 */
fun isShortCode(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return subCode < 100
}

fun isGuideCode400404(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 28044 && subCode in listOf(400404)
}

/**
 * Matches any sub code under 28044, so it is also true wherever isGuideCode400404 is true.
 */
fun isCode28044(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return mainCode == 28044
}

fun isCode31212(serviceCode: Int, mainCode: Int, subCode: Int): Boolean {
    return subCode in listOf(31212)
}


/**
 * Calls handler exactly once, and only with a resource from fallbackMessages or a fallback_
 * default.
 */
fun Context.showError(
    serviceCode: Int,
    mainCode: Int,
    subCode: Int,
    textWithErrorCode: Boolean = false,
    handler: (message: String) -> Unit,
) {
    // Both descriptions are fetched before either is checked, so both settings calls run even when
    // the sub code description alone is enough.
    val subCodeDesc = settings.getErrorCodeDesc(mainCode, subCode)
    val mainCodeDesc = settings.getErrorCodeDesc(mainCode)

    if (!subCodeDesc.isNullOrEmpty()) {
        handler(subCodeDesc)
    } else if (!mainCodeDesc.isNullOrEmpty()) {
        handler(mainCodeDesc)
    } else {
        var id = fallbackMessages[mainCode to subCode]
        if (id == null) {
            id = fallbackMessages[mainCode to defaultCode]

        }
        // The default applies only when neither lookup found an entry. For example, (30001, 5) is
        // not recoverable and 30001 is at least 30000, so it gives fallback_error_other.
        if (id == null) {
            id = if (isRecoverableError(serviceCode, mainCode, subCode)) {
                R.string.fallback_error_recoverable
            } else if (mainCode < 30000) {
                R.string.fallback_error_common
            } else {
                R.string.fallback_error_other
            }
        }

        var string = getString(id)
        // Formatting happens only when the exact text "%d-%d-%d" appears; the three codes then
        // fill it in order, so codes 1, 20403 and 22001 give "1-20403-22001". Without that exact
        // text the string is passed on unformatted.
        if (string.contains("%d-%d-%d")) {
            string = String.format(string, serviceCode, mainCode, subCode)
        }

        // With textWithErrorCode set, only the text before the first newline is kept; a message
        // with no newline passes through whole.
        handler(if (textWithErrorCode) string.substringBefore('\n') else string)
    }
}

/**
 * Follows the same steps and call order as showError, but reads errorMessages and the error_
 * defaults.
 */
fun Context.showErrorWithFallback(
    serviceCode: Int,
    mainCode: Int,
    subCode: Int,
    textWithErrorCode: Boolean = false,
    handler: (message: String) -> Unit,
) {
    val subCodeDesc = settings.getErrorCodeDesc(mainCode, subCode)
    val mainCodeDesc = settings.getErrorCodeDesc(mainCode)

    if (!subCodeDesc.isNullOrEmpty()) {
        handler(subCodeDesc)
    } else if (!mainCodeDesc.isNullOrEmpty()) {
        handler(mainCodeDesc)
    } else {
        // For example, (107, 23029) matches its own pair here and gives error_107_28044; showError
        // finds no entry for that pair in fallbackMessages.
        var id = errorMessages[mainCode to subCode]
        if (id == null) {
            id = errorMessages[mainCode to defaultCode]

        }
        if (id == null) {
            id = if (isRecoverableError(serviceCode, mainCode, subCode)) {
                R.string.error_recoverable
            } else if (mainCode < 30000) {
                R.string.error_common
            } else {
                R.string.error_other
            }
        }

        var string = getString(id)
        // The code check and the formatting are the same as in showError, so a resource here must
        // also contain the exact "%d-%d-%d" text to get the codes filled in.
        if (string.contains("%d-%d-%d")) {
            string = String.format(string, serviceCode, mainCode, subCode)
        }

        handler(if (textWithErrorCode) string.substringBefore('\n') else string)
    }
}
}
