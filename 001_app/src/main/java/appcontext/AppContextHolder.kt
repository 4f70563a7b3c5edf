package appcontext

import android.content.Context
import com.tencent.start.entry.CoreApplication

/** The application's context, for work that outlives the page that started it. */
object AppContextHolder {
    fun getContext(): Context? = CoreApplication.INSTANCE
}
