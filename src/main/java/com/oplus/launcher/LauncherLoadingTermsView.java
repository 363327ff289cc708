/*
 * Terms screen layout. After inflation it finds its child views, shrinks the go button to 90
 * percent, attaches TermsAcceptListener to it, and builds the detail text. Within that text, the
 * terms-of-service and privacy-policy phrases each get a click span, a color and an underline.
 * hideView records a view and hides it with GONE, so that view takes no layout space.
 */
package com.oplus.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.launcher.o.plus.R;

public class LauncherLoadingTermsView extends RelativeLayout {
    private View logoView;
    private View goButton;
    private TextView titleView;
    private TextView detailView;
    private TextView summaryView;
    View hiddenView;

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the reference in the package-visible hiddenView. The argument must not be null, since
     * setVisibility is called on it.
     */
    public final void hideView(View hideView) {
        hiddenView = hideView;
        hiddenView.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.logoView = findViewById(R.id.terms_logo);
        this.goButton = findViewById(R.id.terms_go);
        // Scale changes only how the button is drawn, not the layout bounds it was measured with.
        this.goButton.setScaleX(0.9F);
        this.goButton.setScaleY(0.9F);
        this.titleView = (TextView) findViewById(R.id.terms_title);
        this.detailView = (TextView) findViewById(R.id.terms_detail);
        this.summaryView = (TextView) findViewById(R.id.terms_summary);
        this.goButton.setOnClickListener(new TermsAcceptListener(this));
        Resources resources = getResources();
        String termsOfService = resources.getString(R.string.teams_service);
        String privacyPolicy = resources.getString(R.string.privacy_policy);
        String detail = resources.getString(R.string.teams_service_detail);
        SpannableStringBuilder detailText = new SpannableStringBuilder(detail);
        // Both phrases must occur in the detail string: otherwise indexOf returns -1 and setSpan
        // with a negative start throws. Only the first occurrence is styled. Example: detail "Read
        // Terms and Privacy" with terms "Terms" gives start 5 and end 10.
        int termsStart = detail.indexOf(termsOfService);
        int termsEnd = termsStart + termsOfService.length();
        detailText.setSpan(new TermsServiceSpan(this), termsStart, termsEnd, 33);
        detailText.setSpan(new ForegroundColorSpan(-2130706433), termsStart, termsEnd, 33);
        detailText.setSpan(new UnderlineSpan(), termsStart, termsEnd, 33);
        int privacyStart = detail.indexOf(privacyPolicy);
        int privacyEnd = privacyStart + privacyPolicy.length();
        detailText.setSpan(new TermsPrivacySpan(this), privacyStart, privacyEnd, 33);
        detailText.setSpan(new ForegroundColorSpan(-2130706433), privacyStart, privacyEnd, 33);
        detailText.setSpan(new UnderlineSpan(), privacyStart, privacyEnd, 33);
        // Routes taps on the text to clickable spans; without it the spans are drawn but taps do
        // nothing.
        this.detailView.setMovementMethod(LinkMovementMethod.getInstance());
        this.detailView.setText(detailText);
    }
}
