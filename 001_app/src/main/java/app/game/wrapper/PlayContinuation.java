package app.game.wrapper;

import com.tencent.start.ui.PlayActivity;
import com.tencent.start.vo.GameItem;

import app.event.EventGameRemainSecondsBtn;
import event.PlayCallback;
import app.ui2.TipsBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Function that forwards its argument, together with the captured values,
 * to {@link GamePlayingBizWrapper#showNotifyTipsStatic}.
 */
public final class PlayContinuation implements Function1 {

    public final String requestId;
    public final PlayCallback callback;
    public final GameItem gameItem;
    public final PlayActivity playActivity;
    public final EventGameRemainSecondsBtn session;

    /**
     * Constructs a new PlayContinuation instance.
     *
     * @param requestId    The request ID
     * @param callback     The callback
     * @param gameItem     The game item
     * @param playActivity The play activity
     * @param session      The session object
     */
    public PlayContinuation(String requestId,
                            PlayCallback callback,
                            GameItem gameItem,
                            PlayActivity playActivity,
                            EventGameRemainSecondsBtn session) {
        this.requestId = requestId;
        this.callback = callback;
        this.gameItem = gameItem;
        this.playActivity = playActivity;
        this.session = session;
    }

    /**
     * Forwards the given object to the wrapper together with the stored values.
     *
     * @param tipsBuilder The tips builder
     * @return The wrapper's result
     */
    @Override
    public final Object invoke(Object tipsBuilder) {
        return GamePlayingBizWrapper.showNotifyTipsStatic(requestId,
                callback,
                gameItem,
                playActivity,
                session,
                (TipsBuilder) tipsBuilder);
    }
}
