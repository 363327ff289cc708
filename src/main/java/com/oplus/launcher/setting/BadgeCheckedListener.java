/*
 * Keeps the adapter's selectedPackages in step with one row's checkbox and persists the list after
 * each toggle. Checking adds the package only if absent, so no duplicates build up, and unchecking
 * removes it. The list is then joined with ";" after each name, so ["a", "b"] becomes "a;b;",
 * which BadgeAdapter splits back. An empty selection is stored as "", and apps without a
 * componentName are ignored.
 */
package com.oplus.launcher.setting;

import android.widget.CompoundButton;

import com.oplus.launcher.AppInfo;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.Iterator;

final class BadgeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BadgeAdapter adapter;
    final AppInfo info;

     BadgeCheckedListener(BadgeAdapter badgeAdapter, AppInfo appInfo) {
        this.adapter = badgeAdapter;
        this.info = appInfo;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.info.componentName != null) {
            String packageName = this.info.componentName.getPackageName();
            if (isChecked) {
                if (!this.adapter.selectedPackages.contains(packageName)) {
                    this.adapter.selectedPackages.add(packageName);
                }
            } else if (this.adapter.selectedPackages.contains(packageName)) {
                this.adapter.selectedPackages.remove(packageName);
            }
            if (!this.adapter.selectedPackages.isEmpty()) {
                StringBuffer stringBuffer = new StringBuffer();
                Iterator it = this.adapter.selectedPackages.iterator();
                while (it.hasNext()) {
                    stringBuffer.append((String) it.next()).append(";");
                }
                String packages = stringBuffer.toString();
                try {
                    SettingsPrefs.setBadgePackages(this.adapter.context, packages);
                    // Returning here skips the empty-string write below, which is reached only
                    // when the selection is empty.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            SettingsPrefs.setBadgePackages(this.adapter.context, "");
        }
    }
}
