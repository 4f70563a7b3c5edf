package app.storage

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MmkvStorageTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun valuesAreKeptAcrossStarts() {
        MmkvStorage(context).apply {
            putString2("token", "abc")
            putInt2("level", 3)
            putBoolean2("enable_log", true)
        }
        val store: KeyValueStore = MmkvStorage(context)
        assertEquals("abc", store.getString2("token"))
        assertEquals(3, store.getInt2("level", 0))
        assertEquals(true, store.getBoolean2("enable_log", false))
        assertEquals("none", store.getStringWithDefault("absent", "none"))

        store.remove2("token")
        assertNull(store.getString2("token"))
        store.clear3()
        assertEquals(0, store.getInt2("level", 0))
    }

    @Test
    fun oldPreferencesAreImportedOnlyOnce() {
        // The SharedPreferences file of the same name as the store's id ("null").
        val old = context.getSharedPreferences("null", Context.MODE_PRIVATE)
        old.edit().putString("supply_id", "s1").putLong("last", 9L).commit()

        val store = MmkvStorage(context)
        assertEquals("s1", store.getString2("supply_id"))
        assertEquals(9L, store.getLong2("last", 0L))

        old.edit().putString("supply_id", "s2").commit()
        assertEquals("s1", MmkvStorage(context).getString2("supply_id"))
    }
}
