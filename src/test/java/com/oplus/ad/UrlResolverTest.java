package com.oplus.ad;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The redirect rules ad links are resolved by, against a local HTTP server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class UrlResolverTest {

    private HttpServer server;
    private String base;
    /** Path and User-Agent of each request, in order. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        answer("/", 404, null, "");
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** path answers status with a Location header (when location is not null) and body. */
    private void answer(String path, final int status, final String location, final String body) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
                if (location != null) {
                    exchange.getResponseHeaders().add("Location", location);
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                if (bytes.length > 0) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(bytes);
                    out.close();
                }
                exchange.close();
            }
        });
    }

    @Test
    public void followsEachRedirectUntilTheStoreOrAnApk() throws Exception {
        // An absolute and a relative Location, then a script redirect on a page, then the store.
        answer("/click", 302, base + "/track?id=1", "");
        answer("/track", 301, "/landing", "");
        answer("/landing", 200, null, "<script>window.location.href='" + base + "/store';</script>");
        answer("/store", 307, "market://details?id=com.example.game", "");
        assertEquals("market://details?id=com.example.game", UrlResolver.resolveFinalUrl(base + "/click", "agent"));
        assertEquals(4, requests.size());
        assertEquals("/track?id=1 agent", requests.get(1));
        assertEquals("/landing agent", requests.get(2));

        // An .apk or Play Store target is returned without being requested.
        requests.clear();
        answer("/apk", 302, "/files/game.apk", "");
        assertEquals(base + "/files/game.apk", UrlResolver.resolveFinalUrl(base + "/apk", null));
        answer("/play", 302, "https://play.google.com/store/apps/details?id=com.example.game", "");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game",
                UrlResolver.resolveFinalUrl(base + "/play", null));
        assertEquals(2, requests.size());
        assertEquals("/play", requests.get(1).split(" ")[0]);
    }

    @Test
    public void deadEndsGiveNoLink() throws Exception {
        answer("/missing", 404, null, "not here");
        answer("/empty", 200, null, "<html><body>No offer today</body></html>");
        answer("/nowhere", 302, null, "");
        assertNull(UrlResolver.resolveFinalUrl(base + "/missing", null));
        assertNull(UrlResolver.resolveFinalUrl(base + "/empty", null));
        assertNull(UrlResolver.resolveFinalUrl(base + "/nowhere", null));
    }

    @Test
    public void fallbackTellsAPageOrARegionBlock() throws Exception {
        answer("/empty", 200, null, "<html><body>No offer today</body></html>");
        answer("/geo", 202, null, "blocked region=BR_b");
        assertEquals("302_failed_with_page_No offer today", UrlResolver.resolveUrlWithFallback(base + "/empty", null));
        assertEquals("geo_fail", UrlResolver.resolveUrlWithFallback(base + "/geo", null));
    }
}
