package com.oplus.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog holding a title and message, a list or a custom view, with a Cancel and an OK button
 * that show once a listener is set for them.
 */
public class ListDialog {
    final Context context;
    final Dialog dialog;
    final TextView titleView;
    final TextView messageView;
    final FrameLayout contentView;
    final Button negativeButton;
    final Button positiveButton;

    public ListDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setPadding(0, padding / 2, 0, 0);
        messageView.setVisibility(View.GONE);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new FrameLayout(context);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.END);
        negativeButton = new Button(context);
        negativeButton.setText(android.R.string.cancel);
        negativeButton.setVisibility(View.GONE);
        positiveButton = new Button(context);
        positiveButton.setText(android.R.string.ok);
        positiveButton.setVisibility(View.GONE);
        buttonBar.addView(negativeButton);
        buttonBar.addView(positiveButton);
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void setTitleText(int titleId) {
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessageText(int messageId) {
        messageView.setText(messageId);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list in the dialog's body; it gets layout params the caller may then change.
     */
    public void setListView(ListView listView) {
        setCustomView(listView);
    }

    public void setCustomView(View view) {
        contentView.removeAllViews();
        contentView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
