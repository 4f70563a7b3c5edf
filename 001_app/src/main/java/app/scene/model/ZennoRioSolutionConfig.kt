/*
 * Immutable settings record with a default for every field, so it can be built empty; only mapping
 * may be null.
 */
package app.scene.model

data class ZennoRioSolutionConfig(
    val version: Int = 0,
    val url: String = "",
    val md5: String = "",
    val size: Long = 0L,
    val fromNet: Boolean = true,
    val downloadType: Int = 0,
    val mappingVersion: Int = 0,
    val mapping: List<ZennoRioSolutionMappingItem>? = null
)
