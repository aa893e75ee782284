// Stand-in for the app's news server, which can't be had here. It answers
// GET /backend/clientNewsController/getNewsById?id=N from a folder of N.json files, or with the
// server's error JSON when there is no such item. Run: java stubs/newsserver/NewsServer.java PORT [FOLDER]
package newsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NewsServer {

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/backend/clientNewsController/getNewsById", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String id = query.replaceFirst("^(.*&)?id=([^&]*).*$", "$2");
            Path file = folder.resolve(id + ".json");
            byte[] body = id.matches("\\d+") && Files.isRegularFile(file) ? Files.readAllBytes(file)
                    : "{\"error\":[{\"code\":999,\"message\":\"No such news item\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/news"));
        System.out.println("News server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
