/*
 * Adds a CommunityBlock or a PostCardView as a child of any view container, then applies the given
 * init block.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * 社区模块 - 包含标题和帖子列表
 */
fun BodyBuilder<*, *>.addCommunityBlock(init: CommunityBlock.() -> Unit) {
    addChild(CommunityBlock(), init)
}

/**
 * 单个帖子卡片视图
 */
fun BodyBuilder<*, *>.CommunityPostCard(init: PostCardView.() -> Unit) {
    addChild(PostCardView(), init)
}
