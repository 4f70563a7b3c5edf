/*
 * Keeps scene data on disk under a root directory in which each solution id is a subdirectory
 * holding meta_data.json, scene_info.json and one <sceneId>.xml per scene. readSceneInfo turns
 * scene_info.json into a map keyed by scene id, and writeSceneInfo rewrites that file whole from
 * such a map, so callers load, change and write back the map. nextSceneId and generateDefaultName
 * derive a new id and an unused name from the same map. The object holds no state, and the readers
 * log and report errors, then return what they collected.
 */
package app.scene.store

import android.content.Context
import android.util.Xml
import app.scene.model.ZennoRioSceneInfo
import com.tencent.start.AppResources
import app.util2.Logger2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import crash.CrashReporter
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.xmlpull.v1.XmlSerializer

object SceneInfoStore : KoinComponent {

    const val TAG = "ZennoRioSolutionUtil"

    // read solution name
    fun readSolutionName(solutionRootDir: File, solutionId: Int): String {
        // Stays empty when the directory or file is missing, the file is empty, "name" is absent
        // or parsing throws.
        var solutionName = ""
        try {
            val solutionDir = File(solutionRootDir, "$solutionId")
            if (!solutionDir.exists()) {
                return solutionName
            }
            val metaDataFile = File(solutionDir, "meta_data.json")
            var metaDataInfo = ""
            if (metaDataFile.exists()) {
                metaDataInfo = metaDataFile.readText()
            }
            if (metaDataInfo.isNotEmpty()) {
                val jsonInfo = Json.parseToJsonElement(metaDataInfo).jsonObject
                val nameValue = jsonInfo["name"]
                // jsonPrimitive throws if "name" holds an object or array, and the catch below
                // turns that into an empty result.
                val name = nameValue?.jsonPrimitive?.content
                if (name != null) {
                    solutionName = name
                }
            }
        } catch (e: Throwable) {
            Logger2.e("$TAG readSceneInfoForMy: ${e.message}")
            CrashReporter.reportException(e)
        }
        return solutionName
    }

    fun deleteSceneFile(dirFile: File, solutionId: Int, sceneId: Int) {
        // The path is <solutionId>/<sceneId>.xml; a missing file is a no-op.
        val sceneFile = File(dirFile, "$solutionId/$sceneId.xml")
        if (sceneFile.exists()) {
            sceneFile.delete()
        }
    }

