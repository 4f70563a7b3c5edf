/*
 * Abstract page base that returns false from addFirstLoadGroup and supplies five app modules under
 * fixed names. initDataLoad and loadFinalize only forward to the superclass.
 */
package start.module

import app.model2.CommonModule
import app.model2.DeviceModule
import app.model2.GameModule
import app.model2.ShareCacheModule
import app.model2.UserModule
import com.tencent.kuikly.core.pager.Pager as ModuleContainer
import com.tencent.kuikly.core.module.Module as StartModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import java.util.HashMap

abstract class StartModuleHost : ModuleContainer() {

    override fun addFirstLoadGroup(): Boolean {
        return false;
    }

    override fun addAdditionalModules(): Map<String, StartModule>? {
        // A new map with new module instances is built on every call, so no instances are shared
        // between calls.
        return HashMap<String, StartModule>().apply {
            put("StartCommonModule", CommonModule())
            put("StartDeviceModule", DeviceModule())
            put("StartUserModule", UserModule())
            put("StartGameModule", GameModule())
            put("StartDeviceShareCache", ShareCacheModule())
        }
    }

    override fun initDataLoad(data: JsonObject2) {
        super.initDataLoad(data)
    }

    override fun loadFinalize() {
        super.loadFinalize()
    }

}
