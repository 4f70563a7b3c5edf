package com.tencent.start.luban.fuse

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashFuseUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun threeCrashesFuseThePluginUntilItsVersionChanges() {
        val fuse = CrashFuseUtils(context, "/p/1.2.0/game_12_a.zip")
        assertEquals(12, fuse.pluginVerCode)
        assertEquals("1.2.0", fuse.pluginVersionName)
        assertTrue(fuse.canLoadPlugin())

        fuse.prefUtil.setInt(SharedPreferenceFuseUtil.Type.CRASH_TIMES, CrashFuseUtils.MAX_CRASH_TIMES)
        assertFalse(CrashFuseUtils(context, "/p/1.2.0/game_12_a.zip").canLoadPlugin())

        assertTrue(CrashFuseUtils(context, "/p/1.3.0/game_13_a.zip").canLoadPlugin())
    }

    @Test
    fun onlyThePluginFolderOfTheDeletedVersionCountsAsDeleted() {
        val fuse = CrashFuseUtils(context, "/p/1.2/game_12_a.zip")
        fuse.setDelPluginVersion("1.2")
        assertTrue(fuse.isDeletedPluginPath("/files/lbgun/5.0.0/1.2"))
        assertFalse(fuse.isDeletedPluginPath("/files/lbgun/5.0.0/11.2"))
    }
}
