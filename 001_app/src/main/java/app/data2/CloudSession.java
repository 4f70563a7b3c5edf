/*
 * A contract for a login session. Callers read its user state, token, auth result, id, status,
 * error code, priority and retry count. They record a login through onLogin, check a LoginType
 * with accepts, and end the session with disconnect. Status and retry count are the only values
 * with setters.
 */
package app.data2;

import com.tencent.start.base.api.login.AuthResult;

import login2.LoginType;

import org.jetbrains.annotations.NotNull;

public interface CloudSession {
    @NotNull User getSessionState();

    @NotNull String getToken();

    void setStatus(int status);

    boolean isLoggedIn();

    void disconnect();

    @NotNull AuthResult getAuthResult();

    boolean accepts(@NotNull LoginType loginType);

    int getErrorCode();

    boolean isActive();

    boolean isConnected();

    int getStatus();

    void onLogin(@NotNull AuthResult authResult, @NotNull String unionId, int sessionType, @NotNull String zoneId, int partitionId);

    int getPriority();

    int getRetryCount();

    @NotNull String getId();

    void setRetryCount(int retryCount);
}
