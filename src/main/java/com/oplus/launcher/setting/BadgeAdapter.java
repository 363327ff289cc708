/*
 * Binds a list of AppInfo entries into checkbox rows for choosing which packages are in the badge
 * selection. The constructor seeds selectedPackages from the semicolon-separated string in
 * SettingsPrefs. Each bound row gets a BadgeCheckedListener, which edits this same list and writes
 * it back. It also gets a BadgeItemClickListener, which forwards row taps to the checkbox.
 */
package com.oplus.launcher.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;

public final class BadgeAdapter extends RecyclerView.Adapter {

    Context context;
    private List appList;
    /**
     * Shared, mutable set of package names; the listeners read and change it directly, so it
     * decides both the checkbox state on bind and what gets saved.
     */
    ArrayList selectedPackages = new ArrayList();

    public BadgeAdapter(Context context, List list) {
        this.context = context;
        this.appList = list;
        String pkgs = SettingsPrefs.getBadgePackages(context);
        if (!TextUtils.isEmpty(pkgs)) {
            // String.split drops trailing empty strings, so a stored "a;b;" yields just "a" and
            // "b".
            String[] split = pkgs.split(";");
            for (int i = 0; i < split.length; i++) {
                selectedPackages.add(split[i]);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return appList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BadgeViewHolder(this, LayoutInflater.from(context)
                .inflate(R.layout.badge_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        BadgeViewHolder holder2 = (BadgeViewHolder) holder;
        AppInfo appInfo = (AppInfo) this.appList.get(pos);
        holder2.itemView.setOnClickListener(new BadgeItemClickListener(this, holder2));
        if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled()) {
            holder2.iconView.setImageBitmap(appInfo.iconBitmap);
        }
        holder2.nameView.setText(appInfo.title);
        // Clearing the listener first stops a recycled holder's previous listener from firing
        // during setChecked and changing the selection for the app it was bound to before.
        holder2.checkBox.setOnCheckedChangeListener(null);
        if (appInfo.componentName != null) {
            CheckBox checkBox = holder2.checkBox;
            String packageName = appInfo.componentName.getPackageName();
            checkBox.setChecked(
                    selectedPackages != null && !selectedPackages.isEmpty() && selectedPackages
                            .contains(packageName));
        }
        holder2.checkBox.setOnCheckedChangeListener(new BadgeCheckedListener(this, appInfo));
    }
}
