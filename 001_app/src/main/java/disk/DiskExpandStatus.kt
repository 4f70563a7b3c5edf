package disk

/** The state of a cloud desktop's system-disk expansion, as the desktop's status gives it. */
object DiskExpandStatus {
    const val SUCCESS = "success"

    /** An expansion was made and has not (yet) succeeded; no expansion gives an empty state. */
    fun isNotSuccess(status: String) = status.isNotEmpty() && status != SUCCESS
}
