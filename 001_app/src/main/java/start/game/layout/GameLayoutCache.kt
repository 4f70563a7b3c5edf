/*
 * Saves and restores a virtual layout's edited scenes and saved state as per-index XML files, and
 * keeps each game's layout mode in the key-value store. The per-game methods use folders under
 * filesDir/game/<gameId>/ named by mode, and their loaders skip missing files. A second pair of
 * methods uses sceneDir and backupDir from GameDirectories instead, keyed only by mode and index.
 * Each save creates any missing folder and file before writing. deleteGameCache removes the
 * per-game folder, which holds the scenes and state of every mode.
 */
package start.game.layout

import android.content.Context
import app.download2.FileUtil
import app.files.GameDirectories
import app.storage.KeyValueStore
import zennorio.solution.net.ZennoRioSolutionNet
import com.tencent.start.baselayout.view.BaseStartVirtualLayout
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.io.FileOutputStream

object GameLayoutCache : KoinComponent {

    /**
     * The mode is keyed per game, so getVlMode returns defaultVlMode until setVlMode has stored a
     * value for that gameId.
     */
    fun getVlMode(gameId: String, defaultVlMode: Int) =
        get<KeyValueStore>().getInt2("game_vl_mode_$gameId", defaultVlMode)

    fun setVlMode(context: Context, gameId: String, vlMode: Int) {
        get<KeyValueStore>().putInt2("game_vl_mode_$gameId", vlMode)
    }

    /**
     * Returns the solutionId of the first mapping whose gameId matches, or -1 when there is no
     * cached config or no match.
     */
    fun findGameIndex(gameId: String): Int {
        val config = get<ZennoRioSolutionNet>().readCacheMappingContent()
        return config?.mapping?.firstOrNull { it.gameId == gameId }?.solutionId ?: -1
    }

    /** 加载本地缓存的自定义场景 */
    fun applySceneEdit(context: Context, virtualLayout: BaseStartVirtualLayout, gameId: String, vlMode: Int, index: Int) {
        val fileName = "$index.xml"
        val scenePath = getScenePath(context, gameId, vlMode)
        val sceneFile = File(scenePath, fileName)
        // Reads only when the file exists, so on a first run the layout is left as it is.
        if (sceneFile.exists()) {
            sceneFile.inputStream().use { input ->
                virtualLayout.applyEdit(input)
            }
        }
    }

    fun applyEditVirtualLayout(virtualLayout: BaseStartVirtualLayout, vlMode: Int, index: Int): Boolean {
        val fileName = "$index.xml"
        val dirs = get<GameDirectories>()
        val vlDir = File(dirs.sceneDir, vlMode.toString())
        // Uses sceneDir/<mode> whenever that folder exists, even if the file inside is missing.
        // backupDir/<mode> is tried only when the scene folder is absent; for example, mode 2 and
        // index 5 with no sceneDir/2 read backupDir/2/5.xml.
        val file = if (vlDir.exists()) {
            File(vlDir, fileName)
        } else {
            // 场景目录不存在时改用备份目录
            val codeVlDir = File(dirs.backupDir, vlMode.toString())
            if (codeVlDir.exists()) File(codeVlDir, fileName) else null
        }
        if (file == null) {
            Logger2.i("GameLayoutCache applyEditVirtualLayout sceneFile is null")
            return false
        }
        if (!file.exists()) {
            Logger2.i("GameLayoutCache applyEditVirtualLayout sceneFile(${file.path}) is not exist")
            // The missing file is created empty and then still read, so applyEdit gets an empty
            // stream. createNewFile runs outside the try, so an IOException from it reaches the
            // caller.
            file.createNewFile()
        }
        try {
            file.inputStream().use { input ->
                virtualLayout.applyEdit(input)
            }
            return true
        } catch (e: Exception) {
            Logger2.e("GameLayoutCache applyEditVirtualLayout error: ${e.message}")
        }
        return false
    }

