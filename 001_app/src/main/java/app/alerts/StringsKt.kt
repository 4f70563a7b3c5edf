/*
 * String helpers that check index bounds and return an empty result when the bounds are invalid,
 * plus HTML-to-Spanned conversion using legacy mode.
 */
@file:JvmName("StringsKt")

package app.alerts

import android.text.Html
import android.text.Spanned

/**
 * Needs 0 <= s <= e <= length. "hello" with (1,3) gives "el", and (3,1) gives "".
 */
fun String.subSequenceSafe(s: Int, e: Int): CharSequence {
    return if (this.length >= s && this.length >= e && s >= 0 && e >= 0 && e >= s) {
        this.subSequence(s, e)
    } else ""
}

/**
 * s equal to length gives "", and negative s also gives "".
 */
fun String.substringFrom(s: Int): String {
    return if (this.length >= s && s >= 0) {
        this.substring(s)
    } else ""
}

fun String.substringRange(s: Int, e: Int): String {
    return if (this.length >= s && this.length >= e && s >= 0 && e >= 0 && e >= s) {
        this.substring(s, e)
    } else ""
}

/**
 * Uses legacy mode, which places block-level elements such as paragraphs with blank-line spacing.
 */
@Suppress("DEPRECATION")
fun String.fromHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}
