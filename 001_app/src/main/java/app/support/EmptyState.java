package app.support;

import com.tencent.kuikly.core.base.ComposeEvent;

/**
 * Adds no fields or behaviour to ComposeEvent.
 */
public final class EmptyState extends ComposeEvent {
}