    fun saveEditVirtualLayout(virtualLayout: BaseStartVirtualLayout, vlMode: Int, index: Int): Boolean {
        val dirs = get<GameDirectories>()
        val vlDir = File(dirs.sceneDir, vlMode.toString())
        if (!vlDir.exists()) {
            vlDir.mkdirs()
        }
        // res stays false if anything throws before or inside saveEdit; the error is logged, not
        // rethrown.
        var res = false
        try {
            val fileName = "$index.xml"
            val sceneFile = File(vlDir, fileName)
            if (!sceneFile.exists()) {
                sceneFile.createNewFile()
            }
            // FileOutputStream truncates the file, so each save replaces the previous contents.
            FileOutputStream(sceneFile).use { output ->
                res = virtualLayout.saveEdit(output)
            }
        } catch (e: Exception) {
            Logger2.e("GameLayoutCache saveEditVirtualLayout error: ${e.message}")
        }
        return res
    }

    /** 保存编辑后的自定义场景 */
    fun saveSceneEdit(context: Context, virtualLayout: BaseStartVirtualLayout, gameId: String, vlMode: Int, index: Int): Boolean {
        val fileName = "$index.xml"
        val scenePath = getScenePath(context, gameId, vlMode)
        val sceneDir = File(scenePath)
        if (!sceneDir.exists()) {
            sceneDir.mkdirs()
        }
        val sceneFile = File(sceneDir, fileName)
        // Unlike saveEditVirtualLayout, nothing here catches exceptions, so I/O errors reach the
        // caller.
        sceneFile.createNewFile()
        return FileOutputStream(sceneFile).use {
            virtualLayout.saveEdit(it)
        }
    }

    /**
     * Mode 0 uses the plain scene folder and other modes add a suffix; for example, mode 3 for
     * game g gives filesDir/game/g/scene_3/.
     */
    private fun getScenePath(context: Context, gameId: String, vlMode: Int) = if (vlMode == 0) {
        "${context.filesDir}/game/$gameId/scene/"
    } else {
        "${context.filesDir}/game/$gameId/scene_$vlMode/"
    }

    /**
     * Same scheme as getScenePath, with state in place of scene.
     */
    private fun getStatePath(context: Context, gameId: String, vlMode: Int) = if (vlMode == 0) {
        "${context.filesDir}/game/$gameId/state/"
    } else {
        "${context.filesDir}/game/$gameId/state_$vlMode/"
    }

    /** 加载本地缓存的布局状态 */
    fun loadGameState(context: Context, virtualLayout: BaseStartVirtualLayout, gameId: String, vlMode: Int, index: Int) {
        val fileName = "$index.xml"
        val statePath = getStatePath(context, gameId, vlMode)
        val stateFile = File(statePath, fileName)
        if (stateFile.exists()) {
            stateFile.inputStream().use { input ->
                virtualLayout.loadState(input)
            }
        }
    }

    /** 保存布局状态 */
    fun saveGameState(context: Context, virtualLayout: BaseStartVirtualLayout, gameId: String, vlMode: Int, index: Int): Boolean {
        val fileName = "$index.xml"
        val statePath = getStatePath(context, gameId, vlMode)
        val stateDir = File(statePath)
        if (!stateDir.exists()) {
            stateDir.mkdirs()
        }
        val stateFile = File(stateDir, fileName)
        stateFile.createNewFile()
        return FileOutputStream(stateFile).use {
            virtualLayout.saveState(it)
        }
    }

    /** 删除游戏编辑的所有缓存文件 */
    fun deleteGameCache(context: Context, gameId: String) {
        // Scenes and state for all modes sit under this folder, so removing it clears both for the
        // game.
        val file = File("${context.filesDir}/game/$gameId")
        if (!file.exists()) {
            return
        }
        FileUtil.forceDeleteByPath(file.absolutePath)
    }
}
