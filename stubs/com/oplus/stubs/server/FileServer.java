package com.oplus.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the store's servers (the theme, wallpaper, app picks, update and information
 * configs, theme zips, previews and wallpaper images the code fetches from its placeholder hosts):
 * a small HTTP server on this machine that answers each request with the file of the same path
 * under its folder (the query and any body are ignored), or 404. The app reaches it through the
 * system property "oplus.server" (StoreServer), by default http://127.0.0.1:8080.
 *
 * Start: java -cp target/classes com.oplus.stubs.server.FileServer FOLDER [PORT]
 */
public final class FileServer {
    private final HttpServer server;
    private final File root;

    /**
     * A server for the files under root on 127.0.0.1:port (0 takes a free port).
     */
    public FileServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", new FileHandler());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The value for "oplus.server": http://127.0.0.1:PORT.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".zip")) {
            return "application/zip";
        }
        return "text/plain; charset=utf-8";
    }

    private final class FileHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            InputStream body = exchange.getRequestBody();
            while (body.read() != -1) {
                // the request body is not used
            }
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] content = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, content.length);
                OutputStream out = exchange.getResponseBody();
                out.write(content);
                out.close();
            }
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: FileServer FOLDER [PORT]");
            System.exit(2);
        }
        FileServer server = new FileServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        server.start();
        System.out.println("Serving " + server.root + " at " + server.getUrl());
    }
}
