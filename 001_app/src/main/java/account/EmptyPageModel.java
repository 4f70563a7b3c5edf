/*
 * ComposeAttr subtype with no members of its own, used only as a distinct type.
 */
package account;

import com.tencent.kuikly.core.base.ComposeAttr;

public final class EmptyPageModel extends ComposeAttr {
}
