/*
 * Represents a script class by its full name; newInstance constructs an object by issuing an
 * ordinary call with the fixed selector "newInstance".
 */
package app.script

class ScriptClass(val fullPathClassName: String) : ScriptObject(fullPathClassName) {

    companion object {
        const val NEW_INSTANCE = "newInstance"
    }

    fun newInstance(p0: Any? = null, p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
            ): ScriptObject {
            return call(NEW_INSTANCE, p0, p1, p2, p3, p4, p5)
    }
}
