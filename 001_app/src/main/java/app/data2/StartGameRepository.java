/*
 * A game data contract whose queries return DataResource results wrapped in LiveData: the game
 * list, one game's info, and the zone to start a game in. Two older zone queries are deprecated in
 * favor of getStartGameZone. refresh and refreshGameList return nothing, while findGameInfo
 * returns a nullable GameInfo directly. RefreshDefaults supplies refresh's keepAlive default for
 * callers that omit it.
 */
package app.data2;

import androidx.lifecycle.LiveData;

import app.data.DataResource;
import app.game.store.GameInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StartGameRepository {
    @NotNull LiveData<DataResource<List<GameInfo>>> getGameList();

    /**
     * This method takes userId before gameId, the reverse of queryStartZone below, so check the
     * order when calling either one.
     */
    @kotlin.Deprecated(message = "use getStartGameZone instead", replaceWith = @kotlin.ReplaceWith(expression = "getStartGameZone", imports = {}))
    @NotNull LiveData<DataResource<String>> queryStartZoneAlt(@NotNull String userId, @NotNull String gameId, boolean keepAlive);

    @NotNull LiveData<DataResource<GameInfo>> getGameInfo(@NotNull String gameId, @NotNull String token);

    @NotNull LiveData<DataResource<String>> getStartGameZone(@NotNull String gameId, boolean force);

    void refresh(@NotNull String gameId, @NotNull String token, boolean keepAlive);

    void refreshGameList(@NotNull String token, @NotNull String appVersion, boolean force);

    @Nullable GameInfo findGameInfo(@NotNull String gameId, @NotNull String token, @NotNull String source);

    @kotlin.Deprecated(message = "use getStartGameZone instead", replaceWith = @kotlin.ReplaceWith(expression = "getStartGameZone", imports = {}))
    @NotNull LiveData<DataResource<String>> queryStartZone(@NotNull String gameId, @NotNull String userId, boolean keepAlive);

    public final class RefreshDefaults {

        // Bit 4 of the mask selects the default keepAlive value (false)
        public static void refresh(StartGameRepository repository, String gameId, String userId, boolean keepAlive, int defaultKeepAlive, Object $unused) {
            // A non-null last argument marks a super call, which this helper rejects by throwing
            // UnsupportedOperationException.
            if ($unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refresh");
            }
            // Only the mask value 4 is tested. With mask 4, keepAlive becomes false whatever was
            // passed; with mask 0, the passed keepAlive goes through unchanged.
            repository.refresh(gameId, userId, (defaultKeepAlive & 4) != 0 ? false : keepAlive);
        }
    }
}
