// Stand-in for the maker's "more apps" server, which can't be had here. On 127.0.0.1 at a free
// port it serves moreapp_sample.php as the JSON that Splash parses, built from apps.txt beside
// this file, and the icon files that list names, with icon addresses on this server. It is
// compiled with the tests only; a run points Constant.BASE_URL at baseUrl().
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class MoreAppsServer {
    private final HttpServer server;

    public MoreAppsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type;
        if (name.equals("moreapp_sample.php")) {
            body = appList().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            body = name.endsWith(".png") ? read(name) : null;
            type = "image/png";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private String appList() throws IOException {
        JSONArray data = new JSONArray();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MoreAppsServer.class.getResourceAsStream("apps.txt"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] fields = line.split("\\|");
                JSONObject app = new JSONObject();
                try {
                    app.put("name", fields[0]);
                    app.put("icon", baseUrl() + fields[1]);
                    app.put("applink", fields[2]);
                } catch (org.json.JSONException e) {
                    throw new IOException(e);
                }
                data.put(app);
            }
        }
        return "{\"data\":" + data + "}";
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = MoreAppsServer.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
