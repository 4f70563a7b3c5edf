/*
 * Keeps in-memory lists of official and user-owned control solutions, built by scanning numbered
 * folders on disk, and keeps them in step with the files that create, copy, rename and delete
 * those folders. Both maps and the mapping list are guarded by locking on the instance, but disk
 * work runs outside the lock. The maps are filled only by loadSolutions, and the file-changing
 * methods never touch them, so callers must rescan with forceLocalScan to see changes. The mapping
 * list loads lazily from the mapping file on first read and can be replaced with
 * setMappingSolutions.
 */
package app.solution

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.obnodex.model.SolutionInfo
import app.download2.FileUtil
import app.errormsg.setValueOnMain
import app.scene.SceneHandlerUtil
import mapping.MappingSolution
import mappingconfig.SolutionConfigParser
import com.tencent.start.R
import app.util2.Logger2
import java.io.File
import java.io.FileOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class SolutionDataCache(applicationContext: Context) : KoinComponent {

    companion object {
        const val TAG = "SolutionDataCache"
        const val MIN_OFFICIAL_ID = 100000
        const val MAX_OFFICIAL_ID = 199999
        const val DEFAULT_OFFICIAL_ID = 100000
        const val DEFAULT_MY_PARENT_ID = 100001
        const val MIN_MY_ID = 200000
        const val BUILT_IN_ID = 200002
        const val MAX_MY_ID = 299999
        const val MY_ID_LIMIT = 210000
        const val MAX_RECENT_SOLUTIONS = 20

        /**
         * 用户编辑方案的配置文件
         */
        const val META_DATA_FILE_NAME = "meta_data.json"

        /**
         * 方案的基础场景信息
         */
        const val SCENE_INFO_FILE_NAME = "scene_info.json"

        /**
         * Uses a half-open range, so 100000 gives true but 199999 (MAX_OFFICIAL_ID itself) gives
         * false; scanning, deleting and renaming all branch on this test.
         */
        fun isOfficialId(id: Int): Boolean {
            return id in MIN_OFFICIAL_ID until MAX_OFFICIAL_ID
        }

        /**
         * Also excludes its upper bound: 200000 and 299998 give true, 299999 gives false.
         */
        fun isMyId(id: Int): Boolean {
            return id >= MIN_MY_ID && id < MAX_MY_ID
        }

        fun isOfficialSolution(id: Int) = isOfficialId(id)

        fun isOfficialSolutionId(id: Int) = isOfficialId(id)

        fun isBuiltIn(id: Int) = id == BUILT_IN_ID
    }

    /**
     * Resolved lazily through Koin on first access, so a SolutionPathProvider must be registered
     * before any folder method runs.
     */
    val pathProvider: SolutionPathProvider by inject()

    val context: Context = applicationContext

    val builtInSolutions = mapOf(
        BUILT_IN_ID to SolutionInfo(
            solutionId = BUILT_IN_ID,
            solutionName = applicationContext.getString(R.string.solution_default_my_name),
            isBuiltIn = true,
            ancestorId = DEFAULT_MY_PARENT_ID,
            false
        )
    )

    val officialIds = listOf(100000, 100001)

    // 映射列表，需要注意线程同步
    private val mappingSolutions = mutableListOf<MappingSolution>()

    /**
     * 缓存系统方案的名称等信息，key为ID
     * 列表为空时从本地目录扫描
     * 注意保证线程安全
     */
    val officialSolutions = mutableMapOf<Int, SolutionInfo>()

    /**
     * 仅用于缓存本地用户自己的方案列表
     * 列表为空时从本地指定目录扫描
     * 注意保证线程安全
     */
    val mySolutions = mutableMapOf<Int, SolutionInfo>()

    /**
     * 仅用于通知方案列表刷新
     */
    private val refreshCount = MutableLiveData<Int>(0)

    /**
     * 重新扫描我的方案后加一，通知列表刷新
     */
    val refreshCountValue: MutableLiveData<Int>
        get() = refreshCount

    /**
     * check that my solution folder with this ID has meta data and scene info
     */
    fun isValidMySolution(id: Int): Boolean {
        // All three checks must pass; a folder holding only meta_data.json, like one left after a
        // failed copy in addByMyTemplate, is reported invalid.
        val directory = File(pathProvider.mySolutionsDir, "$id")
        return directory.exists()
                && File(directory, META_DATA_FILE_NAME).exists()
                && File(directory, SCENE_INFO_FILE_NAME).exists()
    }

    /**
     * check that built-in official solution folder with this ID has meta data and scene info
     */
    fun isValidOfficialSolution(id: Int): Boolean {
        val directory = File(pathProvider.builtInSolutionsDir, "$id")
        return directory.exists()
                && File(directory, META_DATA_FILE_NAME).exists()
                && File(directory, SCENE_INFO_FILE_NAME).exists()
    }


    fun saveProductName(solutionId: Int, productName: String) {
        pathProvider.writeProductName(solutionId, productName)
    }


    /**
     * scan Solutions with Directory
     */
    fun loadSolutions(isOfficial: Boolean, forceLocalScan: Boolean): Map<Int, SolutionInfo> {
        // Fast path: a non-empty cache is returned as is unless a rescan is forced; an empty map
        // always falls through to a disk scan.
        synchronized(this) {
            if (!forceLocalScan) {
                if (isOfficial && officialSolutions.isNotEmpty()) {
                    // Returns the live map, not a copy, so later rescans change what the caller
                    // holds.
                    return officialSolutions
                } else if (!isOfficial && mySolutions.isNotEmpty()) {
                    return mySolutions
                }
            }
        }

        // Scanning runs outside the lock, so other callers are not blocked during file I/O; two
        // concurrent scans both write, and the one that finishes last wins.
        val solutions = scanSolutions(isOfficial)

        synchronized(this) {
            if (!isOfficial) {
                // Cleared before refilling, so solutions whose folders vanished since the last
                // scan drop out.
                mySolutions.clear()
                mySolutions.putAll(solutions)

                if (forceLocalScan) {
                    // Only a forced rescan of user solutions bumps the counter; the value starts
                    // at 0, so the non-null assertion holds. Official rescans never notify.
                    refreshCount.setValueOnMain(refreshCount.value!! + 1)
                }

                return mySolutions
            } else {
                officialSolutions.clear()
                officialSolutions.putAll(solutions)
                return officialSolutions
            }
        }
    }

    /**
     * scan Solutions from any Directory
     */
    private fun scanSolutions(
        isOfficial: Boolean
    ): MutableMap<Int, SolutionInfo> {
        val files = arrayListOf<String>()
        val rootDir = if (isOfficial) pathProvider.builtInSolutionsDir else pathProvider.mySolutionsDir
        val result = mutableMapOf<Int, SolutionInfo>()
        // maxDepth(1) yields the root and its direct children; only directories pass the filter.
        rootDir.walk().maxDepth(1).filter { it.isDirectory }.forEach {
            try {
                // Names that are not positive integers are skipped: "0" and "-5" by this test,
                // "abc" by the parse exception.
                if (it.name.toInt() <= 0) {
                    return@forEach
                }
            } catch (e: Exception) {
                return@forEach
            }
            files.add(it.name)
        }
        // Sorts as strings, so "1000" comes before "999"; mutableMapOf keeps insertion order, so
        // the result follows this order.
        files.sort()
        files.forEach {
            // For official ids, the meta file under officialSolutionsDir (written by a rename)
            // wins over the built-in one. Ids come only from rootDir, which is builtInSolutionsDir
            // here, so a folder that exists only under officialSolutionsDir is never listed.
            val solutionConfig: File? = if (isOfficial) {
                // 把新增的solution和builtInSolutions都扫描一次
                var file: File? = File(pathProvider.officialSolutionsDir, it)
                file = if (file!!.exists()) File(file, META_DATA_FILE_NAME) else null

                if (file == null || !file.exists()) {
                    file = File(pathProvider.builtInSolutionsDir, it)
                    if (file.exists()) {
                        File(file, META_DATA_FILE_NAME)
                    } else null
                } else {
                    file
                }
            } else {
                val file = File(pathProvider.mySolutionsDir, it)
                if (file.exists()) File(file, META_DATA_FILE_NAME) else null
            }
            if (solutionConfig != null && solutionConfig.exists()) {
                val content = solutionConfig.readText()
                var solutionName = ""
                var ancestorId = -1
                var isBuiltIn = false
                try {
                    // An empty or unparseable file leaves solutionName empty, and the checks below
                    // then drop the entry. A parse error after "name" was read keeps the name but
                    // leaves ancestorId at -1.
                    if (content.isNotEmpty()) {
                        val json: JsonObject = Json.parseToJsonElement(content).jsonObject
                        solutionName = json["name"]?.jsonPrimitive?.content ?: ""
                        if (!isOfficial) {
                            // parent and build_in are read only for user solutions; official
                            // entries take their own id as ancestor.
                            ancestorId = json["parent"]?.jsonPrimitive?.int ?: -1
                            isBuiltIn = json["build_in"]?.jsonPrimitive?.boolean ?: false
                        }
                    }
                } catch (e: Exception) {
                    Logger2.error("SolutionDataCache traverseSolution ${e.message}")
                }
                if (isOfficial) {
                    // 仅取系统方案
                    if (isOfficialId(it.toInt()) && solutionName.isNotEmpty()) {
                        result[it.toInt()] = SolutionInfo(it.toInt(), solutionName, false, it.toInt(), true)
                    }
                } else {
                    // 我的方案，父类必须是系统方案
                    if (isMyId(it.toInt()) && isOfficialId(ancestorId) && solutionName.isNotEmpty()) {
                        result[it.toInt()] = SolutionInfo(it.toInt(), solutionName, isBuiltIn, ancestorId, false)
                    }
                }
            }
        }
        return result
    }

    /**
     * 设置方案列表
     */
    fun setMappingSolutions(mappingSolutions: List<MappingSolution>?) {
        // A null list is ignored and the cached mapping list stays unchanged.
        if (mappingSolutions != null) {
            synchronized(this) {
                this.mappingSolutions.clear()
                this.mappingSolutions.addAll(mappingSolutions)
            }
        }
    }

    /**
     * 以我的方案为模板新建方案，保存到本地失败，返回false
     */
    fun addByMyTemplate(
        solution: SolutionInfo, templateId: Int
    ): Boolean {
        // Rejects copying a solution onto itself and a solution that names itself as ancestor.
        if (solution.solutionId == templateId || solution.solutionId == solution.ancestorId) {
            Logger2.error("SolutionDataCache addByMyTemplate 1")
            return false
        }
        if (solution.solutionName.isEmpty()) {
            Logger2.error("SolutionDataCache addByMyTemplate 2")
            return false
        } else if (!createMetaDataFile2(solution)) {
            Logger2.error("SolutionDataCache addByMyTemplate 3")
            return false
        }

        val path = pathProvider.mySolutionsDir.path
        val files = arrayListOf<String>()
        val rootDir = File(pathProvider.mySolutionsDir, "$templateId")
        var result = true
        // Only .xml files directly inside the template folder are copied; subfolders and other
        // extensions are left out.
        rootDir.walk()
            .maxDepth(1) // 只遍历子文件夹的第一层文件，并且限定xml格式
            .filter { it.isFile }.filter { listOf("xml").contains(it.extension) }.forEach {
                files.add(it.name)
            }
        files.forEach {
            // Every file is attempted even after a failure; one failed copy makes the whole call
            // return false.
            if (!FileUtil.copyFile(
                    path + "/" + templateId + "/" + it,
                    path + "/" + solution.solutionId + "/" + it
                )
            ) {
                Logger2.error("SolutionDataCache addByMyTemplate copy $it")
                result = false
            }
        }
        if (result) {
            // scene_info.json is copied only when every xml copy succeeded. Without it,
            // isValidMySolution rejects the new folder.
            if (!FileUtil.copyFile(
                    path + "/" + templateId + "/scene_info.json",
                    path + "/" + solution.solutionId + "/scene_info.json"
                )
            ) {
                Logger2.error("SolutionDataCache addByMyTemplate copy \$scene_info.json")
                // result is true at this point, so this returns false.
                return !result
            }
        }
        return result
    }

    fun addByOfficialTemplate(solution: SolutionInfo): Boolean {
        if (solution.solutionId == solution.ancestorId) {
            Logger2.error("SolutionDataCache addByOfficialTemplate 1")
            return false
        }
        if (solution.solutionName.isEmpty()) {
            Logger2.error("SolutionDataCache addByOfficialTemplate 2")
            return false
        } else if (!createMetaDataFile2(solution)) {
            Logger2.error("SolutionDataCache addByOfficialTemplate 3")
            return false
        }
        // 获取子场景列表，逐个复制到特定目录下，子场景格式为$name.xml
        val sceneHandler: SceneHandlerUtil = get()
        // Loads the ancestor's scene list into sceneHandler.sceneInfos; its keys name the scene
        // xml files copied below.
        sceneHandler.readSceneInfo(solution.ancestorId)
        val initScenePath = pathProvider.defaultTemplatePath
        val officialConfig = pathProvider.officialTemplatePath
        val newSolutionPath = pathProvider.newSolutionPath
        for ((key) in sceneHandler.sceneInfos) {
            // For each scene, the official template copy is preferred, with the default template
            // as fallback. Failures are only logged.
            if (File(officialConfig + "/${solution.ancestorId}" + "/$key.xml").exists()) {
                if (!FileUtil.copyFile(
                        officialConfig + "/${solution.ancestorId}" + "/$key.xml",
                        newSolutionPath + "/${solution.solutionId}" + "/$key.xml"
                    )
                ) {
                    Logger2.error("SolutionDataCache addByOfficialTemplate copyfile $key.xml")
                }
            } else {
                if (!FileUtil.copyFile(
                        initScenePath + "/${solution.ancestorId}" + "/$key.xml",
                        newSolutionPath + "/${solution.solutionId}" + "/$key.xml"
                    )
                ) {
                    Logger2.error("SolutionDataCache addByOfficialTemplate copyfile $key.xml")
                }
            }
        }
        if (File(officialConfig + "/${solution.ancestorId}/scene_info.json").exists()) {
            if (!FileUtil.copyFile(
                    officialConfig + "/${solution.ancestorId}" + "/scene_info.json",
                    newSolutionPath + "/${solution.solutionId}" + "/scene_info.json"
                )
            ) {
                Logger2.error("SolutionDataCache addByOfficialTemplate copyfile scene_info.json")
            }
        } else if (!FileUtil.copyFile(
                initScenePath + "/${solution.ancestorId}/scene_info.json",
                newSolutionPath + "/${solution.solutionId}" + "/scene_info.json"
            )
        ) {
            Logger2.error("SolutionDataCache addByOfficialTemplate copyfile scene_info.json")
        }
        // Returns true whenever metadata was written, even if some scene or scene_info copies
        // failed.
        return true
    }

    /**
     * create meta_data.json
     */
    private fun createMetaDataFile2(solution: SolutionInfo): Boolean {
        // Targets mySolutionsDir, while addByOfficialTemplate copies scenes to newSolutionPath;
        // both come from pathProvider.
        val metadata = File(pathProvider.mySolutionsDir, "${solution.solutionId}")
        if (!metadata.exists()) {
            metadata.mkdirs()
            if (!metadata.exists()) {
                Logger2.error("SolutionDataCache createMetaDataFile(${metadata.path}) 1")
                return false
            }
        }
        val file = File(metadata, META_DATA_FILE_NAME)
        if (!file.exists()) {
            file.createNewFile()
            if (!file.exists()) {
                Logger2.error("SolutionDataCache createMetaDataFile(${file.path}) 2")
                return false
            }
        }
        try {
            val json = JSONObject()
            json.put("name", solution.solutionName)
            // parent is stored as a JSON string (for example "100001"), while build_in stays a
            // boolean.
            json.put("parent", solution.ancestorId.toString())
            json.put("build_in", solution.isBuiltIn)
            // FileOutputStream truncates, so an existing meta_data.json is fully replaced by these
            // three keys.
            FileOutputStream(file).use {
                it.write(json.toString().toByteArray())
            }
            true.also {
                return it
            }
        } catch (e: Throwable) {
            Logger2.error("SolutionDataCache createMetaDataFile 3")
            e.printStackTrace()
        }
        return false
    }

    fun deleteSolutionForMy(
        id: Int
    ): Boolean {
        val dir = File(pathProvider.mySolutionsDir, id.toString())
        if (!dir.exists()) {
            Logger2.error("SolutionDataCache deleteSolutionForMy 1")
            return false
        }
        return try {
            // Removes the whole numbered folder; the cached maps still hold the entry until the
            // next forced scan.
            FileUtil.deleteDirectory(dir)
            true
        } catch (e: Exception) {
            Logger2.error("SolutionDataCache deleteSolutionForMy 2")
            false
        }
    }

    fun deleteSolutionForOfficial(
        id: Int
    ): Boolean {
        // Deletes only the override folder under officialSolutionsDir. A built-in folder with the
        // same id stays, and scanning then falls back to its meta file.
        val dir = File(pathProvider.officialSolutionsDir, id.toString())
        if (!dir.exists()) {
            Logger2.error("SolutionDataCache deleteSolutionForOfficial 1")
            return false
        }
        return try {
            FileUtil.deleteDirectory(dir)
            true
        } catch (e: Exception) {
            Logger2.error("SolutionDataCache deleteSolutionForOfficial 2")
            false
        }
    }

    fun deleteSolution(
        id: Int
    ): Boolean {
        // Ids outside the official range, including built-in 200002 and invalid ids, go to the
        // user-solution branch.
        return if (isOfficialId(id)) {
            deleteSolutionForOfficial(id)
        } else (deleteSolutionForMy(id))
    }

    /**
     * 编辑我的方案名字，存入meta_data文件
     */
    private fun editSolutionNameForMy(id: Int, name: String): Boolean {
        val dir = File(pathProvider.mySolutionsDir, id.toString())
        if (!dir.exists()) {
            Logger2.error("SolutionDataCache editSolutionNameForMy 1")
            return false
        }

        val file = File(dir, META_DATA_FILE_NAME)
        if (!file.exists()) {
            Logger2.error("SolutionDataCache editSolutionNameForMy 2")
            return false
        }

        try {
            val content = file.readText()
            // Only "name" is replaced; parent, build_in and any other keys are kept as read.
            val json = JSONObject(content)
            json.put("name", name)
            FileOutputStream(file).use {
                it.write(json.toString().toByteArray())
            }
        } catch (e: Exception) {
            Logger2.error("SolutionDataCache editSolutionNameForMy 3")
            return false
        }
        return true
    }

    /**
     * 编辑云端方案名字，存入meta_data文件
     */
    private fun editSolutionNameForOfficial(id: Int, name: String): Boolean {
        // Built-in official folders are never written. A rename creates an override folder under
        // officialSolutionsDir instead, which scanSolutions reads first.
        val solutions = pathProvider.officialSolutionsDir
        if (!solutions.exists()) {
            solutions.mkdirs()
            if (!solutions.exists()) {
                return false
            }
        }
        val dir = File(solutions, id.toString())
        if (!dir.exists()) {
            dir.mkdirs()
            if (!dir.exists()) {
                return false
            }
        }
        var oldFile: File
        val meta: File
        // If the override meta already exists, it is both read and rewritten. Otherwise the
        // built-in meta is read and its contents, with the new name, are written to a newly
        // created override file.
        if (File(dir, META_DATA_FILE_NAME).also { oldFile = it }.exists()) {
            meta = File(dir, META_DATA_FILE_NAME)
        } else {
            oldFile = File(File(pathProvider.builtInSolutionsDir, id.toString()), META_DATA_FILE_NAME)
            meta = File(dir, META_DATA_FILE_NAME)
            meta.createNewFile()
        }

        try {
            // If the source meta is missing or not valid JSON, the error is logged and false is
            // returned.
            val content = oldFile.readText()
            val json = JSONObject(content)
            json.put("name", name)
            FileOutputStream(meta).use {
                it.write(json.toString().toByteArray())
            }
        } catch (e: Exception) {
            Logger2.error("SolutionDataCache editSolutionNameForOfficial fail")
            return false
        }
        return true
    }

    /**
     * 编辑方案名字
     * 编辑内置方案，存入meta_data文件
     * 编辑云端方案，存入meta_data文件
     */
    fun editSolutionName(id: Int, name: String): Boolean {
        // Dispatch uses the same official range as delete, so 199999 is treated as a user
        // solution.
        return if (isOfficialId(id)) {
            editSolutionNameForOfficial(id, name)
        } else {
            editSolutionNameForMy(id, name)
        }
    }

    /**
     * 根据进程名查找映射的方案
     * 注意对比名称时用equalsIgnoreCase
     */
    fun findMappingByProcessName(processName: String): MappingSolution? {
        // The getter may read the mapping file outside the lock; only the loop below runs locked.
        val mappingList = this.allMappingSolution
        synchronized(this) {
            for (i in mappingList) {
                // Matching ignores case, so "Game.EXE" matches "game.exe"; the first match in list
                // order wins.
                if (i.processName.equals(processName, true)) {
                    return i
                }
            }
        }
        return null
    }

    fun findOfficialSolution(solutionId: Int): SolutionInfo? {
        // Searches only the cached map and does not trigger a scan, so this returns null until
        // official solutions are loaded.
        synchronized(this@SolutionDataCache) {
            for ((id, solution) in officialSolutions) {
                if (solutionId == id) {
                    return solution
                }
            }
        }
        return null
    }

    /**
     * 缓存为空时从本地映射文件读取
     */
    val allMappingSolution: List<MappingSolution>
        get() {
            // Only the emptiness check is locked; the file read and parse run unlocked, and
            // setMappingSolutions takes the lock again to store the result.
            val empty = synchronized(this) { mappingSolutions.isEmpty() }
            if (empty) {
                Logger2.debug("SolutionDataCache getAllMappingSolution read from cache")
                val solutionContent = FileUtil.readFileContent(pathProvider.mappingSolutionsFile)
                val config = SolutionConfigParser.parse(solutionContent, false)
                // A missing or unparseable file gives a null config, which leaves the list empty,
                // so the file is read again on the next access.
                setMappingSolutions(config?.mappingSolutions)
                val size = config?.mappingSolutions?.size
                Logger2.debug("SolutionDataCache getAllMappingSolution size: $size")
            }
            // Returns the internal list itself, so later setMappingSolutions calls change its
            // contents in place.
            return mappingSolutions
        }

    val recentSolutions: Map<Int, SolutionInfo>
        get() {
            // 最近打开 有上限 少于3个也只显示这么多
            val recent = mutableMapOf<Int, SolutionInfo>()

            // 默认优先添加默认官方方案
            recent[DEFAULT_OFFICIAL_ID] = SolutionInfo(
                DEFAULT_OFFICIAL_ID,
                context.getString(R.string.solution_official_default_name),
                true,
                DEFAULT_OFFICIAL_ID,
                false,
                productName = context.getString(R.string.showcloud_quick_test_desc)
            )
            // At most three entries are added after the default one, so the map holds at most four
            // solutions.
            var other = 3
            for (map in pathProvider.productIdMap) {
                if (other <= 0) {
                    break
                }

                val solutionId = map.value

                // Ids already present, such as DEFAULT_OFFICIAL_ID, are skipped without using up
                // one of the three slots.
                if (!recent.containsKey(solutionId)) {
                    // Only solutions already in the official cache qualify; before
                    // loadSolutions(true) runs, only the default entry is returned.
                    val solution = findOfficialSolution(solutionId)
                    if (solution != null) {
                        // Sets productName on the cached SolutionInfo itself, so the product name
                        // also shows through officialSolutions.
                        solution.productName = map.key
                        recent[solutionId] = solution
                        other--
                    }
                }
            }

            return recent
        }

}
