package app.obnodex.home

import android.app.Application
import android.os.Looper
import app.binding.TriBindingCommand
import app.manager.AppManager
import app.solution.SolutionPathProvider
import com.tencent.start.di.StartModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SolutionViewModelsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppManager.appContext = app
        startKoin { androidContext(app); modules(StartModules().modules) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aSolutionIsMadeFromAnOfficialTemplateThenRenamedAndDeleted() {
        val paths = GlobalContext.get().get<SolutionPathProvider>()
        // The official pack as the solution download unpacks it: one solution with one scene.
        File(paths.builtInSolutionsDir, "100001").apply {
            mkdirs()
            File(this, "meta_data.json").writeText("{\"name\":\"Racing\"}")
            File(this, "scene_info.json").writeText("{\"1\":{\"name\":\"Drive\"}}")
            File(this, "1.xml").writeText("<layout/>")
        }

        val create = GlobalContext.get().get<SolutionViewModel>()
        create.resultState.set(TriBindingCommand { _: Boolean, _: Int, _: Int -> })
        create.refreshOfficialTemplate()
        val template = await { create.officialTemplates.singleOrNull() }
        assertEquals("Racing", template.itemName)
        create.refreshMyTemplate()
        var finished: Pair<Int, Int>? = null
        create.addNewSolution(template.isOwnedByMe, template.currentControlId, template.ancestorId) { finished = it }
        assertEquals(Pair(SolutionViewModel.STATUS_IDLE, 210000), await { finished })
        val made = File(paths.mySolutionsDir, "210000")
        assertTrue(File(made, "1.xml").exists() && File(made, "scene_info.json").exists())

        val admin = GlobalContext.get().get<SolutionAdminViewModel>()
        admin.refresh()
        // The official solution 100001 is the default ancestor and is not listed.
        assertEquals(listOf("Racing_0"), await { admin.items.map { it.name }.takeIf { it.isNotEmpty() } })
        admin.selectedIndex = 210000
        var renamed: Boolean? = null
        admin.editSolutionName("Mine") { renamed = it }
        assertTrue(await { renamed })
        admin.refresh()
        await { admin.items.singleOrNull()?.takeIf { it.name == "Mine" } }
        var deleted: Boolean? = null
        admin.deleteSolution { deleted = it }
        assertTrue(await { deleted })
        assertFalse(made.exists())
    }
}
