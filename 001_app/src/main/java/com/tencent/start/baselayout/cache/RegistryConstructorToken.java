package com.tencent.start.baselayout.cache;

/**
 * 构造 {@link SceneViewCacheRegistry} 时使用的占位参数类型。
 *
 */
public final class RegistryConstructorToken {
}
