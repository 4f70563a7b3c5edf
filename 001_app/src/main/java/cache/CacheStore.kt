package cache

import app.solution.SolutionPathProvider
import app.storage.KeyValueStore
import java.io.File

/**
 * The solution pack's cache: where it is unpacked and downloaded, its version and the version of
 * its game mapping, kept in the key-value store.
 */
class CacheStore(private val store: KeyValueStore, private val pathProvider: SolutionPathProvider) {

    fun getSolutionPath(): String = pathProvider.builtInSolutionsDir.path

    /** The pack's download file; its folder is made here, as the downloader's space check needs it. */
    fun getDownloadPath(): String =
        File(pathProvider.builtInSolutionsDir.parentFile, "solution.zip").also { it.parentFile?.mkdirs() }.path

    fun getMappingFile(): File = pathProvider.mappingSolutionsFile

    fun getSolutionVersion(): Int = store.getInt2("solution_version", 0)

    fun setSolutionVersion(version: Int) = store.putInt2("solution_version", version)

    fun getMappingVersion(): Int = store.getInt2("solution_mapping_version", 0)

    fun setMappingVersion(version: Int) = store.putInt2("solution_mapping_version", version)
}
