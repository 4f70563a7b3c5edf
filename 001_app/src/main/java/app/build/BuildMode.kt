package app.build

/** The kind of build the app is: a development, gray or online (release) build. */
class BuildMode private constructor(val name: String) {
    override fun toString() = name

    companion object {
        private val DEV = BuildMode("dev")
        private val GRAY = BuildMode("gray")
        private val ONLINE = BuildMode("online")
        fun dev() = DEV
        fun gray() = GRAY
        fun online() = ONLINE
        fun of(name: String) = listOf(DEV, GRAY, ONLINE).firstOrNull { it.name == name } ?: ONLINE
    }
}

/** This build's information; the build mode comes from the start.build.mode setting, online when unset. */
class BuildInfo private constructor(val type: BuildMode) {
    companion object {
        fun current() = BuildInfo(BuildMode.of(System.getProperty("start.build.mode", "online")))
    }
}
