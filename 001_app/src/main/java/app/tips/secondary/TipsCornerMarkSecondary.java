/*
 * Declares an empty final subclass of ComposeEvent with no members beyond what it inherits.
 */
package app.tips.secondary;

import com.tencent.kuikly.core.base.ComposeEvent;

public final class TipsCornerMarkSecondary extends ComposeEvent {}
