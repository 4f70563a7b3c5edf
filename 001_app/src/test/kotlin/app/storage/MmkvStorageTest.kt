package app.storage

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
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
