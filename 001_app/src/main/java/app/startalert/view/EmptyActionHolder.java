package app.startalert.view;

import base.TipsCornerMarkBase;

/**
 * Corner mark that adds nothing to its base type.
 */
public final class EmptyActionHolder extends TipsCornerMarkBase {
}
