/*
 * Holds the settings for a quick launch: game and VM ids, file name, display name and launch type.
 * Builder collects them through chained setters, and any field left unset stays an empty string or
 * 0.
 */
package com.tencent.start.pc.ui

class QuickLaunchConfig(val gameId: String, val vmId: String, val quickLaunchFileName: String,
                        val quickLaunchDisplayName: String, val launchType: Int) {

    /**
     * Builder for [QuickLaunchConfig]
     */
    class Builder {
        private var gameId: String = ""
        private var vmId: String = ""
        private var quickLaunchFileName: String = ""
        private var quickLaunchDisplayName: String = ""
        private var launchType: Int = 0

        /**
         * The game id and VM id are always set together in one call.
         */
        fun setGameAndVm(gameId: String, vmId: String): Builder {
            this.gameId = gameId
            this.vmId = vmId
            return this
        }

        fun setQuickLaunchFileName(quickLaunchFileName: String): Builder {
            this.quickLaunchFileName = quickLaunchFileName
            return this
        }

        fun setQuickLaunchDisplayName(quickLaunchDisplayName: String): Builder {
            this.quickLaunchDisplayName = quickLaunchDisplayName
            return this
        }

        fun setLaunchType(launchType: Int): Builder {
            this.launchType = launchType
            return this
        }

        /**
         * Each call creates a new instance from the current values, and nothing is validated, so
         * empty ids carry straight through.
         */
        fun build(): QuickLaunchConfig {
            return QuickLaunchConfig(gameId, vmId, quickLaunchFileName, quickLaunchDisplayName, launchType)
        }
    }
}
