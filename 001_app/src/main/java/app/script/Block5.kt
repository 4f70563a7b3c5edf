/*
 * Holds a callback taking five SwitchPanelBindingBase arguments, wrapped as an object.
 */
package app.script

class Block5(val block: ((SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>) -> Unit));