    fun readSceneInfo(solutionRootDir: File, solutionId: Int): MutableMap<Int, ZennoRioSceneInfo> {
        val sceneList = mutableMapOf<Int, ZennoRioSceneInfo>()
        try {
            val solutionDir = File(solutionRootDir, "$solutionId")
            if (!solutionDir.exists()) {
                return sceneList
            }
            val sceneInfoFile = File(solutionDir, "scene_info.json")
            var sceneInfo = ""
            if (sceneInfoFile.exists()) {
                sceneInfo = sceneInfoFile.readText()
            }
            if (sceneInfo.isNotEmpty()) {
                val jsonInfo = Json.parseToJsonElement(sceneInfo).jsonObject
                // Keys are strings, and toInt throws on a non-numeric key. That ends the whole
                // loop in the catch, and scenes added before it are still returned.
                for ((sceneId, sceneObject) in jsonInfo) {
                    val sceneFile = File(solutionDir, "${sceneId.toInt()}.xml")
                    if (sceneFile.exists()) {
                        val subObject = sceneObject.jsonObject
                        val nameValue = subObject["name"]
                        val name = nameValue?.jsonPrimitive?.content ?: ""
                        val mouseModeValue = subObject["mouse_mode"]
                        // A missing mouse_mode becomes 0 and a missing mouse_factor becomes 3.0f.
                        // A present but non-numeric value throws and ends the loop as above.
                        val mouseMode = mouseModeValue?.jsonPrimitive?.int ?: 0
                        val mouseFactorValue = subObject["mouse_factor"]
                        val mouseFactor =
                            mouseFactorValue?.jsonPrimitive?.float ?: 3.0f
                        // An entry with an empty or missing name is dropped even though its XML
                        // exists.
                        if (name.isNotEmpty()) {
                            sceneList[sceneId.toInt()] = ZennoRioSceneInfo(
                                sceneName = name,
                                mouseMode = mouseMode,
                                mouseFactor = mouseFactor,
                            )
                        } else {
                            Logger2.e("$TAG readSceneInfo[${sceneFile.path}] invalid")
                        }
                    } else {
                        Logger2.e("$TAG readSceneInfo[${sceneFile.path}] isn't exist")
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.e("$TAG readSceneInfo: ${e.message}")
            CrashReporter.reportException(e)
        }
        return sceneList
    }

    fun writeSceneInfo(
        dirFile: File,
        solutionId: Int,
        sceneList: MutableMap<Int, ZennoRioSceneInfo>?
    ): Boolean {
        // A null map returns false before anything is created on disk.
        sceneList ?: return false
        val solutionDir = File(dirFile, "$solutionId")
        if (!solutionDir.exists()) {
            solutionDir.mkdirs()
        }
        val sceneInfoFile = File(solutionDir, "scene_info.json")
        // This runs outside the try, so an IOException from createNewFile reaches the caller
        // instead of returning false.
        if (!sceneInfoFile.exists()) {
            sceneInfoFile.createNewFile()
        }
        try {
            val sceneInfoJson = JSONObject()
            for ((sceneId, scene) in sceneList) {
                val sceneObject = JSONObject().apply {
                    put("name", scene.sceneName)
                    put("mouse_mode", scene.mouseMode)
                    put("mouse_factor", scene.mouseFactor)
                }
                // Ids are written as decimal strings, which readSceneInfo turns back with toInt.
                // For example, scene 100 becomes
                // {"100":{"name":…,"mouse_mode":…,"mouse_factor":…}}, and FileOutputStream
                // truncates the old content.
                sceneInfoJson.put("$sceneId", sceneObject)
            }
            // write scene info file
            FileOutputStream(sceneInfoFile).use { it.write(sceneInfoJson.toString().toByteArray()); it.close() }
        } catch (e: Throwable) {
            // Write failures are only logged, not sent to CrashReporter, and the file may be left
            // truncated.
            Logger2.e("$TAG writeSceneInfoForMy: ${e.message}")
            return false
        }
        return true
    }

    /**
     * Only the directory and the two JSON files are checked; scene XML files play no part.
     */
    fun isSolutionComplete(dirFile: File, solutionId: Int): Boolean {
        val solutionDir = File(dirFile, "$solutionId")
        if (!solutionDir.exists()) {
            return false
        }
        val metaDataFile = File(solutionDir, "meta_data.json")
        if (!metaDataFile.exists()) {
            return false
        }
        val sceneInfoFile = File(solutionDir, "scene_info.json")
        if (!sceneInfoFile.exists()) {
            return false
        }
        return true
    }

    // ids start at 100; otherwise one past the key of the last entry
    fun nextSceneId(sceneList: MutableMap<Int, ZennoRioSceneInfo>?): Int {
        if (sceneList == null) {
            return 100
        }
        // "last" follows the map's iteration order, not the largest key. For an insertion-ordered
        // map with keys 100, 105, 101 the result is 102, not 106.
        return (if (sceneList.isEmpty()) {
            100
        } else {
            (sceneList.entries.last().key + 1)
        })
    }

    /**
     * Tries format index 0, 1, 2 and so on until no scene has that name. If the names for 0 and 1
     * are taken, the name for 2 is returned. A null map gives "".
     */
    fun generateDefaultName(context: Context, sceneList: MutableMap<Int, ZennoRioSceneInfo>?): String {
        sceneList ?: return ""
        var sceneName: String
        var index = 0
        while (true) {
            sceneName = context.getString(AppResources.ColorIds.defaultSceneName, index)
            var isDuplicate = false
            for ((_, scene) in sceneList) {
                if (scene.sceneName == sceneName) {
                    isDuplicate = true
                    break
                }
            }
            if (isDuplicate) {
                index++
                continue
            } else {
                break
            }
        }
        return sceneName
    }

    @Throws(IOException::class)
    fun createNewXml(sceneFile: File): Boolean {
        var sceneOS: FileOutputStream? = null
        try {
            sceneOS = FileOutputStream(sceneFile)
            val serializer: XmlSerializer = Xml.newSerializer()
            serializer.setOutput(sceneOS, "UTF-8")
            serializer.startDocument("UTF-8", true)
            serializer.endDocument()
        } catch (e: IOException) {
            Logger2.e("$TAG createNewXml failed $e")
            return false
        } finally {
            sceneOS?.close()
        }
        return true
    }
}
