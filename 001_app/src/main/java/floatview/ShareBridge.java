/*
 * Contract for sharing: a setup call and a share call, each given a Context, plus a result hook
 * keyed by request code.
 */
package floatview;

public interface ShareBridge {
    void initialize(@androidx.annotation.NonNull android.content.Context localContext);

    void share(@androidx.annotation.NonNull android.content.Context localContext, @androidx.annotation.NonNull app.hangup.FloatManager floatView);

    void listenForResult(int requestCode, @androidx.annotation.NonNull kotlin.Pair<java.lang.Integer, java.lang.Integer> callback);
}
