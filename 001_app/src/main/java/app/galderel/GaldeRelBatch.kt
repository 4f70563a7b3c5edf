/*
 * Adds batch lookups to DownloadManager: each variant runs a single-item getter over the non-empty
 * ids through resolveBatch and returns only the ids that resolved.
 */
package app.galderel

// 扩展函数

fun DownloadManager.batchGet(ids: Set<String>): Map<String, ResourceItem?> =
    resolveBatch(ids) { id -> get(id) }

fun DownloadManager.batchGetLatest(ids: Set<String>): Map<String, ResourceItem?> =
    resolveBatch(ids) { id -> getLatest(id) }

/**
 * Every id passed to the lambda comes from the map's own keys, so the lookup finds its task id.
 */
fun DownloadManager.batchGetSpecific(resAndTaskIds: Map<String, Long>): Map<String, ResourceItem?> =
    resolveBatch(resAndTaskIds.keys) { id -> getSpecific(id, resAndTaskIds[id]!!) }

/**
 * 遍历资源ID集合并应用解析函数，收集非空的资源项
 * @param resourceIds 资源ID集合
 * @param resolver 资源解析函数，接受资源ID并返回ResourceItem?
 * @return 资源ID到非空资源项的映射
 */
private fun DownloadManager.resolveBatch(
    resourceIds: Set<String>,
    resolver: (String) -> ResourceItem?
): Map<String, ResourceItem?> {
    val result = HashMap<String, ResourceItem?>()

    // For ids {"", "a", "b"} where get("b") is null, the result is {"a" to item}. The empty id is
    // dropped before any lookup, and null results are never stored even though the value type
    // allows null.
    resourceIds.filterEmptyString()
        .forEach { id ->
            resolver(id)?.let { result[id] = it }
        }

    return result
}


/**
 * Builds a new HashSet, leaving the receiver unchanged.
 */
fun Set<String>.filterEmptyString(): Set<String> =
    filterTo(HashSet()) { it.isNotEmpty() }
