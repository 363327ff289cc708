package com.oplus.kkwidget;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.HapticFeedbackConstants;
import android.widget.Toast;

import com.example.search.view.OnRippleClickListener;
import com.example.search.view.RippleView;
import com.launcher.o.plus.R;

/**
 * Tapping the date of the search bar (styles 3 and 4) opens the calendar at today.
 */
final class DateButtonClickCallback implements OnRippleClickListener {
    final SearchBarWidget searchWidget;
    final Context context;

    DateButtonClickCallback(SearchBarWidget w, Context c) {
        searchWidget = w;
        context = c;
    }

    @Override
    public final void onRippleClick(RippleView rView) {
        rView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // content://com.android.calendar/time/<now> is the calendar's view of that day.
        Intent intent = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(
                CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build(), System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
