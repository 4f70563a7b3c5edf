// Stand-in for the feedback service (its categories, form config, uploads and the feedback itself) on this machine: answers from the run data's "feedback" entry and keeps what it gets.
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The paths under /aisee/ of the local hosts (LocalHost hands them here). From the run data's
 * "feedback" entry: GET /aisee/categories answers its "categories" tree, GET /aisee/user-config its
 * "user_config", GET /aisee/members its "members". POST /aisee/upload/{image,video,file} keeps the
 * sent file and answers its address here (cdnUrl, fileId; code 512602 when it is over the entry's
 * "max_upload_bytes"); GET /aisee/files/N sends it back. POST /aisee/feedbacks keeps the feedback
 * (received()) and answers its id. GET /aisee/index and /aisee/faqs/ID answer a plain page.
 * Answers are {"code", "msg", "data"}, code 0 for success.
 */
public final class FeedbackService {
    private static final List<File> files = new ArrayList<>();
    private static final List<JSONObject> feedbacks = new ArrayList<>();

    private FeedbackService() {
    }

    /** The feedbacks sent so far, in order. */
    public static synchronized List<JSONObject> received() {
        return new ArrayList<>(feedbacks);
    }

    static synchronized void handle(HttpExchange exchange, String path, byte[] raw) throws Exception {
        JSONObject data = CloudPlatform.get().object("feedback");
        String method = exchange.getRequestMethod();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/aisee";
        if ("GET".equals(method) && path.equals("/aisee/categories")) {
            send(exchange, ok(data.optJSONArray("categories") != null ? data.optJSONArray("categories") : new JSONArray()));
        } else if ("GET".equals(method) && path.equals("/aisee/user-config")) {
            send(exchange, ok(data.optJSONObject("user_config") != null ? data.optJSONObject("user_config") : new JSONObject()));
        } else if ("GET".equals(method) && path.equals("/aisee/members")) {
            send(exchange, ok(data.optJSONArray("members") != null ? data.optJSONArray("members") : new JSONArray()));
        } else if ("POST".equals(method) && path.startsWith("/aisee/upload/")) {
            byte[] file = filePart(raw, exchange.getRequestHeaders().getFirst("Content-Type"));
            if (file.length > data.optLong("max_upload_bytes", Long.MAX_VALUE)) {
                send(exchange, new JSONObject().put("code", 512602).put("msg", "file too large").toString());
                return;
            }
            File kept = File.createTempFile("feedback-upload", ".bin");
            kept.deleteOnExit();
            Files.write(kept.toPath(), file);
            files.add(kept);
            String id = String.valueOf(files.size());
            send(exchange, ok(new JSONObject().put("cdnUrl", base + "/files/" + id).put("fileId", id)));
        } else if ("GET".equals(method) && path.startsWith("/aisee/files/")) {
            int index = Integer.parseInt(path.substring("/aisee/files/".length())) - 1;
            byte[] body = Files.readAllBytes(files.get(index).toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else if ("POST".equals(method) && path.equals("/aisee/feedbacks")) {
            JSONObject feedback = new JSONObject(new String(raw, StandardCharsets.UTF_8));
            feedbacks.add(feedback);
            send(exchange, ok(new JSONObject().put("id", "fb-" + feedbacks.size())));
        } else if ("GET".equals(method) && (path.equals("/aisee/index") || path.startsWith("/aisee/faqs/"))) {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            send(exchange, "<html><body><h1>Feedback</h1></body></html>");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static String ok(Object data) throws Exception {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data).toString();
    }

    /** The content of a multipart form's first part. */
    private static byte[] filePart(byte[] raw, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
