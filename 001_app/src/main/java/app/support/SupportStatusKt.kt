/*
 * Builders that give a container's l3 a new panel, button or link with its init block,
 * container-first variants of them, and the tag lookup behind the status dialog.
 */
package app.support

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.SupportDialogBase(init: SupportInfoPanel.() -> Unit) {
    l3(SupportInfoPanel(), init)
}

fun e2_2<*, *>.SupportDialogButton(init: SupportButton.() -> Unit) {
    l3(SupportButton(), init)
}

fun e2_2<*, *>.SupportDialogLink(init: SupportLink.() -> Unit) {
    l3(SupportLink(), init)
}

// The same builders as the sheets call them, with the container first.
@JvmName("SupportDialogBaseIn") fun SupportDialogBase(container: e2_2<*, *>, init: SupportInfoPanel.() -> Unit) = container.SupportDialogBase(init)
@JvmName("SupportDialogButtonIn") fun SupportDialogButton(container: e2_2<*, *>, init: SupportButton.() -> Unit) = container.SupportDialogButton(init)
@JvmName("SupportDialogLinkIn") fun SupportDialogLink(container: e2_2<*, *>, init: SupportLink.() -> Unit) = container.SupportDialogLink(init)

fun resolveSupportStatus(
    supports: List<String>,
    reserves: List<String>,
    tag: String,
): SupportState {
    // Supported tags are checked first, so a tag in both lists resolves to SUPPORT; List.contains
    // matches by exact string equality.
    return if (supports.contains(tag)) {
        SupportState.SUPPORT
    } else if (reserves.contains(tag)) {
        SupportState.RESERVE
    } else {
        SupportState.UNSUPPORT
    }
}
