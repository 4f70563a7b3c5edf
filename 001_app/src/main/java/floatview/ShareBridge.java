package floatview;

public interface ShareBridge {
    /**
     * Accepts any Context; an implementation that keeps it past the call keeps that Context alive.
     */
    void initialize(@nullness.NonNull2 android.content.Context localContext);

    void share(@nullness.NonNull2 android.content.Context localContext, @nullness.NonNull2 app.hangup.FloatManager floatView);

    void listenForResult(int requestCode, @nullness.NonNull2 core.Pair2<java.lang.Integer, java.lang.Integer> callback);
}
