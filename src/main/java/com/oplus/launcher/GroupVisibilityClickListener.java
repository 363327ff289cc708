package com.oplus.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

final class GroupVisibilityClickListener implements DialogInterface.OnClickListener {
	final AppsDrawerGroupsActivity paramAppsDrawerGroupsActivity;
	final ImageView paramImageView;
	final DrawerGroup paramDrawerGroup;
	final Context paramContext;
    GroupVisibilityClickListener(AppsDrawerGroupsActivity paramAppsDrawerGroupsActivity, ImageView paramImageView, DrawerGroup paramDrawerGroup, Context paramContext) {
        this.paramAppsDrawerGroupsActivity = paramAppsDrawerGroupsActivity;
        this.paramImageView = paramImageView;
        this.paramDrawerGroup = paramDrawerGroup;
        this.paramContext = paramContext;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The icon is set from the state the group is about to enter, so it is selected exactly
        // when the group becomes shown.
        this.paramImageView.setSelected(this.paramDrawerGroup.shown != 1);
        DrawerGroup localDrawerGroup = this.paramDrawerGroup;
        // Flips 1 to 0 and any other value to 1. The change is then saved through saveGroups.
        localDrawerGroup.shown = localDrawerGroup.shown == 1 ? 0 : 1;
        this.paramAppsDrawerGroupsActivity.saveGroups(this.paramContext);
    }
}
