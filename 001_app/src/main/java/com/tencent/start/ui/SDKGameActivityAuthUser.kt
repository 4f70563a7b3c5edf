/*
 * Applies the user's status change, refreshes game status, then re-enables the start button.
 */
package com.tencent.start.ui

private suspend fun SDKGameActivity.authUser(userStatus: String) {
    handleUserTimeChange(userStatus)
    updateGameStatus()
    _binding.startButton.isClickable = true
}
