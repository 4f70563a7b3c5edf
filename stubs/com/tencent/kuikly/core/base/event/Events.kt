// Stand-in for the dynamic-page framework's event parameters and event shorthands.
package com.tencent.kuikly.core.base.event

import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.layout.Frame

class ClickParams(val x: Float, val y: Float, val params: Any? = null)

fun Event.layoutFrameDidChange(handler: (Frame) -> Unit) = register(Event.LAYOUT) { handler(it as? Frame ?: Frame.zero) }
fun Event.didAppear(handler: () -> Unit) = register(Event.DID_APPEAR) { handler() }
fun Event.didDisappear(handler: () -> Unit) = register("didDisappear") { handler() }
