/*
 * Shows up to three vote pages in a ViewPager with tabs. onCreate reads each page's JSON from a
 * raw resource, builds a VotePage for each one that is non-empty, and queues message 1001, 1002 or
 * 1003 to ImproveVoteHandler. The handler binds that page into its tab view when the message is
 * processed, after onCreate has set the content view. All pages share the handler, and a 1000
 * message sent through it closes the activity.
 */
package com.oplus.vote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.launcher.o.plus.R;
import com.oplus.launcher.gesture.PageTabs;

public class ImproveVoteActivity extends Activity {
    private Context context;
    VotePage firstPage;
    View firstTabView;
    private Handler handler;
    private volatile Looper looper;
    VotePage secondPage;
    View secondTabView;
    VotePage thirdPage;
    View thirdTabView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.improve_vote_layout, null);
        ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.pager);
        // 16 dp is converted to pixels for the current density, e.g. 32 px at density 2.0.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        PageTabs pageTabs = new PageTabs(this.context, (ViewGroup) inflate.findViewById(R.id.dialog_tabs), viewPager);
        pageTabs.addTab(R.string.tab_vote1, R.id.include_vote1);
        pageTabs.addTab(R.string.tab_vote2, R.id.include_vote2);
        pageTabs.addTab(R.string.tab_vote3, R.id.include_vote3);
        this.firstTabView = inflate.findViewById(R.id.include_vote1);
        this.secondTabView = inflate.findViewById(R.id.include_vote2);
        this.thirdTabView = inflate.findViewById(R.id.include_vote3);
        // The background thread's looper is stored so onDestroy can quit it; ImproveVoteHandler
        // uses the implicit Handler() constructor and so runs on onCreate's thread.
        HandlerThread handlerThread = new HandlerThread("KK_ImproveVoteActivity");
        handlerThread.start();
        this.looper = handlerThread.getLooper();
        this.handler = new ImproveVoteHandler(this);

        String readRawResource = null;
        try {
            // readRawResource already swallows read errors and may return an empty string; the try
            // here only guards other exceptions.
            readRawResource = VoteActivity.readRawResource(this, R.raw.vote1);
        } catch (Exception e) {
        }
        // An empty or unreadable resource leaves firstPage null and sends no message, so that tab
        // keeps its unbound layout.
        if (readRawResource != null && !readRawResource.isEmpty()) {
            // The tab title doubles as the page's vote key, which decides whether voting is still
            // enabled for that page.
            this.firstPage = new VotePage(this, readRawResource, getString(R.string.tab_vote1), this.handler);
            Message obtainMessage = this.handler.obtainMessage();
            obtainMessage.what = 1001;
            // Queued rather than bound now, so bindView runs after setContentView below.
            obtainMessage.sendToTarget();
        }

        String readRawResource2 = null;
        try {
            readRawResource2 = VoteActivity.readRawResource(this, R.raw.vote2);
        } catch (Exception e2) {
        }
        if (readRawResource2 != null && !readRawResource2.isEmpty()) {
            this.secondPage = new VotePage(this, readRawResource2, getString(R.string.tab_vote2), this.handler);
            Message obtainMessage2 = this.handler.obtainMessage();
            obtainMessage2.what = 1002;
            obtainMessage2.sendToTarget();
        }

        String readRawResource3 = null;
        try {
            readRawResource3 = VoteActivity.readRawResource(this, R.raw.vote3);
        } catch (Exception e3) {
        }
        if (readRawResource3 != null && !readRawResource3.isEmpty()) {
            this.thirdPage = new VotePage(this, readRawResource3, getString(R.string.tab_vote3), this.handler);
            Message obtainMessage3 = this.handler.obtainMessage();
            obtainMessage3.what = 1003;
            obtainMessage3.sendToTarget();
        }
        setContentView(inflate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background HandlerThread started in onCreate.
        this.looper.quit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }
}
