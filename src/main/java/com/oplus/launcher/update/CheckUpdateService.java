package com.oplus.launcher.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.config.StoreServer;
import com.oplus.launcher.util.HttpUtil;
import com.oplus.launcher.util.LauncherUtils;

import org.json.JSONObject;

/**
 * Fetches the update config (one line of JSON): the newest version ("version_code", "change_log",
 * "http_url", "market_url"), answered to the ResultReceiver it was started with (0 with those and
 * "is_latest", 1 on an error), and an optional notice ("notice_id", "notice_title",
 * "notice_content"...), handed to ServiceMessageHandler, which shows it once.
 */
public class CheckUpdateService extends IntentService {
    private static final String ACTION_CHECK_UPDATE = "com.oplus.launcher.ACTION_CHECK_UPDATE";
    private static final String EXTRA_RESULT_RECEIVER = "extra_result_receiver";
    private static final String UPDATE_CONFIG_URL = "http://203.0.113.1/kklauncher/update/update_config.txt";
    private static final String CHANNEL_ID = "notice";
    private static final String[] NOTICE_INT_KEYS = {
            "notice_show_times", "notice_min_version", "notice_max_version", "notice_free_paid_all_users"
    };

    private final ServiceMessageHandler handler = new ServiceMessageHandler(this);

    /**
     * Starts a check whose answer goes to receiver.
     */
    public static void checkUpdate(Context context, ResultReceiver receiver) {
        Intent intent = new Intent(context, CheckUpdateService.class);
        intent.setAction(ACTION_CHECK_UPDATE);
        intent.putExtra(EXTRA_RESULT_RECEIVER, receiver);
        context.startService(intent);
    }

    public CheckUpdateService() {
        super("CheckUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_CHECK_UPDATE.equals(intent.getAction())) {
            check((ResultReceiver) intent.getParcelableExtra(EXTRA_RESULT_RECEIVER));
        }
    }

    private void check(ResultReceiver receiver) {
        JSONObject config;
        try {
            config = new JSONObject(HttpUtil.request(StoreServer.url(UPDATE_CONFIG_URL), new Bundle()));
        } catch (Exception e) {
            e.printStackTrace();
            if (receiver != null) {
                receiver.send(1, null);
            }
            return;
        }
        boolean latest = LauncherUtils.getVersionCode(this) >= config.optInt("version_code");
        String changeLog = config.optString("change_log", null);
        // The check screen shows a saved change log at once the next time.
        if (latest || changeLog == null) {
            PreferenceHelper.getInstance(this).getPreferences().edit().remove("pref_update_log").commit();
        } else {
            PreferenceHelper.getInstance(this).getPreferences().edit().putString("pref_update_log", changeLog).commit();
        }
        if (receiver != null) {
            Bundle result = new Bundle();
            result.putString("change_log", changeLog);
            result.putString("http_url", config.optString("http_url", null));
            result.putString("market_url", config.optString("market_url", null));
            result.putBoolean("is_latest", latest);
            receiver.send(0, result);
        }
        if (config.has("notice_id")) {
            Bundle notice = new Bundle();
            notice.putInt("notice_id", config.optInt("notice_id", -1));
            notice.putString("notice_title", config.optString("notice_title"));
            notice.putString("notice_content", config.optString("notice_content"));
            for (String key : NOTICE_INT_KEYS) {
                notice.putInt(key, config.optInt(key));
            }
            handler.obtainMessage(0, notice).sendToTarget();
        }
    }

    /**
     * Posts a notification that opens the notice (saved as "notice_show_msg") in CheckUpdateActivity.
     */
    final void showNotice(String title) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notice), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Intent intent = new Intent(this, CheckUpdateActivity.class);
        intent.putExtra("extra_push_message", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.mipmap.ic_launcher_home)
                .setContentTitle(title)
                .setContentText(PreferenceHelper.getInstance(this).getPreferences().getString("notice_show_msg", ""))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(R.string.notice, builder.build());
    }
}
