/*
 * Handles the confirm button of the delete dialog for one local wallpaper: it removes that
 * wallpaper's cached image and thumbnail, reloads the file list into the local view and refreshes
 * its grid.
 */
package com.oplus.launcher.theme.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.oplus.launcher.theme.store.download.ThemeStore;

final class DeleteClickListener implements android.content.DialogInterface.OnClickListener {
	final View itemView;
	final AlertDialog dialog;
	final LocalItemLongClickListener owner;

	DeleteClickListener(LocalItemLongClickListener localitemlongclicklistener, View view, AlertDialog alertdialog) {
		owner = localitemlongclicklistener;
		itemView = view;
		dialog = alertdialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The item view's tag holds the base name without extension, so "abc" removes abc.jpg and
		// abc.png.
		String name = itemView.getTag().toString();
		ThemeStore.deleteCached(name + ".jpg");
		ThemeStore.deleteThumbnail(name + ".png");
		owner.owner.wallpaperFiles = ThemeStore.loadWallpaperFiles();
		owner.owner.adapter.notifyDataSetChanged();
		this.dialog.cancel();
	}
}
