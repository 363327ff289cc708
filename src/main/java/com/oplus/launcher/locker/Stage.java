package com.oplus.launcher.locker;

import com.launcher.o.plus.R;

/**
 * The steps of choosing a pattern: each gives the header, the footer buttons and whether a
 * pattern may be drawn.
 */
enum Stage {
    Introduction(R.string.lockpattern_intro_header, R.string.lockpattern_cancel_button_text, true, FooterButtonMode.ContinueDisabled, true),
    HelpScreen(R.string.lockpattern_help_header, R.string.lockpattern_cancel_button_text, false, FooterButtonMode.Ok, false),
    ChoiceTooShort(R.string.lockpattern_too_short_header, R.string.lockpattern_retry_button_text, true, FooterButtonMode.ContinueDisabled, true),
    FirstChoiceValid(R.string.lockpattern_recorded_header, R.string.lockpattern_retry_button_text, true, FooterButtonMode.Continue, false),
    NeedToConfirm(R.string.lockpattern_confirm_header, R.string.lockpattern_cancel_button_text, true, FooterButtonMode.ConfirmDisabled, true),
    ConfirmWrong(R.string.lockpattern_confirm_wrong_header, R.string.lockpattern_cancel_button_text, true, FooterButtonMode.ConfirmDisabled, true),
    ChoiceConfirmed(R.string.lockpattern_confirmed_header, R.string.lockpattern_cancel_button_text, true, FooterButtonMode.Confirm, false);

    final int headerMessage;
    final int leftText;
    final boolean leftEnabled;
    final FooterButtonMode footerMode;
    final boolean patternEnabled;

    private Stage(int headerMessage, int leftText, boolean leftEnabled, FooterButtonMode footerMode, boolean patternEnabled) {
        this.headerMessage = headerMessage;
        this.leftText = leftText;
        this.leftEnabled = leftEnabled;
        this.footerMode = footerMode;
        this.patternEnabled = patternEnabled;
    }
}
