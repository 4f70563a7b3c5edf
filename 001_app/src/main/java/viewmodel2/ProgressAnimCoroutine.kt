/*
 * Animates DialogViewModel's launch progress toward a target in steps of 5 every 20 ms, or sets it
 * at once when start equals a positive target.
 */
package viewmodel2

import kotlinx.coroutines.delay

class ProgressAnimCoroutine(private val target: Int, private val start: Int, private val viewModel: DialogViewModel) {
    companion object {
        private const val ANIM_TIME = 20L
        private const val MOVE_STEP = 5
    }

    suspend operator fun invoke() {
        if (target == start && start > 0) {
            //直接设置
            viewModel.launchProgress().set(start)
        } else {
            //启动连续动画
            var newProgress = if (start == -1) viewModel.launchProgress().get() else start
            while (newProgress < target) {
                newProgress = (newProgress + MOVE_STEP).coerceAtMost(target)
                viewModel.launchProgress().set(newProgress)
                delay(ANIM_TIME)
            }
        }
    }
}
