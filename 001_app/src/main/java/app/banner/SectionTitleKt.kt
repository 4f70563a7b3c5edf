package app.banner

import h8.e2_2

fun e2_2<*, *>.sectionTitle(init: BannerRenderer.() -> Unit) {
    // Each call creates a fresh BannerRenderer and passes init with it.
    l3(BannerRenderer(), init)
}
