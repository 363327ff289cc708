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

/**
 * Terms screen that turns the terms and privacy strings in the detail text into underlined,
 * clickable spans.
 */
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
     * The view is kept in the package-visible hiddenView field. GONE also frees its layout space.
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
        // The go button starts at 90% scale.
        this.goButton.setScaleX(0.9F);
        this.goButton.setScaleY(0.9F);
        this.titleView = (TextView) findViewById(R.id.terms_title);
        this.detailView = (TextView) findViewById(R.id.terms_detail);
        this.summaryView = (TextView) findViewById(R.id.terms_summary);
        this.goButton.setOnClickListener(new TermsAcceptListener(this));
        Resources localResources = getResources();
        String str1 = localResources.getString(R.string.teams_service);
        String str2 = localResources.getString(R.string.privacy_policy);
        String str3 = localResources.getString(R.string.teams_service_detail);
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str3);
        // teams_service_detail must contain both strings; otherwise indexOf returns -1 and setSpan
        // throws.
        int i = str3.indexOf(str1);
        int j = i + str1.length();
        localSpannableStringBuilder.setSpan(new TermsServiceSpan(this), i, j, 33);
        localSpannableStringBuilder.setSpan(new ForegroundColorSpan(-2130706433), i, j, 33);
        localSpannableStringBuilder.setSpan(new UnderlineSpan(), i, j, 33);
        int k = str3.indexOf(str2);
        int m = k + str2.length();
        localSpannableStringBuilder.setSpan(new TermsPrivacySpan(this), k, m, 33);
        localSpannableStringBuilder.setSpan(new ForegroundColorSpan(-2130706433), k, m, 33);
        localSpannableStringBuilder.setSpan(new UnderlineSpan(), k, m, 33);
        // Without LinkMovementMethod, the clickable spans receive no taps.
        this.detailView.setMovementMethod(LinkMovementMethod.getInstance());
        this.detailView.setText(localSpannableStringBuilder);
    }
}
