/*
 * Base callback for results delivered as three item lists, or as an error string. The error
 * strings are declared twice: once as interface constants, and again in the nested ResultCodes
 * class, which the codes field exposes.
 */
package app.callback3;

import java.util.List;
import androidx.annotation.NonNull;
import app.galderel.ResourceItem;

public interface BaseCallback {
    /**
     * Receives the page, favs and subs lists together; the sub-interfaces choose which lists they
     * pass on.
     */
    void onLists(@NonNull List<ResourceItem> page, @NonNull List<ResourceItem> favs, @NonNull List<ResourceItem> subs);

    @NonNull
    String emptyResult = "empty_result";

    @NonNull
    String envChanged = "env_changed";

    @NonNull
    String userIdChanged = "userid_changed";

    @NonNull
    String decodeFail = "decode_fail";

    @NonNull
    String decryptFail = "decrypt_fail";

    @NonNull
    String nullRef = "null_ref";

    @NonNull
    String reqFreqLimit = "req_freq_limit";

    /**
     * The string constants in this interface are the error values it defines.
     */
    void onError(@NonNull String error);

    /**
     * Mirrors each interface constant, so the same codes can be read through an instance as well
     * as statically.
     */
    final class ResultCodes {
        public static final ResultCodes instance = new ResultCodes();

        @NonNull
        public final static String emptyResult = BaseCallback.emptyResult;

        @NonNull
        public final static String envChanged = BaseCallback.envChanged;

        @NonNull
        public final static String userIdChanged = BaseCallback.userIdChanged;

        @NonNull
        public final static String decodeFail = BaseCallback.decodeFail;

        @NonNull
        public final static String decryptFail = BaseCallback.decryptFail;

        @NonNull
        public final static String nullRef = BaseCallback.nullRef;

        @NonNull
        public final static String reqFreqLimit = BaseCallback.reqFreqLimit;
    }

    /**
     * Shared singleton, so an implementation can write codes.emptyResult.
     */
    ResultCodes codes = ResultCodes.instance;
}
