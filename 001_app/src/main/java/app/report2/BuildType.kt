package app.report2

import app.build.BuildInfo
import app.build.BuildMode

/**
 * Each check compares the current type with a single mode, so at most one returns true.
 */
class BuildType {
    companion object {
        fun isDevBuild(): Boolean = BuildInfo.current().type == BuildMode.dev()
        fun isGrayBuild(): Boolean = BuildInfo.current().type == BuildMode.gray()
        fun isOnlineBuild(): Boolean = BuildInfo.current().type == BuildMode.online()
        fun isDebugBuild(): Boolean = isDevBuild()
        fun isDebugMode(): Boolean = isDevBuild()
        // The pages always run inside this app's own page view, never in a browser.
        fun isNativeApp(): Boolean = true
        fun isDebug(): Boolean = isDevBuild()
        // Each page runs in its own page view, so a user-data event is aimed at one page by name.
        fun isPageScoped(): Boolean = true
        // Whether a user is signed in, as the app's sign-in manager holds it.
        fun isLoggedIn(): Boolean = org.koin.core.context.GlobalContext.get().get<app.auth.UserAuthManager>().isLoggedIn()
    }
}
