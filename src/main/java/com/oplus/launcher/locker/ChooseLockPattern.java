package com.oplus.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the unlock pattern: a pattern of at least 4 dots is drawn, then drawn again to confirm, and
 * Confirm stores it (RESULT_OK). Cancel leaves the stored pattern as it was.
 */
public class ChooseLockPattern extends Activity {
    TextView headerText;
    TextView messageText;
    Button leftFooterButton;
    Button rightFooterButton;
    LockPatternView lockPatternView;
    Runnable clearPatternRunnable = new ClearChoosePatternRunnable(this);
    Stage uiStage = Stage.Introduction;
    ArrayList chosenPattern;

    /**
     * From an activity the result comes back under requestCode; from another context the screen
     * opens in a new task.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ChooseLockPattern.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String patternToString(List pattern) {
        return PatternUtils.patternToString(pattern);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_lock_pattern);
        headerText = (TextView) findViewById(R.id.lock_pattern_header);
        messageText = (TextView) findViewById(R.id.lock_pattern_message);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        lockPatternView.setOnPatternListener(new ChooseLockPatternListener(this));
        leftFooterButton = (Button) findViewById(R.id.lock_pattern_left_button);
        leftFooterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftButtonClick();
            }
        });
        rightFooterButton = (Button) findViewById(R.id.lock_pattern_right_button);
        rightFooterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick();
            }
        });
        updateStage(Stage.Introduction);
    }

    private void onLeftButtonClick() {
        if (uiStage.leftText == R.string.lockpattern_retry_button_text) {
            chosenPattern = null;
            updateStage(Stage.Introduction);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void onRightButtonClick() {
        if (uiStage.footerMode == FooterButtonMode.Continue) {
            updateStage(Stage.NeedToConfirm);
        } else if (uiStage.footerMode == FooterButtonMode.Confirm) {
            SettingsPrefs.setLockPattern(this, patternToString(chosenPattern));
            setResult(RESULT_OK);
            finish();
        } else if (uiStage.footerMode == FooterButtonMode.Ok) {
            updateStage(Stage.Introduction);
        }
    }

    private void postClearPatternRunnable() {
        lockPatternView.removeCallbacks(clearPatternRunnable);
        lockPatternView.postDelayed(clearPatternRunnable, 2000);
    }

    /**
     * Shows the stage's texts and buttons; a wrong or short drawing shows red and clears itself
     * after two seconds.
     */
    void updateStage(Stage stage) {
        uiStage = stage;
        headerText.setText(stage.headerMessage);
        if (stage == Stage.Introduction) {
            SpannableString help = new SpannableString(getString(R.string.lockpattern_help_link));
            help.setSpan(new HelpClickableSpan(this), 0, help.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageText.setText(help);
        } else {
            messageText.setText("");
        }
        leftFooterButton.setText(stage.leftText);
        leftFooterButton.setEnabled(stage.leftEnabled);
        rightFooterButton.setText(stage.footerMode.textResId);
        rightFooterButton.setEnabled(stage.footerMode.enabled);
        if (stage.patternEnabled) {
            lockPatternView.enableInput();
        } else {
            lockPatternView.disableInput();
        }
        switch (stage) {
            case Introduction:
            case NeedToConfirm:
                lockPatternView.clearPattern();
                break;
            case ChoiceTooShort:
            case ConfirmWrong:
                lockPatternView.setDisplayMode(DisplayMode.Wrong);
                postClearPatternRunnable();
                break;
            default:
                break;
        }
    }
}
