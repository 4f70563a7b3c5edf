/*
 * Decides whether a ShareEntity can be shared by picking the required checks from its kind code
 * and, for kind 70, from where mediaPath points and the caller's type. Each check returns a
 * Boolean and, on failure, overwrites the shared lastError with a message plus the entity's text.
 * A passing check never clears lastError, so getLastError may report a failure from an earlier
 * call.
 */
package share2

import app.share.MediaPaths
import com.tencent.start.common.share.model.ShareEntity
import java.lang.ref.WeakReference

object ShareValidator {

    @JvmField
    var lastError = ValidationFailure("", null)

    fun canShare(entity: ShareEntity, type: Int): Boolean = when (entity.kind) {
        65 -> checkTitleSummary(entity)
        66 -> checkImagePath(entity)
        // The checks run left to right and stop at the first failure, so lastError names only that
        // failure.
        67, 68 -> {
            checkUrl(entity) && checkTitleSummary(entity) && checkImagePath(entity)
        }

        // takeIf and let reach checkNetworkPath only when the local checks pass; otherwise the
        // null falls through to the elvis, which yields false.
        69 -> {
            isValidLocalEntity(entity).takeIf { it }
                ?.let { checkNetworkPath(entity) }
                ?: false
        }

        // Existing local media passes this branch only for type 33, 34 or 35; any other type falls
        // through to the http branch, which needs the link, local and network checks.
        70 -> when {
            MediaPaths.exists(entity.mediaPath) && contains(
                type, 34, 33, 35
            ) -> checkTitleSummary(entity) && !MediaPaths.hasBlank(entity.mediaPath)

            MediaPaths.isHttpUrl(entity.mediaPath) -> checkUrl(entity) && isValidLocalEntity(entity) && checkNetworkPath(entity)

            else -> {
                lastError = ValidationFailure("本地不支持或者，不是本地也不是网络 ", entity)
                false
            }
        }

        else -> false
    }

    /**
     * Returns the message recorded by the most recent failing check.
     */
    fun getLastError(): String? {
        return lastError.get()
    }

    fun contains(value: Int, vararg values: Int): Boolean {
        return values.any { it == value }
    }

    fun isValidLocalEntity(entity: ShareEntity): Boolean {
        return checkTitleSummary(entity) && !MediaPaths.hasBlank(entity.mediaPath) && checkImagePath(entity)
    }


    fun checkNetworkPath(entity: ShareEntity): Boolean {
        return MediaPaths.isHttpUrl(entity.mediaPath)
            .also {
                if (!it) {
                    lastError = ValidationFailure("ShareEntity mediaPath 需要 网络路径", entity)
                }
            }
    }

    fun checkImagePath(entity: ShareEntity): Boolean {
        val path = entity.imageUrl
        val exist = MediaPaths.exists(path)
        val valid = MediaPaths.isImageFile(path)

        return if (exist && valid) {
            true
        } else {
            // For a path that is both missing and not an image, both suffixes are appended; an
            // existing image file never reaches this branch.
            lastError = ValidationFailure(
                "path : $path  ${
                    if (exist) "" else "文件不存在"
                }${
                    if (!valid) "不是图片文件" else ""
                }", entity
            )
            false
        }
    }

    fun checkTitleSummary(entity: ShareEntity): Boolean {
        return (!MediaPaths.hasBlank(
            entity.title, entity.summary
        )).also {
            if (!it) {
                lastError = ValidationFailure("title summary 不能空", entity)
            }
        }
    }

    fun checkUrl(entity: ShareEntity): Boolean {
        val url = entity.targetUrl
        return (!MediaPaths.hasBlank(
            url
        ) && MediaPaths.isHttpUrl(
            url
        )).also {
            if (!it) {
                lastError = ValidationFailure(
                    "url : $url  不能为空，且必须带有http协议头", entity
                )
            }
        }
    }

    /**
     * The message is stored as the weak referent, while the private text field keeps a strong
     * reference to it; the public constructor appends the entity's toString, or "no data" when the
     * entity is null.
     */
    class ValidationFailure private constructor(private val text: String) : WeakReference<String>(
        text
    ) {
        constructor(msg: String, entity: ShareEntity?) : this(
            "$msg data = ${entity?.toString() ?: "no data"}"
        )
    }
}
