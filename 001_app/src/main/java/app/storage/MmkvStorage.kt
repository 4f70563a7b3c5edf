/*
 * Implements the KeyValueStore accessors on top of MMKV, keeping every key in the one MMKV
 * instance named by mmkvId. Construction sets the context and id, then initializes MMKV, installs
 * a log handler and copies the same-named SharedPreferences file into MMKV, guarded by a stored
 * flag. Every read and write reopens the instance through MMKV.mmkvWithID rather than holding a
 * reference.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.errormsg.measureMillis
import com.tencent.mmkv.MMKV
import app.util2.Logger2
import na.b_2
import na.c
import na.d_2

class MmkvStorage(applicationContext: Context) : KeyValueStore() {
    private val context: Context
    private val mmkvId: String

    /**
     * Must stay above the second init block, which reads context and mmkvId; swapping the blocks
     * would use them before they are set.
     */
    init {
        context = applicationContext
        mmkvId = "null"
    }

    init {
        Logger2.debug("MMKVStorage init time: ${measureMillis { initMmkv() }} ,applicationId=$mmkvId")
    }

    /**
     * MMKV.initialize has to run before any mmkvWithID call, and the handler is registered before
     * the import so messages raised during it reach Logger2.
     */
    private fun initMmkv() {
        val root = MMKV.initialize(context)
        Logger2.debug("MMKVStorage mmkv root: $root")
        MMKV.registerHandler(MmkvLogHandler())
        importSharePreference()
    }

    override fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return MMKV.mmkvWithID(mmkvId).getBoolean(key, defaultValue)
    }

    override fun getFloat2(key: String, defaultValue: Float): Float {
        return MMKV.mmkvWithID(mmkvId).getFloat(key, defaultValue)
    }

    override fun getInt2(key: String, defaultValue: Int): Int {
        return MMKV.mmkvWithID(mmkvId).getInt(key, defaultValue)
    }

    override fun getLong2(key: String, defaultValue: Long): Long {
        return MMKV.mmkvWithID(mmkvId).getLong(key, defaultValue)
    }

    override fun getString2(key: String): String? {
        return MMKV.mmkvWithID(mmkvId).getString(key, null)
    }

    override fun getStringWithDefault(key: String, defValue: String): String {
        // Throws NullPointerException if MMKV returns null despite the default.
        return MMKV.mmkvWithID(mmkvId).getString(key, defValue)!!
    }

    override fun clear3() {
        MMKV.mmkvWithID(mmkvId).edit().clear()
    }

    override fun remove2(key: String) {
        MMKV.mmkvWithID(mmkvId).edit().remove(key)
    }

    override fun putFloat2(key: String, value: Float) {
        MMKV.mmkvWithID(mmkvId).edit().putFloat(key, value)
    }

    override fun putInt2(key: String, value: Int) {
        MMKV.mmkvWithID(mmkvId).edit().putInt(key, value)
    }

    override fun putLong2(key: String, value: Long) {
        MMKV.mmkvWithID(mmkvId).edit().putLong(key, value)
    }

    override fun putString2(key: String, value: String?) {
        MMKV.mmkvWithID(mmkvId).edit().putString(key, value)
    }

    override fun putBoolean2(key: String, value: Boolean) {
        MMKV.mmkvWithID(mmkvId).edit().putBoolean(key, value)
    }

    fun getMmkvId(): String {
        return mmkvId
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Returns early once sp_had_import is true, so the copy runs only while that flag is unset;
     * the flag lives in the same MMKV instance as the imported data.
     */
    fun importSharePreference() {
        val hadImportKey = "sp_had_import"
        val hadImport: Boolean = getBoolean2(hadImportKey, false)
        if (hadImport) {
            return
        }

        // Reads the preferences file whose name equals mmkvId.
        val sp: SharedPreferences = context.getSharedPreferences(mmkvId, Context.MODE_PRIVATE);
        MMKV.mmkvWithID(mmkvId).importFromSharedPreferences(sp)

        putBoolean2(hadImportKey,true)
        Logger2.info("StorageAPI importSharePreference")
    }

    /**
     * Passed to MMKV.registerHandler in initMmkv; a and d return OnErrorRecover for any id.
     */
    inner class MmkvLogHandler : b_2 {
        override fun a(id: String?): d_2 {
            return d_2.OnErrorRecover
        }

        override fun b(level: c?, file: String, line: Int, function: String, message: String) {
            val logMessage = "<$file:$line::$function> $message"
            // LevelNone is logged as info; a null level falls to the empty else branch and is
            // dropped.
            when (level) {
                c.LevelNone -> {
                    Logger2.info("StorageAPI MMKV $logMessage")
                }

                c.LevelDebug -> {
                    Logger2.debug("StorageAPI MMKV $logMessage")
                }

                c.LevelInfo -> {
                    Logger2.info("StorageAPI MMKV $logMessage")
                }

                c.LevelWarning -> {
                    Logger2.warn("StorageAPI MMKV $logMessage")
                }

                c.LevelError -> {
                    Logger2.error("StorageAPI MMKV $logMessage")
                }

                else -> {
                }
            }
        }

        override fun c(): Boolean {
            return true
        }

        override fun d(id: String?): d_2 {
            return d_2.OnErrorRecover
        }
    }
}
