package com.tencent.start.luban.extracter

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files
import java.util.TreeSet
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class SoDecompressTest {

    @Test
    fun theLibraryOfTheDevicesFirstAbiIsChosenAndTheAbiListIsLeftAsItWas() {
        val abis = arrayOf("x86", "armeabi-v7a", "armeabi")
        val paths = TreeSet(listOf("lib/armeabi-v7a/libgame.so", "lib/x86/libgame.so"))

        assertEquals("lib/x86/libgame.so", SoDecompress.findMatchingSoPath(paths, abis))
        assertArrayEquals(arrayOf("x86", "armeabi-v7a", "armeabi"), abis)
    }

    @Test
    fun aLibraryWithNoPathForTheDevicesAbiIsNotCountedAsExtracted() {
        val abi = (if (VMRuntimeCompat.is64Bit()) BuildCompat.instance.abis64 else BuildCompat.instance.abis32)[0]
        val dir = Files.createTempDirectory("so").toFile()
        val zip = File(dir, "libs.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            for (name in listOf("lib/$abi/libgame.so", "libloose.so")) {
                out.putNextEntry(ZipEntry(name)); out.write(1); out.closeEntry()
            }
        }

        val result = SoDecompress.decompress2(zip.path, File(dir, "out").path, true)

        assertEquals(listOf("libgame.so"), File(dir, "out").list()!!.toList())
        assertEquals(1, result.soCount)
    }
}
