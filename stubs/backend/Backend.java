/*
 * Stand-in for the app's backend server, which can't be had here. It answers the app's sign-in and Dashboard
 * calls from the data file stubs/backend.json and serves the other files of stubs/ (the slides' images).
 * Start it on the app's default port with: mvn -q compile exec:java -Dexec.mainClass=backend.Backend
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    public static void main(String[] args) throws IOException {
        start(8080, load());
    }

    public static JsonObject load() throws IOException {
        return JsonParser.parseString(Files.readString(Paths.get("stubs", "backend.json"))).getAsJsonObject();
    }

    // Answers from data as it stands at each call; port 0 takes a free one
    public static HttpServer start(int port, JsonObject data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        JsonObject user = data.getAsJsonObject("user");
        server.createContext("/login", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : body(exchange).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(pair[0], URLDecoder.decode(pair.length > 1 ? pair[1] : "", UTF_8));
            }
            JsonObject answer = new JsonObject();
            boolean known = user.get("mobile").getAsString().equals(form.get("mobile"))
                    && user.get("password").getAsString().equals(form.get("password"));
            answer.addProperty("status", known);
            if (known) {
                answer.add("token", user.get("token"));
            } else {
                answer.addProperty("message", "Wrong mobile number or password");
            }
            send(exchange, answer);
        });
        server.createContext("/dashboard", exchange -> {
            JsonObject request = JsonParser.parseString(body(exchange)).getAsJsonObject();
            JsonObject answer = new JsonObject();
            if (user.get("mobile").equals(request.get("mobile")) && user.get("token").equals(request.get("token"))) {
                answer = data.getAsJsonObject("dashboard").deepCopy();
                for (JsonElement slide : answer.getAsJsonArray("slider")) {
                    JsonObject image = slide.getAsJsonObject();
                    image.addProperty("image", "http://localhost:" + server.getAddress().getPort() + "/" + image.get("image").getAsString());
                }
            } else {
                answer.addProperty("status", false);
                answer.addProperty("message", "Token Did Not Match");
            }
            send(exchange, answer);
        });
        server.createContext("/", exchange -> {
            Path file = Paths.get("stubs", exchange.getRequestURI().getPath());
            byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), UTF_8);
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
