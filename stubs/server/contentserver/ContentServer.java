// Stand-in for the app's content server, which can't be had here: the JDK's HTTP server, on this
// machine, answering the two calls the app makes from the videos of stubs/server/content.json.
package contentserver;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final List<Map<String, String>> videos;
    private final HttpServer server;

    /**
     * Starts on the given port of this machine, 0 for any free one.
     */
    public ContentServer(int port) throws IOException {
        videos = MAPPER.readValue(new File("stubs/server/content.json"), new TypeReference<List<Map<String, String>>>() {
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/categories/list/", this::categories);
        server.createContext("/api/v1/search/asset", this::search);
        server.start();
    }

    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * GET /api/v1/categories/list/{label}/{offset}/{count}: the category names of that label.
     */
    private void categories(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/api/v1/categories/list/".length()).split("/");
        if (parts.length != 3) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Set<String> categories = new LinkedHashSet<>();
        for (Map<String, String> video : videos) {
            if (video.get("label").equals(parts[0])) {
                categories.add(video.get("category"));
            }
        }
        send(exchange, "errorCode", page(new ArrayList<>(categories), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
    }

    /**
     * POST /api/v1/search/asset: the videos of the request's label, category (when given) and age
     * group (when "0-3" or "4-7").
     */
    private void search(HttpExchange exchange) throws IOException {
        Map<String, Object> request = MAPPER.readValue(exchange.getRequestBody(), new TypeReference<Map<String, Object>>() {
        });
        Object category = request.get("category");
        Object ageGroup = request.get("age_group");
        boolean byAge = "0-3".equals(ageGroup) || "4-7".equals(ageGroup);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> video : videos) {
            if (video.get("label").equals(request.get("label"))
                    && (category == null || video.get("category").equals(category))
                    && (!byAge || video.get("age_group").equals(ageGroup))) {
                Map<String, String> favourite = new HashMap<>();
                favourite.put("description", video.get("description"));
                favourite.put("url", video.get("url"));
                favourite.put("video_link", video.get("video_link"));
                found.add(favourite);
            }
        }
        send(exchange, "statusCode", page(found, (Integer) request.get("offset"), (Integer) request.get("count")));
    }

    private static <T> List<T> page(List<T> items, int offset, int count) {
        return new ArrayList<>(items.subList(Math.min(offset, items.size()), Math.min(offset + count, items.size())));
    }

    private static void send(HttpExchange exchange, String codeName, List<?> result) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put(codeName, 200);
        body.put("result", result);
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
