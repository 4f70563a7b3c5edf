package app.data

/**
 * a wrapper class used to represent a certain resource
 * which may be a network resource fetch operation result
 */
data class DataResource<out T>(
    val status: DataStatus,
    val data: T?,
    val exception: Throwable? = null,
    val message: String? = null,
    val module: Int = 0,
    val errorCode: Int = 0,
    val subCode: Int = 0
) {
    // The same values under the names the launch pages read.
    val payload: T? get() = data
    val throwable: Throwable? get() = exception
    val appErrorCode: Int get() = module
    val padCode: Int get() = errorCode
    val padExtraInfo: Int get() = subCode

    /**
     * Each factory leaves unset fields at their defaults, so codes read 0 and message and
     * exception read null.
     */
    companion object {
        fun <T> loading(data: T?): DataResource<T> {
            return DataResource(DataStatus.LOADING, data)
        }

        fun <T> success(data: T): DataResource<T> {
            return DataResource(DataStatus.SUCCESS, data)
        }

        /**
         * Error factories always set data to null and each fills one kind of detail.
         */
        fun <T> errorWithException(exception: Throwable?): DataResource<T> {
            return DataResource(DataStatus.ERROR, null, exception)
        }

        fun <T> errorWithMessage(message: String?): DataResource<T> {
            return DataResource(DataStatus.ERROR, null, message = message)
        }

        fun <T> errorWithCodes(module: Int, errorCode: Int, subCode: Int): DataResource<T> {
            return DataResource(
                DataStatus.ERROR,
                null,
                module = module,
                errorCode = errorCode,
                subCode = subCode
            )
        }
    }
}
