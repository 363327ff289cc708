package com.oplus.vote;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    @Test
    public void theChosenReasonAndTheTypedOneAreReportedAndTheSurveyCloses() {
        Application application = RuntimeEnvironment.getApplication();
        VoteActivity.launch(application);
        Intent intent = shadowOf(application).getNextStartedActivity();
        VoteActivity activity = Robolectric.buildActivity(VoteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.list);
        TextView first = list.getChildAt(0).findViewById(R.id.text);
        String reason = first.getText().toString();
        first.performClick();
        activity.reasonInput.setText("too many ads");
        activity.findViewById(R.id.ok).performClick();

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.add(item.msg);
        }
        assertTrue(events.toString(), events.contains("event uninstall_survey_param {type=" + reason + "}"));
        assertTrue(events.toString(), events.contains("event uninstall_survey_param {type=" + reason + "; too many ads;}"));
        assertTrue(activity.isFinishing());
    }

    /**
     * A feature poll takes no more choices than it allows; once answered it is stored as done
     * and shows disabled the next time.
     */
    @Test
    public void aPollTakesUpToItsLimitAndOnceAnsweredShowsDisabled() {
        ImproveVoteActivity activity = Robolectric.buildActivity(ImproveVoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The third poll allows two choices.
        ListView list = activity.thirdTabView.findViewById(R.id.list);
        for (int i = 0; i < 3; i++) {
            list.getAdapter().getView(i, null, list).performClick();
        }
        assertEquals(2, activity.thirdPage.selectedIndices.size());
        assertEquals(activity.getString(R.string.vote_select_limit, 2), ShadowToast.getTextOfLatestToast());
        activity.thirdTabView.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(SettingsPrefs.isVoteEnabled(activity, activity.getString(R.string.tab_vote3)));
        assertTrue(SettingsPrefs.isVoteEnabled(activity, activity.getString(R.string.tab_vote1)));

        ImproveVoteActivity again = Robolectric.buildActivity(ImproveVoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.thirdPage.enabled);
        list = again.thirdTabView.findViewById(R.id.list);
        assertFalse(list.getAdapter().getView(0, null, list).isEnabled());
    }

    @Test
    public void theAnswerOfAPollIsReported() {
        ImproveVoteActivity activity = Robolectric.buildActivity(ImproveVoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.firstTabView.findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        String choice = ((TextView) row.findViewById(R.id.text)).getText().toString();
        row.performClick();
        activity.firstPage.reasonInput.setText("more themes");
        activity.firstTabView.findViewById(R.id.ok).performClick();

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.add(item.msg);
        }
        String event = "event Vote_V5.0" + activity.getString(R.string.tab_vote1);
        assertTrue(events.toString(), events.contains(event + " {type=" + choice + "}"));
        assertTrue(events.toString(), events.contains(event + " {type=" + choice + "; more themes;}"));
    }
}
