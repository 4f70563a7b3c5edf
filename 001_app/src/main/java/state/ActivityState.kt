package state

/**
 * Per-activity state holder that every BaseStartActivity carries.
 */
class ActivityState
