package app.gamedetail

import h8.BodyBuilder

/**
 * Each call builds a new QualityLayoutBinding, and init is applied to that instance only.
 */
fun BodyBuilder<*, *>.addInfoRow(init: (QualityLayoutBinding.() -> Unit)) {
    l3(QualityLayoutBinding(), init)
}
