package app.tips.secondary;

import cornermark.TipsCornerMarkBase;

/**
 * Final subclass adding nothing to TipsCornerMarkBase; behaviour comes entirely from it.
 */
public final class TipsCornerMarkSecondary extends TipsCornerMarkBase {}
