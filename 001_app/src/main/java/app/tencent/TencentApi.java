package app.tencent;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import app.route2.Snapshottable;

public interface TencentApi extends Snapshottable {

    /**
     * Handles the result data from an activity.
     *
     * @param origin        The data returned by the activity.
     * @param callback      An interface for handling the parsed result data.
     */
    void handleResultData(@Nullable Intent origin, @NotNull UiListener callback);

    /**
     * Handles the result data from an activity.
     *
     * @param requestCode   The request code used when starting the activity.
     * @param resultCode    The result code returned by the activity.
     * @param origin        The data returned by the activity.
     * @param callback      An interface for handling the parsed result data.
     */
    void onActivityResultData(int requestCode,
                              int resultCode,
                              @Nullable Intent origin,
                              @NotNull UiListener callback);

    /**
     * Retrieves the QQ request code constant for the given business type.
     *
     * @param bizType The business type for which the request code is needed.
     * @return The corresponding QQ request code.
     */
    int getQQRequestCodeConstant(@NotNull String bizType);

    /**
     * Updates the permission granted status for the current business type.
     *
     * @param granted Whether the permission is granted.
     */
    void setIsPermissionGranted(boolean granted);

    /**
     * Updates the permission granted status for a specific business type.
     *
     * @param granted Whether the permission is granted.
     * @param bizType The business type for which the permission status is updated.
     */
    void setIsPermissionGranted(boolean granted, @NotNull String bizType);

    /**
     * Creates a Tencent instance using the provided QQ application ID.
     *
     * @param qqAppId The QQ application ID.
     * @param ctx      The application context.
     * @return The created {@code BaseTencent} instance.
     */
    @NotNull
    TencentSdk createTencentInstance(@Nullable String qqAppId, @NotNull Context ctx);

    /**
     * Creates a Tencent instance using the provided QQ application ID.
     *
     * @param qqAppId The QQ application ID.
     * @param ctx      The application context.
     * @param unique   The unique value for the Tencent instance.
     * @return The created {@code BaseTencent} instance.
     */
    @NotNull
    TencentSdk createTencentInstance(@Nullable String qqAppId,
                                      @NotNull Context ctx,
                                      @NotNull String unique);

    /**
     * Releases the resources held by this instance.
     */
    void release();
}
