/*
 * An empty final subclass of Kuikly's ComposeAttr that adds no members.
 */
package app.ixtenor.view;

import com.tencent.kuikly.core.base.ComposeAttr;

public final class ModelRecordB extends ComposeAttr {
}
