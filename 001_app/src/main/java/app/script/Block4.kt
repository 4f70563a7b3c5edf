/*
 * Holds a callback taking four SwitchPanelBindingBase arguments, wrapped as an object.
 */
package app.script

class Block4(val block: ((SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>) -> Unit));
