/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.start.baselayout.utils;

public final class BaseLayoutPlaceholderA {
}
