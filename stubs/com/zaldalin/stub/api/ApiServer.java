/*
 * Stand-in for the app's HTTP API server (the real one can't be had here). It listens on loopback,
 * speaks HTTPS with the key of api-stand-in.p12 beside this class (a PKCS12 key store, password
 * "stand-in", read from the project's folder: a self-signed certificate for 127.0.0.1 and
 * localhost, which the pom gives the tests as their trust store), and answers the paths under /api
 * that ApiBase and the chat module's ChatApi post to, with the envelope that
 * com.lj.common.okhttp.callback.ResponseCallback reads:
 * {"success": ..., "errorCode": "...", "errorMessage": "...", "returnObject": ...}.
 * The records come from a JSON data file (api-data.json beside this class by default) and live in
 * memory: what the app adds or updates shows in the next read. Uploaded files, and those of the
 * data file's "files" (base64), are served under /files/; a record's /files/ value is answered
 * with this server's address in front. Every request is recorded, in
 * memory and, when the system property jm.api.log names a file, appended to that file.
 * Start it with main(port, [data file]) or start(port); port 0 takes any free port. The app finds
 * it through the system property jm.api.host (host:port), which start sets when it is not set.
 */
package com.zaldalin.stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    static final String FILE_PREFIX = "/files/";
    static final String KEY_STORE = "stubs/com/zaldalin/stub/api/api-stand-in.p12";
    static final String KEY_STORE_PASSWORD = "stand-in";

    private static HttpsServer server;
    private static ApiStore store;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        InetSocketAddress address = start(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("API stand-in listening on " + address.getHostString() + ":" + address.getPort());
    }

    /**
     * Starts the server with the data file that ships beside this class.
     */
    public static synchronized InetSocketAddress start(int port) throws IOException {
        return start(port, null);
    }

    public static synchronized InetSocketAddress start(int port, File dataFile) throws IOException {
        stop();
        Reader reader = dataFile != null
                ? new InputStreamReader(new java.io.FileInputStream(dataFile), StandardCharsets.UTF_8)
                : new InputStreamReader(ApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8);
        JsonObject data;
        try {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        // files that the records name as /files/..., such as the stickers' images
        files.clear();
        if (data.has("files")) {
            for (Map.Entry<String, JsonElement> file : data.remove("files").getAsJsonObject().entrySet()) {
                files.put(file.getKey(), java.util.Base64.getDecoder().decode(file.getValue().getAsString()));
            }
        }
        store = new ApiStore(data);
        requests.clear();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        // a thread a call: a connection whose TLS reads wait holds up no other call
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", ApiServer::handle);
        server.start();
        InetSocketAddress address = server.getAddress();
        if (System.getProperty("jm.api.host") == null) {
            System.setProperty("jm.api.host", "127.0.0.1:" + address.getPort());
        }
        return address;
    }

    /**
     * The TLS context of the key in KEY_STORE.
     */
    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new java.io.FileInputStream(KEY_STORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Claims a client of this stand-in's pool for a guide: the chat stand-in's claims land here,
     * so that both agree on who is claimed. False when this stand-in is not running in this JVM.
     */
    public static synchronized boolean claimMember(String mbrCode, String memberNoGm) {
        return store != null && store.claim(mbrCode, memberNoGm);
    }

    /**
     * The guide (memberNoGuid) of the account whose login gave the token, or null: the chat
     * stand-in hands the messages that wait for its account to that guide alone.
     */
    public static synchronized String guideOf(String token) {
        JsonObject user = store == null ? null : store.userByToken(token);
        return user == null ? null : user.get("memberNoGuid").getAsString();
    }

    /**
     * The requests received so far, one line each: method, path and the parameters as JSON.
     */
    public static List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The JSON text with each file of this server that it names, alone or in a list, given its
     * whole address: root, this server's address as the app reaches it.
     */
    public static String withFileAddresses(String json, String root) {
        return json.replace("\"" + FILE_PREFIX, "\"" + root + FILE_PREFIX)
                .replace("," + FILE_PREFIX, "," + root + FILE_PREFIX);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (path.startsWith(FILE_PREFIX) && "GET".equals(method)) {
                record(method, path, new JsonObject());
                byte[] file = files.get(path.substring(FILE_PREFIX.length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file,
                        path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
                return;
            }
            JsonObject params = new JsonObject();
            addForm(params, exchange.getRequestURI().getRawQuery());
            readBody(exchange, params);
            record(method, path, params);
            JsonObject envelope;
            String route = path.startsWith("/api/") ? path.substring(4) : path;
            if (!"POST".equals(method) || !store.hasRoute(route)) {
                envelope = ApiStore.error("404", "接口不存在: " + path);
                send(exchange, 404, envelope.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                return;
            }
            InetSocketAddress local = exchange.getLocalAddress();
            String root = "https://" + local.getHostString() + ":" + local.getPort();
            envelope = store.call(route, params, root);
            String answer = withFileAddresses(envelope.toString(), root);
            send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject envelope = ApiStore.error("500", String.valueOf(e.getMessage()));
            send(exchange, 500, envelope.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /**
     * Keeps an uploaded file and answers the name under which GET /files/ serves it.
     */
    static String saveFile(String filename, byte[] content) {
        String name = (files.size() + 1) + "-" + (filename == null ? "file" : filename.replaceAll("[^\\w.-]", "_"));
        files.put(name, content);
        return name;
    }

    private static void record(String method, String path, JsonObject params) {
        String line = method + " " + path + " " + params;
        requests.add(line);
        String log = System.getProperty("jm.api.log");
        if (log != null) {
            synchronized (requests) {
                try (Writer writer = new FileWriter(log, true)) {
                    writer.write(line + "\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readBody(HttpExchange exchange, JsonObject params) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    params.add(entry.getKey(), entry.getValue());
                }
            } else {
                params.add("body", json);
            }
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params);
        } else {
            addForm(params, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Form fields become params; each file is kept and its param is the file's name on this server,
     * the names of several files under one param separated by commas.
     */
    private static void readMultipart(byte[] body, String boundary, JsonObject params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (filename != null) {
                String saved = saveFile(new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        content.getBytes(StandardCharsets.ISO_8859_1));
                String before = params.has(name) ? params.get(name).getAsString() + "," : "";
                params.add(name, new JsonPrimitive(before + FILE_PREFIX + saved));
            } else {
                params.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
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
