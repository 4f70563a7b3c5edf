package app.components;

import com.tencent.kuikly.core.base.ComposeAttr;

/**
 * Declares no members. It only gives ComposeAttr a distinct type.
 */
public final class EmptyCardModel extends ComposeAttr {
}
