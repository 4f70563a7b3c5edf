/*
 * Keeps an in-memory map from scene id to scene name and mouse settings for one solution at a
 * time. It loads the map from a scene_info.json plus the matching <id>.xml files, and writes the
 * whole map back after each change. Each public operation checks
 * SolutionDataCache.isOfficialSolution and branches: ordinary solutions live under the "my" root,
 * while official ones are edited in a local draft folder whose data falls back to a backup copy. A
 * read call must run first for a solution, because add, delete, rename, mouse changes and reverts
 * all mutate sceneInfos and then call writeSceneInfo, which serializes the entire map. Scene xml
 * files are created empty, deleted, copied from backup or truncated alongside these map edits.
 */
package app.scene

import android.content.Context
import android.util.Xml
import crash.CrashReporter
import app.download2.FileUtil
import app.util2.Logger2 as Logger
import app.solution.SolutionDataCache
import app.solution.SolutionPathProvider
import com.tencent.start.AppResources
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 方案场景信息(scene_info.json 与场景 xml)的读写工具。
 * 官方方案读写草稿目录，并以备份数据作为基础；普通方案直接读写方案目录。
 */
class SceneHandlerUtil(val applicationContext: Context) : KoinComponent {

    /**
     * Scenes of the currently loaded solution, keyed by scene id. mutableMapOf keeps insertion
     * order, which nextSceneId relies on. The read methods replace the whole map object rather
     * than filling it.
     */
    var sceneInfos: MutableMap<Int, SceneInfo> = mutableMapOf()

    /**
     * Resolved lazily through Koin on first use, so a KoinComponent context must be set up before
     * any method touches a path.
     */
    private val pathProvider: SolutionPathProvider by inject()

    // 官方方案使用备份数据作为方案场景基础数据内容
    private var backupSceneInfos: MutableMap<Int, SceneInfo> = mutableMapOf()

    /** scene信息 */
    data class SceneInfo(
        /* 场景名称 */
        var sceneName: String,
        /* 鼠标模式 */
        var mouseMode: Int,
        /* 鼠标速度 */
        var mouseFactor: Float,
    )

    /**
     * Parses scene_info.json text into a map. An entry is kept only if its <id>.xml exists in
     * folder (or, failing that, in backAlternativeFolder) and its name is non-empty. Example:
     * {"100":{"name":"A"},"101":{"name":""}} with 100.xml present gives {100 -> ("A", 0, 3.0f)}
     * and logs 101 as invalid. A missing mouse_mode or mouse_factor takes the default.
     */
    fun contentToSceneInfo(
        content: String,
        folder: File,
        backAlternativeFolder: File? = null,
    ): MutableMap<Int, SceneInfo> {
        val infos = mutableMapOf<Int, SceneInfo>()
        // Any exception, including one from empty content or a non-numeric key, stops the loop.
        // Entries added before it stay in the returned map, and the error is logged and reported.
        runCatching {
            // 方案目录下的 scene_info.json 不存在或解析失败，这里解析容错空字符串会抛出异常
            val sceneInfoJson = Json.parseToJsonElement(content).jsonObject
            sceneInfoJson.forEach { (sceneId, sceneInfo) ->
                val sceneIdInt = sceneId.toInt()

                // 方案目录中存在对应场景xml文件时，scene信息才有效
                var sceneFile = File(folder, "${sceneIdInt}.xml")
                var isValid = sceneFile.exists()

                // 方案目录中场景xml不存在，尝试使用原始目录下的备份
                if (!isValid) {
                    // Only used when a caller passes a fallback folder. The official draft read
                    // passes the backup folder, so scenes whose xml exists only in the backup stay
                    // valid.
                    backAlternativeFolder?.let {
                        sceneFile = File(it, "${sceneIdInt}.xml")
                        isValid = sceneFile.exists()
                    }
                }

                if (isValid) {
                    val sceneInfoJson = sceneInfo.jsonObject
                    val sceneName = sceneInfoJson["name"]?.jsonPrimitive?.content ?: ""
                    val mouseMode = sceneInfoJson["mouse_mode"]?.jsonPrimitive?.int ?: DEFAULT_MOUSE_MODE
                    val mouseFactor = sceneInfoJson["mouse_factor"]?.jsonPrimitive?.float ?: DEFAULT_MOUSE_FACTOR

                    if (sceneName.isNotEmpty()) {
                        infos[sceneIdInt] = SceneInfo(sceneName, mouseMode, mouseFactor)
                    } else { // 场景名为空视为无效，不加入结果
                        Logger.error("$TAG sceneFile[${sceneFile.path}] invalid")
                    }
                } else {
                    Logger.error("$TAG sceneFile[${sceneFile.path}] isn't exist")
                }
            }
        }.onFailure {
            Logger.error("$TAG contentToSceneInfo: ${it.message}")
            CrashReporter.report(it)
        }
        // Never null. It is empty when the content could not be parsed or no entry qualified.
        return infos
    }

