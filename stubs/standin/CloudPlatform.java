// Stand-in for the cloud-gaming platform (accounts, games, zones, queue, hang-up, cloud desktop): answers from the data a run gives it.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Holds the platform's state as one JSON object. A run gives it data through the system property
 * {@code cloud.platform.data} (a JSON file) or through {@link #load(String)} / {@link #put}; parts
 * that need other answers put their own keys. Keys read here: "user" (its "assets" too), "games", "zones", "queue",
 * "devices", "hangup", "desktop", "maintain", "userSettings" (the settings the user saved), "hotSearch" (the hot-search words), "search" (the news and recommended games a search answers), "dialogList" (the dialogs the platform pushes). Nothing is answered that the data does not hold.
 */
public final class CloudPlatform {
    public static final String DATA_PROPERTY = "cloud.platform.data";
    private static CloudPlatform instance;

    private JSONObject data = new JSONObject();

    private CloudPlatform() {
    }

    public static synchronized CloudPlatform get() {
        if (instance == null) {
            instance = new CloudPlatform();
            String path = System.getProperty(DATA_PROPERTY);
            if (path != null && !path.isEmpty()) {
                try {
                    instance.load(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new IllegalStateException("cannot read " + DATA_PROPERTY + "=" + path, e);
                }
            }
        }
        return instance;
    }

    /** Replaces all data. */
    public synchronized void load(String json) {
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized JSONObject object(String key) {
        JSONObject o = data.optJSONObject(key);
        return o == null ? new JSONObject() : o;
    }

    public synchronized JSONArray array(String key) {
        JSONArray a = data.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    public synchronized long number(String key) {
        return data.optLong(key);
    }

    public synchronized boolean has(String key) {
        return data.has(key);
    }

    /** The user of the data when the id and token match it, else null. */
    public synchronized JSONObject authenticate(String userId, String token) {
        JSONObject user = data.optJSONObject("user");
        if (user == null) return null;
        boolean idOk = userId == null || userId.isEmpty() || userId.equals(user.optString("uid"));
        boolean tokenOk = token != null && token.equals(user.optString("token"));
        return idOk && tokenOk ? user : null;
    }

    /** Whether the game is one of the user's cloud desktops (the data's "desktop" "vm_list"). */
    public synchronized boolean isDesktop(String gameId) {
        JSONArray vms = object("desktop").optJSONArray("vm_list");
        for (int i = 0; vms != null && i < vms.length(); i++) {
            if (gameId.equals(vms.optJSONObject(i).optString("game_id"))) return true;
        }
        return false;
    }

    /** The data's user when the id is theirs (uid or userId). */
    public synchronized JSONObject user(String userId) {
        JSONObject user = data.optJSONObject("user");
        if (user == null || userId == null || userId.isEmpty()) return null;
        return userId.equals(user.optString("uid")) || userId.equals(user.optString("userId")) ? user : null;
    }

    /** The data's device with that id, its "${stream}" addresses pointing at the stream server stand-in. */
    public JSONObject device(String deviceId) {
        JSONArray devices = devices();
        for (int i = 0; i < devices.length(); i++) {
            JSONObject d = devices.optJSONObject(i);
            if (d != null && deviceId != null && deviceId.equals(d.optString("deviceID"))) return d;
        }
        return null;
    }

    /** The data's devices, their "${stream}" addresses pointing at the stream server stand-in. */
    public JSONArray devices() {
        // The stream server's address is had before this object's lock: the stream server asks
        // the platform under its own lock.
        String base = StreamServer.get().baseUrl();
        String text = array("devices").toString().replace("${stream}", base);
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The game of the data with that id (or tag), else null. */
    public synchronized JSONObject game(String gameId) {
        JSONArray games = array("games");
        for (int i = 0; i < games.length(); i++) {
            JSONObject g = games.optJSONObject(i);
            if (g != null && (gameId.equals(g.optString("game_id")) || g.has("tag") && gameId.equals(g.optString("tag")))) return g;
        }
        return null;
    }

    /**
     * The user's time for the game in minutes, from the game's record: its free time left ("my_game_info"'s
     * "play_time_left") as card time and its paid time left (the game's "paid_time_left", where the app's game
     * record reads it) as paid time; what the record names not is left out. The coins a start takes ("consumption")
     * and the user's agreement to them ("game_coin") are the record's, where it has them.
     */
    private String gameTime(String gameId) {
        JSONObject game = game(gameId);
        JSONObject mine = game == null ? null : game.optJSONObject("my_game_info");
        JSONObject time = new JSONObject();
        try {
            if (mine != null && mine.has("play_time_left")) time.put("card_time", mine.optInt("play_time_left"));
            if (game != null && game.has("paid_time_left")) time.put("pay_time", game.optInt("paid_time_left"));
            for (String key : new String[] {"consumption", "game_coin"}) if (game != null && game.has(key)) time.put(key, game.opt(key));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return payload("result", time);
    }

    /** The native layer's envelope for a refused request. */
    public static String error(int module, int code, int subCode, String message) {
        return StreamServer.json("errorModule", module, "errorCode", code, "subCode", subCode,
                "message", message, "extra", "");
    }

    /** The native layer's envelope for an answered request, with the payload's keys beside it. */
    public static String ok(JSONObject payload) {
        JSONObject o = payload == null ? new JSONObject() : payload;
        try {
            o.put("errorModule", 0).put("errorCode", 0).put("subCode", 0).put("message", "").put("extra", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    /** The user when one of the arguments is a credential of the data's user. */
    public synchronized JSONObject userByCredential(Object... args) {
        JSONObject user = data.optJSONObject("user");
        if (user == null) return null;
        JSONArray credentials = user.optJSONArray("credentials");
        for (Object arg : args) {
            if (!(arg instanceof String) || ((String) arg).isEmpty()) continue;
            if (arg.equals(user.optString("token")) || arg.equals(user.optString("startToken"))) return user;
            for (int i = 0; credentials != null && i < credentials.length(); i++) {
                if (arg.equals(credentials.optString(i))) return user;
            }
        }
        return null;
    }

    /**
     * Answers one request of the native layer by its name, as the SDK reads it: the status fields
     * and the payload key that the SDK's request method reads. Requests whose answer the data does
     * not hold are refused (module 6, code 90404).
     */
    public synchronized String request(String api, Object... args) {
        switch (api) {
            case "nativeInit":
            case "nativeCheckVersion":
                return ok(null);
            case "nativeCheckAppValid":
            case "nativeVerifyMbaSig":
                // The app's licence and signature checks stay in force: nothing passes them.
                return error(6, 90403, 0, api + " refused");
            case "nativePayUserGameCoin":
            case "nativeCovertUserVipTime":
                // A payment answers unpaid.
                return error(6, 90402, 0, api + ": unpaid");
            case "nativeRequestAuthByTourist":
            case "nativeRequestAuthByPassword":
            case "nativeRequestAuthByToken":
            case "nativeRequestAuthByOpenId":
            case "nativeRequestAuthBy3rdOpenIdGameId":
            case "nativeRequestAuthByOpenIdGameId":
            case "nativeRequestAuthByIdip":
            case "nativeRequestAuthByPaas":
            case "nativeRequestAuthByStartCode":
            case "nativeRequestAuthByCheckCode":
            case "nativeRequestAuthByAuthCode":
            case "nativeRequestAccountRecall":
            case "nativeRequestDesktopAuthByCode":
            case "nativeAuthByQrToken": {
                JSONObject user = userByCredential(args);
                if (user == null) return error(2, 20001, 0, "credential refused");
                return ok(copy(user));
            }
            case "nativeCheckAccountStatus": {
                // A sign-in code of the data's user passes the account check; the user's
                // "accountStatus" (reason, message) says whether to ask first, and the code
                // itself is the check code that finishes the login.
                JSONObject user = userByCredential(args);
                if (user == null) return error(2, 20001, 0, "credential refused");
                JSONObject status = user.optJSONObject("accountStatus");
                JSONObject accountStatus = StreamServer.jsonObject("reason", status == null ? 0 : status.optInt("reason"),
                        "flag", 1, "tempToken", args[1], "message", status == null ? "" : status.optString("message"));
                return ok(StreamServer.jsonObject("account_status", accountStatus.toString()));
            }
            case "nativeGetStartUserInfo":
            case "nativeGetStartUserInfoV3":
                return userByCredential(args) == null ? error(2, 20002, 0, "not logged in")
                        : payload("userInfo", data.opt("user"));
            case "nativeGetUserAssets":
                // The signed-in user's assets (time, points, VIP info), as the data's user "assets" holds them.
                return userByCredential(args) == null ? error(2, 20002, 0, "not logged in")
                        : payload("data", data.optJSONObject("user").opt("assets"));
            case "nativeRequestStartGameZoneList":
            case "nativeRequestGameZoneList":
                return fromData("zoneList", "zones");
            case "nativeRequestGameList":
                return gameList();
            case "nativeGetUserDialogList":
                // The user's dialog list: {"start_dialog_ticket", "data": [dialogs]}.
                return fromData("data", "dialogList");
            case "nativeRequestMyGameList":
            case "nativeRequestMyGameRecord":
            case "nativeRequestPaasGameList":
                return fromData("gameList", "games");
            case "nativeRequestMyGameInfoByGameIds":
                // The games asked for (a JSON array of ids, the first argument), in the answer's
                // form: {"data": {"image_base_url", "game_infos": [...], "server_time"}}.
                return gameInfos(args[0]);
            case "nativeRequestPaasMyGameInfoByGameIds":
                return fromData("gameInfos", "games");
            case "nativeCheckCurrentAreaSupported":
                return fromData("availableStatus", "area");
            case "nativeCheckZennoRioServiceAvailable":
                return fromData("serviceStatus", "service");
            case "nativeRequestGameStatus":
                return fromData("gameStatus", "maintain");
            case "nativeQuitGameQueue":
                // The user leaves the queue: the data's queue keeps no position for them.
                if (data.optJSONObject("queue") != null) data.optJSONObject("queue").remove("position");
                return fromData("result", "queue");
            case "nativeCheckGameNeedQueue":
            case "nativeQueryGameQueueInfo":
            case "nativeSwitchQueue":
                return fromData("result", "queue");
            case "nativeStartHangUp":
                // (business, token, game, seconds, instance): that business's game keeps running,
                // hung up, for the seconds asked.
                return hangUp(args[0], StreamServer.jsonObject("game_status", 2, "game_id", args[2], "instance_id", args[4],
                        "onhook_begin_time", now(), "onhook_end_time", now() + ((Number) args[3]).longValue()));
            case "nativeStopHangUp": {
                // (business, token, game, instance): the user ends the hang now (quit code 4, by hand).
                JSONObject hang = data.optJSONObject("hangup") == null ? null : data.optJSONObject("hangup").optJSONObject(String.valueOf(args[0]));
                if (hang == null || hang.optInt("game_status") != 2) return hangUp(args[0], null);
                return hangUp(args[0], StreamServer.jsonObject("game_status", 3, "game_id", hang.optString("game_id"),
                        "instance_id", hang.optString("instance_id"), "onhook_begin_time", hang.optLong("onhook_begin_time"),
                        "onhook_end_time", hang.optLong("onhook_end_time"), "forecast_end_time", now(), "quit_onhook_code", 4));
            }
            case "nativeCheckHangUpStatus":
                return hangStatus(args[0], true);
            case "nativeSaveUserSettings":
                // (token, the setting's name, its value as JSON text): the user's setting is kept in the data's "userSettings".
                try {
                    if (data.optJSONObject("userSettings") == null) data.put("userSettings", new JSONObject());
                    data.getJSONObject("userSettings").put(String.valueOf(args[1]), new JSONObject(String.valueOf(args[2])));
                } catch (JSONException e) {
                    return error(6, 90400, 0, api + ": " + e.getMessage());
                }
                return payload("result", data.optJSONObject("userSettings"));
            case "nativeQueryCloudDesktopEnvironmentList":
                // The data's "desktop" "list_fails_once": the first list request fails (a server error).
                if (object("desktop").remove("list_fails_once") != null) return error(6, 50001, 0, "the desktop list failed");
                // falls through to the desktop's answer
            case "nativeCreateCloudDesktopEnvironment":
            case "nativeResetCloudDesktopMachine":
            case "nativeCloseCloudDesktopMachine":
            case "nativeDestroyCloudDesktop":
            case "nativeQueryCloudDesktopStatus":
            case "nativeQueryCloudDesktopAssets":
            case "nativeCheckCloudDesktopCrossRegion":
            case "nativeRequestCloudDesktopFilesResult":
                return fromData("result", "desktop");
            case "nativeHotSearch":
                return fromData("result", "hotSearch");
            case "nativeSearchResult":
                // The query is the eighth argument; the answer lists the games whose name holds it.
                return payload("result", search(args.length > 7 ? String.valueOf(args[7]) : ""));
            case "nativeBindAccount": {
                // The account that signed in with the code (the data's "accounts" entry of that code) is bound
                // to the signed-in user of the token.
                JSONObject user = userByCredential(args[1]);
                if (user == null) return error(2, 20002, 0, "not logged in");
                JSONObject account = object("accounts").optJSONObject(String.valueOf(args[2]));
                if (account == null) return error(6, 90404, 0, "no account signs in with " + args[2]);
                try {
                    user.put("boundAccount", copy(account).put("status", 1));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return payload("result", "{}");
            }
            case "nativeQueryBindAccount": {
                JSONObject user = userByCredential(args[1]);
                return user == null ? error(2, 20002, 0, "not logged in") : payload("result", boundAccount(user));
            }
            case "nativeSaveUserGameCoinAgreement": {
                // (token, game, agree): the user's answer to the game's coins, kept in its record for the next time answer.
                JSONObject game = game(String.valueOf(args[1]));
                if (userByCredential(args[0]) == null || game == null) return error(6, 90404, 0, "no such user or game");
                int agreed = Boolean.TRUE.equals(args[2]) ? 1 : 0;
                try {
                    game.put("game_coin", (game.has("game_coin") ? game.getJSONObject("game_coin") : new JSONObject()).put("start_coin_agree", agreed));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return payload("result", StreamServer.jsonObject("coin_agree", agreed));
            }
            case "nativeChildProtectJudgeLogin":
                return data.optJSONObject("childProtect") == null ? error(6, 90404, 0, "no childProtect in the data")
                        : ok(copy(data.optJSONObject("childProtect")));
            case "nativeGetUserGameTime":
                // (token, game, zone): the data's answer, else the game's record of the user's time left.
                if (data.optJSONObject("results") == null || !data.optJSONObject("results").has(api)) {
                    return gameTime(String.valueOf(args[1]));
                }
                // falls through to the data's answer
            case "nativeQueryCouponList":
                // (token): the data's answer, else the signed-in user has no coupons (an empty list).
                if (data.optJSONObject("results") == null || !data.optJSONObject("results").has(api)) {
                    return userByCredential(args) == null ? error(2, 20002, 0, "not logged in")
                            : payload("result", StreamServer.jsonObject("code", 0, "data", StreamServer.jsonObject("coupons", new JSONArray())));
                }
                // falls through to the data's answer
            case "nativeRequestWindowInfo": {
                // (type, token, scenes, game, zone): a game's launch asks for its pop-ups, the game record's "popups"
                // (scene to its window answer; none: no pop-up), unless the data's results answer the request.
                JSONObject game = data.optJSONObject("results") != null && data.optJSONObject("results").has(api) ? null
                        : game(String.valueOf(args[3]));
                if (game != null) return payload("result", game.has("popups") ? game.optJSONObject("popups") : new JSONObject());
                // else the data's answer
            }
            default: {
                JSONObject results = data.optJSONObject("results");
                if (results != null && results.has(api)) {
                    Object r = results.opt(api);
                    return r instanceof JSONObject ? ok(copy((JSONObject) r)) : payload("result", r);
                }
                return error(6, 90404, 0, api + " is not in the platform's data");
            }
        }
    }

    /** The account bound to the user (status 1 with its user_id, open_type, nick_name, figure_url), else status 0. */
    public synchronized JSONObject boundAccount(JSONObject user) {
        JSONObject bound = user.optJSONObject("boundAccount");
        return bound != null ? bound : StreamServer.jsonObject("status", 0);
    }

    /**
     * The games whose name holds the query ("list"), the data's "search" "news" whose title holds it ("news_list")
     * and the data's "search" "recommend" games, recommended with every answer ("recommend_list").
     */
    private JSONObject search(String query) {
        String q = query.trim().toLowerCase();
        try {
            return new JSONObject().put("list", matching(array("games"), "name", q))
                    .put("news_list", matching(object("search").optJSONArray("news"), "title", q))
                    .put("recommend_list", object("search").optJSONArray("recommend"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray matching(JSONArray entries, String key, String q) {
        JSONArray found = new JSONArray();
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject e = entries.optJSONObject(i);
            if (e != null && !q.isEmpty() && e.optString(key).toLowerCase().contains(q)) found.put(e);
        }
        return found;
    }

    private String gameInfos(Object ids) {
        if (!data.has("games")) return error(6, 90404, 0, "no games in the platform's data");
        try {
            JSONArray wanted = new JSONArray(String.valueOf(ids));
            JSONArray found = new JSONArray();
            for (int i = 0; i < wanted.length(); i++) {
                JSONObject g = game(wanted.optString(i));
                if (g != null) found.put(g);
            }
            return payload("gameInfos", listAnswer(found).toString());
        } catch (JSONException e) {
            return error(6, 50005, 0, "bad game ids " + ids);
        }
    }

    /** All the data's games, in the game list's form (that of listAnswer). */
    private String gameList() {
        if (!data.has("games")) return error(6, 90404, 0, "no games in the platform's data");
        try {
            return payload("gameList", listAnswer(array("games")).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Games in the answer's form: {"data": {"image_base_url", "game_infos": [...], "server_time"}}. */
    private JSONObject listAnswer(JSONArray games) throws JSONException {
        return new JSONObject().put("data",
                new JSONObject().put("image_base_url", data.optString("imageBaseUrl")).put("game_infos", games)
                        .put("server_time", System.currentTimeMillis() / 1000));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The hang-up of the business (0 phone games, 1 cloud PC) in the data's "hangup" (by business,
     * in the platform's status form), as of now: none is free (status 1); a hang whose end time
     * passed has finished (status 3, quit code 0). A finished hang is told once when {@code consume}
     * (a status check), then the business is free again.
     */
    private String hangStatus(Object business, boolean consume) {
        JSONObject hangs = data.optJSONObject("hangup");
        if (hangs == null) return error(6, 90404, 0, "no hangup in the platform's data");
        JSONObject hang = hangs.optJSONObject(String.valueOf(business));
        JSONObject answer = hang == null ? StreamServer.jsonObject("game_status", 1) : copy(hang);
        if (answer.optInt("game_status") == 2 && answer.optLong("onhook_end_time") <= now()) {
            try {
                answer.put("game_status", 3).put("quit_onhook_code", 0).put("forecast_end_time", answer.optLong("onhook_end_time"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        if (consume && answer.optInt("game_status") == 3) hangs.remove(String.valueOf(business));
        try {
            return payload("result", answer.put("server_time", now()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The business's hang-up becomes [hang] (none when null); the answer is its status. */
    private String hangUp(Object business, JSONObject hang) {
        JSONObject hangs = data.optJSONObject("hangup");
        if (hangs == null) return error(6, 90404, 0, "no hangup in the platform's data");
        try {
            if (hang != null) hangs.put(String.valueOf(business), hang);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return hangStatus(business, false);
    }

    private String fromData(String payloadKey, String dataKey) {
        if (!data.has(dataKey)) return error(6, 90404, 0, "no " + dataKey + " in the platform's data");
        return payload(payloadKey, data.opt(dataKey));
    }

    /** The payload as the SDK reads it: a JSON text under the key. */
    private static String payload(String key, Object value) {
        JSONObject o = new JSONObject();
        try {
            o.put(key, value instanceof String ? value : String.valueOf(value));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ok(o);
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
