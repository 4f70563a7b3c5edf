/*
 * Suspendable hook that tells DialogViewModel the game time ran out.
 */
package viewmodel2

class GameTimeOutCoroutine(private val viewModel: DialogViewModel) {
    suspend operator fun invoke() {
        viewModel.onTimeRunsOutError()
}
}
