/*
 * Holds the current game context, which starts as null, and exposes its id either as a nullable
 * value or with an empty-string fallback for callers that need a non-null String.
 */
package viewmodel2

import org.koin.core.component.KoinComponent
import com.tencent.start.di.InstanceCollection
import com.tencent.start.thirdsdk.context.StartGameContext

class GameContextViewModel(instance: InstanceCollection) : BaseViewModel2(instance), KoinComponent {
      val instances = instance
      var gameContext: StartGameContext? = null

      val gameId: String?
            get() = this.gameContext?.id

      val gameIdOrEmpty: String
            get() = this.gameContext?.id ?: ""

}
