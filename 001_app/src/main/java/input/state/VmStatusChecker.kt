package input.state

/**
 * Reads a cloud-PC VM's status: launching, ready and running VMs are alive and may be closed.
 */
object VmStatusChecker {
    fun isAlive(status: String?): Boolean = status == "launch" || status == "ready" || status == "running"

    fun isCloseAllowed(status: String?): Boolean = isAlive(status)
}
