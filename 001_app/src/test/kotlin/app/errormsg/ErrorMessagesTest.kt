package app.errormsg

import android.app.Application
import com.tencent.start.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessagesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun message(mainCode: Int, subCode: Int): String {
        var shown = ""
        with(ErrorMessages) { context.showError(1, mainCode, subCode) { shown = it } }
        return shown
    }

    @Test
    fun anErrorWithoutTheSdksTextGetsThePairsTextThenTheMainCodesThenItsKind() {
        assertEquals(context.getString(R.string.fallback_error_20003), message(20003, 21008))
        assertEquals(context.getString(R.string.fallback_error_main_code), message(101, 5))
        assertEquals(context.getString(R.string.fallback_error_recoverable), message(20403, 22006))
        assertEquals(context.getString(R.string.fallback_error_common), message(12345, 7))
        assertEquals(context.getString(R.string.fallback_error_other), message(30999, 7))
    }
}
