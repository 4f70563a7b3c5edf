package com.tencent.start.luban.extracter

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TreeSet

@RunWith(RobolectricTestRunner::class)
class SoDecompressTest {

    @Test
    fun theLibraryOfTheDevicesFirstAbiIsChosenAndTheAbiListIsLeftAsItWas() {
        val abis = arrayOf("x86", "armeabi-v7a", "armeabi")
        val paths = TreeSet(listOf("lib/armeabi-v7a/libgame.so", "lib/x86/libgame.so"))

        assertEquals("lib/x86/libgame.so", SoDecompress.findMatchingSoPath(paths, abis))
        assertArrayEquals(arrayOf("x86", "armeabi-v7a", "armeabi"), abis)
    }
}
