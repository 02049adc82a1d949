// Stand-in for the app's backend (https://api.app.example/ and the legacy https://www.familytree.example/),
// which is not rebuilt: a plain HTTP server on 127.0.0.1 that the start command and the tests run.
// Each request path is answered from a JSON file in the data folder the run gives:
// <dataDir>/<path>.json (e.g. app/rest/login/doLogin.json), an envelope whose keys are all optional:
//   {"code": 0, "message": "success", "data": ...}   -> answered as the app's envelope (code 0 when absent)
//   {"status": 200, "body": ...}                      -> "body" answered as it stands (legacy, non-envelope)
// A path with no file answers success with no data. Nothing is canned here: the answers are the folder's.
// Every request (method, path, headers, query/form/multipart fields, raw body) is recorded for the tests.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server answering from dataDir on the given port (0: a free one). */
    public static StandInServer start(File dataDir, int port) throws IOException {
        return new StandInServer(dataDir, port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to a path ending with the given suffix, or null. */
    public Request lastRequest(String pathSuffix) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith(pathSuffix)) return all.get(i);
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Request request = new Request(exchange.getRequestMethod(), path, new String(raw, StandardCharsets.UTF_8));
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), String.join(",", v)));
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.fields);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(request.body, request.fields);
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(request.body, contentType, request.fields);
        }
        requests.add(request);

        int status = 200;
        String answer;
        File file = new File(dataDir, path.replaceAll("^/+", "") + ".json");
        JsonObject stored = file.isFile()
                ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        if (stored.has("body")) {
            if (stored.has("status")) status = stored.get("status").getAsInt();
            JsonElement body = stored.get("body");
            answer = body.isJsonPrimitive() ? body.getAsString() : body.toString();
        } else {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", stored.has("code") ? stored.get("code").getAsInt() : 0);
            envelope.addProperty("message", stored.has("message") ? stored.get("message").getAsString() : "success");
            envelope.add("data", stored.has("data") ? stored.get("data") : JsonNull.INSTANCE);
            answer = envelope.toString();
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts by name; a file part is recorded as its file name. */
    private static void parseMultipart(String body, String contentType, Map<String, String> into) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return;
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = fileName.find() ? fileName.group(1) : part.substring(split + 4).replaceAll("\r\n$", "");
            into.put(name.group(1), value);
        }
    }
}
