package app.data

/**
 * The state of a DataResource: still loading, loaded, failed with codes or a message (ERROR), or
 * failed with a thrown exception (EXCEPTION).
 */
enum class DataStatus {
    LOADING,
    SUCCESS,
    ERROR,
    EXCEPTION
}
