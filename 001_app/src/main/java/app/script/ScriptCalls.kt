/*
 * Extension shortcuts that turn a class-name string or a binding into script calls. String
 * receivers are wrapped as ScriptClass or ScriptNamedClass and forward the selector plus up to six
 * optional arguments, with unused ones left null. The typed variants convert a call result by
 * reading its text form and fall back to zero when that text is not a number.
 */
package app.script

fun String.callStatic(classMethod: String, p0: Any? = null, p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
): ScriptObject {
    return ScriptClass(this).call(classMethod, p0, p1, p2, p3, p4, p5)
}

fun String.callPlugin(selector: String, p0: Any? = null, p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
): ScriptNamedBase {
    return ScriptNamedClass(this).call(selector, p0, p1, p2, p3, p4, p5)
}

fun ScriptNamedBase.callDouble(selector: String, p0: Any? = null, p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
): Double {
    return this.call(selector, p0, p1, p2, p3, p4, p5).toDouble()
}

fun ScriptNamedBase.callFloat(selector: String, p0: Any? = null, p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
): Float {
    return this.call(selector, p0, p1, p2, p3, p4, p5).toFloat()
}

fun ScriptNamedBase.callInt(selector: String, p0: Any? = null, p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
): Int {
    return this.call(selector, p0, p1, p2, p3, p4, p5).toInt()
}

fun ScriptNamedBase.callLong(selector: String, p0: Any? = null, p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
): Long {
    return this.call(selector, p0, p1, p2, p3, p4, p5).toLong()
}

fun SwitchPanelBindingBase<*>.callString(method: String, p0: Any? = null, p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
): String {
    return this.call(method, p0, p1, p2, p3, p4, p5).toString()
}

/**
 * Reads a property by treating the receiver string as the class name.
 */
fun String.getProperty(name: String): ScriptObject {
    return ScriptClass(this).getProperty(name)
}

/**
 * Construction goes through ScriptClass, which issues it as a call named newInstance.
 */
fun String.newInstance(p0: Any? = null, p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
): ScriptObject {
    return ScriptClass(this).newInstance(p0, p1, p2, p3, p4, p5)
}



/**
 * Parses the text form, so anything that is not a valid number, such as "abc", yields 0.0.
 */
fun SwitchPanelBindingBase<*>.toDouble(): Double {
    return this.toString().toDoubleOrNull() ?: 0.0;
}


fun SwitchPanelBindingBase<*>.toFloat(): Float {
    return this.toString().toFloatOrNull() ?: 0.0f;
}


/**
 * Decimal text such as "3.5" is not a valid Int, so this returns 0 rather than truncating to 3.
 */
fun SwitchPanelBindingBase<*>.toInt(): Int {
    return this.toString().toIntOrNull() ?: 0;
}


fun SwitchPanelBindingBase<*>.toLong(): Long {
    return this.toString().toLongOrNull() ?: 0L;
}
