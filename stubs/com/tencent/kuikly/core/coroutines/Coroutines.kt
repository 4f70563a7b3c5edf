// Stand-in for the dynamic-page framework's coroutines: a page's work runs on the main thread, over kotlinx.coroutines.
package com.tencent.kuikly.core.coroutines

import kotlinx.coroutines.CoroutineScope

/** Waits the given milliseconds. */
suspend fun CoroutineScope.delay(timeMs: Int) = kotlinx.coroutines.delay(timeMs.toLong())
