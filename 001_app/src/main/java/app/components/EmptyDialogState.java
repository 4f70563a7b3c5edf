package app.components;

import com.tencent.kuikly.core.base.ComposeEvent;

/**
 * Declares no members. It only gives ComposeEvent a distinct type.
 */
public final class EmptyDialogState extends ComposeEvent {
}
