package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * Each call builds a new QualityLayoutBinding, and init is applied to that instance only.
 */
fun BodyBuilder<*, *>.addInfoRow(init: (QualityLayoutBinding.() -> Unit)) {
    l3(QualityLayoutBinding(), init)
}
