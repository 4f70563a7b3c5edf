/*
 * Finds, for a match and solution, an XML file and streams it into or out of a
 * BaseStartVirtualLayout. Edit layouts are read by applyEditLayout and written by saveEditLayout,
 * under directories from SolutionPathProvider. The edit methods fetch that provider from Koin on
 * each call, so it must be registered before they run. Layout state is read by loadLayoutState and
 * written by saveLayoutState, under the app's filesDir. Errors are logged; the three methods that
 * return Boolean return false on failure, and loadLayoutState returns nothing.
 */
package obnodex.cache

import android.content.Context
import com.tencent.start.baselayout.view.BaseStartVirtualLayout
import app.util2.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.solution.SolutionDataCache
import app.solution.SolutionPathProvider

object ObnoDexGameLayoutCache : KoinComponent {

    const val TAG = "ObnoDexGameLayoutCache"

    /**
     * 应用编辑虚拟按键布局
     */
    fun applyEditLayout(virtualLayout: BaseStartVirtualLayout, matchId: Int, solutionId: Int): Boolean {
        // The edit file is named by solutionId, e.g. solutionId 7 gives "7.xml", inside a
        // directory named by matchId.
        val sceneFileName = "$solutionId.xml"

        var sceneFile: File? = null
        val pathProvider = get<SolutionPathProvider>()
        // For ids that isMyId accepts, the user's copy comes first. If the match directory is
        // missing, sceneFile stays null and the lookup moves to the built-in default.
        if (SolutionDataCache.isMyId(matchId)) {
            val matchDir = File(pathProvider.mySolutionsDir, matchId.toString())
            if (matchDir.exists()) {
                sceneFile = File(matchDir, sceneFileName)
            }
            // 没有自己的方案的话用默认的。
            if (sceneFile == null || !sceneFile.exists()) {
                val defaultDir = File(pathProvider.builtInSolutionsDir, matchId.toString())
                if (defaultDir.exists()) {
                    sceneFile = File(defaultDir, sceneFileName)
                }
            }
        } else {
            val officialDir = File(pathProvider.officialSolutionsDir, matchId.toString())
            if (officialDir.exists()) {
                sceneFile = File(officialDir, sceneFileName)
            }
        }

        // Null only when no candidate directory for this matchId exists.
        if (sceneFile == null) {
            Logger2.warn("$TAG applyEditVirtualLayout sceneFile is null")
            return false
        }
        // An empty file is created at the resolved path, so the read below opens an empty stream
        // instead of failing because the file is not there.
        if (!sceneFile.exists()) {
            Logger2.warn("$TAG applyEditVirtualLayout sceneFile(${sceneFile.path}) is not exist")
            sceneFile.createNewFile()
        }
        // use closes the stream even when applyEdit throws, and any exception becomes false.
        return try {
            val stream = FileInputStream(sceneFile)
            stream.use { virtualLayout.applyEdit(it) }
            true
        } catch (e: Exception) {
            Logger2.error("$TAG applyEditVirtualLayout error: ${e.message}")
            false
        }
    }

    /**
     * 保存编辑虚拟按键布局
     */
    fun saveEditLayout(virtualLayout: BaseStartVirtualLayout, matchId: Int, solutionId: Int): Boolean {
        val filename = "$solutionId.xml"

        val pathProvider = get<SolutionPathProvider>()
        // Own ids are saved to mySolutionsDir and all others to officialSolutionsDir, never to
        // builtInSolutionsDir. A saved edit therefore takes precedence over the built-in default
        // on the next applyEditLayout.
        val rootDir = if (SolutionDataCache.isMyId(matchId)) {
            pathProvider.mySolutionsDir
        } else {
            pathProvider.officialSolutionsDir
        }
        // mkdirs is followed by an exists check, so a directory that could not be made gives false
        // instead of a later write error.
        if (!rootDir.exists()) {
            rootDir.mkdirs()
            if (!rootDir.exists()) {
                Logger2.warn("$TAG saveEditVirtualLayout rootDir(${rootDir.path}) is not exist")
                return false
            }
        }

        val solutionDir = File(rootDir, matchId.toString())
        if (!solutionDir.exists()) {
            solutionDir.mkdirs()
            if (!solutionDir.exists()) {
                Logger2.warn("$TAG saveEditVirtualLayout solutionDir(${solutionDir.path}) is not exist")
                return false
            }
        }

        val file = File(solutionDir, filename)
        if (!file.exists()) {
            Logger2.warn("$TAG applyEditVirtualLayout file(${file.path}) is not exist")
            file.createNewFile()
        }
        // The result is whatever saveEdit reports; it stays false if opening the file or saveEdit
        // throws.
        var result = false
        try {
            val stream = FileOutputStream(file)
            result = virtualLayout.saveEdit(stream)
            stream.close()
        } catch (e: Exception) {
            Logger2.error("$TAG saveEditVirtualLayout error: ${e.message}")
        }
        return result
    }

    /**
     * 加载按键布局状态
     */
    fun loadLayoutState(context: Context, virtualLayout: BaseStartVirtualLayout, matchId: Int, solutionId: Int) {
        // Here the naming is reversed from the edit files: the directory is named by solutionId
        // and the file by matchId. For example, matchId 3 and solutionId 7 give
        // filesDir/game/obnodex/state/7/3.xml, the same path saveLayoutState writes.
        val filename = "$matchId.xml"
        val stateDir = File(context.filesDir, "game/obnodex/state/$solutionId")
        val file = File(stateDir, filename)
        // With no saved state the layout is left as it is, and the caller is not told.
        if (file.exists()) {
            try {
                val stream = FileInputStream(file)
                stream.use { virtualLayout.loadState(it) }
            } catch (e: Exception) {
                Logger2.error("$TAG loadVirtualLayoutState error: ${e.message}")
            }
        }
    }

    /**
     * 保存按键布局状态
     */
    fun saveLayoutState(context: Context, virtualLayout: BaseStartVirtualLayout, matchId: Int, solutionId: Int): Boolean {
        val filename = "$matchId.xml"
        val stateDir = File(context.filesDir, "game/obnodex/state/$solutionId")
        // The mkdirs result is not checked; if it fails, the write below throws inside the try, is
        // logged and gives false.
        if (!stateDir.exists()) {
            stateDir.mkdirs()
        }
        var result = false
        try {
            val file = File(stateDir, filename)
            // createNewFile leaves an existing file alone, and FileOutputStream then truncates it
            // before saveState writes.
            file.createNewFile()
            val stream = FileOutputStream(file)
            result = virtualLayout.saveState(stream)
            stream.close()
        } catch (e: Exception) {
            Logger2.error("$TAG saveVirtualLayoutState error: ${e.message}")
        }
        return result
    }
}
