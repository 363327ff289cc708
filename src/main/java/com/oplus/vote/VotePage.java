/*
 * One vote tab. The constructor parses the JSON for a title, a select count and option strings
 * (shuffled), checks in SettingsPrefs whether voting under voteKey is still enabled, and builds a
 * 200-character reason box. bindView later puts the title, the OK and cancel listeners, the reason
 * footer and a CheckListAdapter onto a tab's views. Both buttons end in notifyFinished, which
 * sends message 1000 through the shared handler.
 */
package com.oplus.vote;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VotePage {
    CheckListAdapter adapter;
    Context context;
    boolean enabled;
    private Handler handler;
    LayoutInflater inflater;
    List<VoteOption> options;
    EditText reasonInput;
    private LinearLayout reasonContainer;
    int selectCount;
    /**
     * Positions in the shuffled options list; VoteSubmitListener reads options by these indices.
     */
    List<Integer> selectedIndices;
    private String title;
    boolean singleChoice;
    String voteKey;

    VotePage(final Context context, final String json, final String voteKey, final Handler handler) {
        this.options = new ArrayList();
        this.selectedIndices = new ArrayList();
        // If parsing throws, the page has no options.
        try {
            this.parseOptions(json);
        }
        catch (Exception ex) {}
        try {
            this.context = context;
            this.voteKey = voteKey;
            this.handler = handler;
            // selectCount defaults to 0 when "vote_select_num" is missing, so only an explicit 1
            // makes the page single-choice; 0 and 2 both mean multiple choice.
            this.singleChoice = (this.selectCount == 1);
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Read per vote key, so each tab separately tracks whether it can still be voted on.
            this.enabled = SettingsPrefs.isVoteEnabled(this.context, this.voteKey);
            this.reasonInput = new EditText(this.context);
            this.reasonInput.setLines(2);
            this.reasonInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
            this.reasonInput.setHint(this.context.getString(R.string.vote_other_reason));
            this.reasonInput.setTextSize(16.0f);
            // A disabled page still shows the reason box, but the box cannot be edited.
            if (!this.enabled) {
                this.reasonInput.setEnabled(false);
            }
            this.reasonContainer = new LinearLayout(this.context);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            final int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.vote_edit_margin);
            this.reasonContainer.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
            this.reasonContainer.addView(this.reasonInput, layoutParams);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Missing "vote_title" gives "" and missing "vote_select_num" gives 0; a missing "vote" object
     * or "value" array throws NullPointerException, which the constructor's catch absorbs.
     */
    private void parseOptions(final String s) throws JSONException {
        final JSONObject jsonObject = new JSONObject(s);
        this.title = jsonObject.optString("vote_title");
        this.selectCount = jsonObject.optInt("vote_select_num");
        final JSONArray optJSONArray = jsonObject.optJSONObject("vote").optJSONArray("value");
        // optString does not throw here; a non-string element comes back in its string form.
        for (int i = 0; i < optJSONArray.length(); ++i) {
            this.options.add(new VoteOption(this, optJSONArray.optString(i)));
        }
        Collections.shuffle(this.options);
    }
    
    protected final void notifyFinished() {
        // Uses the handler given to the constructor; ImproveVoteHandler handles 1000 by finishing
        // its activity.
        final Message obtainMessage = this.handler.obtainMessage();
        obtainMessage.what = 1000;
        obtainMessage.sendToTarget();
    }
    
    public final void bindView(final View view) {
        // The tab view must contain vote_msg_tag, list, ok and cancel views.
        final TextView textView = (TextView)view.findViewById(R.id.vote_msg_tag);
        textView.setText(this.title);
        textView.setVisibility(View.VISIBLE);
        final ListView listView = (ListView)view.findViewById(R.id.list);
        ((Button)view.findViewById(R.id.ok)).setOnClickListener(new VoteSubmitListener(this));
        ((Button)view.findViewById(R.id.cancel)).setOnClickListener(new VoteCancelListener(this));
        // The footer is added before setAdapter, as older ListView versions require; bind each
        // page to only one tab view.
        listView.addFooterView(this.reasonContainer);
        this.adapter = new CheckListAdapter(this);
        listView.setAdapter(this.adapter);
    }
}
