package com.oplus.ad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.charging.model.OfferItem;
import com.launcher.o.plus.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdAppRecommendActivityTest {

    private HttpServer server;
    private String base;
    private final AtomicInteger requests = new AtomicInteger();
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() throws IOException {
        // The offer's tracking link redirects twice, the second time to the store.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        redirect("/click", base + "/track");
        redirect("/track", "market://details?id=com.example.game");
        server.start();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void tearDown() {
        server.stop(0);
        background.shutdown();
    }

    private void redirect(String path, final String location) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                exchange.getResponseHeaders().add("Location", location);
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
            }
        });
    }

    /**
     * Opened from the theme store, the picks page gets no ad from the stand-ins and ends in its
     * "load failed" state; an offer on the offers page opens in the store once its redirects are
     * followed, and at once the next time.
     */
    @Test
    public void picksLoadNothingAndAnOfferOpensAfterItsRedirects() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AdAppRecommendActivity.class)
                .putExtra("extra_just_batmobiad", true);
        AdAppRecommendActivity activity = Robolectric.buildActivity(AdAppRecommendActivity.class, start).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_recommend_tabs).getVisibility());
        ShowAllPicksFragment picks = (ShowAllPicksFragment) activity.firstFragment;
        assertEquals(View.GONE, picks.listView.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, picks.listView.getVisibility());
        assertEquals(0, picks.listView.getCount());
        assertEquals(activity.getString(R.string.game_list_load_failed), ShadowToast.getTextOfLatestToast());

        // The offers page lists an offer once the feed has one.
        activity.findViewById(R.id.ad_recommend_tab_second).performClick();
        shadowOf(getMainLooper()).idle();
        AdCacheManager offers = (AdCacheManager) activity.secondFragment;
        OfferItem offer = new OfferItem();
        offer.title = "Example Game";
        offer.clickUrl = base + "/click";
        offer.adData = offer.clickUrl;
        offers.items.add(offer);
        offers.handler.sendEmptyMessage(20160112);
        shadowOf(getMainLooper()).idle();
        ListView list = (ListView) offers.getView().findViewById(R.id.picks_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        View row = list.getChildAt(0);
        assertEquals("Example Game", ((android.widget.TextView) row.findViewById(R.id.titleId)).getText().toString());

        row.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        background.runAll();
        shadowOf(getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.game"), opened.getData());
        assertEquals(2, requests.get());

        // The resolved link is kept: the next tap opens it without a request.
        row.performClick();
        assertEquals(Uri.parse("market://details?id=com.example.game"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        assertEquals(2, requests.get());
    }
}
