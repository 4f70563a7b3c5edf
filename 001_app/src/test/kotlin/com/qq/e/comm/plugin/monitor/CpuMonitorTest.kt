package com.qq.e.comm.plugin.monitor

import org.junit.Assert.assertTrue
import org.junit.Test

class CpuMonitorTest {

    @Test
    fun theCpuUsageIsReadFromProcStat() {
        val usage = CpuMonitor.getCpuUsage()
        assertTrue("usage $usage", usage in 0.0..1.0)
    }
}
