/*
 * Holds a callback taking two SwitchPanelBindingBase arguments, wrapped as an object.
 */
package app.script

class Block2(val block: ((SwitchPanelBindingBase<*>, SwitchPanelBindingBase<*>) -> Unit));
