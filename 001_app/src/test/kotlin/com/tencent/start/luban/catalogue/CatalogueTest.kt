package com.tencent.start.luban.catalogue

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aFolderWhoseNameIsNotADottedVersionIsNotTakenForAPluginVersion() {
        val root = folder.newFolder("lbgun")
        File(root, "1.2.0").mkdirs()
        File(root, "1_2").mkdirs()

        val found = Catalogue.scanPluginInfos(root)
        assertEquals(listOf("1.2.0"), found.map { it.getVersion().toString() })
    }
}
