package app.tips.primary;

import cornermark.TipsCornerMarkBase;

/**
 * Final subclass adding nothing to TipsCornerMarkBase; behaviour comes entirely from it.
 */
public final class TipsCornerMarkPrimary extends TipsCornerMarkBase {}
