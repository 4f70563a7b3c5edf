/*
 * Reads query parameters from a URL string by splitting on '&' and '=', ignoring any segment that
 * does not split into exactly two parts.
 */
package app.util

fun getQueryValue(url: String, key: String) : String {
    val index = url.indexOfFirst { c -> c == '?' }
    if (index == -1) {
        return ""
    }
    // Example: 'p?x=1&y=2' with key y returns '2'.
    val queryString = url.substring(index + 1)
    queryString.split("&").forEach {
        val pair = it.split("=")
        if (pair.size == 2 && key == pair[0]) {
            return pair[1]
        }
    }
    return ""
}

fun parseQueryParams(url: String) : Map<String, String> {
    val map = mutableMapOf<String, String>()
    // Without '?', the whole string is parsed, and duplicate keys keep the last value.
    url.split("?").last().split("&").forEach {
        it.split("=").let { pair ->
            if (pair.size == 2)
                map[pair.first()] = pair.last()
        }
    }
    return map
}
