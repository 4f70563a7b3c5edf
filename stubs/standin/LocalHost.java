// Stand-in for the platform's HTTP hosts (config, module groups, CDN, uploads) on this machine: answers from the data a run gives CloudPlatform.
package standin;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One HTTP server on 127.0.0.1. {@link #start()} starts it and sets the setting "start.base.url" to
 * it, so that BaseUrlConfig points the app's hosts here. Routes, from CloudPlatform's data:
 * POST /cfg/get answers the "cloud_config" values (biz type to value) that the request asks for;
 * POST /cfg/page/module-group answers the "module_groups" list of the request's group key;
 * POST /GetHomeTabs answers the "home" entry's "home_tabs" list; POST /GetSceneModule answers the module
 * groups of the request's scene_id from the "home" entry's "scenes" table;
 * POST /SearchRecommend answers the "home" entry's "search_recommend" list (the home search box's words:
 * keywords_show, keywords, type);
 * POST /GetUserPlaying answers the "playing" entry (the games the user plays: "game_list" of "game_info"...).
 * POST /GetVipBenefitList answers the "vip" entry's "benefit_list" in the pages' reply form (code, msg,
 * trace_id, server_time, data);
 * POST /upgrade/check offers the "upgrade" entry (version_code, version, url, md5, force...) when
 * its version code is above the request's;
 * POST /GetGameDetail answers the "game_details" entry of the request's game_id (code -1 for a game it lacks);
 * POST /GetBoundGameRole answers the "bound_roles" entry of the request's game_id (area_type 1 and its role when
 * the user bound one; none: not bound);
 * POST /GetGameRoles answers the "game_roles" entry's roles of the request's game_id and area_key (role_list of id, name,
 * area_key; none: an empty list); POST /BindGameRole keeps the request's role_id as that game's bound role;
 * POST /QueryGameZone answers the "game_zones" entry of the request's game_id (its zone tree: id, area_key, name,
 * parent_id, path, status, children; none: no zones);
 * POST /GetGameTagList answers the "game_store" entry's "tag_list" (the store's tags: tag_category, name, icon);
 * POST /GetGameList answers its "game_list" games (game_base_id, name, desc, jump_url, tag_list...) that have a
 * tag titled the request's tag_name (all without one), in the data's order, or newest "publish_time" first for order 1;
 * POST /capi/user/v3/binded-account answers the account bound to the user of the request's start_token (the
 * platform's bind, see CloudPlatform: status 1 with the account, else status 0);
 * POST /capi/user/v3/account/unbind lets go of that user's bound account (no such user: code -1 with its message);
 * the paths under /aisee/ are the feedback service's (FeedbackService);
 * GET of a path in the "cdn" table (path to local file) sends that file; any other POST is taken as
 * an upload (and dropped). A body sent with "?v=1" is read and answered in the native layer stand-in's encoding.
 */
public final class LocalHost {
    public static final String BASE_URL_SETTING = "start.base.url";
    public static final String PORT_SETTING = "start.local.port";
    private static HttpServer server;

    private LocalHost() {
    }

