/*
 * Shows a dialog-style screen in one of three modes, chosen in onCreate from the launching intent:
 * a stored push notice, a cached changelog, or a live update check. In the live mode it passes
 * resultReceiver to CheckUpdateService.checkUpdate, and the result later fills messageView,
 * midButton, okButton and cancelButton. These fields are package-visible so CheckUpdateReceiver
 * and the click listeners can reach them. The destroyed flag is set in onDestroy so that a late
 * result does not touch a finished screen.
 */
package com.oplus.launcher.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;

/**
 * Dialog-style activity that shows either a pushed notice or the result of an update check.
 * Results of the update check arrive through {@link CheckUpdateReceiver}.
 */
public class CheckUpdateActivity extends Activity {
    private final String TAG = "hi_"+CheckUpdateActivity.class.getSimpleName();

    TextView messageView;
    Button cancelButton;
    Button midButton;
    Button okButton;
    private TextView titleView;
    /**
     * Created together with the activity, so the Handler binds to the main thread's looper and
     * results are delivered on the UI thread.
     */
    private final ResultReceiver resultReceiver = new CheckUpdateReceiver(this, new Handler());
    boolean destroyed = false;

    /**
     * Sets EXTRA_UPDATE_LOG_DIRECT so that onCreate shows the cached changelog, if one is stored,
     * instead of starting a network check.
     */
    public static void launch(Context context) {
        final Intent intent = new Intent(context, CheckUpdateActivity.class);
        intent.putExtra("EXTRA_UPDATE_LOG_DIRECT", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.check_update_version_activity);
        titleView = (TextView) findViewById(R.id.custom_title);
        messageView = (TextView) findViewById(R.id.message);
        midButton = (Button) findViewById(R.id.btn_mid);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        okButton = (Button) findViewById(R.id.btn_ok);


        //check for extra_push_message
        if(getIntent().getBooleanExtra("extra_push_message", false)){
            final SharedPreferences preferences = PreferenceHelper.getInstance(this).getPreferences();
            String msg = preferences.getString("notice_show_msg", "");
            titleView.setText(R.string.notice);
            messageView.setText(msg);
            midButton.setOnClickListener(new NoticeDismissListener(this, preferences));
        }else {
            titleView.setText(R.string.check_update_title);
            messageView.setText(R.string.checking_update);
            midButton.setOnClickListener(new FinishClickListener(this));
            // The changelog path needs both the flag and a stored pref_update_log; if either is
            // missing it falls back to a live check.
            if (getIntent().getBooleanExtra("EXTRA_UPDATE_LOG_DIRECT", false) &&
                    PreferenceHelper.getInstance(this).getPreferences().getString("pref_update_log", null) != null) {
                final String changeLog = PreferenceHelper.getInstance(this).getPreferences().getString("pref_update_log", null);
                messageView.setText(Html.fromHtml(changeLog));
                midButton.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                okButton.setText(R.string.premium_dialog_playstore);
                okButton.setOnClickListener(new CloseClickListener(this));
            } else {
                getIntent().getBooleanExtra("use_cache", false);
                CheckUpdateService.checkUpdate(this, resultReceiver);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that CheckUpdateReceiver drops any result that arrives
        // after this point.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onActivityResume(this);
    }


}
