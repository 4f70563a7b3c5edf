package app.support;

import ui.TipsCornerMarkBase;

/**
 * Adds no fields or behaviour to TipsCornerMarkBase.
 */
public final class EmptyState extends TipsCornerMarkBase {
}
