/*
 * Named script class handle whose behaviour comes entirely from ScriptNamedBase.
 */
package app.script

class ScriptNamedClass(className: String) : ScriptNamedBase(className) {
}
