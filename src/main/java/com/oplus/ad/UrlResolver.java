package com.oplus.ad;

import android.text.Html;
import android.text.TextUtils;

import com.charging.model.MobiOfferService;
import com.oplus.launcher.LauncherApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Resolves ad click links by following HTTP redirects one hop at a time until a store target or an
 * .apk link is found.
 */
public final class UrlResolver {

    /**
     * Copies until read returns -1 and returns the byte count. Neither stream is closed here; the
     * caller owns both.
     */
    private static long copyStream(InputStream inputStream, OutputStream outputStream, byte[] buffer) throws IOException {
        long total = 0;
        while (true) {
            int read = inputStream.read(buffer);
            if (-1 == read) {
                return total;
            }
            outputStream.write(buffer, 0, read);
            total += (long) read;
        }
    }

    // Follows redirects by hand until a market link, a Play Store link or an .apk link is reached.
    public static String resolveFinalUrl(String pickUrl, String userAgent) throws IOException, URISyntaxException {
        String finalUrl;
        finalUrl = pickUrl;
        redirect:
        while (!finalUrl.startsWith("market://")) {
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            // Automatic redirects are off so that each Location header can be checked here before
            // it is followed.
            defaultHttpClient.getParams().setParameter("http.protocol.handle-redirects", Boolean.valueOf(false));
            URL url = new URL(finalUrl);
            // A Play Store URL is returned as is, without being requested.
            if (url.getHost().contains("play.google.com")) {
                break;
            }
            HttpGet createGet = createGet(finalUrl);
            if (userAgent != null && userAgent.length() > 0) {
                createGet.setHeader("User-Agent", userAgent);
            }
            HttpResponse execute = defaultHttpClient.execute(createGet);
            int statusCode = execute.getStatusLine().getStatusCode();
            // Only 301 to 399 count as redirects. A 300 falls through to null.
            if (300 < statusCode && statusCode < 400) {
                for (Header header : execute.getAllHeaders()) {
                    // The first Location header, matched case-insensitively, decides the next hop.
                    if (header.getName().equalsIgnoreCase("Location")) {
                        finalUrl = header.getValue();
                        if (!finalUrl.startsWith("market://")) {
                            if (!finalUrl.startsWith("http")) {
                                int port = -1;
                                if (url.getPort() > 0) {
                                    port = url.getPort();
                                }
                                if (port > 0) {
                                    finalUrl = url.getProtocol() + "://" + url.getHost() + ":" + port + finalUrl;
                                } else {
                                    finalUrl = url.getProtocol() + "://" + url.getHost() + finalUrl;
                                }
                            }
                            URL url2 = new URL(finalUrl);
                            // A redirect to an ordinary page starts another hop. Only a Play Store
                            // host or a path ending in .apk is returned from here.
                            if (!url2.getHost().contains("play.google.com") && !url2.getPath().endsWith(".apk")) {
                                continue redirect;
                            }
                        }
                        return finalUrl;
                    }
                }
            } else if (execute.getStatusLine().getStatusCode() == 200) {
                // The whole body is read into memory and decoded with the platform default
                // charset.
                String page = new String(readAll(execute.getEntity().getContent()));
                // Pages that redirect by script carry the next link after "location".
                Matcher matcher = Pattern.compile("location.+[^'\"]?(http[^'\"\\s]+)", Pattern.CASE_INSENSITIVE).matcher(page);
                // Because .+ is greedy and does not cross line breaks, this takes the last http
                // link on the first line mentioning "location".
                if (matcher.find()) {
                    finalUrl = matcher.group(1);
                    continue;
                }
            }
            // Other statuses, a 3xx without Location, or a page without a link all end with null.
            finalUrl = null;
            break;
        }
        return finalUrl;
    }

    /**
     * A failure is printed and the same constructor is called again, so it reaches the caller a
     * second time.
     */
    private static HttpGet createGet(String str) {
        try {
            HttpGet httpGet = new HttpGet(str);
            httpGet.toString();
            return httpGet;
        } catch (Exception e) {
            e.printStackTrace();
            return new HttpGet(str);
        }
    }

