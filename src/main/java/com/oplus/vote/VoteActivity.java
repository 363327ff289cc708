/*
 * Single-screen vote form. onCreate builds a list with a free-text reason footer and loads a vote
 * from the intent extra "extra_vote_show_string" or from the vote_json raw resource. It shuffles
 * the options into the shared options list and sends message 20 to its VoteHandler, and
 * bindAdapter attaches a RadioListAdapter to the list. It also gathers device details into fields
 * (screen size, total and available memory, SDK level, home-screen packages) and gives the OK and
 * cancel buttons SubmitClickListener and CloseClickListener.
 */
package com.oplus.vote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteActivity extends Activity {
    boolean active = true;
    /**
     * Filled in onCreate; the memory strings stay empty if MemoryUtils throws.
     */
    String cleanupExtraInfo = "";
    String cleanupInfo = "";
    /**
     * Package names of every activity that answers the HOME intent, one entry per activity, so a
     * package may repeat.
     */
    ArrayList homePackages = new ArrayList();
    RadioListAdapter adapter;
    private Button cancelButton;
    List<Integer> choices;
    private Handler handler;
    private Button okButton;
    List<VoteItem> options;
    EditText reasonInput;
    String screenSize;
    String sdkVersion;
    private String title;
    private int version;
    LayoutInflater inflater;
    ListView listView;
    private volatile Looper looper;

    /**
     * Reads a raw resource as GBK text, line by line, and appends "\n" after every line, so
     * "a\r\nb" comes back as "a\nb\n". Any read error is swallowed and the text read so far is
     * returned, possibly empty; the result is never null.
     */
    public static String readRawResource(Context context, int i) {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        Resources resources = context.getResources();
        StringBuffer stringBuffer = new StringBuffer();
        try {
            inputStream = resources.openRawResource(i);
            // Raw files must be stored in GBK; other encodings may decode to wrong characters.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuffer.append(readLine).append("\n");
            }
        } catch (Exception e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e2) {
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Parses the vote JSON: "vote_version" and "vote_title" at the top level, and option strings
     * under vote.value. Missing keys give 0 and "", but a missing "vote" object or "value" array
     * causes a NullPointerException that the catch absorbs, which leaves options empty and sends
     * no message.
     */
    private void loadVoteData() {
        // An intent extra takes priority over the bundled resource.
        String stringExtra = getIntent().getStringExtra("extra_vote_show_string");
        if (stringExtra == null) {
            try {
                stringExtra = readRawResource(this, R.raw.vote_json);
            } catch (Exception e) {
                stringExtra = null;
            }
        }
        if (stringExtra != null && !stringExtra.isEmpty()) {
            try {
                JSONObject jSONObject = new JSONObject(stringExtra);
                this.version = jSONObject.optInt("vote_version");
                this.title = jSONObject.optString("vote_title");
                JSONArray optJSONArray = jSONObject.optJSONObject("vote").optJSONArray("value");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    this.options.add(new VoteItem(this, optJSONArray.optString(i)));
                }
                // Shuffled so each load lists the options in a random order.
                Collections.shuffle(this.options);
                Message obtainMessage = this.handler.obtainMessage();
                // Sent only after all options have been added and shuffled.
                obtainMessage.what = 20;
                obtainMessage.sendToTarget();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Opens VoteActivity from any context; a failing startActivity, for example from a
     * non-activity context without FLAG_ACTIVITY_NEW_TASK, is swallowed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, VoteActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    // Creates the list adapter and attaches it to the list.
    static void bindAdapter(VoteActivity activity) {
        // Each call builds a fresh RadioListAdapter from the activity and replaces the list's
        // adapter.
        activity.adapter = new RadioListAdapter(activity);
        activity.listView.setAdapter(activity.adapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vote);
        HandlerThread handlerThread = new HandlerThread("kk_VoteActivity");
        handlerThread.start();
        this.looper = handlerThread.getLooper();
        this.handler = new VoteHandler(this);
        this.listView = (ListView) findViewById(R.id.list);
        this.okButton = (Button) findViewById(R.id.ok);
        this.cancelButton = (Button) findViewById(R.id.cancel);
        // Both lists must exist before loadVoteData, which adds the parsed options to options.
        this.options = new ArrayList();
        this.choices = new ArrayList();
        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.reasonInput = new EditText(this);
        this.reasonInput.setLines(2);
        // The reason box accepts at most 200 characters and shows two lines.
        this.reasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        this.reasonInput.setHint(getString(R.string.vote_other_reason));
        this.reasonInput.setTextSize(16.0f);
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.vote_edit_margin);
        linearLayout.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
        linearLayout.addView(this.reasonInput, layoutParams);
        // Added as a footer before any adapter is set, which older ListView versions require.
        this.listView.addFooterView(linearLayout);
        // Runs before the title is read below; if loading fails, title is null and the TextView
        // shows empty text.
        loadVoteData();
        TextView textView = (TextView) findViewById(R.id.vote_msg_tag);
        textView.setText(this.title);
        textView.setVisibility(View.VISIBLE);
        this.okButton.setOnClickListener(new SubmitClickListener(this));
        this.cancelButton.setOnClickListener(new CloseClickListener(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080 by 1920 display gives "1080 * 1920"; the width follows the current
        // orientation.
        this.screenSize = displayMetrics.widthPixels + " * " + displayMetrics.heightPixels;
        try {
            // If the first call throws, both strings stay empty; if only the second throws, only
            // cleanupExtraInfo stays empty.
            this.cleanupInfo = MemoryUtils.formatSize(MemoryUtils.getTotalMemory());
            this.cleanupExtraInfo = MemoryUtils.formatSize(MemoryUtils.getAvailableMemory(getApplicationContext()));
        } catch (Exception e) {
        }
        // Example: "19" on an API level 19 device.
        this.sdkVersion = Build.VERSION.SDK_INT + "";
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(intent, 0)) {
            this.homePackages.add(resolveInfo.activityInfo.packageName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