    /**
     * Returns one more than the key of the last entry in insertion order, or 100 when the map is
     * empty. Example: keys inserted as 100, 101, 105 give 105 + 1 = 106. The largest key is not
     * searched for.
     */
    fun nextSceneId(): Int {
        var sceneId = MIN_SCENE_ID
        val info = sceneInfos.entries.lastOrNull()
        if (info != null) {
            sceneId = info.key + 1
        }
        return sceneId
    }

    /**
     * Formats the scene_name_format resource with index 0, 1, 2 and so on, and returns the first
     * result that no loaded scene uses. Example: if the names for index 0 and 1 already exist, the
     * loop ends with the name for index 2.
     */
    fun generateSceneName(): String {
        var nameIndex = 0
        var exists = false
        var name: String
        do {
            exists = false
            name = applicationContext.getString(AppResources.ColorIds.scene_name_format, nameIndex)
            for ((_, sceneInfo) in sceneInfos) {
                if (name == sceneInfo.sceneName) {
                    nameIndex++
                    exists = true
                    break
                }
            }
        } while (exists)

        return name
    }

    /**
     * Truncates the file and writes only an XML declaration in UTF-8, giving an empty scene
     * document. Only IOException becomes false; other exceptions reach the caller. The stream is
     * closed on every path.
     */
    private fun createNewXml(file: File): Boolean {
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            val xmlSerializer = Xml.newSerializer()
            xmlSerializer.setOutput(outputStream, "UTF-8")
            xmlSerializer.startDocument("UTF-8", true)
            xmlSerializer.endDocument()
            return true
        } catch (e: IOException) {
            Logger.error("$TAG createNewXml failed $e")
            return false
        } finally {
            outputStream?.close()
        }
    }

    /**
     * 写入存储对应Json数据
     */
    fun writeSceneInfoForMy(solutionId: Int): Boolean {
        // Needs both the solution folder and its scene_info.json to exist already, and returns
        // false without creating them.
        val solutionPath = pathProvider.getMySolutionRootDir()
        val folder = File(solutionPath, solutionId.toString())
        if (!folder.exists()) {
            Logger.error("$TAG, writeSceneInfoForMy 1")
            return false
        }

        val infoFile = File(folder, "scene_info.json")
        if (!infoFile.exists()) {
            Logger.error("$TAG, writeSceneInfoForMy 2")
            return false
        }

        // Serializes every entry of sceneInfos as id -> {name, mouse_mode, mouse_factor} and
        // overwrites the file, so entries removed from the map also disappear from disk.
        runCatching {
            val jsonObj = JSONObject()
            sceneInfos.forEach { (id, sceneInfo) ->
                jsonObj.put(
                    id.toString(),
                    JSONObject().apply {
                        put("name", sceneInfo.sceneName)
                        put("mouse_mode", sceneInfo.mouseMode)
                        put("mouse_factor", sceneInfo.mouseFactor)
                    },
                )
            }
            FileOutputStream(infoFile).use { output ->
                output.write(jsonObj.toString().toByteArray())
                output.close()
            }
        }.onFailure {
            Logger.error("$TAG writeSceneInfoForMy: ${it.message}")
            // onFailure is inline, so this return exits writeSceneInfoForMy with false.
            return false
        }

        return true
    }

    /**
     * Writes into the official local draft folder, creating the folder and an empty
     * scene_info.json when they are missing. runCatching is inline, so the early returns inside it
     * leave the function directly with false.
     */
    fun writeSceneInfoForOfficial(solutionId: Int): Boolean {
        runCatching {
            val rootPath = pathProvider.getOfficialLocalSolutionRootDir()
            val folder = File(rootPath, solutionId.toString())
            if (!folder.exists()) {
                folder.mkdirs()
                if (!folder.exists()) {
                    Logger.error("$TAG writeSceneInfoForOfficial 1")
                    return false
                }
            }

            val infoFile = File(folder, "scene_info.json")
            if (!infoFile.exists()) {
                infoFile.createNewFile()
                if (!infoFile.exists()) {
                    Logger.error("$TAG writeSceneInfoForOfficial 2")
                    return false
                }
            }

            val jsonObj = JSONObject()
            sceneInfos.forEach { (id, sceneInfo) ->
                jsonObj.put(
                    id.toString(),
                    JSONObject().apply {
                        put("name", sceneInfo.sceneName)
                        put("mouse_mode", sceneInfo.mouseMode)
                        put("mouse_factor", sceneInfo.mouseFactor)
                    },
                )
            }
            FileOutputStream(infoFile).use { output ->
                output.write(jsonObj.toString().toByteArray())
                output.close()
            }
        }.onFailure {
            Logger.error("$TAG writeSceneInfoForOfficial: ${it.message}")
            return false
        }

        return true
    }

    /**
     * 增加方案场景
     */
    fun addScene(solutionId: Int): Triple<Int, Int, String> {
        // Returns (code, sceneId, sceneName). On CODE_FULL or CODE_FAILED the id is 0 and the name
        // empty; on CODE_SUCCESS they are the new id and the generated name.
        return if (SolutionDataCache.isOfficialSolution(solutionId)) {
            addSceneForOfficial(solutionId)
        } else {
            addSceneForMy(solutionId)
        }
    }

    /**
     * Requires sceneInfos to be loaded for this solution, since both the count limit and
     * nextSceneId read it.
     */
    fun addSceneForMy(solutionId: Int): Triple<Int, Int, String> {
        // 场景数目检查
        if (sceneInfos.size >= MAX_SCENE_COUNT) {
            return Triple(CODE_FULL, 0, "")
        }
        try {
            //  /获取方案场景文件根目录
            val solutionPath = pathProvider.getMySolutionRootDir()
            val sceneId = nextSceneId()

            val folder = File(solutionPath, solutionId.toString())
            // The mkdirs result is not checked. If the folder is still missing, createNewFile
            // throws and the catch returns CODE_FAILED.
            if (!folder.exists()) folder.mkdirs()
            // 创建新的场景xml文件
            val solutionFile = File(folder, "$sceneId.xml")
            if (!solutionFile.exists()) {
                solutionFile.createNewFile()
                if (!solutionFile.exists()) {
                    Logger.error("$TAG addSceneForMy sceneFile(${solutionFile.path}) not exist")
                    return Triple(CODE_FAILED, 0, "")
                }
            }
            // Also runs when a file with this id already existed, replacing its content with an
            // empty document.
            val result = createNewXml(solutionFile)
            if (!result) {
                Logger.error("$TAG addSceneForMy sceneFile(${solutionFile.path}) createNewXml failed")
                return Triple(CODE_FAILED, 0, "")
            }
            val sceneName = generateSceneName()

            Logger.debug("$TAG addSceneForMy sceneName:$sceneName, sceneId:$sceneId")

            // 把scene信息加入集合，并写入json文件
            sceneInfos[sceneId] = SceneInfo(sceneName, DEFAULT_MOUSE_MODE, DEFAULT_MOUSE_FACTOR)
            // The entry is added before writing, and a failed write is only logged. The scene
            // therefore stays in memory and CODE_SUCCESS is still returned. For a non-official
            // solution the write fails when scene_info.json is missing.
            if (!writeSceneInfo(solutionId)) {
                Logger.error("$TAG, addSceneForMy 3")
            }
            return Triple(CODE_SUCCESS, sceneId, sceneName)
        } catch (error: Throwable) {
            Logger.error("$TAG addSceneForMy: ${error.message}")
            CrashReporter.report(error)
        }
        return Triple(CODE_FAILED, 0, "")
    }

    // 增加场景逻辑有所区别
    fun addSceneForOfficial(solutionId: Int): Triple<Int, Int, String> {
        // 场景数目检查
        if (sceneInfos.size >= MAX_SCENE_COUNT) {
            return Triple(CODE_FULL, 0, "")
        }
        try {
            // Same flow as addSceneForMy, but in the draft folder, which is created on demand and
            // checked again after mkdirs.
            val rootPath = pathProvider.getOfficialLocalSolutionRootDir()
            val sceneId = nextSceneId()

            // 草稿目录可能不存在，需要先创建
            val folder = File(rootPath, solutionId.toString())
            if (!folder.exists()) {
                folder.mkdirs()
                if (!folder.exists()) {
                    Logger.error("$TAG addSceneForOfficial officialLocalSolution(${folder.path}) not exist")
                    return Triple(CODE_FAILED, 0, "")
                }
            }

            // 创建新的场景xml文件
            val solutionFile = File(folder, "$sceneId.xml")
            if (!solutionFile.exists()) {
                solutionFile.createNewFile()
                if (!solutionFile.exists()) {
                    Logger.error("$TAG addSceneForOfficial sceneFile(${solutionFile.path}) not exist")
                    return Triple(CODE_FAILED, 0, "")
                }
            }
            val result = createNewXml(solutionFile)
            if (!result) {
                Logger.error("$TAG, addSceneForOfficial 2")
                return Triple(CODE_FAILED, 0, "")
            }
            val sceneName = generateSceneName()

            Logger.debug("$TAG addSceneForOfficial addScene sceneName:$sceneName, sceneId:$sceneId")

            // 把scene信息加入集合，并写入json文件
            val sceneInfo = backupSceneInfos[sceneId] ?: SceneInfo(sceneName, DEFAULT_MOUSE_MODE, DEFAULT_MOUSE_FACTOR)
            // If the backup already holds an entry for this id, its name and mouse settings are
            // stored instead of defaults. The returned name is still the generated one.
            sceneInfos[sceneId] = sceneInfo

            // 写入草稿的scene_info
            val result1 = writeSceneInfo(solutionId)
            if (!result1) {
                Logger.error("$TAG addSceneForOfficial 3")
            }
            return Triple(CODE_SUCCESS, sceneId, sceneName)
        } catch (error: Throwable) {
            Logger.error("$TAG addSceneForOfficial: ${error.message}")
            CrashReporter.report(error)
        }
        return Triple(CODE_FAILED, 0, "")
    }

    /**
     * 删除scene
     */
    fun deleteScene(solutionId: Int, sceneId: Int): Boolean {
        // Picks the branch by the official flag. The two branches differ in whether the xml file
        // is deleted.
        return if (SolutionDataCache.isOfficialSolution(solutionId)) {
            deleteSceneForOfficial(solutionId, sceneId)
        } else {
            deleteSceneForMy(solutionId, sceneId)
        }
    }

    /**
     * Returns false without touching the map when the xml is absent or cannot be deleted. After a
     * successful delete the entry is removed and the map rewritten; a failed write still returns
     * true.
     */
    fun deleteSceneForMy(solutionId: Int, sceneId: Int): Boolean {
        //  /获取方案场景文件根目录
        val solutionPath = pathProvider.getMySolutionRootDir()
        val folder = File(solutionPath, solutionId.toString())
        val solutionFile = File(folder, "$sceneId.xml")
        if (!solutionFile.exists()) {
            return false
        }
        val result = solutionFile.delete()
        if (result) {
            sceneInfos.remove(sceneId)
            if (!writeSceneInfo(solutionId)) {
                Logger.error("$TAG, deleteSceneForMy 1")
            }
            return true
        }
        return false
    }

    /**
     * Leaves every xml file in place and only drops the entry from the draft scene_info.json. It
     * returns true even when the write fails.
     */
    fun deleteSceneForOfficial(solutionId: Int, sceneId: Int): Boolean {
        sceneInfos.remove(sceneId)
        val result = writeSceneInfo(solutionId)
        if (!result) {
            Logger.error("$TAG, deleteSceneForOfficial 1")
        }
        return true
    }

    /**
     * 编辑scene名称
     */
    fun editSceneName(solutionId: Int, newName: String, sceneId: Int): Boolean {
        // An unknown sceneId changes nothing here, yet the map is still written and the call can
        // return true.
        sceneInfos[sceneId]?.sceneName = newName

        if (writeSceneInfo(solutionId)) {
            return true
        }

        Logger.error("$TAG editSceneName failed solutionId: $solutionId sceneId: $sceneId newName: $newName")
        return false
    }

    /**
     * 读取场景信息
     */
    fun readSceneInfo(solutionId: Int): Boolean {
        return if (SolutionDataCache.isOfficialSolution(solutionId)) {
            readSceneInfoForOfficial(solutionId)
        } else {
            readSceneInfoForMy(solutionId)
        }
    }

    /**
     * On success, sceneInfos holds the parsed entries of the solution folder. A missing
     * scene_info.json leaves content empty, so parsing logs, reports and yields an empty map.
     */
    fun readSceneInfoForMy(solutionId: Int): Boolean {
        return runCatching {
            /*
             *  方案json信息
             */
            var content = ""
            //  /获取方案场景文件根目录
            val solutionPath = pathProvider.getMySolutionRootDir()
            val folder = File(solutionPath, solutionId.toString())
            val infoFile = File(folder, "scene_info.json")
            if (infoFile.exists()) {
                content = infoFile.readText()
            }

            /*
             * 备份数据
             */
            val backupSolutionPath = pathProvider.getBackupSolutionRootDir()
            val backupFolder = File(backupSolutionPath, solutionId.toString())
            // backupSceneInfos is replaced only when a backup scene_info.json exists; otherwise it
            // keeps whatever an earlier read loaded.
            if (backupFolder.exists()) {
                val backupInfoFile = File(backupFolder, "scene_info.json")
                if (backupInfoFile.exists()) {
                    val backupContent = backupInfoFile.readText()
                    backupSceneInfos = contentToSceneInfo(backupContent, backupFolder)
                }
            }

            /*
             * 根据json解析场景信息
             */
            sceneInfos.clear()
            // clear() empties the previous map object itself before the new map is assigned, so
            // any other reference to that object also sees it empty.
            sceneInfos = contentToSceneInfo(content, folder)
        }.onFailure {
            Logger.error("$TAG readSceneInfoForMy: ${it.message}")
            CrashReporter.report(it)
        }.isSuccess
    }

    /**
     * 读取官方方案草稿的场景信息，草稿中没有场景时使用备份数据
     */
    fun readSceneInfoForOfficial(solutionId: Int): Boolean {
        // The backup is read first, so the draft parse can use the backup folder as a fallback for
        // xml files and the backup map can stand in for an empty draft.
        return runCatching {
            /*
             * 备份数据
             */
            val backupSolutionPath = pathProvider.getBackupSolutionRootDir()
            val backupFolder = File(backupSolutionPath, solutionId.toString())
            if (backupFolder.exists()) {
                val backupInfoFile = File(backupFolder, "scene_info.json")
                if (backupInfoFile.exists()) {
                    val backupContent = backupInfoFile.readText()
                    backupSceneInfos = contentToSceneInfo(backupContent, backupFolder)
                }
            }

            /*
             *  方案json信息
             */
            var content = ""
            var tmpSceneInfos: MutableMap<Int, SceneInfo> = mutableMapOf()
            //  /获取方案场景文件根目录
            val solutionPath = pathProvider.getOfficialLocalSolutionRootDir()
            val folder = File(solutionPath, solutionId.toString())
            if (folder.exists()) {
                val infoFile = File(folder, "scene_info.json")
                if (infoFile.exists()) {
                    content = infoFile.readText()
                    // Scenes are valid if their xml is in either the draft or the backup folder.
                    tmpSceneInfos = contentToSceneInfo(content, folder, backupFolder)
                }
            }

            /*
             * 根据json解析场景信息
             */
            sceneInfos.clear()
            // When the draft yields no scene, sceneInfos becomes the very same object as
            // backupSceneInfos. Later edits through sceneInfos then change the backup map too, and
            // a later clear() empties both.
            sceneInfos = tmpSceneInfos.ifEmpty { backupSceneInfos }
        }.onFailure {
            Logger.error("$TAG readSceneInfoForOfficial: ${it.message}")
            CrashReporter.report(it)
        }.isSuccess
    }

    /**
     * 官方方案使用到草稿方案会改动场景文件以及场景信息文件。
     * 这里通过塞备份数据的方式恢复删除或修改的场景。
     */
    fun returnBackScene(fromSolutionId: Int, solutionId: Int, sceneId: Int): Boolean {
        // The branch is chosen by the target solutionId, while the files come from
        // fromSolutionId's backup.
        return if (SolutionDataCache.isOfficialSolution(solutionId)) {
            returnBackSceneForOfficial(fromSolutionId, solutionId, sceneId)
        } else {
            returnBackSceneForMy(fromSolutionId, solutionId, sceneId)
        }
    }

    fun returnBackSceneForMy(fromSolutionId: Int, solutionId: Int, sceneId: Int): Boolean {
        val backupSolutionPath = pathProvider.getBackupSolutionRootPath()
        val solutionPath = pathProvider.getMySolutionRootPath()
        // Points at the <sceneId>.xml file inside fromSolutionId's backup folder.
        val backupFolder = File("$backupSolutionPath/$fromSolutionId/$sceneId.xml")
        if (backupFolder.exists()) {
            // 备份恢复
            val copyResult = FileUtil.copyFile("$backupSolutionPath/$fromSolutionId/$sceneId.xml", "$solutionPath/$solutionId/$sceneId.xml")
            // The copy result is only logged and does not affect the return value.
            Logger.debug("$TAG returnBackSceneForMy 1:$copyResult")

            // 恢复配置信息
            val sceneInfo = sceneInfos[sceneId]
            // Values are copied into the existing object in place. A scene missing from either map
            // keeps its current settings, and nothing is added.
            if (sceneInfo != null) {
                val backupSceneInfo = backupSceneInfos[sceneId]
                if (backupSceneInfo != null) {
                    sceneInfo.sceneName = backupSceneInfo.sceneName
                    sceneInfo.mouseMode = backupSceneInfo.mouseMode
                    sceneInfo.mouseFactor = backupSceneInfo.mouseFactor
                }
            }

            // The method's result is this write result.
            return writeSceneInfo(solutionId)
        } else {
            // 清除文件内容
            val sceneFile = File("$solutionPath/$solutionId/$sceneId.xml")
            // With no backup xml, the scene file is truncated to zero bytes instead of being
            // deleted. FileOutputStream creates the file if its folder exists. The map is neither
            // changed nor rewritten here.
            try {
                FileOutputStream(sceneFile).use { output ->
                    output.write("".toByteArray())
                    output.close()
                }
                return true
            } catch (e: IOException) {
                Logger.error("$TAG returnBackSceneForMy 2 failed")
            }
        }
        return false
    }

    /**
     * Reverts one scene in the official draft of fromSolutionId. A missing draft root or draft
     * folder counts as nothing to revert and returns true.
     */
    fun returnBackSceneForOfficial(fromSolutionId: Int, solutionId: Int, sceneId: Int): Boolean {
        val rootPath = pathProvider.getOfficialLocalSolutionRootDir()
        val rootFile = File("$rootPath")
        if (!rootFile.exists()) {
            Logger.error("$TAG returnBackSceneForOfficial officialLocalSolutionRootDir not exist")
            return true
        }

        // 这里修改的对应草稿目录
        val dirFile = File("$rootPath/$fromSolutionId")
        if (!dirFile.exists()) {
            Logger.error("$TAG returnBackSceneForOfficial officialLocalSolutionDir not exist")
            return true
        }

        val backupPath = pathProvider.getBackupSolutionRootDir()
        val backupDir = File("$backupPath/$fromSolutionId")
        try {
            // Whether the backup holds this scene decides between deleting the draft copy and
            // emptying it.
            val xmlFile = File("$backupDir/$sceneId.xml")
            // 备份数据中存在scene文件
            if (xmlFile.exists()) {
                // 删除草稿中的场景文件，回退到备份
                val tmpFile = File("$dirFile/$sceneId.xml")
                if (tmpFile.exists()) {
                    // Removing the draft xml lets readSceneInfoForOfficial fall back to the backup
                    // xml through its alternative folder.
                    FileUtil.forceDelete(tmpFile)

                    // 恢复配置信息
                    val sceneInfo = sceneInfos[sceneId]
                    if (sceneInfo != null) {
                        val backupSceneInfo = backupSceneInfos[sceneId]
                        if (backupSceneInfo != null) {
                            sceneInfo.sceneName = backupSceneInfo.sceneName
                            sceneInfo.mouseMode = backupSceneInfo.mouseMode
                            sceneInfo.mouseFactor = backupSceneInfo.mouseFactor
                        }
                    }

                    // Writes the map for solutionId, whereas the files were taken from
                    // fromSolutionId.
                    return writeSceneInfo(solutionId)
                }
            } else {
                // With no backup xml, the draft xml is emptied rather than deleted, and the map is
                // not rewritten. If the backup xml exists but the draft xml does not, nothing
                // happens and the method returns true.
                val tmpFile = File("$dirFile/$sceneId.xml")
                if (tmpFile.exists()) {
                    // 把指定场景文件置空处理
                    FileOutputStream(tmpFile).use { output ->
                        output.write("".toByteArray())
                        output.close()
                    }
                    Logger.debug("$TAG returnBackSceneForOfficial")
                }
            }
        } catch (error: Throwable) {
            Logger.error("$TAG returnBackSceneForOfficial: ${error.message}")
            CrashReporter.report(error)
            // Only exceptions from file handling reach here. The early returns above report true
            // instead.
            return false
        }
        return true
    }

    /**
     * 文件写入
     */
    fun writeSceneInfo(solutionId: Int): Boolean {
        // Every mutating method goes through here. The official check decides whether the map goes
        // to the draft folder (created on demand) or to the my folder (which must already hold
        // scene_info.json).
        return if (SolutionDataCache.isOfficialSolution(solutionId)) {
            writeSceneInfoForOfficial(solutionId)
        } else {
            writeSceneInfoForMy(solutionId)
        }
    }

    /**
     * Returns false without writing when the scene is unknown or both values already match; the
     * Float is compared with ==. Example: stored (0, 3.0f) called with (0, 3.0f) returns false,
     * while (1, 3.0f) updates the object and returns the write result.
     */
    fun changeSceneMouseConfig(solutionId: Int, sceneId: Int, mouseMode: Int, mouseFactor: Float): Boolean {
        Logger.debug("$TAG changeSceneMouseConfig $solutionId-$sceneId-$mouseMode-$mouseFactor")

        val sceneInfo = sceneInfos[sceneId]
        if (sceneInfo != null) {
            val oldMode = sceneInfo.mouseMode
            val oldFactor = sceneInfo.mouseFactor
            if (oldMode == mouseMode && oldFactor == mouseFactor) {
                return false
            }
            sceneInfo.mouseMode = mouseMode
            sceneInfo.mouseFactor = mouseFactor

            if (writeSceneInfo(solutionId)) {
                return true
            }
        }
        return false
    }

    companion object {
        const val TAG = "SceneHandlerUtil"

        /*
         * 场景id起始值
         */
        const val MIN_SCENE_ID = 100

        /**
         * Checked by both add paths before any file is touched: with 20 loaded scenes, addScene
         * returns CODE_FULL.
         */
        const val MAX_SCENE_COUNT = 20

        /**
         * These codes are the first element of the Triple returned by the add methods.
         */
        const val CODE_SUCCESS = 0
        const val CODE_FULL = 1
        const val CODE_FAILED = 2

        // 默认鼠标模式
        const val DEFAULT_MOUSE_MODE = 0

        // 默认鼠标速度
        const val DEFAULT_MOUSE_FACTOR = 3.0f
    }
}
