/*
 * Turns a pushed notice, delivered as a Bundle in a message whose what is 0, into a stored notice
 * and a call to CheckUpdateService.showNotice. Each notice id is handled once: the id is saved
 * before the version and user checks run, so a notice rejected by those checks is not tried again.
 * Only accepted notices write notice_show_times and notice_show_msg, which CheckUpdateActivity and
 * NoticeDismissListener later read.
 */
package com.oplus.launcher.update;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.oplus.launcher.util.LauncherUtils;

final class ServiceMessageHandler extends Handler {
    final CheckUpdateService service;

    ServiceMessageHandler(CheckUpdateService service) {
        this.service = service;
    }

    /**
     * 如果收到推送消息，那么，首先判断消息的id，是否和保存的一致，如果一致，忽略。否则，解析消息的其他字段
     * 首先判断的是用户状态，如果全球用户通知全球用户！paid用户通知paid用户，如果用户状态合法，显示通知message
     * 并更新所有字段
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                final Bundle bundle = (Bundle) msg.obj;
                final String noticeContent = bundle.getString("notice_content");
                final String noticeTitle = bundle.getString("notice_title");
                final int noticeShowTimes = bundle.getInt("notice_show_times");
                final int noticeVersionMin = bundle.getInt("notice_min_version");
                final int noticeVersionMax = bundle.getInt("notice_max_version");
                final int noticeFreePaidIndicator = bundle.getInt("notice_free_paid_all_users");
                final int noticeId = bundle.getInt("notice_id");
                // An id of -1 is dropped before any preference is read or written.
                if (noticeId == -1) {
                    return;
                }
                //校验能否显示
                final SharedPreferences preferences = PreferenceHelper.getInstance(service).getPreferences();
                // The stored id defaults to 0, so a notice with id 0 counts as already seen.
                boolean canShow = preferences.getInt("notice_id", 0) != noticeId;
                if (canShow) {
                    preferences.edit().putInt("notice_id", noticeId).commit();
                    final int localVersion = LauncherUtils.getVersionCode(service);
                    // Both bounds are inclusive: with a min of 10 and a max of 20, local versions
                    // 10 through 20 pass.
                    boolean isVersionOk = noticeVersionMin <= localVersion && localVersion <= noticeVersionMax;
                    boolean isPaid = LauncherUtils.hasPremiumKey(service, "com.launcher.nicelauncher.prime", "com.launcher.nicelauncher.PREMIUN_KEY");
                    // Premium users always pass; for other users, only an indicator of 2 blocks
                    // the notice.
                    boolean isFreePaidOk = isPaid? true: noticeFreePaidIndicator != 2;

                    if (isFreePaidOk && isVersionOk) {
                        //保存notice info
                        preferences.edit().putInt("notice_show_times", noticeShowTimes).commit();
                        preferences.edit().putString("notice_show_msg", noticeContent).commit();
                        //显示notice
                        service.showNotice(noticeTitle);
                    }
                }
                break;
        }
    }
}
