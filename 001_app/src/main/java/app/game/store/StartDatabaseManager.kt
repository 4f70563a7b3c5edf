package app.game.store

import android.content.Context
import crash.CrashReporter
import app.util2.Logger2
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object StartDatabaseManager {
    const val LEGACY_DB_NAME = "start_game_v2.db"
    const val CURRENT_DB_NAME = "start_game_v3.db"

    @OptIn(DelicateCoroutinesApi::class)
    fun deleteOldDatabase(context: Context) {
        // The application context keeps the background job from holding an Activity.
        val appContext = context.applicationContext
        // This runs off the caller's thread; failures are reported and logged, never thrown back
        // to the caller.
        GlobalScope.launch {
            try {
                val dbFile = appContext.getDatabasePath(LEGACY_DB_NAME)
                // The delete is skipped when the legacy file is already gone.
                if (dbFile.exists()) {
                    Logger2.info("deleteOldDatabase")
                    appContext.deleteDatabase(LEGACY_DB_NAME)
                }
            } catch (e: Exception) {
                CrashReporter.report(e)
                Logger2.error("deleteOldDatabase error: $e")
            }
        }
    }
}
