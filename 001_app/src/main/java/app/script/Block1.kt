/*
 * Holds a callback taking one SwitchPanelBindingBase argument, wrapped as an object.
 */
package app.script

class Block1(val block: ((SwitchPanelBindingBase<*>) -> Unit));