    public static synchronized String start() throws IOException {
        if (server == null) {
            // The setting start.local.port fixes the port (for a run whose links name a CDN file), else any free one.
            int port = Integer.getInteger(PORT_SETTING, 0);
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                // The fixed port is served already (by this class in another class loader of the run)
                if (port == 0) throw e;
                System.setProperty(BASE_URL_SETTING, "http://127.0.0.1:" + port);
                return "http://127.0.0.1:" + port;
            }
            server.createContext("/", LocalHost::handle);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(BASE_URL_SETTING, url);
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean encoded = "v=1".equals(exchange.getRequestURI().getQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        if (encoded) {
            body = new String(Base64.decode(body, Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
        try {
            if (path.startsWith("/aisee/")) {
                FeedbackService.handle(exchange, path, raw);
                return;
            }
            byte[] answer;
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("/cfg/get")) {
                answer = text(configs(new JSONObject(body)), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/cfg/page/module-group")) {
                answer = text(moduleGroup(new JSONObject(body)), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/upgrade/check")) {
                answer = text(upgrade(new JSONObject(body)), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GetHomeTabs")) {
                answer = text(homeTabs(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GetVipBenefitList")) {
                answer = text(vipBenefits(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GetSceneModule")) {
                answer = text(sceneModule(new JSONObject(body)), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/SearchRecommend")) {
                JSONArray words = CloudPlatform.get().object("home").optJSONArray("search_recommend");
                answer = text(envelope(0).put("data", new JSONObject().put("list", words != null ? words : new JSONArray())).toString(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GetUserPlaying")) {
                answer = text(envelope(0).put("data", CloudPlatform.get().object("playing")).toString(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GetGameDetail")) {
                answer = text(gameDetail(new JSONObject(body)), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GetBoundGameRole")) {
                JSONObject bound = CloudPlatform.get().object("bound_roles").optJSONObject(new JSONObject(body).optString("game_id"));
                answer = text(envelope(0).put("data", bound != null ? bound : new JSONObject()).toString(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GetGameRoles")) {
                JSONObject request = new JSONObject(body);
                JSONObject roles = CloudPlatform.get().object("game_roles").optJSONObject(request.optString("game_id"));
                JSONArray list = roles == null ? null : roles.optJSONArray(request.optString("area_key"));
                answer = text(envelope(0).put("data", new JSONObject().put("role_list", list != null ? list : new JSONArray())).toString(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/BindGameRole")) {
                JSONObject request = new JSONObject(body);
                CloudPlatform.get().put("bound_roles", CloudPlatform.get().object("bound_roles").put(request.optString("game_id"),
                        new JSONObject().put("area_type", 1).put("role", new JSONObject().put("id", request.optString("role_id")))));
                answer = text(envelope(0).toString(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/QueryGameZone")) {
                JSONArray zones = CloudPlatform.get().object("game_zones").optJSONArray(new JSONObject(body).optString("game_id"));
                answer = text(envelope(0).put("game_type", 0).put("data", new JSONObject()
                        .put("value", String.valueOf(zones != null ? zones : new JSONArray()))).toString(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GetGameTagList")) {
                JSONArray tags = CloudPlatform.get().object("game_store").optJSONArray("tag_list");
                answer = text(envelope(0).put("data", new JSONObject().put("list", tags != null ? tags : new JSONArray())).toString(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GetGameList")) {
                answer = text(envelope(0).put("data", new JSONObject().put("list", storeGames(new JSONObject(body)))).toString(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/capi/user/v3/binded-account")) {
                JSONObject user = CloudPlatform.get().userByCredential(new JSONObject(body).optString("start_token"));
                answer = text(user == null ? envelope(-1).toString()
                        : envelope(0).put("data", CloudPlatform.get().boundAccount(user).toString()).toString(), encoded);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/capi/user/v3/account/unbind")) {
                JSONObject user = CloudPlatform.get().userByCredential(new JSONObject(body).optString("start_token"));
                if (user != null) user.remove("boundAccount");
                answer = text((user == null ? envelope(-1).put("message", "not logged in") : envelope(0)).toString(), encoded);
            } else if ("GET".equals(exchange.getRequestMethod())) {
                String file = CloudPlatform.get().object("cdn").optString(path, "");
                if (file.isEmpty()) {
                    send(exchange, 404, new byte[0]);
                    return;
                }
                sendFile(exchange, new File(file));
                return;
            } else {
                answer = text(envelope(0).toString(), false);
            }
            send(exchange, 200, answer);
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String configs(JSONObject request) throws Exception {
        JSONObject data = CloudPlatform.get().object("cloud_config");
        JSONObject configs = new JSONObject();
        JSONArray types = request.optJSONArray("biztypes");
        for (int i = 0; types != null && i < types.length(); i++) {
            String type = types.getString(i);
            if (data.has(type)) {
                configs.put(type, new JSONObject().put("value", String.valueOf(data.get(type))));
            }
        }
        return new JSONObject().put("ret_code", 200).put("configs", configs).toString();
    }

    private static String moduleGroup(JSONObject request) throws Exception {
        JSONArray modules = CloudPlatform.get().object("module_groups").optJSONArray(request.optString("group_key"));
        if (modules == null) {
            return new JSONObject().put("code", 1).toString();
        }
        return new JSONObject().put("code", 0).put("data", new JSONObject().put("module_list", modules)).toString();
    }

    private static String homeTabs() throws Exception {
        JSONArray tabs = CloudPlatform.get().object("home").optJSONArray("home_tabs");
        if (tabs == null) {
            return envelope(1).toString();
        }
        return envelope(0).put("data", new JSONObject().put("home_tabs", tabs)).toString();
    }

    private static String vipBenefits() throws Exception {
        JSONArray benefits = CloudPlatform.get().object("vip").optJSONArray("benefit_list");
        JSONObject reply = new JSONObject().put("msg", benefits == null ? "no benefit list" : "").put("trace_id", "")
                .put("server_time", System.currentTimeMillis() / 1000);
        if (benefits == null) {
            return reply.put("code", 1).toString();
        }
        return reply.put("code", 0).put("data", new JSONObject().put("benefit_list", benefits)).toString();
    }

    private static String sceneModule(JSONObject request) throws Exception {
        JSONObject scenes = CloudPlatform.get().object("home").optJSONObject("scenes");
        JSONArray groups = scenes == null ? null : scenes.optJSONArray(request.optString("scene_id"));
        if (groups == null) {
            return envelope(1).toString();
        }
        return envelope(0).put("data", new JSONObject().put("list", groups)).toString();
    }

    /** The web API's answer: its code, message, trace id and server time (seconds). */
    private static JSONObject envelope(int code) throws Exception {
        return new JSONObject().put("code", code).put("msg", code == 0 ? "" : "not found").put("trace_id", "")
                .put("server_time", System.currentTimeMillis() / 1000);
    }

    private static String gameDetail(JSONObject request) throws Exception {
        JSONObject detail = CloudPlatform.get().object("game_details").optJSONObject(request.optString("game_id"));
        if (detail == null) {
            return new JSONObject().put("code", -1).toString();
        }
        return new JSONObject().put("code", 0).put("server_time", System.currentTimeMillis() / 1000).put("data", detail).toString();
    }

    /** The store's games that have a tag titled the request's tag_name (all without one); order 1: newest first. */
    private static JSONArray storeGames(JSONObject request) throws Exception {
        JSONArray games = CloudPlatform.get().object("game_store").optJSONArray("game_list");
        String tagName = request.optString("tag_name");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; games != null && i < games.length(); i++) {
            JSONObject game = games.getJSONObject(i);
            JSONArray tags = game.optJSONArray("tag_list");
            boolean tagged = tagName.isEmpty();
            for (int j = 0; !tagged && tags != null && j < tags.length(); j++) {
                tagged = tagName.equals(tags.getJSONObject(j).optString("title"));
            }
            if (tagged) {
                found.add(game);
            }
        }
        if (request.optInt("order") == 1) {
            found.sort((a, b) -> Long.compare(b.optLong("publish_time"), a.optLong("publish_time")));
        }
        return new JSONArray(found);
    }

    private static String upgrade(JSONObject request) throws Exception {
        JSONObject offer = CloudPlatform.get().object("upgrade");
        if (offer.optInt("version_code", 0) <= request.optInt("version_code")) {
            return new JSONObject().put("upgrade", false).toString();
        }
        return new JSONObject()
                .put("upgrade", true)
                .put("latest_version", offer.optString("version"))
                .put("url", offer.optString("url"))
                .put("md5", offer.optString("md5"))
                .put("force", offer.optBoolean("force"))
                .put("features_info", offer.optString("features_info"))
                .put("clean_install", offer.optBoolean("clean_install"))
                .toString();
    }

    private static byte[] text(String s, boolean encoded) {
        String out = encoded ? Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) : s;
        return out.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A CDN file: from the byte a "Range: bytes=N-" header asks for (206), else whole (200), at the
     * data's "cdn_rate" (bytes a second) when it gives one.
     */
    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        long from = range != null && range.startsWith("bytes=") ? Long.parseLong(range.substring(6, range.indexOf('-'))) : 0;
        long rate = CloudPlatform.get().number("cdn_rate");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, file.length() - from);
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            in.skip(from);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                if (rate > 0) {
                    try {
                        Thread.sleep(n * 1000L / rate);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
