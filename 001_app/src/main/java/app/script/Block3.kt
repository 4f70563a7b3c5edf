/*
 * Holds a callback taking three SwitchPanelBindingBase arguments, wrapped as an object.
 */
package app.script

class Block3(val block: ((SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>) -> Unit));
