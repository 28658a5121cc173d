/*
 * Stand-in for the map web service of the chat's locations (the real one, at a fixed outside host,
 * can't be reached here). It listens on loopback, where the system property im.map.host
 * (host:port) points the app.
 * /ws/geocoder/v1/ answers the places around the location asked (location=lat,lng; poi_options with
 * radius, page_size, page_index and category), nearest first, from the records of
 * com/tencent/lbssearch/pois.json, which the place search stand-in uses too; the nearest of them
 * names the location itself. /ws/staticmap/v2/ answers a plain PNG of the size asked: one colour
 * with a dot in its middle, where the app puts its marker, and no map. Every request is recorded.
 * Start it with main(port) or start(port); port 0 takes any free port.
 */
package com.zaldalin.stub.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class MapServer {

    private static HttpServer server;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws IOException {
        InetSocketAddress address = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("map stand-in listening on " + address.getHostString() + ":" + address.getPort());
    }

    public static synchronized InetSocketAddress start(int port) throws IOException {
        stop();
        requests.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", MapServer::handle);
        server.start();
        return server.getAddress();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The requests received so far: each one's path and query. */
    public static List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + "?" + URLDecoder.decode(query == null ? "" : query, "UTF-8"));
        // Only the parameters read below are used, and no key is checked, whereas the real map
        // service turns down a request that carries no valid key.
        Map<String, String> params = split(query, "&", "=");
        byte[] body;
        String type;
        int code = 200;
        try {
            if (path.startsWith("/ws/geocoder/v1")) {
                body = placesAround(params).toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (path.startsWith("/ws/staticmap/v2")) {
                body = staticMap(params);
                type = "image/png";
            } else {
                code = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        } catch (RuntimeException e) {
            code = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> split(String text, String separator, String assign) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (text != null) {
            for (String pair : text.split(separator)) {
                int at = pair.indexOf(assign);
                if (at > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"),
                            URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    private static JsonObject placesAround(Map<String, String> params) throws IOException {
        String[] location = params.get("location").split(",");
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        Map<String, String> options = split(params.get("poi_options"), ";", "=");
        double radius = Double.parseDouble(options.getOrDefault("radius", "1000"));
        int pageSize = Integer.parseInt(options.getOrDefault("page_size", "10"));
        int pageIndex = Integer.parseInt(options.getOrDefault("page_index", "1"));
        String category = options.getOrDefault("category", "");

        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : readPlaces()) {
            JsonObject place = element.getAsJsonObject();
            double distance = distance(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (distance <= radius && place.get("category").getAsString().contains(category)) {
                place.addProperty("_distance", distance);
                near.add(place);
            }
        }
        near.sort((a, b) -> Double.compare(a.get("_distance").getAsDouble(), b.get("_distance").getAsDouble()));

        // Nearby places are listed on every request here, whereas the real reverse geocoder
        // returns its list of places only when the request asks for it with get_poi=1.
        JsonArray pois = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < near.size() && i < pageIndex * pageSize; i++) {
            JsonObject place = near.get(i);
            JsonObject poi = new JsonObject();
            poi.addProperty("id", place.get("id").getAsString());
            poi.addProperty("title", place.get("title").getAsString());
            poi.addProperty("address", place.get("address").getAsString());
            poi.addProperty("category", place.get("category").getAsString());
            poi.add("location", point(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()));
            poi.add("ad_info", city(place));
            pois.add(poi);
        }
        JsonObject result = new JsonObject();
        result.add("location", point(lat, lng));
        if (!near.isEmpty()) {
            JsonObject nearest = near.get(0);
            result.addProperty("address", nearest.get("address").getAsString());
            JsonObject formatted = new JsonObject();
            formatted.addProperty("recommend", nearest.get("title").getAsString() + "附近");
            formatted.addProperty("rough", nearest.get("address").getAsString());
            result.add("formatted_addresses", formatted);
            result.add("address_component", city(nearest));
            result.add("ad_info", city(nearest));
        }
        result.add("pois", pois);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("result", result);
        return answer;
    }

    private static JsonArray readPlaces() throws IOException {
        try (Reader reader = new InputStreamReader(
                MapServer.class.getResourceAsStream("/com/tencent/lbssearch/pois.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonArray();
        }
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        return point;
    }

    private static JsonObject city(JsonObject place) {
        JsonObject city = new JsonObject();
        city.addProperty("city", place.get("city").getAsString());
        return city;
    }

    /** Metres between two points on the earth, taken as a sphere. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static byte[] staticMap(Map<String, String> params) throws IOException {
        String[] size = params.getOrDefault("size", "300*300").split("\\*");
        int scale = Integer.parseInt(params.getOrDefault("scale", "1"));
        int width = Integer.parseInt(size[0]) * scale;
        int height = Integer.parseInt(size[1]) * scale;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xE8E4D8));
        graphics.fillRect(0, 0, width, height);
        int dot = 12 * scale;
        graphics.setColor(new Color(0xE53935));
        graphics.fillOval((width - dot) / 2, (height - dot) / 2, dot, dot);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
