package freeplay

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * 添加一个 FreePlayUserInfoCard 子组件
 * @param init 初始化块
 */
fun BodyBuilder<*, *>.FPUserInfoCard(
  init: FreePlayUserInfoCard.() -> Unit
) {
  // Each call adds a new card, and init runs against that instance.
  addChild(FreePlayUserInfoCard(), init)
}
