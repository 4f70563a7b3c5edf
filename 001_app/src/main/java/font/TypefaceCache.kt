/*
 * Resolves a Typeface for a comma-separated family list and a bold flag, trying each name first
 * through FontManager's load callback and then through Typeface.create, and keeps results in an
 * LRU cache of ten entries. getTypeface consults the cache and falls back to loadTypeface, which
 * stores what it returns on every path, including the plain style default when no name resolves.
 */
package font

import android.graphics.Typeface
import android.util.LruCache
import fontsource.FontManager
import kotlin.jvm.internal.Ref
import render.FontProvider

internal class TypefaceCache(val provider: FontProvider? = null) {

    private val typefaceCache = LruCache<CacheKey, Typeface>(10)

    fun loadTypeface(cacheKey: CacheKey): Typeface {
        var typeface: Typeface? = null
        // A name with no comma is used whole; "Serif, Mono" splits into "Serif" and " Mono", which
        // are trimmed below.
        val fontList = cacheKey.familyName
            .takeIf { it.indexOf(',') == -1 }
            ?.let { listOf(cacheKey.familyName) }
            ?: cacheKey.familyName.split(',')
        // The ref lets the callback lambda hand its face back; it is read right after loadFont
        // returns, so a face counts only if the callback has run by then.
        val typefaceRef = Ref.ObjectRef<Typeface?>()
        val style = if (cacheKey.bold == true) Typeface.BOLD else Typeface.NORMAL
        fontList.forEach { it ->
            val fontName = it.trim()
            if (fontName.isEmpty()) return@forEach
            FontManager.fontLoadCallback?.loadFont(
                fontName,
                provider
            ) {
                storeResult(typefaceRef, it)
            }
            typefaceRef.element?.also {
                // Typeface.DEFAULT from the callback counts as no match, so the platform lookup is
                // tried next.
                if (it != Typeface.DEFAULT) {
                    typefaceCache.put(cacheKey, it)
                    return it
                }
            }
            // A face equal to the style's default means the family name was not found
            typeface = typeface ?: Typeface.defaultFromStyle(style)
            typefaceRef.element = Typeface.create(fontName, style)
            typefaceRef.element?.also {
                if (it != typeface) {
                    typefaceCache.put(cacheKey, it)
                    return it
                }
            }
        }
        // No name resolved, so the style default is cached and returned for this key.
        typefaceRef.element = typeface ?: Typeface.defaultFromStyle(style)
        typefaceCache.put(cacheKey, typefaceRef.element!!)
        return typefaceRef.element!!
    }

    private fun storeResult(typefaceRef: Ref.ObjectRef<Typeface?>, typeface: Typeface?) {
        typefaceRef.element = typeface
    }

    fun getTypeface(fontFamilyName: String, boldStyle: Boolean): Typeface {
        val key = CacheKey(fontFamilyName, boldStyle)
        return typefaceCache[key] ?: loadTypeface(key)
    }

    /**
     * Equality and hash use both fields, so bold and regular lookups of one family get separate
     * cache entries.
     */
    class CacheKey(val familyName: String, val bold: Boolean) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheKey) return false
            return bold == other.bold && familyName == other.familyName
        }

        override fun hashCode(): Int {
            var result = familyName.hashCode()
            result = 31 * result + bold.hashCode()
            return result
        }

    }
}
