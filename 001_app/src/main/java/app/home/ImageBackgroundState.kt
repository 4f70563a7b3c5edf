/*
 * Keeps a background image source and a blur flag for each home tab, indexed by the
 * selectedTabIndex from getTabStateFromScope, and shows the pair for the current tab in
 * backgroundView. setSrc records the values for the current tab. applyBackgroundForPage sets fixed
 * assets for tabs 1 to 4 and then shows what is stored.
 */
package app.home

import app.components.AnimationImageState
import app.jalderel.base.localizedAssetUrl
import com.tencent.kuikly.core.base.PagerScope as j1_2

class ImageBackgroundState(val scope: j1_2) {
    var backgroundView: AnimationImageState = AnimationImageState(scope, "")

    private val srcList = mutableListOf<String>()
    private val blurFlags = mutableListOf<Boolean>()

    fun getCurrentSrc(): String {
        val index = getTabStateFromScope(scope).selectedTabIndex
        return if (index < srcList.size) srcList[index] else ""
    }

    fun isCurrentBlurred(): Boolean {
        val index = getTabStateFromScope(scope).selectedTabIndex
        return if (index < blurFlags.size) blurFlags[index] else false
    }

    fun setSrc(src: String, blur: Boolean = true) {
        val index = getTabStateFromScope(scope).selectedTabIndex
        val isBlur = getTabStateFromScope(scope).isCollapsed
        // Pads both lists so that index is valid. With size 1 and index 3, three entries of "" and
        // false are added, giving size 4.
        if (index >= srcList.size) {
            repeat(index - srcList.size + 1) {
                srcList.add("")
                blurFlags.add(false)
            }
        }
        srcList[index] = src
        // The stored flag comes from isCollapsed and not from blur. blur only decides whether
        // backgroundView is updated right away.
        blurFlags[index] = isBlur
        
        if (blur) {
            backgroundView.update(src, isBlur)
        }
    }

    fun applyBackgroundForPage() {
        val index = getTabStateFromScope(scope).selectedTabIndex
        when (index) {
            1 -> {
                setSrc(localizedAssetUrl("blank-bg.png"), blur = false)
            }
            2 -> {
                setSrc(localizedAssetUrl("freeplay-bg.png"), blur = false)
            }
            3 -> {
                setSrc(localizedAssetUrl("rank-bg0.png"), blur = false)
            }
            4 -> {
                setSrc(localizedAssetUrl("game-store-bg.png"), blur = false)
            }
        }
        // For tab 0 or any other index, this shows what setSrc last stored there. A tab that was
        // never set yields "" and gets no update.
        val src = getCurrentSrc()
        if (src.isNotEmpty()) {
            backgroundView.update(src, isCurrentBlurred())
        }
    }
}
