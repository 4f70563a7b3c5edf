package screen

/**
 * A screen that keeps the system density: BaseStartActivity resets it instead of adapting it.
 */
interface DensityResettable
