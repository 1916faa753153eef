// Stand-in for the ad-config server behind AppDetail.BASE_URL, which cannot be reached here: on
// 127.0.0.1 it answers POST /Adresponse/entervideo/ticindia.json (form field packageName) with
// the {"array":[...]} JSON file it was given.
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdConfigServer {

    public static final String PATH = "/Adresponse/entervideo/ticindia.json";

    private final HttpServer server;
    private volatile String lastPackageName;

    public AdConfigServer(Path answerFile) throws IOException {
        byte[] answer = Files.readAllBytes(answerFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String packageName = null;
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && pair[0].equals("packageName")) {
                    packageName = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
                }
            }
            if (!"POST".equals(exchange.getRequestMethod()) || packageName == null) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            lastPackageName = packageName;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        server.start();
    }

    /** The base URL to put in AppDetail.BASE_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The packageName of the last answered request. */
    public String lastPackageName() {
        return lastPackageName;
    }

    public void stop() {
        server.stop(0);
    }
}
