/*
 * Wraps a no-argument callback so it can be passed around as an object.
 */
package app.script

class Block0(val block: (() -> Unit));
