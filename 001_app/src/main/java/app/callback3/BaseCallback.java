package app.callback3;

import java.util.List;
import annotations.NonNull2;
import model.Item;

public interface BaseCallback {
    void onLists(@NonNull2 List<Item> page, @NonNull2 List<Item> favs, @NonNull2 List<Item> subs);

    /**
     * Interface fields are implicitly public static final, so implementers can use these names
     * unqualified.
     */
    @NonNull2
    String emptyResult = "empty_result";

    @NonNull2
    String envChanged = "env_changed";

    @NonNull2
    String userIdChanged = "userid_changed";

    @NonNull2
    String decodeFail = "decode_fail";

    @NonNull2
    String decryptFail = "decrypt_fail";

    @NonNull2
    String nullRef = "null_ref";

    @NonNull2
    String reqFreqLimit = "req_freq_limit";

    void onError(@NonNull2 String error);

    /**
     * Each constant refers to the interface field above, so the two sets cannot drift. Change
     * values there.
     */
    final class ResultCodes {
        public static final ResultCodes instance = new ResultCodes();

        @NonNull2
        public final static String emptyResult = BaseCallback.emptyResult;

        @NonNull2
        public final static String envChanged = BaseCallback.envChanged;

        @NonNull2
        public final static String userIdChanged = BaseCallback.userIdChanged;

        @NonNull2
        public final static String decodeFail = BaseCallback.decodeFail;

        @NonNull2
        public final static String decryptFail = BaseCallback.decryptFail;

        @NonNull2
        public final static String nullRef = BaseCallback.nullRef;

        @NonNull2
        public final static String reqFreqLimit = BaseCallback.reqFreqLimit;
    }

    /**
     * This field is implicitly static, so every implementer shares the single ResultCodes
     * instance.
     */
    ResultCodes codes = ResultCodes.instance;
}
