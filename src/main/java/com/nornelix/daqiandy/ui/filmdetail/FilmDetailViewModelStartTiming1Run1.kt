/*
 * Suspending task that ignores its scope argument and records watch history from the view model's
 * player position.
 */
package com.nornelix.daqiandy.ui.filmdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FilmDetailViewModelStartTiming1Run1(
  private val model: FilmDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(it: CoroutineScope): Unit {
    // Saves the current playback position (in seconds) on the main thread
    withContext(Dispatchers.Main) {
          // When the player is stopped, nothing is saved.
          if (!model.isPlayerStop) {
              // Dividing by 1000 truncates milliseconds to whole seconds, e.g. 65999 becomes 65.
              model.saveWatchHistory((model.dpPlayer.currentPositionWhenPlaying / 1000).toInt())
          }
      }
  }
}
