/*
 * Stand-in for the weather web service the phone app asks (not the real service): a local HTTP
 * server answering GET /data/2.5/weather?lat=&lon= with the weather of the nearest place in
 * places.csv, in the JSON form the app reads. Start: java -cp target/classes weatherserver.WeatherServer
 */
package weatherserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class WeatherServer {
    private final List<String[]> places = new ArrayList<>();

    WeatherServer(List<String> lines) {
        for (String line : lines) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                places.add(line.split(","));
            }
        }
    }

    /** The JSON answer for the place nearest to the position. */
    String weatherAt(double lat, double lon) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] place : places) {
            double dLat = Double.parseDouble(place[1]) - lat;
            double dLon = Double.parseDouble(place[2]) - lon;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return "{\"name\":\"" + nearest[0] + "\",\"main\":{\"temp\":" + nearest[3] + "},"
                + "\"weather\":[{\"icon\":\"" + nearest[4] + "\",\"description\":\"" + nearest[5] + "\"}]}";
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            if (!"GET".equals(exchange.getRequestMethod()) || places.isEmpty()) {
                throw new IllegalArgumentException();
            }
            body = weatherAt(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"message\":\"lat and lon are needed\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server on localhost at the port with the places of the file. */
    public static HttpServer start(int port, String file) throws IOException {
        WeatherServer weather = new WeatherServer(Files.readAllLines(Paths.get(file)));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/data/2.5/weather", weather::handle);
        server.start();
        return server;
    }

    /** Arguments: [port, default 8089] [places file, default stubs/weatherserver/places.csv]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, args.length > 1 ? args[1] : "stubs/weatherserver/places.csv");
        System.out.println("Weather stand-in listening on http://localhost:" + port);
    }
}
