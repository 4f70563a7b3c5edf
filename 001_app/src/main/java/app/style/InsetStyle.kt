/*
 * Holds an index plus optional start inset, end inset and border, each defaulting to null.
 */
package app.style

import app.model.VipInfo

class InsetStyle(
    val index: Int = 0,
    val startInset: DownloadManager? = null,
    val endInset: DownloadManager? = null,
    val border: VipInfo? = null,
)
