/*
 * Stores caller handlers under fixed event names (animation start, end, repeat and cancel, plus
 * load failure) through the inherited registerEvent. Each setter only forwards its handler.
 */
package app.ui

import app.event.ViewEvents

internal class AnimationEventListeners : ViewEvents() {
    fun setOnAnimationStart(handler: (Any) -> Unit) {
        registerEvent("animationStart", handler)
    }

    fun setOnAnimationEnd(handler: (Any) -> Unit) {
        registerEvent("animationEnd", handler)
    }

    fun setOnAnimationRepeat(handler: (Any) -> Unit) {
        registerEvent("animationRepeat", handler)
    }

    fun setOnAnimationCancel(handler: (Any) -> Unit) {
        registerEvent("animationCancel", handler)
    }

    fun setOnLoadFailure(handler: (Any) -> Unit) {
        registerEvent("loadFailure", handler)
    }

}
