package com.oplus.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Checks the unlock pattern before a protected action. The mode is also the request code: 1101
 * hidden apps, 1102 security settings, 1103 setting a new pattern, 1105 guest mode, 1106 guest mode
 * with its own pattern. A match answers RESULT_OK; a wrong pattern closes the screen with no
 * result.
 */
public class UnlockPatternActivity extends Activity {
    static final String EXTRA_MODE = "extra_unlock_mode";
    static final String EXTRA_TITLE = "extra_unlock_title";
    static final String EXTRA_MESSAGE = "extra_unlock_message";

    LockPatternView lockPatternView;
    Runnable clearPatternRunnable = new UnlockClearRunnable(this);
    int mode;
    String savedPattern;

    /**
     * From an activity the answer comes back under mode as the request code; from another context
     * the screen opens in a new task. A non-null title or message replaces the default texts.
     */
    public static void startForResult(Context context, int mode, String title, String message) {
        Intent intent = new Intent(context, UnlockPatternActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, mode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_pattern);
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        savedPattern = mode == 1106 ? SettingsPrefs.getGuestModePassword(this) : SettingsPrefs.getLockPattern(this);
        TextView headerText = (TextView) findViewById(R.id.lock_pattern_header);
        TextView messageText = (TextView) findViewById(R.id.lock_pattern_message);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            headerText.setText(title);
        }
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        if (message != null) {
            messageText.setText(message);
        }
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        lockPatternView.setOnPatternListener(new UnlockPatternListener(this));
    }

    void onUnlockSuccess() {
        lockPatternView.removeCallbacks(clearPatternRunnable);
        Toast.makeText(this, R.string.success_unlock_tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * The pattern was confirmed: a new one is chosen in its place.
     */
    void startRecovery() {
        ChooseLockPattern.startForResult(this, mode);
    }
}
