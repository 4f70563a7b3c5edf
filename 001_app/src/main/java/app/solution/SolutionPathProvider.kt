package app.solution

import android.content.Context
import org.json.JSONObject
import java.io.File

/**
 * Where the cloud PC's key-mapping solutions live on the device: the unpacked official pack
 * (built-in, the backup that official solutions fall back to), the user's edited copies of official
 * solutions, the user's own solutions, the mapping file and the product names of solutions.
 */
class SolutionPathProvider(context: Context) {

    private val rootDir = File(context.filesDir, "game/obnodex/solution")

    val builtInSolutionsDir = File(rootDir, "builtin")

    val officialSolutionsDir = File(rootDir, "official")

    val mySolutionsDir = File(rootDir, "my")

    val mappingSolutionsFile = File(rootDir, "mapping.json")

    private val productNamesFile = File(rootDir, "product_names.json")

    private var productIds: MutableMap<String, Int>? = null

    val defaultTemplatePath: String get() = builtInSolutionsDir.path

    val officialTemplatePath: String get() = officialSolutionsDir.path

    val newSolutionPath: String get() = mySolutionsDir.path

    fun getMySolutionRootDir() = mySolutionsDir

    fun getMySolutionRootPath() = mySolutionsDir.path

    fun getOfficialLocalSolutionRootDir() = officialSolutionsDir

    fun getBackupSolutionRootDir() = builtInSolutionsDir

    fun getBackupSolutionRootPath() = builtInSolutionsDir.path

    /** Product name to the solution id it was last saved with, in the order they were saved. */
    val productIdMap: Map<String, Int>
        @Synchronized get() = productIds ?: LinkedHashMap<String, Int>().also { map ->
            if (productNamesFile.exists()) {
                val json = JSONObject(productNamesFile.readText())
                json.keys().forEach { map[it] = json.getInt(it) }
            }
            productIds = map
        }

    @Synchronized
    fun writeProductName(solutionId: Int, productName: String) {
        val map = LinkedHashMap(productIdMap)
        map.remove(productName)
        map[productName] = solutionId
        rootDir.mkdirs()
        productNamesFile.writeText(JSONObject(map as Map<*, *>).toString())
        productIds = map
    }

    /** Drops what was read into memory; the next read goes to the files again. */
    @Synchronized
    fun release() {
        productIds = null
    }
}
