/*
 * Script-side object handle identified by an id string. It reads and writes properties through the
 * ScriptEngine singleton and maps empty ids to one shared empty object.
 */
package app.script

import engine.ScriptEngine

open class ScriptObject(objectId: String) : SwitchPanelBindingBase<ScriptObject>(objectId) {

    companion object {
        private val EMPTY = ScriptObject("")

        fun getEmpty(): ScriptObject {
            return EMPTY;
        }
    }

    override fun withObjectId(objectID: String): ScriptObject {
        // An empty id from the engine collapses to the shared EMPTY instance instead of creating a
        // new object.
        if(objectID.isEmpty()) {
            return EMPTY
        } else {
            return ScriptObject(objectID)
        }
    }

    override fun emptyObject(): ScriptObject {
        return EMPTY;
    }


    fun getProperty(name: String): ScriptObject {
        return withObjectId(ScriptEngine.getInstance().getProperty(this, name))
    }

    fun setProperty(name: String, value: Any) {
        val encoded = encodeValue(value)
        ScriptEngine.getInstance().setProperty(this, name, encoded)
    }

}
