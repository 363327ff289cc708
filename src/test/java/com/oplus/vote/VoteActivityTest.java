package com.oplus.vote;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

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
}
