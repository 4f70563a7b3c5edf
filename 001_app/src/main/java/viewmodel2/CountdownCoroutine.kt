/*
 * Counts down one second per tick, pushing each value to DialogViewModel, then calls
 * finishCountdown.
 */
package viewmodel2

import kotlinx.coroutines.delay

class CountdownCoroutine(private val count: Int, private val viewModel: DialogViewModel) {
    suspend operator fun invoke() {
        for (countdown in count downTo 1) {
           viewModel.updateCountdown(current = countdown)
            delay(1000L)
        }
        viewModel.finishCountdown()
    }
}
