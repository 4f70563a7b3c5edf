/*
 * An empty final subclass of Kuikly's ComposeEvent that adds no members.
 */
package app.ixtenor.view;

import com.tencent.kuikly.core.base.ComposeEvent;

public final class ModelRecordC extends ComposeEvent {
}