    /**
     * Reads to the end in 512-byte chunks and leaves the stream open.
     */
    private static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copyStream(inputStream, byteArrayOutputStream, new byte[512]);
        return byteArrayOutputStream.toByteArray();
    }

    // Like resolveFinalUrl, but reports a page snippet on a dead end and handles geo-blocked answers.
    public static String resolveUrlWithFallback(String pickUrl, String userAgent) throws IOException, URISyntaxException {
        // Besides a URL or null, this can return "302_failed_with_page_" plus up to 50 characters
        // of page text, a raw 202 body, or "geo_fail". Callers must tell these markers apart from
        // links.
        String finalUrl;
        finalUrl = pickUrl;
        redirect:
        while (!finalUrl.startsWith("market://")) {
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            defaultHttpClient.getParams().setParameter("http.protocol.handle-redirects", Boolean.valueOf(false));
            URL url = new URL(finalUrl);
            if (url.getHost().contains("play.google.com")) {
                break;
            }
            HttpGet createGet = createGet(finalUrl);
            if (userAgent != null && userAgent.length() > 0) {
                createGet.setHeader("User-Agent", userAgent);
            }
            HttpResponse execute = defaultHttpClient.execute(createGet);
            int statusCode = execute.getStatusLine().getStatusCode();
            if (300 < statusCode && statusCode < 400) {
                for (Header header : execute.getAllHeaders()) {
                    if (header.getName().equalsIgnoreCase("Location")) {
                        finalUrl = header.getValue();
                        if (!finalUrl.startsWith("market://")) {
                            if (!finalUrl.startsWith("http")) {
                                int port = -1;
                                if (url.getPort() > 0) {
                                    port = url.getPort();
                                }
                                if (port > 0) {
                                    finalUrl = url.getProtocol() + "://" + url.getHost() + ":" + port + finalUrl;
                                } else {
                                    finalUrl = url.getProtocol() + "://" + url.getHost() + finalUrl;
                                }
                            }
                            URL url2 = new URL(finalUrl);
                            if (!url2.getHost().contains("play.google.com") && !url2.getPath().endsWith(".apk")) {
                                continue redirect;
                            }
                        }
                        return finalUrl;
                    }
                }
            } else if (execute.getStatusLine().getStatusCode() == 200) {
                String str = new String(readAll(execute.getEntity().getContent()));
                Matcher matcher = Pattern.compile("location.+[^'\"]?(http[^'\"\\s]+)", Pattern.CASE_INSENSITIVE).matcher(str);
                if (matcher.find()) {
                    finalUrl = matcher.group(1);
                    continue;
                }
                String pageText = null;
                String snippet = null;
                try {
                    pageText = Html.fromHtml(str).toString();
                    // There is a second part only if the decoded text still holds a literal
                    // "&lt;body". Otherwise the index throws, the catch swallows it, and the text
                    // start is used below.
                    snippet = pageText.split("&lt;body")[1];
                    snippet = snippet.substring(0, Math.min(50, snippet.length()));
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(snippet) && !TextUtils.isEmpty(pageText)) {
                    snippet = pageText.substring(0, Math.min(50, pageText.length()));
                }
                // An empty page produces no marker and ends in null.
                if (!TextUtils.isEmpty(snippet)) {
                    finalUrl = "302_failed_with_page_" + snippet;
                    return finalUrl;
                }
            } else if (statusCode == 202) {
                String body = new String(readAll(execute.getEntity().getContent()));
                Matcher matcher = Pattern.compile("region=.*[_b]", Pattern.CASE_INSENSITIVE).matcher(body);
                if (matcher.find()) {
                    String match = matcher.group(0);
                    try {
                        // Takes the text after "region=" up to the first underscore. For example,
                        // "region=US_x" gives "US".
                        String region = match.replaceAll("region=", "").split("_")[0];
                        MobiOfferService.saveRegion(LauncherApplication.getAppContext(), region);
                    } catch (Exception | Error e) {
                    }
                    body = "geo_fail";
                }
                finalUrl = body;
                return finalUrl;
            }
            finalUrl = null;
            break;
        }
        return finalUrl;
    }
}
